// Stand-in for the UnionPay SDK UPPayAssistEx: no payment is made; startPay starts the stand-in
// PayActivity for a result, which hands back pay_result "cancel" to onActivityResult.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

import com.unionpay.uppay.PayActivity;

public class UPPayAssistEx {
    public static void startPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
        activity.startActivityForResult(new Intent(activity, PayActivity.class), 10);
    }
}

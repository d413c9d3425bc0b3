/*
 * Shows a centered, modal popup summarizing a charging order taken from a ChargingPay. The
 * constructor stores the order and fills the layout through initViews. It then blocks outside
 * touches and the back key, so the complete button is the only way out: it dismisses the popup and
 * starts MainActivity. Amounts from the bean are treated as cents and shown in yuan with two
 * decimals.
 */
package com.zenvafen.ui.charging;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvafen.base.R;
import com.zenvafen.bean.ChargingPay;
import com.zenvafen.ui.main.MainActivity;

import java.text.DecimalFormat;

import razerdp.basepopup.BasePopupWindow;

public class ChargingSuccessPopup extends BasePopupWindow {
    private Context context;
    private ChargingPay chargingPay;
    /**
     * The pattern prints at least one integer digit and exactly two decimals, e.g. 1234 cents /
     * 100 gives "12.34".
     */
    private DecimalFormat df=new DecimalFormat("######0.00");
    public ChargingSuccessPopup(Context context,ChargingPay chargingPay) {
        super(context);
        this.context=context;
        this.chargingPay = chargingPay;
        initViews();
        setPopupGravity(Gravity.CENTER);
        setAllowDismissWhenTouchOutside(false);
        setBackPressEnable(false);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.charge_succes_dialog);
    }

    @SuppressLint("SetTextI18n")
    private void initViews(){
        Button btnComplate=(Button)  findViewById(R.id.btn_complate);
        TextView tvOrder=(TextView) findViewById(R.id.tv_order);
        TextView tvCost=(TextView) findViewById(R.id.tv_cost);
        TextView tvOriginalCost=(TextView) findViewById(R.id.tv_original_cost);
        TextView tvPayCost=(TextView) findViewById(R.id.tv_pay_cost);
        TextView tvRedPackageAmount=(TextView) findViewById(R.id.tv_red_package_amount);
        TextView tvRandomReduce=(TextView) findViewById(R.id.tv_random_reduce);
        TextView tvStartTime=(TextView) findViewById(R.id.tv_start_time);
        TextView tvEndTime=(TextView) findViewById(R.id.tv_end_time);
        TextView tvPowerWaste=(TextView) findViewById(R.id.tv_power_waste);
        LinearLayout llRedPackage=(LinearLayout)findViewById(R.id.ll_red_package);
        LinearLayout llRandomReduce=(LinearLayout)findViewById(R.id.ll_random_reduce);
        LinearLayout llEndTime=(LinearLayout)findViewById(R.id.ll_end_time);
        LinearLayout llPower=(LinearLayout)findViewById(R.id.ll_power);
        LinearLayout llPrepared=(LinearLayout)findViewById(R.id.ll_prepared);
        RelativeLayout rlDiscount=(RelativeLayout)findViewById(R.id.rl_discount);
        tvOrder.setText(chargingPay.getORDER_NO());
        tvStartTime.setText(chargingPay.getCREATE_TIME());
        // COST is parsed before the branch, so a non-numeric string throws NumberFormatException
        // even for an unfinished order.
        float originalCost= Float.parseFloat(chargingPay.getCOST());
        // An empty finish time together with an empty power waste marks a charge that has not
        // finished: the prepared row shows, while end time, power and paid amount stay hidden.
        if(TextUtils.isEmpty(chargingPay.getFINISH_TIME())&&TextUtils.isEmpty(chargingPay.getPOWER_WASTE())){
            llPrepared.setVisibility(View.VISIBLE);//准备
            llEndTime.setVisibility(View.GONE);//结束时间
            llPower.setVisibility(View.GONE);//功率
            tvCost.setVisibility(View.GONE);//支付金额
        }else{
            llPrepared.setVisibility(View.GONE);
            llEndTime.setVisibility(View.VISIBLE);
            llPower.setVisibility(View.VISIBLE);
            tvCost.setVisibility(View.VISIBLE);
            // PAY_COST is in cents, e.g. 850 becomes "¥ 8.50元".
            tvCost.setText("¥ " +df.format(chargingPay.getPAY_COST() / 100.0f)+"元");
            tvEndTime.setText(chargingPay.getFINISH_TIME());
            tvPowerWaste.setText(chargingPay.getPOWER_WASTE() + "度");
            // The discount block appears only when there is a red packet amount or a random
            // reduction, and each row inside it shows independently: AMOUNT 200 with RED_MONEY 0
            // shows only the red package row, reading "2.00元".
            if(chargingPay.getAMOUNT()>0||chargingPay.getRED_MONEY()>0) {
                rlDiscount.setVisibility(View.VISIBLE);
                if(chargingPay.getAMOUNT()>0){
                    llRedPackage.setVisibility(View.VISIBLE);
                    tvRedPackageAmount.setText(df.format(chargingPay.getAMOUNT() / 100.0f) + "元");
                }
                if(chargingPay.getRED_MONEY()>0){
                    llRandomReduce.setVisibility(View.VISIBLE);
                    tvRandomReduce.setText(df.format(chargingPay.getRED_MONEY() / 100.0f) + "元");
                }
                // Original and paid cost are filled in only inside the discount block, so without
                // a discount only tvCost carries the price.
                tvOriginalCost.setText(df.format(originalCost / 100.0f) + "元");
                tvPayCost.setText(df.format(chargingPay.getPAY_COST() / 100.0f) + "元");
            }
        }
    btnComplate.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The popup is dismissed before MainActivity starts, using the context passed to the
            // constructor.
            dismiss();
            context.startActivity(new Intent(context, MainActivity.class));
        }
    });
    }
}

/*
 * Shows a loading dialog in the loadingDialogStyle theme with a fixed "请稍后" (please wait) label.
 */
package com.zenvafen.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvafen.base.R;

public class LoadingDialog extends Dialog {


    private TextView textView;

    public LoadingDialog(Context context) {
        super(context, R.style.loadingDialogStyle);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        textView = (TextView) findViewById(R.id.tv);
        textView.setText("请稍后");
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.LinearLayout);
        // 210 out of 255 leaves the panel background partly see-through.
        linearLayout.getBackground().setAlpha(210);
    }
}

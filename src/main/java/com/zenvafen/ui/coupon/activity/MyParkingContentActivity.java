/*
 * Shows one parking coupon's details in a full-screen window with brightness raised to 0.8. The
 * details come from the CouponParking parcelable passed as the "coupon" extra, and the back row
 * finishes the activity.
 */
package com.zenvafen.ui.coupon.activity;

import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvafen.base.R;
import com.zenvafen.base.SimpleActivity;
import com.zenvafen.bean.CouponParking;
import com.zenvafen.utils.EmptyUtil;

/**
 * 停车券详情
 */
public class MyParkingContentActivity extends SimpleActivity{

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_hour)
    TextView tvHour;
    @BindView(R.id.tv_term_of_validity)
    TextView tvTermOfValidity;
    @Override
    public int getLayoutId() {
        // requestWindowFeature throws once content has been set, so this works only if the layout
        // id is requested before the content view is set.
        fullScreen();
        return R.layout.activity_parking_coupon_details_0;
    }

    @Override
    protected void initEventAndData() {
        // Overrides brightness for this window only, at 80 percent of full, whatever the system
        // setting.
        setWindowBrightness(0.8f);
        CouponParking coupon = getIntent().getParcelableExtra("coupon");
        // Without the extra, the three text views keep their layout defaults.
        if(EmptyUtil.isNotEmpty(coupon)){
            tvAddress.setText(coupon.getNODE_NAME());
            tvHour.setText(coupon.getCP_HOUR()+"");
            tvTermOfValidity.setText(coupon.getEXPIRE_TIME());
        }
    }

    public void fullScreen(){
        Window window = getWindow();
        //去除标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置全屏
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 亮度 0.0-1.0
     * @param brightness
     */
    private void setWindowBrightness(float brightness) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // A value from 0.0 to 1.0 sets an explicit brightness, and a negative value falls back to
        // the user's preferred brightness.
        lp.screenBrightness = brightness;
        window.setAttributes(lp);
    }
    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }
}

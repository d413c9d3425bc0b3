/*
 * Drives one charging session through start, live status, stop and payment, using a single Handler
 * to poll the presenter. When a charge number is passed in, start results are polled until isStart
 * confirms the start; the screen then switches to status polling. Without one, the number saved
 * earlier is read back and status polling starts at once. A confirmed stop, or a status of ended,
 * triggers one pay request, and its result shows a success popup or sends the user to the main
 * screen. Before each change of phase, every pending task on the handler is cancelled.
 */
package com.zenvafen.ui.charging;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvafen.base.BaseActivity;
import com.zenvafen.base.R;
import com.zenvafen.bean.ChargingPay;
import com.zenvafen.bean.ChargingStatus;
import com.zenvafen.contract.ChargeingContract;
import com.zenvafen.presenter.ChargingPresenter;
import com.zenvafen.ui.main.CaptureActivity;
import com.zenvafen.ui.main.MainActivity;
import com.zenvafen.ui.station.activity.NodeListActivity;
import com.zenvafen.ui.station.activity.StationDetailsActivity;
import com.zenvafen.ui.station.activity.TerminalDetailsActivity;
import com.zenvafen.utils.AppManager;
import com.zenvafen.utils.EmptyUtil;
import com.zenvafen.utils.SPUtil;
import com.zenvafen.widget.NumberAnimTextView;
import com.zenvafen.widget.dialog.PopupComfirmDialog;
import com.zenvafen.widget.progresscircle.MagicProgressCircle;

import java.text.DecimalFormat;

public class ChargingActivity extends BaseActivity<ChargingPresenter> implements ChargeingContract.View {

    @BindView(R.id.ll_charging_info)
    LinearLayout llChargingInfo;

    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.progress_circle)
    MagicProgressCircle progressCircle;
    @BindView(R.id.tv_soc_or_kwh)
    NumberAnimTextView tvSocOrKwh;

    @BindView(R.id.tv_elec)
    TextView tvElec; // 电流
    @BindView(R.id.tv_volt)
    TextView tvVolt; //电压
    @BindView(R.id.tv_power)
    TextView tvPower; //功率
    @BindView(R.id.tv_power_waste)
    TextView tvPowerWaste; //已充度数

    @BindView(R.id.tv_index)
    TextView tvIndex;

    @BindView(R.id.tv_duration)
    TextView tvDuration;//充电时长
    @BindView(R.id.tv_status)
    TextView tvStatus;

    @BindView(R.id.btn_stop_charging)
    Button btnStopCharging;

    @BindView(R.id.ll_close)
    LinearLayout llClose;

    @BindView(R.id.tv_node_name)
    TextView tvNodeName;

    /*充电桩交易流水号*/
    private String chargeNo = "";
    /**
     * Set to true only once status polling has run, and it controls whether Back does anything.
     */
    private boolean charging = false;
    /**
     * Makes sure only one pay request is sent across the status, stop-result and stop-request
     * paths; it is cleared again when payment returns null.
     */
    private boolean isPay = false;

    /**
     * Milliseconds between start or stop polls; with intervalNumber at 20, the retry checks give
     * up after about 20 × 3 s = 60 s.
     */
    private int interval = 3000;
    private int intervalTimes = 0;
    private int intervalNumber = 20;

    /**
     * Counts status polls and is not reset anywhere in this class, so the slower rate lasts for
     * the rest of the screen's life.
     */
    private int statusCount = 0;

    private DecimalFormat df;


    private Handler handler = new Handler();

    private String nodeName = "";
    private String nodeIndex = "";

    /**
     * Each run re-posts itself whatever the response, so start polling only ends when a callback
     * clears the handler; intervalTimes is what reIsStart checks.
     */
    Runnable startRunnable = new Runnable()
    {

        @Override
        public void run()
        {
            intervalTimes ++;
            mPresenter.start(chargeNo);
            handler.postDelayed(this, interval);
        }
    };

    Runnable stopRunnable = new Runnable()
    {

        @Override
        public void run()
        {
            // Shares the same counter as start polling; isStart resets it to zero, so stop polling
            // gets a full 20 attempts.
            intervalTimes ++;
            mPresenter.stop(chargeNo);
            handler.postDelayed(this, interval);
        }
    };


    // 充电状态
    Runnable statusRunnable = new Runnable()
    {

        @Override
        public void run()
        {
            charging = true;
            mPresenter.getChargingStatus(chargeNo);
            statusCount++;

            // Polls 1 to 19 schedule the next poll after 3 s; from the 20th poll on (statusCount =
            // 20) the gap becomes 30 s.
            int time = 3000;
            if (statusCount >= 20)
            {
                time = 30000;
            }

            handler.postDelayed(this, time);
        }
    };

    @Override
    protected void initEventAndData() {

        this.mImmersionBar.statusBarColor(R.color.charging_bg).init();

        // The pattern gives at least one integer digit and exactly two decimals, for example 0.5
        // becomes "0.50".
        df = new DecimalFormat("######0.00");
        nodeName = getIntent().getStringExtra("nodeName");
        nodeIndex = getIntent().getStringExtra("nodeIndex");
        initData();
    }


    public void initData()
    {

        // The extra only replaces the default empty string when it is present.
        if (getIntent().getStringExtra("chargeNo") != null) {
            chargeNo = getIntent().getStringExtra("chargeNo");
        }
        // A non-empty number means a new start; otherwise the session is resumed from the saved
        // number.
        if (EmptyUtil.isNotEmpty(chargeNo)) {
            tvStatus.setText("启动中");
            // start
            handler.post(startRunnable);
        }else{
            llClose.setVisibility(View.VISIBLE);
            tvStatus.setText("充电中");
            btnStopCharging.setEnabled(true);
            // If no number was saved, no polling starts and the screen stays idle with the stop
            // button enabled.
            chargeNo = SPUtil.getString("sp_charge_no");
            if (EmptyUtil.isNotEmpty(chargeNo)){
                handler.post(statusRunnable);
            }
        }

        tvNodeName.setText(nodeName);
        tvIndex.setText(nodeIndex);
    }


    public void close()
    {
        // Closes the screens that lead here if they are open, then this one.
        AppManager.getAppManager().finishActivity(TerminalDetailsActivity.class);
        AppManager.getAppManager().finishActivity(CaptureActivity.class);
        AppManager.getAppManager().finishActivity(StationDetailsActivity.class);
        AppManager.getAppManager().finishActivity(NodeListActivity.class);
        finish();
    }

    @Override
    public void onBackPressed()
    {
        // Back does nothing until status polling has started.
        if (charging)
        {
            close();
            super.onBackPressed();
        }
    }

    @Override
    public void showChargingStatus(ChargingStatus chargingStatus) {

        if (chargingStatus != null)
        {
            if(chargingStatus.getSTATUS() == 1){
                tvElec.setText(chargingStatus.getELEC());
                tvVolt.setText(chargingStatus.getVOLT());
                // POWER is parsed as a number and divided by 1000, for example "7350" becomes
                // "7.35"; text that is not a number throws NumberFormatException.
                tvPower.setText(df.format(Double.parseDouble(chargingStatus.getPOWER())/1000));
                tvPowerWaste.setText(chargingStatus.getPOWER_WASTE());

                // Type 1 shows the state of charge as a percentage, so SOC 65 fills 0.65 of the
                // ring; other types fill the whole ring and show the charged energy instead.
                if(chargingStatus.getPOLE_TYPE() == 1){
                    float percent = (float)chargingStatus.getSOC()/100;
                    // Animates from the value on screen now to the new one.
                    tvSocOrKwh.setNumberString(tvSocOrKwh.getText().toString(), chargingStatus.getSOC() + "");
                    progressCircle.setSmoothPercent(percent);
                    tvUnit.setText("%");
                    tvHint.setText("当前电量");
                }else{
                    progressCircle.setSmoothPercent(1);
                    tvSocOrKwh.setNumberString(tvSocOrKwh.getText().toString(), chargingStatus.getPOWER_WASTE());
                    tvUnit.setText("度");
                    tvHint.setText("已充度数");
                }
                tvDuration.setText(String.valueOf(chargingStatus.getDURATION()));
            }else if(chargingStatus.getSTATUS() == 2){ //已经结束充电
                // Charging has ended, so all polling stops before the single pay request.
                handler.removeCallbacksAndMessages(null);// 停止所有任务
                if(!isPay) {
                    isPay = true;
                    mPresenter.pay(chargeNo);//订单支付
                }
            }
        }

    }

    @Override
    public void isStart(String state)
    {
        if (state.equals("1"))
        {
            llClose.setVisibility(View.VISIBLE);
            // Clearing the handler first stops start polling, and the protect task and status
            // polling are posted after that so they are kept.
            handler.removeCallbacksAndMessages(null);// 停止所有任务
            // The stop button is enabled 10 s after a confirmed start, unless a later clear of the
            // handler cancels this task.
            handler.postDelayed(new StopProtectTask(), 10000);
            intervalTimes = 0;

            tvStatus.setText("充电中");
            // 重新获取充电信息
            handler.post(statusRunnable);
        }
        else if (state.equals("2"))//充电桩正在充电
        {
            // States 2 and 3 both clear the three saved session keys and close the screen, so no
            // resume happens later.
            SPUtil.remove("sp_pole_comm");
            SPUtil.remove("sp_charge_no");
            SPUtil.remove("sp_gun_index");
            showToast("此充电枪正在充电");
            finish();
        }
        else if (state.equals("3")) //充电桩启动失败
        {
            SPUtil.remove("sp_pole_comm");
            SPUtil.remove("sp_charge_no");
            SPUtil.remove("sp_gun_index");
            showToast("充电桩启动失败，请重试！");
            finish();
        } else
        {
            // Any other state keeps start polling going until the retry limit is reached.
            reIsStart();
        }
    }

    // 停止充电任务倒计时
    public class StopProtectTask implements Runnable
    {
        StopProtectTask() {}

        @Override
        public void run()
        {
            btnStopCharging.setEnabled(true);
        }
    }
    @Override
    public void isStop(String state)
    {
        // A confirmed stop cancels stop polling and pays, unless a pay request was already sent.
        if (state.equals("1"))
        {
            handler.removeCallbacksAndMessages(null);// 停止所有任务
            intervalTimes = 0;
            if(!isPay) {
                isPay = true;
                mPresenter.pay(chargeNo);//订单支付
            }
        } else
        {
            reIsStop();
        }
    }

    @Override
    public void stopCharging(String state) {
        // 200 means the stop request was accepted and its result is then polled; 201 means
        // charging had already stopped, so payment is made; 202 goes to the main screen; any other
        // code restores the stop button.
        if (state.equals("200")) //请求停止充电成功
        {
            handler.removeCallbacksAndMessages(null);// 停止所有任务
            // 获取是否已经停止充电结果
            handler.post(stopRunnable);
        }
        else if(state.equals("201")) //已经停止充电
        {
            handler.removeCallbacksAndMessages(null);// 停止所有任务
            if(!isPay) {
                isPay = true;
                mPresenter.pay(chargeNo);//订单支付
            }

        }
        else if(state.equals("202")) //订单结算中
        {
            showToast("订单结算中！");
            startActivity(new Intent(mContext, MainActivity.class));
        }
        else
        {
            btnStatus(0);
            showToast("停止充电失败！");
        }
    }

    /**
     * @Description: 支付情况
     * @param pay
     * @return: void
     */
    @Override
    public void pay(ChargingPay pay) {
        // Success clears four saved keys, including the node index, which start failures leave
        // alone.
        if (pay != null)
        {
            SPUtil.remove("sp_pole_comm");
            SPUtil.remove("sp_charge_no");
            SPUtil.remove("sp_gun_index");
            SPUtil.remove("sp_node_index");
            showSuccessDialog(pay);
        } else
        {
            // Clearing the flag lets a later status or stop result send the payment again.
            isPay = false;
            showToast("订单结算中");
            startActivity(new Intent(mContext, MainActivity.class));
        }
    }
    /*点击监听*/
    @OnClick({R.id.btn_stop_charging, R.id.ll_close})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.btn_stop_charging:
                confirmStopCharging();
                break;
            case R.id.ll_close:
                close();
                break;

        }
    }

    public void reIsStart()
    {

        // Runs after each unconfirmed start result, so at 3 s per poll it gives up after about 60
        // s.
        if (intervalTimes >= intervalNumber)
        {
            intervalTimes = 0;
            SPUtil.remove("sp_pole_comm");
            SPUtil.remove("sp_charge_no");
            SPUtil.remove("sp_gun_index");
            showToast("充电桩启动失败，请重试！");
            finish();
        }
    }

    public void reIsStop()
    {
        /** 循环超过一定次数停止循环请求 */
        if (intervalTimes >= intervalNumber)
        {
            intervalTimes = 0;
            // When stopping cannot be confirmed, the button is restored and the screen goes back
            // to status polling, which pays if the status later reports that charging has ended.
            btnStatus(0);
            // 无法停止则重新链接
            handler.removeCallbacksAndMessages(null);// 停止所有任务
            // 获取是否已经停止充电结果
            handler.post(statusRunnable);
        }
    }

    /**
     * 0 means ready to stop and 1 means stopping; any other value changes nothing.
     */
    public void btnStatus(int state)
    {
        if (state == 0)
        {
            btnStopCharging.setText("停止充电");
            tvStatus.setText("充电中");
            btnStopCharging.setEnabled(true);
        }
        else if (state == 1)
        {
            btnStopCharging.setText("正在停止");
            tvStatus.setText("停止中");
            btnStopCharging.setEnabled(false);
        }
    }



    @Override
    protected void onDestroy() {
        if(handler!=null){
            // Removes every pending runnable so that none calls the presenter after the screen is
            // destroyed.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_charging;
    }

    @Override
    protected void createPresenter() {
        mPresenter = new ChargingPresenter();
    }

    /**
     * @Description: 显示支付成功弹窗
     * @param pay
     * @return: void
     */
    private void showSuccessDialog(ChargingPay pay)
    {
        new ChargingSuccessPopup(mContext, pay).showPopupWindow();
    }

    private void confirmStopCharging(){
        final PopupComfirmDialog.Builder builder = new PopupComfirmDialog.Builder(mContext);
        builder.setTitle("提示").setContent("是否确认停止充电")
                .setPositiveButtonText("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which){
                        builder.dismissDialog();
                        // The stop request is only sent when there is a charge number; otherwise
                        // the dialog closes and nothing changes.
                        if(EmptyUtil.isNotEmpty(chargeNo)){
                            btnStatus(1);
                            mPresenter.stopCharging(chargeNo);
                        }
                    }
                }).setNegativeButtonText("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                builder.dismissDialog();
            }
        })
                .setCanForceClose(false)
                .setKeyDisable(true)
                .createView()
                .show();

    }

}

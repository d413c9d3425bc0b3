/*
 * Runs a QR scanning screen: a camera preview scans while the activity is resumed, with an
 * animated scan line over the crop frame and a flash toggle. Each decoded result triggers a
 * vibration and a tone, and is then checked against two accepted code layouts. A match yields a
 * pile number and a gun number that open the terminal details screen; anything else opens an error
 * dialog. A scanner error is treated as missing camera permission and offers the app's settings
 * page, while both the error dialog and the underlined error link lead to the station list in mode
 * 2.
 */
package com.zenvafen.ui.main;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Parcelable;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bertsir.zbar.CameraPreview;
import cn.bertsir.zbar.Qr.Symbol;
import cn.bertsir.zbar.ScanCallback;

import com.zenvafen.base.R;
import com.zenvafen.base.SimpleActivity;
import com.zenvafen.ui.station.activity.NodeListActivity;
import com.zenvafen.ui.station.activity.TerminalDetailsActivity;
import com.zenvafen.utils.EmptyUtil;
import com.zenvafen.utils.SizeUtil;
import com.zenvafen.widget.dialog.PopupComfirmDialog;

import java.util.regex.Pattern;

/**
 * 描述：二维码扫描
 */
public class CaptureActivity extends SimpleActivity {
    /**
     * 震动
     */
    private Vibrator vibrator;
    /**
     * 音频
     */
    private SoundPool soundPool;
    /**
     * Moves the scan line vertically across its parent; it is built once in initEventAndData and
     * restarted on each resume.
     */
    private TranslateAnimation mAnimation;

    @BindView(R.id.cp)
    CameraPreview cp;
    @BindView(R.id.captureCropLayout)
    RelativeLayout captureCropLayout;
    @BindView(R.id.captureScanLine)
    ImageView captureScanLine;
    @BindView(R.id.captureContainter)
    RelativeLayout captureContainter;
    @BindView(R.id.flashlight)
    CheckBox openLight;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_scan_error)
    TextView tvScanError;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_capture;
    }

    @Override
    protected void initEventAndData() {
        mImmersionBar.statusBarColor(R.color.transparent).init();
        // Allows up to 10 simultaneous streams on the system stream; the clip loaded next is the
        // only one, and onScanResult plays it by ID 1.
        soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        soundPool.load(this, R.raw.qrcode, 1); //提示音
        // X stays at 0 while Y goes from the parent's top to 95% of its height, so the line stops
        // short of the frame bottom; it then runs back (REVERSE) every 1.5 s, forever, at constant
        // speed.
        mAnimation = new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0f,
                TranslateAnimation.ABSOLUTE, 0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.95f);
        mAnimation.setDuration(1500);
        mAnimation.setRepeatCount(Animation.INFINITE);
        mAnimation.setRepeatMode(Animation.REVERSE);
        mAnimation.setInterpolator(new LinearInterpolator());
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        openLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cp.setFlash();
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //下划线
        tvScanError.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // Goes to the same place as the error dialog's list button: the station list in mode 2,
        // forwarding whatever latLng extra this screen was started with.
        tvScanError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NodeListActivity.class);
                intent.putExtra("type", 2);
                // The cast selects the Parcelable overload of putExtra for the generic
                // getParcelableExtra result.
                intent.putExtra("latLng", (Parcelable) getIntent().getParcelableExtra("latLng"));
                startActivity(intent);
            }
        });
        getViewWidthHeight();
    }

    /**
     * Copies the crop frame's size and left/top offsets, and the container's measured size, into
     * static Symbol fields. Posting defers the read until the view has been laid out; read
     * directly in initEventAndData, before the first layout, the sizes would still be 0.
     */
    public void getViewWidthHeight() {
        captureCropLayout.post(new Runnable() {
            @Override
            public void run() {
                Symbol.cropWidth = captureCropLayout.getWidth();
                Symbol.cropHeight = captureCropLayout.getHeight();
                Symbol.captureWidth = SizeUtil.getMeasuredWidth(captureContainter);
                Symbol.captureHeight = SizeUtil.getMeasuredHeight(captureContainter);
                Symbol.cropL = captureCropLayout.getLeft();
                Symbol.cropT = captureCropLayout.getTop();
            }
        });
    }

    /**
     * Receives each decoded string from the camera preview once startScan has registered it.
     */
    private ScanCallback resultCallback = new ScanCallback() {//扫描结果回调
        @Override
        public void onScanResult(String result) {
            // 震动并播放提示音
            if (vibrator != null) {
                vibrator.vibrate(200);
            }
            // Plays the clip loaded in initEventAndData at full left and right volume, priority 0,
            // no loop, normal rate.
            soundPool.play(1, 1, 1, 0, 0, 1);
            // 验证扫码结果是否符合APP规范(hlht格式)
            Pattern pattern = Pattern.compile("^hlht://.*X.*\\.MA4KLMAK4/$");
            // 验证扫码结果是否符合APP规范(微信格式)
            Pattern wxPattern = Pattern.compile("^http://weixin.qq.com/r/skyHnzfER2o4rXP89xmg/\\?p_.*\\|g_.*$");

            // 扫码结果符合APP规范则跳转详情页面，否则弹出错误提示dialog
            if (EmptyUtil.isNotEmpty(result)) {
                if (pattern.matcher(result).matches()) {
                    // 获取枪的信息
                    String endStr = result.replace("hlht://", "").replace(".MA4KLMAK4/", "");
                    String poleComm = endStr.split("X", -1)[0];
                    String gunIndex = endStr.split("X", -1)[1];
                    jumpTerminalDetail(poleComm, gunIndex);
                } else if (wxPattern.matcher(result).matches()) {
                    // 获取枪的信息（格式：p_桩编号|g_枪编号|...）
                    String endStr = result.replace("http://weixin.qq.com/r/skyHnzfER2o4rXP89xmg/\\?", "");
                    // Pole and gun are the text after the underscore in the first and second
                    // |-separated pieces, e.g. a result ending in ?p_88|g_2 gives pole 88 and gun
                    // 2.
                    String[] pgdl = endStr.split("\\|");
                    // 充电桩编号
                    String poleComm = pgdl[0].split("_", -1)[1];
                    // 枪编号
                    String gunIndex = pgdl[1].split("_", -1)[1];
                    jumpTerminalDetail(poleComm, gunIndex);
                } else {
                    showErrorDialog();
                }
            } else {
                showErrorDialog();
            }
        }

        @Override
        public void onError() {
            // Any error from the scanner is handled as a missing camera permission.
            showPermissionDialog();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Shown and restarted on every resume because onPause hides and clears it.
        captureScanLine.setVisibility(View.VISIBLE);
        captureScanLine.startAnimation(mAnimation);
        startScan();
    }

    /**
     * Registers the result callback again before starting the camera. The error dialog's retry
     * button also calls this, so scanning resumes without leaving the screen.
     */
    public void startScan() {
        cp.setScanCallback(resultCallback);
        cp.start();
    }

    @Override
    protected void onDestroy() {
        // Turns the torch off before the activity goes away. After release, the SoundPool can no
        // longer play, so this is its last use.
        cp.setFlash(false);
        soundPool.release();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with startScan in onResume, so the preview is stopped whenever the screen is in
        // the background.
        cp.stop();
        captureScanLine.clearAnimation();
        captureScanLine.setVisibility(View.GONE);
    }

    /**
     * 描述：跳转充电枪详情
     *
     * @param poleComm 充电桩编号
     * @param gunIndex 枪编号
     */
    private void jumpTerminalDetail(String poleComm, String gunIndex) {
        // Opens the details screen only when both values pass EmptyUtil.isNotEmpty; otherwise it
        // shows the same error dialog as an unmatched code.
        if (!EmptyUtil.isNotEmpty(poleComm) || !EmptyUtil.isNotEmpty(gunIndex)) {
            showErrorDialog();
        } else {
            Intent intent = new Intent(this, TerminalDetailsActivity.class);
            intent.putExtra("poleComm", poleComm);
            intent.putExtra("gunIndex", gunIndex);
            startActivity(intent);
        }
    }

    /**
     * @Description 显示错误提示
     */
    private void showErrorDialog() {
        // The builder is final so the button listeners can dismiss the dialog it creates. The list
        // button opens the station list in mode 2 with the forwarded latLng; retry dismisses the
        // dialog and calls startScan.
        final PopupComfirmDialog.Builder builder = new PopupComfirmDialog.Builder(this);
        builder.setTitle("提示")
                .setContent("不是正确的枪号二维码，请扫描充电枪号二维码")
                .setPositiveButtonText("前往列表", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        builder.dismissDialog();
                        // 跳转充电站列表
                        Intent intent = new Intent(mContext, NodeListActivity.class);
                        intent.putExtra("type", 2); // 2：扫码失败进入列表
                        intent.putExtra("latLng", (Parcelable) getIntent().getParcelableExtra("latLng"));
                        startActivity(intent);
                    }
                })
                .setNegativeButtonText("重新扫码", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        builder.dismissDialog();
                        startScan();
                    }
                })
                .setCanForceClose(false)
                .setKeyDisable(true)
                .createView()
                .show();
    }

    /**
     * @Description 权限提示
     */
    private void showPermissionDialog() {
        // Confirm opens this app's system details page, using a package URI built from
        // getPackageName, where the permission can be granted. Cancel closes the scanner, since it
        // cannot work without the camera.
        final PopupComfirmDialog.Builder builder = new PopupComfirmDialog.Builder(this);
        builder.setContent("未取得您的相机使用权限，此功能无法使用。请前往应用权限设置打开权限")
                .setPositiveButtonText("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        builder.dismissDialog();
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);
                    }
                })
                .setNegativeButtonText("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setCanForceClose(false)
                .setKeyDisable(true)
                .createView()
                .show();
    }
}

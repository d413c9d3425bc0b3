/*
 * Shows an app-update prompt whose two buttons report to a PriorityListener, leaving the download
 * and install steps to the caller. The caller moves the dialog between states: download() shows
 * the progress area, cancelDownload() resets it, and setDownloadSuccess turns the button into an
 * install prompt. setDMax must come before setDProgress, because setDMax picks the KB or MB
 * divisor that both values share. Progress changes go through a Handler, so the bar and percentage
 * are redrawn on that Handler's looper.
 */
package com.zenvafen.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenvafen.base.R;
import com.zenvafen.bean.VersionInfo;

import java.text.DecimalFormat;
import java.text.NumberFormat;

@SuppressLint("SetTextI18n")
public class MyVersionDialog extends Dialog implements DialogInterface {

    private TextView tvContent, tvTitle, tvCancel, tvUpdate, tvApkSize, tvProgress;
    private LinearLayout llProgressBar, llUpdateInfo;
    private ProgressBar mProgress;
    private VersionInfo versionInfo = null;
    /**
     * Divisor shared by dMax and dProgress. It starts at KB and becomes MB when the total is over
     * one MB, and since both values use it, their ratio does not change.
     */
    private int middle = 1024;
    /**
     * Last whole percent drawn, so messages that carry no change leave the views alone.
     */
    private int prev = 0;
    private static final int KB = 1024;
    private static final int MB = KB * KB;
    private static final NumberFormat nf = NumberFormat.getPercentInstance();
    private static final DecimalFormat df = new DecimalFormat("###.##");
    private boolean download = false;
    private boolean downloadSuccess = false;

    public boolean isDownloadSuccess() {
        return downloadSuccess;
    }

    public void setDownloadSuccess(boolean downloadSuccess) {
        this.downloadSuccess = downloadSuccess;
        tvUpdate.setText("点击安装");
    }

    public MyVersionDialog(Context context) {
        this(context, R.style.DialogTheme);
    }


    /**
     * The chained constructor has already built the views while versionInfo was still null. That
     * is why the layout, views and listeners are set up again here: this second pass is what
     * applies the title, content and cancel label from versionInfo.
     */
    public MyVersionDialog(Context context, VersionInfo versionInfo, PriorityListener listener) {
        this(context, R.style.DialogTheme);
        this.listener = listener;
        this.versionInfo = versionInfo;
        setContentView(R.layout.layout_update_version);
        initView();
        initListener();
    }

    private MyVersionDialog(Context context, int theme) {
        super(context, R.style.DialogTheme);
        setContentView(R.layout.layout_update_version);
        initView();
        initListener();
    }

    public boolean isDownload() {
        return download;
    }

    public void setDownload(boolean download) {
        this.download = download;
    }

    public void download() {
        download = true;
        llProgressBar.setVisibility(View.VISIBLE);
        tvCancel.setVisibility(View.GONE);
        tvUpdate.setText("取消下载");
    }

    public void cancelDownload() {
        download = false;
        tvProgress.setText("0%");
        tvApkSize.setVisibility(View.GONE);
        mProgress.setProgress(0);
        llProgressBar.setVisibility(View.GONE);
        tvCancel.setVisibility(View.VISIBLE);
        tvUpdate.setText("立即升级");
    }

    @SuppressLint("HandlerLeak")
    private void initView() {
        mProgress = findViewById(R.id.progress);
        tvApkSize = findViewById(R.id.tv_apk_size);
        tvProgress = findViewById(R.id.top_progress);
        llProgressBar = findViewById(R.id.ll_progressbar);
        llUpdateInfo = findViewById(R.id.ll_update_info);
        tvCancel = findViewById(R.id.cancel);
        llProgressBar.setVisibility(View.GONE);

        tvUpdate = findViewById(R.id.start);
        tvContent = findViewById(R.id.app_update_TvContent);
        tvTitle = findViewById(R.id.app_update_TvTitle);
        if (versionInfo != null) {
            tvTitle.setText(versionInfo.getVER_NAME());
            // A force flag of 1 labels the cancel button "退出" (exit); any other value labels it
            // "以后再说" (later).
            if (versionInfo.getIS_FORCE() == 1) {
                tvCancel.setText("退出");
            } else {
                tvCancel.setText("以后再说");
            }
            // Turns literal backslash-n pairs in the release notes into real line breaks.
            tvContent.setText(versionInfo.getVER_CONTENT().replace("\\n", "\n"));
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mViewUpdateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // For example, dProgress 3.2 over dMax 8 gives 0.4, so result is 40. The bar moves to
            // 40, and the label shows 40/max×100, which is 40% when the bar's max is 100.
            double num = dProgress / dMax;

            int result = (int) (num * 100);
            if (prev != result) {
                mProgress.setProgress(result);
                prev = result;

                int percen = (int) ((prev * 1.0f / mProgress.getMax()) * 100);

                tvProgress.setText(percen + "%");
            }
        }
    };
    private double dProgress;

    private void onProgressChanged() {
        mViewUpdateHandler.sendEmptyMessage(0);
    }

    public double getDMax() {
        return dMax;
    }

    public void setDMax(double max) {

        // For example, max 5,242,880 is above MB, so middle is MB, dMax is 5 and the label reads
        // "共5M". 512,000 uses KB, so dMax is 500 and the label reads "共500K". The df pattern keeps
        // up to two decimals.
        if (max > MB) {
            middle = MB;
        } else {
            middle = KB;
        }

        dMax = max / middle;
        tvApkSize.setVisibility(View.VISIBLE);
        tvApkSize.setText("共" + df.format(dMax) + (middle == KB ? "K" : "M"));
    }

    private double dMax;

    public double getDProgress() {
        return dProgress;
    }

    public void setDProgress(double progress) {
        // Uses the same divisor chosen in setDMax, so the two values stay in one unit.
        dProgress = progress / middle;
        onProgressChanged();
    }

    private PriorityListener listener;

    private void initListener() {

        // Only the listener is told of the tap; any change such as download() or cancelDownload()
        // is up to the listener.
        tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A dialog made without a listener has nobody to tell.
                if (listener != null) {
                    listener.refreshPriorityUI();
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.cancelPriority();
                }
            }
        });
    }


    public interface PriorityListener {

        void refreshPriorityUI();

        void cancelPriority();
    }
}

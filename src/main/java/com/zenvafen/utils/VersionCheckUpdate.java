/*
 * Checks a server for a newer app build, offers it in a dialog, downloads the package to the
 * public Downloads folder on a worker thread and opens the system installer. startCheckVersion
 * posts a request, and the reply is turned into a message code that the main-thread Handler
 * converts into listener callbacks, toasts or the update dialog. The dialog's confirm button
 * starts, cancels or installs the download depending on its state. The worker thread reports the
 * total length through updateThread, progress straight to the dialog, and completion or failure
 * through the Handler. The fields apkFile, versionInfo, stopDownload and fileLength carry state
 * between these steps, so a successful check must come before any download.
 */
package com.zenvafen.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;

import com.zenvafen.bean.VersionInfo;
import com.zenvafen.core.Constant;
import com.zenvafen.net.CommonSubscriber;
import com.zenvafen.net.RetrofitCreateHelper;
import com.zenvafen.widget.dialog.MyVersionDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The lint warning is silenced for the anonymous Handler subclass below, which keeps a reference
 * to this object and its Activity.
 */
@SuppressLint ("HandlerLeak")
public class VersionCheckUpdate {
    private Activity mContext;
    // These five codes and DOWNLOAD_FINISH are the what values the handler switches on.
    private final int UPDATA_NONEED = 0;//无需更新\\
    private final int UPDATA_CLIENT = 1;//更新\\
    private final int GET_UNDATAINFO_ERROR = 2;//获取更新信息错误\\
    private final int SDCARD_NOMOUNTED = 3;//SD卡不可用\\
    private final int DOWN_ERROR = 4;//下载新版本出错\\
    private final static int DOWNLOAD_FINISH = 5;//下载结束\
    // When 1, the up-to-date and fetch-failed toasts are skipped; all other toasts still show.
    private int noPrompt = 0;//1不需要提示
    private MyVersionDialog versionDialog;
    private File apkFile = null;//版本更新文件
    // Cancel flag shared by the dialog click handler on the main thread and the download thread;
    // getFileFromServer clears it at the start and sets it at end of stream.
    private boolean stopDownload = false;
    private CheckUpdateListener checkUpdateListener;
    // Set by startCheckVersion from the response; the dialog, the forced-update check and the
    // download URL all read it.
    private VersionInfo versionInfo = null;

    // isNeedUpdate reports the outcome; checkOver fires when a server reply arrives, before it is
    // parsed.
    public interface CheckUpdateListener {
        void isNeedUpdate(boolean update);

        void checkOver();
    }

    public VersionCheckUpdate(Activity context, int noPrompt) {
        this.mContext = context;
        this.noPrompt = noPrompt;
    }

    // Bound to the Looper of the thread that builds this object, so messages from the network
    // callback and the download thread are handled there, where toasts and dialog calls run.
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // The up-to-date and error cases both report false to the listener; only the toast
                // depends on noPrompt.
                case UPDATA_NONEED:
                    //不需要更新
                    if (checkUpdateListener != null) {
                        checkUpdateListener.isNeedUpdate(false);
                    }
                    if (noPrompt != 1) {
                        ToastUtil.makeToast(mContext, "当前已是最新版本");
                    }
                    break;
                case UPDATA_CLIENT:
                    //更新
                    if (checkUpdateListener != null) {
                        checkUpdateListener.isNeedUpdate(true);
                    }
                    showUpdateDialog();
                    break;
                case GET_UNDATAINFO_ERROR:
                    //服务器超时
                    if (checkUpdateListener != null) {
                        checkUpdateListener.isNeedUpdate(false);
                    }
                    if (noPrompt != 1) {
                        ToastUtil.makeToast(mContext, "获取服务器更新信息失败");
                    }
                    break;
                case SDCARD_NOMOUNTED:
                    ToastUtil.makeToast(mContext, "SD卡不可用");
                    break;
                case DOWN_ERROR:
                    //下载apk失败
                    ToastUtil.makeToast(mContext, "下载失败，请在应用市场更新下载");
                    break;
                // Marking the dialog as downloaded makes a later confirm press install instead of
                // downloading again; installation is also tried right away.
                case DOWNLOAD_FINISH:
                    if (versionDialog != null) {
                        versionDialog.setDownloadSuccess(true);
                    }
                    if (apkFile != null && apkFile.exists()) {
                        installApk(apkFile);
                    } else {
                        ToastUtil.makeToast(mContext, "安装失败，请在应用市场更新下载");
                    }
                    break;
            }
        }
    };


    //对话框出现
    private void showUpdateDialog() {
        if (mContext != null && !mContext.isFinishing()) {
            versionDialog = new MyVersionDialog(mContext, versionInfo, new MyVersionDialog.PriorityListener() { // 更新提示
                // 立即更新
                @Override
                public void refreshPriorityUI() {
                    // Confirm has three states: a finished download clears the flag, installs and
                    // closes the dialog; a running download sets stopDownload so the worker loop
                    // exits after its current chunk; otherwise a new download starts.
                    if (versionDialog.isDownloadSuccess()) {
                        versionDialog.setDownloadSuccess(false);
                        if (apkFile != null && apkFile.exists()) {
                            installApk(apkFile);
                        } else {
                            ToastUtil.makeToast(mContext, "安装失败，请在应用市场更新下载");
                        }
                        versionDialog.dismiss();
                    } else {
                        if (versionDialog.isDownload()) {
                            stopDownload = true;
                            versionDialog.cancelDownload();

                        } else {
                            downLoadApk();
                        }
                    }
                }

                @Override
                public void cancelPriority() {
                    // For a forced update (IS_FORCE 1), closing the dialog ends the process so the
                    // old version cannot keep running.
                    if (versionInfo != null) {
                        if (versionInfo.getIS_FORCE() == 1) {
                            System.exit(0);
                        }
                    }
                    versionDialog.dismiss();
                    if (checkUpdateListener != null) {
                        checkUpdateListener.isNeedUpdate(false);
                    }
                }
            });
            versionDialog.setCanceledOnTouchOutside(false);
            // Every key event is consumed by returning true, so Back cannot close the dialog;
            // together with the outside-touch setting, neither Back nor a tap outside dismisses
            // it.
            versionDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (event.getAction() == KeyEvent.ACTION_UP) {

                        }
                    }
                    return true;
                }
            });
            versionDialog.show();
        }
    }

    private void downLoadApk() {
        //判断SD卡
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Message message = new Message();
            message.what = SDCARD_NOMOUNTED;
            handler.sendMessage(message);
        } else {
            // The dialog enters its downloading state before the thread starts, so a second
            // confirm press is treated as cancel.
            versionDialog.download();
            //启动新线程下载软件
            new Thread(new Runnable() {
                @Override
                public void run() {
                    getFileFromServer(versionInfo.getVER_URL());
                }
            }).start();
        }
    }

    // Posted with runOnUiThread once the length is known so the progress maximum is set on the
    // main thread; getContentLength gives -1 when the server sends no length.
    private Runnable updateThread = new Runnable() {
        public void run() {
            versionDialog.setDMax(fileLength);
        }
    };

    //安装apk
    private void installApk(File currentFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        // From Android N, file URIs passed to other apps are rejected, so a FileProvider content
        // URI with a read grant is used there; older versions pass the file URI directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = FileProvider.getUriForFile(mContext, Constant.FILE_PROVIDER, currentFile);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setDataAndType(Uri.fromFile(currentFile),
                    "application/vnd.android.package-archive");
        }
        mContext.startActivity(intent);
    }

    private int fileLength;

    //从服务器得到下载文件
    private void getFileFromServer(String downPath) {
        // Cleared so an earlier cancel or finish does not end this download after its first chunk.
        stopDownload = false;
        URL url;
        InputStream is = null;
        FileOutputStream fos = null;
        HttpURLConnection conn = null;
        try {
            String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
            // The name is fixed, so each download overwrites the previous package.
            apkFile = new File(root, "NearCharge" + ".apk");
            if (!apkFile.getParentFile().exists()) {
                apkFile.getParentFile().mkdirs();
            }

            url = new URL(downPath);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5000);
            conn.connect();
            fileLength = conn.getContentLength();
            mContext.runOnUiThread(updateThread);
            is = conn.getInputStream();
            fos = new FileOutputStream(apkFile);
            byte[] buf = new byte[2048];
            int len;
            int process = 0;
            // Reads 2048-byte chunks and passes the running total to the dialog; a 5000-byte file
            // reports 2048, 4096, then 5000. The finish message is sent only at end of stream, so
            // a cancel leaves a partial file and sends nothing.
            while (true) {
                len = is.read(buf);
                if (len == -1) {
                    stopDownload = true;
                    handler.sendEmptyMessage(DOWNLOAD_FINISH);
                    break;
                }
                fos.write(buf, 0, len);
                process += len;
                versionDialog.setDProgress(process);
                // 用户取消下载时结束，不发送完成消息
                if (stopDownload) {
                    break;
                }
            }
        } catch (Exception e) {
            Message message = new Message();
            message.what = DOWN_ERROR;
            handler.sendMessage(message);
            e.printStackTrace();
        } finally {
            // Close errors are ignored, and the connection is released in either case.
            try {
                if (fos != null) {
                    fos.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    // Keeps the listener for the handler and dialog, then posts opt=update and devType=1 to
    // basicService; with no network and a listener present it reports false and returns at once.
    public void startCheckVersion(final CheckUpdateListener checkUpdateListener) {
        this.checkUpdateListener = checkUpdateListener;
        if (!NetworkUtil.checkNetWorkIsAvailable(mContext) && checkUpdateListener != null) {
            checkUpdateListener.isNeedUpdate(false);
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("opt", "update");
        params.put("devType", 1 + "");
        RetrofitCreateHelper.getInstance().httpPost("basicService", params, new CommonSubscriber<JSONObject>() {
            @Override
            public void onError(String msg) {
                Message message = new Message();
                message.what = VersionCheckUpdate.this.GET_UNDATAINFO_ERROR;
                handler.sendMessage(message);
            }

            @Override
            public void onNext(JSONObject object) {
                // checkOver runs before the code is checked, so it fires for every reply that
                // reaches onNext; onError never calls it.
                if (checkUpdateListener != null) {
                    checkUpdateListener.checkOver();
                }
                if (object.optString("code").equals("200")) {
                    versionInfo = GsonUtil.changeGsonToBean(object.optString("data"), VersionInfo.class);
                    if (versionInfo != null) {
                        //更新判断
                        if (AppUtil.getAppVersionCode() >= versionInfo.getVER_SEQ()) {
                            Message message = new Message();
                            message.what = UPDATA_NONEED;
                            handler.sendMessage(message);
                        } else {
                            Message message = new Message();
                            message.what = UPDATA_CLIENT;
                            handler.sendMessage(message);
                        }
                    } else {
                        Message message = new Message();
                        message.what = GET_UNDATAINFO_ERROR;
                        handler.sendMessage(message);
                    }
                } else {
                    handler.sendEmptyMessage(GET_UNDATAINFO_ERROR);
                }
            }
        });
    }
}

/*
 * Hosts a WebView that loads the URL and shows the title passed in the launching Intent, with a
 * progress bar and back navigation through page history. UIWebViewClient sends tel: links to the
 * dialer, injects page scripts on each resource load, and cancels on SSL errors. UIWebChromeClient
 * asks the user about geolocation and drives the progress bar. A long press on an image offers to
 * download it, and the downloaded path is posted to handler, which inserts it into the media
 * store. Audio focus is requested on pause and abandoned in onDestroy; showDetail can load a URL
 * or an HTML body from the presenter.
 */
package com.zenvafen.ui.h5;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.zenvafen.base.BaseActivity;
import com.zenvafen.base.R;
import com.zenvafen.bean.Info;
import com.zenvafen.contract.WebviewContract;
import com.zenvafen.presenter.WebviewPresenter;
import com.zenvafen.utils.DownPicUtil;
import com.zenvafen.utils.EmptyUtil;
import com.zenvafen.widget.MyToolBar;
import com.zenvafen.widget.SlidingLayout;
import com.zenvafen.widget.dialog.PopupComfirmDialog;

import io.reactivex.disposables.CompositeDisposable;

import java.io.FileNotFoundException;

/**
 * h5
 */

public class NearRecommendActivity extends BaseActivity<WebviewPresenter> implements
    WebviewContract.View {

  @BindView(R.id.pb_web_load_progress)
  ProgressBar pbWebLoadProgress;
  @BindView(R.id.slidingLayout)
  SlidingLayout slidingLayout;
  @BindView(R.id.toolbar)
  MyToolBar myToolBar;
  @BindView(R.id.web_webview)
  WebView mWebView;
  private CompositeDisposable disposables = new CompositeDisposable();
  private boolean isError = false;

  @SuppressLint("HandlerLeak")
  Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      String url = (String) msg.obj;
      // The file name is the last path segment; "/sdcard/pics/a.jpg" gives "a.jpg", which becomes
      // the media store title.
      String[] segments = url.split("/");
      String fileName = segments[segments.length - 1];
      try {
        // A missing file only prints the stack trace; the scan broadcast and the success toast
        // still run afterwards.
        MediaStore.Images.Media.insertImage(getContentResolver(), url, fileName, null);
      } catch (FileNotFoundException e) {
        e.printStackTrace();
      }
// 最后通知图库更新
      sendBroadcast(
          new Intent(android.content.Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + url))
      );
      showToast("图片保存图库成功");
    }
  };
  private AudioManager mAudioManager;
  private boolean isPause;
  /**
   * While the activity is paused, a permanent loss of focus leads to a new focus request;
   * transient losses, and any change while resumed, are ignored.
   */
  private AudioManager.OnAudioFocusChangeListener audioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {

    @Override
    public void onAudioFocusChange(int focusChange) {

      if (isPause) {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
          requestAudioFocus();
        }
      }

    }
  };

  @Override
  public int getLayoutId() {
    return R.layout.activity_near_recommend;
  }

  @Override
  protected void initEventAndData() {

    // The title comes from the Intent extra; showDetail overrides it only when that extra is null.
    myToolBar.setTitleText(getIntent().getStringExtra("title"));

    mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

    mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

    // Settings and both clients are installed before the first loadUrl, so the first page already
    // uses them.
    initWebSettings();
    String url = getIntent().getStringExtra("url");
    mWebView.loadUrl(url);

    myToolBar.mLeftButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    mWebView.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {

        final WebView.HitTestResult hitTestResult = mWebView.getHitTestResult();
        // Only image hits, a plain image or an image inside a link, open the save dialog; other
        // long presses return false so the WebView keeps its default handling.
        if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE ||
            hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {

          // 弹出保存图片的对话框
          final PopupComfirmDialog.Builder builder = new PopupComfirmDialog.Builder(
              mContext);
          builder.setTitle("提示")
              .setContent("是否保存图片到本地")
              .setPositiveButtonText("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                  builder.dismissDialog();
                  DownPicUtil
                      .downPic(hitTestResult.getExtra(), new DownPicUtil.DownFinishListener() {
                        @Override
                        public void getDownPath(String path) {

                          // 通知图库更新
                          Message msg = Message.obtain();
                          msg.obj = path;
                          // The path is handed to handler instead of being saved here, so the
                          // media store insert and the toast happen on the handler's thread.
                          handler.sendMessage(msg);

                        }
                      });

                }
              })
              .setNegativeButtonText("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                  builder.dismissDialog();
                }
              }).setCanForceClose(false).setKeyDisable(true).createView().show();
        } else {
          return false;
        }
        return true;
      }
    });


  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back steps through the page history first, and the activity handles the key only when there
    // is nothing left to go back to.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
      mWebView.goBack();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @SuppressLint("SetJavaScriptEnabled")
  public void initWebSettings() {
    WebSettings mSettings = mWebView.getSettings();
    // 可以和js交互
    mSettings.setJavaScriptEnabled(true);
    mSettings.setSupportZoom(true);
    // 设置出现缩放工具
    mSettings.setBuiltInZoomControls(true);

    // 隐藏原生的缩放控件
    mSettings.setDisplayZoomControls(false);

    mSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

    // 扩大比例的缩放
    mSettings.setUseWideViewPort(true);
    // 自适应屏幕
    mSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    mSettings.setLoadWithOverviewMode(true);
    // 允许访问文件
    mSettings.setAllowFileAccess(true);
    // 文件页面不可访问其他来源
    mSettings.setAllowFileAccessFromFileURLs(false);
    mSettings.setAllowUniversalAccessFromFileURLs(false);
    // 不允许新开窗口
    mSettings.setSupportMultipleWindows(false);
    mSettings.setAppCacheEnabled(true);
    // 开启Database storage API功能
    mSettings.setDatabaseEnabled(true);
    // 开启DOM storage API功能
    mSettings.setDomStorageEnabled(true);
    // 开启地理定位
    mSettings.setGeolocationEnabled(true);
    // 设置ua
    mSettings.setUserAgentString("Mozilla/5.0 (Linux; Android 6.0.1; Moto G (4)) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/92.0.4515.159 Mobile Safari/537.36");

    // The app cache has no size bound.
    mSettings.setAppCacheMaxSize(Long.MAX_VALUE);


    // -- 应用缓存  --
    // 设置Application Cache路径
    String cacheDirPath = getDir("appcache", 0).getPath();
    // Cache, database and geolocation data go to directories under the app's private storage,
    // created by getDir with mode 0, which is private mode.
    mSettings.setAppCachePath(cacheDirPath);

    // 设置数据库缓存路径
    mSettings.setDatabasePath(getDir("databases", 0).getPath());

    // 设置地理位置缓存路径
    mSettings.setGeolocationDatabasePath(getDir("geolocation", 0).getPath());

    // 插件开启
    mSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);

    mWebView.setHorizontalScrollBarEnabled(false);
    mWebView.setVerticalScrollBarEnabled(false);
    // Both clients handle all of the page callbacks below.
    mWebView.setWebChromeClient(new UIWebChromeClient());
    mWebView.setWebViewClient(new UIWebViewClient());

  }

  @Override
  public void showDetail(Info value) {

    // A null Info changes nothing; a non-empty URL is loaded as a page, and otherwise CONTENT is
    // loaded as HTML text with no base URL.
    if (value != null) {
      if (getIntent().getStringExtra("title") == null) {
        myToolBar.setTitleText(value.getTITLE());
      }

      if (EmptyUtil.isNotEmpty(value.getURL())) {
        mWebView.loadUrl(value.getURL());
      } else {
        String body = value.getCONTENT();
        if (body.contains("<body>")) {
          // Content with a body tag is wrapped again in a body with a white background, so
          // "<body>x</body>" becomes "<body style='background:white;'><body>x</body></body>".
          body = "<body style='background:white;'>" + body + "</body>";
        }
        mWebView.loadDataWithBaseURL(null, body, "text/html", "utf-8", null);

      }

    }

  }

  @Override
  protected void onPause() {
    super.onPause();
    // isPause is set before the request, so the focus listener treats later permanent losses as
    // happening while paused.
    isPause = true;
    // Takes short-lived focus on the music stream when the screen is left.
    requestAudioFocus();
    mWebView.onPause();

  }


  @Override
  protected void onResume() {
    super.onResume();
    // Cleared on resume, so focus losses during foreground use get no response.
    isPause = false;
    mWebView.onResume();


  }

  @Override
  protected void onDestroy() {
    // The teardown order is: abandon focus, detach the WebView from its parent, stop loading, turn
    // off JavaScript, clear history and content, then destroy it, all before super.onDestroy.
    if (mWebView != null) {
      mAudioManager.abandonAudioFocus(audioFocusChangeListener);
      ViewParent parent = mWebView.getParent();
      if (parent != null) {
        ((ViewGroup) parent).removeView(mWebView);
      }
      mWebView.stopLoading();
      mWebView.getSettings().setJavaScriptEnabled(false);
      mWebView.clearHistory();
      mWebView.clearView();
      mWebView.removeAllViews();
      mWebView.destroy();
    }
    super.onDestroy();
    // Pending subscriptions are cleared after the activity's own teardown.
    disposables.clear();
  }

  @Override
  protected void createPresenter() {
    mPresenter = new WebviewPresenter();
  }


  class UIWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      // 拨打电话
      if (url.contains("tel:")) {
        String phoneNumber = url.substring(url.lastIndexOf("/") + 1);
        Intent intent = new Intent(
            Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        // Returning true keeps the WebView from loading the tel URL itself; every other URL
        // returns false and loads normally.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        return true;
      }
      return false;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
      // On every resource load, a script sets the page body's background to white.
      view.loadUrl("javascript:function whiteBg(){"
          + "document.getElementsByTagName('body')[0].style.background='white';"
          + "}whiteBg();");

      // When the current page URL contains that host, a second script hides the list navigation,
      // the download guide, the list header's parent and the page header, each only if it is
      // present.
      if (view.getUrl() != null && view.getUrl().contains("m.dianping.com")) {
        String js = "javascript:function hideOther(){"
            + "if(document.querySelector('.list-nav')!=null){"
            + "   document.querySelector('.list-nav').style.display='none';"
            + "};"
            + "if(document.querySelector('.J_download-guide')!=null){"
            + "   document.querySelector('.J_download-guide').style.display='none';"
            + "};"
            + "if(document.querySelector('.list-head')!=null){"
            + "   document.querySelector('.list-head').parentNode.style.display='none';"
            + "};"
            + "if(document.querySelector('.J_header')!=null){"
            + "   document.querySelector('.J_header').style.display='none';"
            + "};"
            + "}hideOther();";
        view.loadUrl(js);

      }

      super.onLoadResource(view, url);
    }


    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);

    }

    @Override
    public void onPageFinished(WebView view, String url) {


      super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
        String failingUrl) {
      super.onReceivedError(view, errorCode, description, failingUrl);
      // Records that a page load failed.
      isError = true;

    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
      // Any SSL error cancels the load instead of proceeding.
      handler.cancel();
    }
  }

  class UIWebChromeClient extends WebChromeClient {

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin,
        final GeolocationPermissions.Callback callback) {
      super.onGeolocationPermissionsShowPrompt(origin, callback);

      // 询问用户是否允许该页面获取位置
      final PopupComfirmDialog.Builder builder = new PopupComfirmDialog.Builder(
          mContext);
      // The choice is passed to the callback with retain set to false, so it is not remembered and
      // the page is asked again next time.
      builder.setTitle("提示")
          .setContent("是否允许" + origin + "获取您的位置信息")
          .setPositiveButtonText("允许", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              builder.dismissDialog();
              callback.invoke(origin, true, false);
            }
          })
          .setNegativeButtonText("拒绝", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              builder.dismissDialog();
              callback.invoke(origin, false, false);
            }
          }).setCanForceClose(false).setKeyDisable(true).createView().show();
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
      super.onProgressChanged(view, newProgress);
      // The bar hides at 100 and otherwise shows the current value, so it reappears when a new
      // load starts.
      if (newProgress == 100) {
        pbWebLoadProgress.setVisibility(View.GONE);
      } else {
        pbWebLoadProgress.setVisibility(View.VISIBLE);
        pbWebLoadProgress.setProgress(newProgress);
      }

    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
      super.onReceivedTitle(view, title);
    }


  }

  private void requestAudioFocus() {

    // The listener passed here receives the later focus changes that onAudioFocusChange reacts to.
    mAudioManager.requestAudioFocus(
        audioFocusChangeListener,
        AudioManager.STREAM_MUSIC, // 音频类型为音乐
        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT    // 短暂性请求音频焦点
    );
  }
}

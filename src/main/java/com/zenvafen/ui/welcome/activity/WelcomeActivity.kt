/*
 * Runs the launch splash screen. On first launch a consent popup decides whether anything starts;
 * consent is saved under "sp_welcome" so later launches go straight to init(). init() starts crash
 * reporting and push, sends a request that refreshes the stored ad values (splashImg, newsId,
 * is_click), shows the stored ad image and asks for permissions. The permission result either
 * starts the countdown or moves on after 500 ms. The countdown ending, a tap on it, or a tap on a
 * clickable ad leaves the screen, and the permission subscription kept in co is cleared in
 * onDestroy.
 */
package com.zenvafen.ui.welcome.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView

import cn.jiguang.api.utils.JCollectionAuth
import cn.jpush.android.api.JPushInterface

import com.zenvafen.base.R
import com.zenvafen.bean.Splash
import com.zenvafen.core.Constant
import com.zenvafen.net.CommonSubscriber
import com.zenvafen.net.RetrofitCreateHelper
import com.zenvafen.ui.h5.WebViewActivity
import com.zenvafen.ui.main.MainActivity
import com.zenvafen.utils.AppUtil
import com.zenvafen.utils.GlideLoadUtils
import com.zenvafen.utils.GsonUtil
import com.zenvafen.utils.NetworkUtil
import com.zenvafen.utils.SPUtil
import com.zenvafen.utils.addTo
import com.zenvafen.widget.CountDownTextView
import com.zenvafen.widget.popuwindow.WelcomePopupWindow
import com.tbruyelle.rxpermissions2.RxPermissions
import com.tencent.bugly.crashreport.CrashReport

import io.reactivex.disposables.CompositeDisposable

import org.json.JSONObject

class WelcomeActivity : Activity() {

    /**
     * Holds the permission subscription so that onDestroy can dispose it and its callback cannot
     * act on a destroyed screen.
     */
    private val co = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_launcher)
        if (SPUtil.getBoolean("sp_welcome")) {
            init()
        } else {
            val window = WelcomePopupWindow(this@WelcomeActivity)
            window.setOnPopupClickListener(object : WelcomePopupWindow.OnPopupClickListener {
                override fun onClick(isConfirm: Boolean) {
                    if (isConfirm) {
                        //用户同意使用隐私政策，去初始化各种服务
                        SPUtil.putBoolean("sp_welcome", true)
                        JCollectionAuth.setAuth(this@WelcomeActivity,true)
                        init()
                    } else {
                        // Declining finishes without calling init(), so no service starts and
                        // "sp_welcome" stays unset, which means the popup shows again on the next
                        // launch.
                        JCollectionAuth.setAuth(this@WelcomeActivity,false)
                        finish()
                    }
                }
            })
            window.showPopupWindow()
        }

    }

    fun initBugly() {
        // 获取当前包名
        val packageName = packageName
        // 获取当前进程名
        val processName = AppUtil.getProcessName(android.os.Process.myPid())
        // 设置是否为上报进程
        val strategy = CrashReport.UserStrategy(applicationContext)
        // Reports are uploaded only from the main process, where the process name equals the
        // package name; a name that cannot be read also counts as main.
        strategy.setUploadProcess(processName == null || processName == packageName)
        strategy.setAppReportDelay(10000)
        // 初始化Bugly
        CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", false, strategy)
    }

    fun init(){
        initBugly()
        //上线关闭
        JPushInterface.setDebugMode(false)
        JPushInterface.init(this)
        showWelcome()
        // Reads splashImg as it is stored now; the request started by showWelcome() runs
        // asynchronously, so a new image usually shows from the next launch onward.
        GlideLoadUtils.getInstance().glideWelcome(this, SPUtil.getString("splashImg"),findViewById(R.id.iv_splash) as ImageView)
        (findViewById(R.id.tv_countdown) as CountDownTextView).setmCountdownListener(object : CountDownTextView.OnCountdownListener {
            override
            fun onCountdownEnd() {
                toNextActivity()
            }
        })
        (findViewById(R.id.tv_countdown) as CountDownTextView).setOnClickListener(View.OnClickListener {
            (findViewById(R.id.tv_countdown) as CountDownTextView).stop()
            toNextActivity()
        })
        (findViewById(R.id.iv_splash) as ImageView).setOnClickListener(View.OnClickListener {
            // The ad opens only when is_click is 1 and newsId is non-empty; for example, is_click
            // 0 ignores the tap and the countdown keeps running.
            if(SPUtil.getInt("is_click")==1 && SPUtil.getString("newsId")!="") {
                (findViewById(R.id.tv_countdown) as CountDownTextView).stop()
                val intent = Intent(this, WebViewActivity::class.java)
                intent.putExtra("newsId", Integer.parseInt(SPUtil.getString("newsId", "0")))
                intent.putExtra("from", "advertising")
                startActivity(intent)
                finish()
            }
        })

        // Called after the listeners are set, because its callback may start the countdown that
        // they react to.
        initLocationPermissions()
    }

    override fun onDestroy() {
        super.onDestroy()
        co.clear()
    }

    private fun initLocationPermissions() {
        // The granted flag is ignored, so the splash moves on whether or not the permissions are
        // granted.
        val disposable = RxPermissions(this)
                .request(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe { granted ->
                    if (SPUtil.getString("splashImg") == "") {
                        // Unless back has finished the splash meanwhile.
                        Handler().postDelayed({
                            if (!isFinishing) toNextActivity()
                        }, 500)
                    } else {
                        (findViewById(R.id.tv_countdown) as CountDownTextView).visibility = View.VISIBLE
                        (findViewById(R.id.tv_countdown) as CountDownTextView).start()
                    }
                }
        disposable.addTo(co)
    }

    internal fun toNextActivity() {
        // The flag defaults to true, so a device that has never stored it opens GuideActivity; a
        // stored false opens MainActivity.
        val intent = Intent(this@WelcomeActivity, if (SPUtil.getBoolean(Constant.SP_BASE_SYS_GUIDE_VERSION, true)) GuideActivity::class.java else MainActivity::class.java)
        startActivity(intent)
        // 0 means the next screen gets no enter animation, while this one zooms and fades out.
        overridePendingTransition(0, R.anim.zoom_in_fade_out)
        finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only the key-down of back finishes the screen, and the delayed move on checks
        // isFinishing, so it does not open the next screen after that.
        if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.action == KeyEvent.ACTION_DOWN) {
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 获取广告
     */
    private fun showWelcome() {
        // Without a network no request is sent, and the stored ad values stay as they were.
        if (!NetworkUtil.checkNetWorkIsAvailable(this@WelcomeActivity)) {
            return
        }
        val map = hashMapOf("opt" to "getPic", "deviceType" to "1")
        RetrofitCreateHelper.getInstance().httpPost("basicService", map, object : CommonSubscriber<JSONObject>() {
            override fun onNext(result: JSONObject) {
                val splash = GsonUtil.changeGsonToBean(result.optString("data"), Splash::class.java)
                // A usable answer stores the full image URL as the configured base prefix plus
                // imgPath; otherwise all three keys are removed, so the next launch has no ad and
                // moves on after the 500 ms delay.
                if (null != splash && splash.imgPath != "") {
                    SPUtil.putString("splashImg", System.getProperty("zenvafen.imgUrl", "http://img.sample.example/") + splash.imgPath)
                    SPUtil.putString("newsId", splash.newS_ID)
                    SPUtil.putInt("is_click", splash.iS_CLICK)
                } else {
                    SPUtil.remove("splashImg")
                    SPUtil.remove("is_click")
                    SPUtil.remove("newsId")
                }
            }

            // Errors are ignored, and the stored values from earlier launches remain.
            override fun onError(errorMsg: String) {
            }
        })
    }

}

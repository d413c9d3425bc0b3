/*
 * Runs a recharge-offer screen from loading the offer to returning a payment result. At start it
 * asks the presenter for the offer and for the payment methods, and the presenter answers through
 * the show callbacks. The buy button opens the offer popup, confirming opens the payment popup,
 * and choosing a method stores payType and asks for a prepay order. showPrepay reads that stored
 * payType to hand the order to the Alipay, WeChat or UnionPay SDK. Results come back through the
 * Alipay handler or through onActivityResult for UnionPay.
 */
package com.zenvafen.ui.act.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Paint
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.Toast

import com.alipay.sdk.app.PayTask
import com.zenvafen.base.BaseActivity
import com.zenvafen.base.R
import com.zenvafen.bean.PayMethod
import com.zenvafen.bean.PayResult
import com.zenvafen.bean.PayType
import com.zenvafen.bean.RechargeActivity
import com.zenvafen.contract.RechargeActivityContract
import com.zenvafen.presenter.RechargeActivityPresenter
import com.zenvafen.ui.act.OnConfirmPayListener
import com.zenvafen.ui.act.OnPayClickListener
import com.zenvafen.ui.login.LoginActivity
import com.zenvafen.utils.EmptyUtil
import com.zenvafen.utils.SPUtil
import com.zenvafen.widget.popuwindow.PayPopupWindow
import com.zenvafen.widget.popuwindow.RechargeActivityPopupWindow
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.unionpay.UPPayAssistEx

import kotlinx.android.synthetic.main.activity_recharge_activity.*

import org.json.JSONException
import org.json.JSONObject

class RechargeActActivity : BaseActivity<RechargeActivityPresenter>(), RechargeActivityContract.View {

    /**
     * Created in initEventAndData and used both for the install check and to send the filled
     * request.
     */
    var msgApi: IWXAPI? = null
    /**
     * Stays null until showActivityRecharge delivers data, and the buy and pay steps read it.
     */
    private var rechargeActivity: RechargeActivity? = null
    /**
     * One request object is reused and refilled on each WeChat prepay response.
     */
    var req: PayReq? = null
    /**
     * Empty until showPayList replaces it, so a popup opened earlier lists nothing.
     */
    private var payList = mutableListOf<PayMethod>()
    /**
     * Tags the Alipay thread's message so the handler knows which branch to run.
     */
    private val SDK_PAY_FLAG = 1
    /**
     * Set in onPayClick and read later in showPrepay, so the prepay response is sent to the method
     * chosen last.
     */
    private var payType: Int = PayType.ALI_PAY

    override fun createPresenter() {
        mPresenter = RechargeActivityPresenter()
    }

    override fun getLayoutId() = R.layout.activity_recharge_activity

    override fun initEventAndData() {
        mImmersionBar.statusBarDarkFont(true, 0.2f).init()
        req = PayReq()
        msgApi = WXAPIFactory.createWXAPI(mContext, null)
        // Both requests answer asynchronously through showActivityRecharge,
        // showActivityRechargeEnd, showPayList or showError.
        mPresenter.getActivityRecharge()
        mPresenter.getPayList()
        tvBuy.setOnClickListener {
            if (SPUtil.getBoolean("sp_is_login_27")) {
                // Passes the offer as held now, which is null if it has not loaded yet.
                rechargeActPopup.showActivityContent(rechargeActivity)
                rechargeActPopup.showPopupWindow()
            } else {
                startActivityForResult(Intent(this, LoginActivity::class.java), -1, null)
            }
        }
        rechargeActPopup.setOnConfirmPayListener(object : OnConfirmPayListener {
            override fun onConfirmPayClick() {
                payPopupWindow.showPayList(payList)
                payPopupWindow.showPopupWindow()
            }
        })
        payPopupWindow.setOnPayClickListener(object : OnPayClickListener {
            override fun onPayClick(type: Int) {
                payType = type
                if (payType == PayType.WX_PAY) {
                    msgApi?.registerApp("YOUR_WECHAT_APP_ID")
                    // Returns before the popup is dismissed, so the user can pick another method.
                    if (!msgApi?.isWXAppInstalled!!) {
                        val toast = Toast.makeText(this@RechargeActActivity, "没有安装微信", Toast.LENGTH_SHORT)
                        toast.setGravity(Gravity.CENTER, 0, 0)
                        toast.show()
                        return
                    }
                }
                // The prepay request goes out only when a user id is stored and the offer has
                // loaded; otherwise the popup just closes.
                if (SPUtil.getInt("sp_user_id_27") != -1) {
                    if (rechargeActivity != null) {
                        mPresenter.getPrepay(rechargeActivity!!.rechargE_INFO.rechargE_ID.toString(), payType)
                    }
                }
                payPopupWindow.dismiss()
            }
        })
    }

    /**
     * Both popups are built on first access, which happens when listeners are registered in
     * initEventAndData.
     */
    private val payPopupWindow: PayPopupWindow by lazy { PayPopupWindow(false, mContext) }

    private val rechargeActPopup: RechargeActivityPopupWindow by lazy { RechargeActivityPopupWindow(mContext) }

    @SuppressLint("SetTextI18n")
    override fun showActivityRecharge(rechargeActivity: RechargeActivity?) {
        if (rechargeActivity != null) {
            this.rechargeActivity = rechargeActivity
            tvActivityContent.text = rechargeActivity.explain
            tvPrice?.let {
                it.text = String.format("%.2f", rechargeActivity.rechargE_INFO.price / 100)
            }
            tvPriceDesc.text = "充值:￥" + rechargeActivity.carD_INFO.actuaL_COST +
                "+" + rechargeActivity.carD_INFO.carD_NAME + "x" + rechargeActivity.carD_INFO.carD_NUM + "="
            // Assigning flags clears the anti-alias flag, which is why the next line turns it back
            // on.
            tvOriginalPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            tvOriginalPrice.paint.isAntiAlias = true
            // For example, 3 cards costing 10 each plus an actual cost of 50 give 3*10+50 = 80,
            // shown struck through as ￥80.
            val originalPrice =
                rechargeActivity.carD_INFO.carD_NUM * rechargeActivity.carD_INFO.carD_COST + rechargeActivity.carD_INFO.actuaL_COST
            tvOriginalPrice.text = "￥$originalPrice"
        }
    }

    override fun showActivityRechargeEnd(code: String?) {
        // Only code "100" swaps to the ended layout; any other code leaves the screen unchanged.
        if (code == "100") {
            scrollView.visibility = View.GONE
            llActivityEnd.visibility = View.VISIBLE
        }
    }

    override fun showPrepay(orderInfo: String) {
        // An empty order stops here with a failure toast, and no SDK is called.
        if (EmptyUtil.isEmpty(orderInfo)) {
            showToast("支付失败")
            return
        }
        when (payType) {
            PayType.ALI_PAY -> {//支付宝
                // payV2 blocks until the user finishes paying, so it runs off the main thread and
                // the result goes to the handler.
                val alipayThread = Thread(Runnable {
                    // 构造PayTask 对象
                    val alipay = PayTask(this)
                    // 调用支付接口，获取支付结果
                    val result = alipay.payV2(orderInfo, true)
                    val msg = Message()
                    msg.what = SDK_PAY_FLAG
                    msg.obj = result
                    handler.sendMessage(msg)
                })
                alipayThread.start()
            }
            PayType.WX_PAY -> {//微信
                try {
                    val json = JSONObject(orderInfo)
                    // optString gives an empty string for any missing key, so a partial response
                    // still yields a request.
                    req?.run {
                        appId = json.optString("appid")
                        partnerId = json.optString("partnerid")
                        prepayId = json.optString("prepayid")
                        packageValue = json.optString("package")
                        nonceStr = json.optString("noncestr")
                        timeStamp = json.optString("timestamp")
                        sign = json.optString("sign")
                    }
                    // Registers again with the app id from the server response before sending.
                    msgApi?.registerApp(req?.appId)
                    msgApi?.sendReq(req)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            PayType.UNION_PAY -> {//银联
                // UnionPay reports its outcome later through onActivityResult.
                UPPayAssistEx.startPay(this, null, null, orderInfo, "00")
            }
        }

    }

    @SuppressLint("HandlerLeak")
    var handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    // msg.obj is the map that payV2 returned on the worker thread.
                    val payResult = PayResult(msg.obj as Map<String, String>)
                    val resultStatus = payResult.resultStatus
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showToast(resources.getString(R.string.pay_success))
                        finish()
                    } else {
                        // 6001 shows the cancel message, and every other status counts as a
                        // failure.
                        if (TextUtils.equals(resultStatus, "6001")) {
                            showToast(resources.getString(R.string.pay_cancel))
                        } else {
                            // 其他值判断为支付失败
                            showToast(resources.getString(R.string.pay_fail))
                        }
                    }
                }
            }
        }
    }

    /**
     * Acts on any returned result, but only when it carries a pay_result extra; values other than
     * success, fail and cancel are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {//银联 pay
        if (data == null) {
            return
        }
        val extras = data.extras ?: return
        val payResult = extras.getString("pay_result")
        if (payResult!!.equals("success", ignoreCase = true)) {
            showToast(resources.getString(R.string.pay_success))
            finish()
        } else if (payResult.equals("fail", ignoreCase = true)) {
            showToast(resources.getString(R.string.pay_fail))
        } else if (payResult.equals("cancel", ignoreCase = true)) {
            showToast(resources.getString(R.string.pay_cancel))
        }
    }

    override fun showPayList(payList: MutableList<PayMethod>) {
        // Replaces the list reference, so the payment popup shows this list the next time it
        // opens.
        this.payList = payList
    }

    override fun showError(msg: String) {
        // Shows a toast after the base class handles the error.
        super.showError(msg)
        showToast(msg)
    }
}

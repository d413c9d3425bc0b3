/*
 * Shows a coupon's details and lets the user buy it through one of several payment channels. On
 * start it asks the presenter for the coupon detail and the pay methods, which come back through
 * showCouponDetail and showPayList. Tapping buy opens a popup, and choosing a method requests a
 * prepay order. showPrepay then passes the returned order info to the channel selected in the
 * popup. Results arrive through the handler for Alipay or through onActivityResult for the others,
 * and on success the screen opens the order detail for the stored orderNo and closes.
 */
package com.zenvafen.ui.coupon.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.alipay.sdk.app.PayTask
import com.zenvafen.base.BaseActivity
import com.zenvafen.base.R
import com.zenvafen.bean.CouponDetail
import com.zenvafen.bean.MyCouponBean
import com.zenvafen.bean.PayMethod
import com.zenvafen.bean.PayResult
import com.zenvafen.bean.PayType
import com.zenvafen.contract.CouponDetailContract
import com.zenvafen.presenter.CouponDetailPresenter
import com.zenvafen.ui.act.OnPayClickListener
import com.zenvafen.utils.EmptyUtil
import com.zenvafen.utils.GlideLoadUtils
import com.zenvafen.utils.SPUtil
import com.zenvafen.widget.popuwindow.PayPopupWindow
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.unionpay.UPPayAssistEx
import org.json.JSONException
import org.json.JSONObject

/**
 * app 卡券详情
 */
class CouponDetailActivity : BaseActivity<CouponDetailPresenter>(), CouponDetailContract.View {

    /**
     * Read from the "coupon" extra; its id drives both the detail and prepay requests, so if it is
     * absent neither is sent.
     */
    private var couponBean: MyCouponBean? = null
    /**
     * Reused for each WeChat payment; showPrepay fills its fields from the order JSON.
     */
    var req: PayReq? = null //微信支付
    var msgApi: IWXAPI? = null
    private var payPopupWindow: PayPopupWindow? = null
    /**
     * Starts empty, so a popup opened before showPayList arrives lists no methods.
     */
    private var payList: List<PayMethod> = ArrayList()
    /**
     * Tags the message posted by the Alipay worker thread so handleMessage can recognise it.
     */
    private val SDK_PAY_FLAG = 1
    /**
     * Set by showPrepay before a payment starts so the result handlers can open the matching
     * order; it stays empty if no prepay succeeded.
     */
    private var orderNo = ""

    @SuppressLint("HandlerLeak")
    var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    // payV2 returns its result as a map of strings, which PayResult reads.
                    val payResult = PayResult(msg.obj as Map<String, String>)
                    val resultStatus = payResult.resultStatus

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showToast(resources.getString(R.string.pay_success))
                        // On success the order detail opens only when an order number is known,
                        // and this screen closes either way; a 6001 status shows the cancel toast
                        // and any other status the failure toast, leaving the screen open.
                        if (EmptyUtil.isNotEmpty(orderNo)) {
                            val intent = Intent(this@CouponDetailActivity, CouponOrderDetailActivity::class.java)
                            intent.putExtra("tradeNo", orderNo)
                            // A negative request code means no result is delivered back to this
                            // activity.
                            startActivityForResult(intent, -1, null)
                        }
                        finish()
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        showToast(resources.getString(R.string.pay_cancel))
                    } else {
                        showToast(resources.getString(R.string.pay_fail))
                    }
                }
                else -> {
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_coupon_details
    }

    override fun initEventAndData() {
        req = PayReq()
        msgApi = WXAPIFactory.createWXAPI(mContext, null)
        couponBean = intent.getParcelableExtra("coupon")
        couponBean?.let {
            mPresenter.getCouponDetail(it.id)
        }

        // Requested regardless of whether a coupon was passed in.
        mPresenter.getPayList()

        findViewById<TextView>(R.id.tv_buy).setOnClickListener {
            // A new popup is built on each tap, so the listener below always acts on the current
            // one.
            payPopupWindow = PayPopupWindow(true, mContext)
            payPopupWindow?.showPayList(payList)
            couponBean?.let {
                // The price comes from the coupon passed in, not from the fetched detail.
                payPopupWindow?.showPayPrice(it.displaY_MONEY)
            }

            payPopupWindow?.setOnPayClickListener(object : OnPayClickListener {
                override fun onPayClick(type: Int) {
                    // 微信支付
                    if (payPopupWindow != null && payPopupWindow!!.getPayType() == PayType.WX_PAY) {
                        msgApi?.registerApp("YOUR_WECHAT_APP_ID")
                        if (msgApi?.isWXAppInstalled!!) {
                        } else {
                            val toast = Toast.makeText(this@CouponDetailActivity, "没有安装微信", Toast.LENGTH_SHORT)
                            toast.setGravity(Gravity.CENTER, 0, 0)
                            toast.show()
                            return
                        }
                    }
                    // Prepay is requested only when the stored user id is not -1; the popup is
                    // dismissed in both cases.
                    if (SPUtil.getInt("sp_user_id_27") != -1) {
                        couponBean?.let {
                            // type is the method chosen in the popup, while showPrepay later reads
                            // getPayType from the popup itself.
                            mPresenter.getPrepay(it.id, type)
                        }
                    }
                    payPopupWindow?.dismiss()
                }
            })
            payPopupWindow?.showPopupWindow()
        }
    }

    override fun createPresenter() {
        mPresenter = CouponDetailPresenter()
    }

    @SuppressLint("SetTextI18n")
    override fun showCouponDetail(couponDetail: CouponDetail) {
        GlideLoadUtils.getInstance().glideLoad(mContext, couponDetail.coupoN_IMG, findViewById<ImageView>(R.id.imageView))
        findViewById<TextView>(R.id.tv_coupon_title).text = couponDetail.coupoN_TITLE
        findViewById<TextView>(R.id.tv_price).text = "￥" + couponDetail.displaY_MONEY
        findViewById<TextView>(R.id.tv_name).text = couponDetail.coupoN_CONTAIN_DESC
        findViewById<TextView>(R.id.tv_desc).text = couponDetail.coupoN_USE_TIME
        findViewById<TextView>(R.id.tv_rule).text = couponDetail.coupoN_DETAIL
        // Example: USE_MONEY 100 and COUPON_NUM 5 give "100元/5张".
        findViewById<TextView>(R.id.tv_count).text = "${couponDetail.usE_MONEY}元/${couponDetail.coupoN_NUM}张"
    }

    override fun showPrepay(orderInfo: String, orderNo: String) {
        // An empty order info returns before orderNo is changed, so any earlier order number is
        // kept.
        if (EmptyUtil.isEmpty(orderInfo)) {
            showToast("支付失败")
            return
        }
        this.orderNo = orderNo

        // The channel follows the popup's current pay type; a null or unlisted type starts
        // nothing.
        when (payPopupWindow?.getPayType()) {
            PayType.ALI_PAY -> {
                //支付宝支付
                val payRunnable = Runnable {
                    val alipay = PayTask(this@CouponDetailActivity)
                    val result = alipay.payV2(orderInfo, true)
                    val msg = Message()
                    msg.what = SDK_PAY_FLAG
                    msg.obj = result
                    handler.sendMessage(msg)
                }
                val payThread = Thread(payRunnable)
                payThread.start()
            }
            PayType.WX_PAY -> {
                try {
                    // Missing keys become empty strings through optString; malformed JSON is only
                    // printed and no payment starts.
                    val payObj = JSONObject(orderInfo)
                    req?.appId = payObj.optString("appid")
                    req?.partnerId = payObj.optString("partnerid")
                    req?.prepayId = payObj.optString("prepayid")
                    req?.packageValue = payObj.optString("package")
                    req?.nonceStr = payObj.optString("noncestr")
                    req?.timeStamp = payObj.optString("timestamp")
                    req?.sign = payObj.optString("sign")
                    // extData sends the order number along with the WeChat request.
                    req?.extData = orderNo
                    // Registers again with the appid taken from the order before sending.
                    msgApi?.registerApp(req?.appId)
                    msgApi?.sendReq(req)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            PayType.UNION_PAY -> {
                // 银联支付
                UPPayAssistEx.startPay(this@CouponDetailActivity, null, null, orderInfo, "00")
            }
            else -> {
            }
        }
    }

    override fun showPayList(payList: List<PayMethod>) {
        // Replaces the list shown by the next popup that is opened.
        this.payList = payList
    }

    override fun showError(msg: String) {
        super.showError(msg)
        showToast(msg)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Without data there is no payment outcome to read.
        if (data == null) {
            return
        }

        // A true "wxPay" extra counts as a WeChat success, handled like the Alipay success path;
        // the extras are still examined below.
        if (data.getBooleanExtra("wxPay", false)) {
            if (EmptyUtil.isNotEmpty(orderNo)) {
                val intent = Intent(this, CouponOrderDetailActivity::class.java)
                intent.putExtra("tradeNo", orderNo)
                startActivityForResult(intent, -1, null)
            }
            finish()
        }
        data.extras?.run {
            // Matching is case-insensitive, and a missing or unknown value shows nothing.
            val str = getString("pay_result")
            if (str.equals("success", ignoreCase = true)) {
                showToast(resources.getString(R.string.pay_success))
                if (EmptyUtil.isNotEmpty(orderNo)) {
                    val intent = Intent(this@CouponDetailActivity, CouponOrderDetailActivity::class.java)
                    intent.putExtra("tradeNo", orderNo)
                    startActivityForResult(intent, -1, null)
                }
                finish()
            } else if (str.equals("fail", ignoreCase = true)) {
                showToast(resources.getString(R.string.pay_fail))
            } else if (str.equals("cancel", ignoreCase = true)) {
                showToast(resources.getString(R.string.pay_cancel))
            }
        }
    }
}

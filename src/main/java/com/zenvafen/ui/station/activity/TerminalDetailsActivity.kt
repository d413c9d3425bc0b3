/*
 * Shows the details of one charging terminal, identified by the pole and gun ids passed in the
 * intent, and lets the user start charging on it. initEventAndData reads the ids and asks the
 * presenter for pole info. The presenter then calls showPoleInfo or showPoleInfoErroe, which fill
 * the views and run a short confirm countdown before the start button comes back. Pressing start
 * may first show a one-time authentication popup. After that, start() sends the request, and
 * startCharging routes on the returned code. The button stays disabled while a request is pending
 * and is re-enabled by startCharging or showError.
 */
package com.zenvafen.ui.station.activity

import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.zenvafen.base.BaseActivity
import com.zenvafen.base.R
import com.zenvafen.contract.TerminalContract
import com.zenvafen.presenter.TerminalPresenter
import com.zenvafen.ui.charging.ChargingActivity
import com.zenvafen.ui.h5.WebViewActivity
import com.zenvafen.ui.user.GroupAuthenticationActivity
import com.zenvafen.ui.wallet.activity.RechargeActivity
import com.zenvafen.utils.BaseUtil
import com.zenvafen.utils.EmptyUtil
import com.zenvafen.utils.SPUtil
import com.zenvafen.utils.ToastUtil
import com.zenvafen.utils.addTo
import com.zenvafen.widget.load.LoadViewHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_terminal_details.*
import org.json.JSONObject
import razerdp.basepopup.BasePopupWindow
import java.util.concurrent.TimeUnit

/*
 * 终端详情
 */
class TerminalDetailsActivity : BaseActivity<TerminalPresenter>(), TerminalContract.View, View.OnClickListener {
    /**
     * Both ids stay empty if the extra is missing, and then neither the info request nor start()
     * does anything.
     */
    private var gunIndex: String = ""
    private var poleComm: String = ""
    private var helper: LoadViewHelper? = null
    /**
     * Set only once pole info has loaded, and it gates toggling the agreement.
     */
    private var success = false
    private val co = CompositeDisposable()
    /**
     * Length of the confirm countdown in seconds; it also sets how many ticks the countdown takes.
     */
    private var count_time: Int = 3

    /**
     * Limits the authentication popup to one showing per activity instance; later presses go
     * straight to start().
     */
    private var first = true
    private val authenticationPopup by lazy {
        object : BasePopupWindow(mContext) {

            init {
                initViews()
                popupGravity = Gravity.CENTER
                // Outside taps and back are blocked, so the popup closes only through one of its
                // two buttons.
                setAllowDismissWhenTouchOutside(false)
                isBackPressEnable = false
            }

            fun initViews() {
                val tvAuthentication = findViewById<TextView>(R.id.tv_authentication)
                val tvIgnore = findViewById<TextView>(R.id.tv_ignore)
                val check = findViewById<CheckBox>(R.id.check_not)
                // Checking the box stores false, and onClick reads this key with a default of
                // true, so a checked box stops the popup from showing on later screens.
                check.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        SPUtil.putBoolean("sp_vip_authentication", false)
                    } else {
                        SPUtil.putBoolean("sp_vip_authentication", true)
                    }
                }
                // Ignoring the prompt still starts charging, just as a press without the popup
                // would.
                tvIgnore.setOnClickListener {
                    dismiss()
                    start()
                }
                tvAuthentication.setOnClickListener {
                    dismiss()
                    val activity = this@TerminalDetailsActivity
                    // A negative request code means no result comes back to this activity.
                    activity.startActivityForResult(Intent(activity, GroupAuthenticationActivity::class.java), -1, null)
                }
            }

            override fun onCreateContentView(): View {
                return createPopupById(R.layout.popup_authentication)
            }
        }
    }

    override fun createPresenter() {
        mPresenter = TerminalPresenter()
    }

    override fun getLayoutId(): Int = R.layout.activity_terminal_details

    override fun initEventAndData() {
        helper = LoadViewHelper(rl_content)
        toolbar.setTitleText("充电终端详情")
        // The agreement starts selected, so the button is enabled as soon as info loads.
        ll_user_agreement.isSelected = true
        gunIndex = intent.getStringExtra("gunIndex") ?: ""
        poleComm = intent.getStringExtra("poleComm") ?: ""
        if (EmptyUtil.isNotEmpty(gunIndex) && EmptyUtil.isNotEmpty(poleComm)) {
            showLoading()
            mPresenter.getPoleInfo(poleComm, gunIndex)
        }

        ll_user_agreement.setOnClickListener(this)
        btn_charging.setOnClickListener(this)
        tv_agreement.setOnClickListener(this)
        // Falls back to "0" for either coordinate that has not been stored.
        mPresenter.uploadDevicesInfo(SPUtil.getString("latitude", "0"), SPUtil.getString("longitude", "0"))
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btn_charging -> {//开始充电
                // The popup is considered only when sp_prove is 0 or 3; every other value starts
                // charging at once.
                if (SPUtil.getInt("sp_prove") == 0 || SPUtil.getInt("sp_prove") == 3) {
                    if (first && SPUtil.getBoolean("sp_vip_authentication", true)) {
                        first = false
                        authenticationPopup.showPopupWindow()
                    } else {
                        start()
                    }
                } else {
                    start()
                }
            }
            R.id.tv_agreement -> {
                val intent = Intent(this, WebViewActivity::class.java)
                intent.putExtra("newsId", 182)
                startActivityForResult(intent, -1, null)
            }
            R.id.ll_user_agreement -> {
                if (success) {
                    // The start button follows the agreement selection, so deselecting it blocks
                    // charging.
                    ll_user_agreement.isSelected = !ll_user_agreement.isSelected
                    btn_charging.isEnabled = ll_user_agreement.isSelected
                }
            }
        }
    }

    fun start() {
        if (EmptyUtil.isNotEmpty(gunIndex) && EmptyUtil.isNotEmpty(poleComm)) {
            // Disabled here to stop repeat requests; startCharging or showError turns it back on.
            btn_charging.isEnabled = false
            mPresenter.startCharging(poleComm, gunIndex, 1)
        }
    }

    override fun showPoleInfo(data: JSONObject?) {
        helper?.restore()

        // With null data, success stays false and the button stays disabled.
        if (data != null) {
            success = true
            btn_charging.isEnabled = true
            tv_type.text = data.optString("POLE_TYPE_STR")
            tv_volt.text = String.format(data.optString("RATED_VOLT") + "V")
            tv_cur.text = String.format(data.optString("RATED_ELEC") + "A")
            tv_power.text = String.format(data.optString("RATED_POWER") + "KW")
            tv_brand.text = data.optString("CAR_TYPE")
            tv_node_name.text = data.optString("NODE_NAME")
            tv_node_index.text = String.format(BaseUtil.indexFormar(data.optString("NODE_INDEX")) + "号枪")
            tv_price.text = data.optString("PRICE")

            // Ticks at once, then once per second, and the first tick shows the full count.
            Observable.interval(0, 1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .take(count_time.toLong() + 1)
                    .map { aLong -> count_time - aLong }
                    .doOnSubscribe {
                        // The start button stays hidden until the countdown completes, so the user
                        // sees the gun-number prompt first.
                        btn_charging.visibility = View.GONE
                        tv_confirm.visibility = View.VISIBLE
                    }
                    .subscribe({
                        tv_confirm.text = String.format("请确认充电枪号是否与桩体显示一致($it)")
                    }, {
                        it.printStackTrace()
                    }, {
                        // Completion swaps the prompt back for the start button.
                        btn_charging.visibility = View.VISIBLE
                        tv_confirm.visibility = View.GONE
                    })
                    .addTo(co)
        } else {
            btn_charging.isEnabled = false
            btn_confirm.visibility = View.GONE
        }
    }

    override fun showPoleInfoErroe(msg: String?) {
        // The retry action reloads with the same ids taken from the intent.
        helper?.showError(msg) {
            helper?.showLoading()
            mPresenter.getPoleInfo(poleComm, gunIndex)
        }
    }

    override fun startCharging(code: String, msg: String, chargingNo: String) {
        // Re-enabled for every code, so a failed start can be retried.
        btn_charging.isEnabled = true
        when (code) {
            "200" -> {
                ToastUtil.makeToast(mContext, msg, Gravity.CENTER)
                if (EmptyUtil.isNotEmpty(chargingNo)) {
                    // Saves the pole, gun and charge number before opening the charging screen.
                    SPUtil.putString("sp_pole_comm", poleComm)
                    SPUtil.putString("sp_gun_index", gunIndex)
                    SPUtil.putString("sp_charge_no", chargingNo)
                    val intent = Intent(this, ChargingActivity::class.java)
                    intent.putExtra("chargeNo", chargingNo)
                    intent.putExtra("nodeName", tv_node_name.text)
                    intent.putExtra("nodeIndex", tv_node_index.text)
                    startActivityForResult(intent, -1, null)
                }
            }
            "101" -> {
                ToastUtil.makeToast(mContext, "请插入充电枪", Gravity.CENTER)
            }
            "104" -> {
                ToastUtil.makeToast(mContext, msg, Gravity.CENTER)
                // Shows the message, then opens the recharge screen.
                startActivityForResult(Intent(this, RechargeActivity::class.java), -1, null)
            }
            else -> {
                ToastUtil.makeToast(mContext, msg, Gravity.CENTER)
            }
        }
    }

    override fun showError(msg: String) {
        super.showError(msg)
        ToastUtil.makeToast(mContext, msg, Gravity.CENTER)
        // Lets the user retry after a failed start request.
        btn_charging.isEnabled = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the countdown if it is still running.
        co.clear()
    }
}

/*
 * Shows a bottom sheet listing payment methods and reports the chosen pay type to an
 * OnPayClickListener. The caller fills the list with showPayList and may reveal the price row and
 * confirm button with showPayPrice. PayListAdapter draws each row and marks the row at its
 * clickPosition as selected. A row tap moves that position, redraws the list and stores the row's
 * type in payType. With check false a tap reports the type at once; with check true rows show a
 * checkmark and the confirm button reports payType.
 */
package com.zenvafen.widget.popuwindow

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvafen.base.R
import com.zenvafen.bean.PayMethod
import com.zenvafen.ui.act.OnPayClickListener
import com.zenvafen.utils.EmptyUtil
import com.coorchice.library.SuperTextView

import razerdp.basepopup.BasePopupWindow

/*
 * ================================================
 * 支付列表弹窗框
 * ================================================
 */
class PayPopupWindow(var check: Boolean, context: Context) : BasePopupWindow(context) {
    /**
     * Row adapter created once in initView and reused, so showPayList only swaps its data.
     */
    private var payAdapter: PayListAdapter? = null
    private var llPayPrice: LinearLayout? = null
    private var tvPrice: TextView? = null
    private var rvPay: RecyclerView? = null
    private var tvConfirmPay: TextView? = null
    /**
     * Receives the chosen type; while it is unset, taps and confirm only update the selection.
     */
    private var onPayClickListener: OnPayClickListener? = null


    fun setOnPayClickListener(onPayClickListener: OnPayClickListener) {
        this.onPayClickListener = onPayClickListener
    }

    /**
     * Runs initView after the fields above exist. The payType initializer below runs after this
     * block, since Kotlin runs initializers in declaration order; that is harmless because
     * initView only registers listeners.
     */
    init {
        popupGravity = Gravity.BOTTOM
        initView()
    }

    // 1: 支付宝, 2: 微信, 5: 银联
    private var payType = 1

    /**
     * Type of the row last tapped, or of row 0 after showPayList, or 1 before any list is shown.
     */
    fun getPayType(): Int {
        return payType
    }

    private fun initView() {
        // These lookups search the content view built from onCreateContentView.
        llPayPrice = findViewById(R.id.ll_pay_price)
        tvPrice = findViewById(R.id.tv_price)
        tvConfirmPay = findViewById(R.id.tv_confirm_pay)
        rvPay = findViewById(R.id.rvPay)
        rvPay?.layoutManager = LinearLayoutManager(context)
        payAdapter = PayListAdapter(check)
        rvPay?.adapter = payAdapter
        // The !! throws if the layout has no ivClose view.
        findViewById<ImageView>(R.id.ivClose)!!.setOnClickListener {
            dismiss()
        }

        // Example: tapping row 2 sets clickPosition to 2, and notifyDataSetChanged rebinds every
        // row so only row 2 keeps its check selected.
        payAdapter?.setOnItemClickListener { adapter, view, position ->
            payAdapter?.setClickPosition(position)
            payAdapter?.notifyDataSetChanged()
            val payMethod = adapter.getItem(position) as PayMethod
            payType = payMethod.PAY_TYPE
            // Without checkmarks there is no separate confirm step, so the tap itself is the
            // choice.
            if (!check) {
                onPayClickListener?.onPayClick(payMethod.PAY_TYPE)
            }
        }

        // Sends the last tapped type, or the first row's if no row has been tapped yet.
        tvConfirmPay?.setOnClickListener { view ->
            onPayClickListener?.onPayClick(payType)

        }
    }

    /**
     * 展示支付列表
     */
    fun showPayList(payList: List<PayMethod>) {
        // An empty list keeps the rows already shown. Row 0 is drawn as selected, so its type is
        // the one paid with until a row is tapped.
        if (EmptyUtil.isNotEmpty(payList)) {
            payAdapter?.setNewData(payList)
            payType = payList[0].PAY_TYPE
        }
    }


    /**
     * Shows the price as a plain integer, e.g. 1500 becomes "1500", and reveals the price row and
     * the confirm button that check mode needs to send its choice.
     */
    fun showPayPrice(price: Int) {
        tvPrice?.text = price.toString()
        llPayPrice?.visibility = View.VISIBLE
        tvConfirmPay?.visibility = View.VISIBLE
    }

    override fun onCreateShowAnimation(): Animation {
        // Slides up from one content height below its place into place over 300 ms.
        return getTranslateVerticalAnimation(1f, 0f, 300)
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.popup_pay_list)
    }

    override fun onCreateDismissAnimation(): Animation {
        // Reverse of the show animation: slides down out of view over 300 ms.
        return getTranslateVerticalAnimation(0f, 1f, 300)
    }

    /**
     * check only decides whether the checkmark image is visible; the selection state is kept
     * either way.
     */
    class PayListAdapter(var check: Boolean) : BaseQuickAdapter<PayMethod, BaseViewHolder>(R.layout.item_pay_type) {

        /**
         * Index of the selected row; it starts at 0, so the first row is drawn selected.
         */
        private var clickPosition: Int = 0
        /**
         * Set during binding to the type of the row at clickPosition.
         */
        var payType: Int = 1

        fun getClickPosition(): Int {
            return clickPosition
        }

        fun setClickPosition(clickPosition: Int) {
            this.clickPosition = clickPosition
        }

        override fun convert(helper: BaseViewHolder?, item: PayMethod) {
            helper?.setText(R.id.tv_pay_name, item.PAY_NAME)
            // 是否需要显示勾选框
            helper?.itemView?.findViewById<ImageView>(R.id.iv_check)?.visibility =
                if (check) View.VISIBLE else View.INVISIBLE

            // Overwritten just below by the clickPosition test, which decides the final state.
            helper?.itemView?.findViewById<ImageView>(R.id.iv_check)?.isSelected = true
            if (helper?.adapterPosition == clickPosition) {
                helper?.itemView?.findViewById<ImageView>(R.id.iv_check)?.isSelected = true
                payType = item.PAY_TYPE
            } else {
                helper?.itemView?.findViewById<ImageView>(R.id.iv_check)?.isSelected = false
            }

            // 加载图标
            when (item.PAY_TYPE) {
                // Types other than 1, 2 and 5 show no icon and no flag.
                1 -> {
                    helper?.setImageResource(R.id.iv_pay_type, R.drawable.icon_ali_pay)
                    helper?.setVisible(R.id.iv_pay_type_flag, false)
                }
                2 -> {
                    helper?.setImageResource(R.id.iv_pay_type, R.drawable.icon_wx_pay)
                    helper?.setVisible(R.id.iv_pay_type_flag, false)
                }
                5 -> {
                    helper?.setImageResource(R.id.iv_pay_type, R.drawable.icon_union_pay)
                    helper?.setVisible(R.id.iv_pay_type_flag, true)
                }
                else -> {
                    helper?.setImageResource(R.id.iv_pay_type, 0)
                    helper?.setVisible(R.id.iv_pay_type_flag, false)
                }
            }

            // 加载副标题
            if (EmptyUtil.isNotEmpty(item.DISCOUNT_EXPLAIN)) {
                // GONE in the else branch lets the row collapse when there is no subtitle, whereas
                // the check image above uses INVISIBLE and keeps its space.
                helper?.itemView?.findViewById<SuperTextView>(R.id.tv_discount)?.visibility = View.VISIBLE
                helper?.setText(R.id.tv_discount, item.DISCOUNT_EXPLAIN)
            } else {
                helper?.itemView?.findViewById<SuperTextView>(R.id.tv_discount)?.visibility = View.GONE
            }

        }
    }

}

/*
 * Shows a bottom-anchored popup that asks the user to confirm invoice details. Construction binds
 * every view once and wires the close and confirm buttons. The caller then passes an Invoice to
 * showInvoiceInfo, which fills the texts, toggles row visibility by invoice and title type, and
 * picks a matching tip string. Touching outside does not close it. Confirm only notifies the
 * listener, while close dismisses the popup. It slides up over 300 ms and slides back down when
 * dismissed.
 */
package com.zenvafen.widget.popuwindow

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.animation.Animation
import android.widget.RelativeLayout
import android.widget.TextView

import com.zenvafen.base.R
import com.zenvafen.bean.Invoice

import razerdp.basepopup.BasePopupWindow

/**
 *
 * 发票信息确认
 */
class InvoiceInfoConfirmPopupWindow(context: Context) : BasePopupWindow(context) {
    private lateinit var tvClose: TextView
    private lateinit var tvInvoiceType: TextView
    private lateinit var tvTitle: TextView
    private lateinit var tvConfirm: TextView
    private lateinit var tvInvoiceTitle: TextView
    private lateinit var tvTaxNo: TextView
    private lateinit var tvUsernamePhone: TextView
    private lateinit var tvUserPhone: TextView
    private lateinit var tvAddress: TextView
    private lateinit var tvAddressPhone: TextView
    private lateinit var tvBankNumber: TextView
    private lateinit var tvTip: TextView
    private lateinit var rlTaxNo: RelativeLayout
    private lateinit var rlAddress: RelativeLayout
    private lateinit var rlBankInfo: RelativeLayout
    private lateinit var rlPhoneAddress: RelativeLayout
    /**
     * Invoked by the confirm button; while null, confirm does nothing. It can be assigned directly
     * or through setOnConfirmClickListener.
     */
    var onConfirmClick: OnConfirmClickListener? = null

    init {
        //设置底部Gravity
        popupGravity = Gravity.BOTTOM
        initView()
        // With this false, only the close button or the caller's own dismiss call closes the
        // popup.
        isAllowDismissWhenTouchOutside = false
    }

    fun setOnConfirmClickListener(onConfirmClick: OnConfirmClickListener) {
        this.onConfirmClick = onConfirmClick
    }

    /**
     * Runs from init, so the lateinit views are bound before showInvoiceInfo can use them.
     * tvUserPhone (username_phone) is the row's label, and tvUsernamePhone holds its value.
     */
    private fun initView() {
        tvClose = findViewById(R.id.tv_close)
        tvInvoiceType = findViewById(R.id.tv_invoice_type)
        tvTitle = findViewById(R.id.tv_title)
        tvConfirm = findViewById(R.id.tv_confirm)
        tvInvoiceTitle = findViewById(R.id.tv_invoice_title)
        tvTaxNo = findViewById(R.id.tv_tax_no)
        tvUsernamePhone = findViewById(R.id.tv_username_phone)
        tvUserPhone = findViewById(R.id.username_phone)
        tvAddress= findViewById(R.id.tv_address)
        tvAddressPhone = findViewById(R.id.tv_phone_address)
        tvBankNumber = findViewById(R.id.tv_bank_number)
        tvTip = findViewById(R.id.tv_tip)
        rlTaxNo = findViewById(R.id.rl_tax_no)
        rlAddress = findViewById(R.id.rl_address)
        rlBankInfo = findViewById(R.id.rl_bank_info)
        rlPhoneAddress = findViewById(R.id.rl_phone_address)
        //关闭
        tvClose.setOnClickListener {
            dismiss()
        }

        //确认
        tvConfirm.setOnClickListener {
            // Confirm does not dismiss the popup; the listener must do that if needed.
            onConfirmClick?.onClick()
        }
    }

    @SuppressLint("SetTextI18n")
    fun showInvoiceInfo(invoice: Invoice) {
        // Only invoiceType 1 counts as an electronic invoice; every other value is handled as a
        // paper special invoice.
        if (invoice.invoiceType == 1) {
            //电子发票
            tvTitle.text = String.format("开具电子普票")
            tvInvoiceType.text = String.format("电子普票")

            // Only titleType 1 shows the tax-number row for electronic invoices; paper invoices
            // always show it.
            if (invoice.titleType == 1) {
                //公司抬头
                //显示纳税编号
                rlTaxNo.visibility = VISIBLE
                tvTaxNo.text = invoice.taxNo
            } else {
                rlTaxNo.visibility = GONE
            }
            //电子发票  地址、收件人、银行信息隐藏
            rlBankInfo.visibility = GONE
            rlPhoneAddress.visibility = GONE
            rlAddress.visibility = GONE
            // The shared label/value row is reused to show the email here, and the recipient and
            // phone on paper invoices.
            tvUserPhone.text = String.format("电子邮箱")
            tvUsernamePhone.text = invoice.email
        } else {
            //纸质专票
            tvTitle.text = String.format("开具纸质专票")
            tvInvoiceType.text = String.format("纸质专票")
            rlTaxNo.visibility = VISIBLE
            tvTaxNo.text = invoice.taxNo
            rlBankInfo.visibility = VISIBLE
            rlPhoneAddress.visibility = VISIBLE
            rlAddress.visibility = VISIBLE
            tvUserPhone.text = String.format("收件人、电话")
            // For example, username "A" and phone "123" display as "A、123".
            tvUsernamePhone.text = invoice.username + "、" + invoice.phone
            tvAddress.text = invoice.address
            tvAddressPhone.text = "${invoice.companyTel}、${invoice.companyAddress}"
            tvBankNumber.text = invoice.bankName + "、" + invoice.bankAccount
        }
        tvInvoiceTitle.text = invoice.titleName
        // The tip is chosen from the same invoiceType and titleType checks used above.
        tvTip.text = getInvoiceTip(invoice)

    }

    /**
     * The result starts as the company electronic tip. invoiceType 1 with titleType 2 switches it
     * to the personal tip, and any invoiceType other than 1 gives the paper tip. So type 1 with
     * title 1, or with any other title, keeps the company tip.
     */
    private fun getInvoiceTip(invoice: Invoice): String {
        var invoiceTip = context.resources.getString(R.string.tip_electronic_company_invoice)
        //电子发票
        if (invoice.invoiceType == 1) {
            //个人抬头
            if (invoice.titleType == 2) {
                invoiceTip = context.resources.getString(R.string.tip_electronic_personal_invoice)
            }
        } else {
            //纸质发票
            invoiceTip = context.resources.getString(R.string.tip_paper_invoice)
        }
        return invoiceTip
    }

    /**
     * As a fun interface, a lambda can be passed to setOnConfirmClickListener.
     */
    fun interface OnConfirmClickListener {
        fun onClick()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.popup_confirm_invoice_info)
    }

    override fun onCreateShowAnimation(): Animation {
        // Moves from one full height below to the resting position over 300 ms; the dismiss
        // animation runs the same path in reverse.
        return getTranslateVerticalAnimation(1f, 0f, 300)
    }

    override fun onCreateDismissAnimation(): Animation {

        return getTranslateVerticalAnimation(0f, 1f, 300)
    }
}

/*
 * Collects invoice details for one order and submits them through the presenter. The two tabs
 * switch the shared invoice object between an electronic type (1) and a paper type (2), and
 * selectInvoiceType and selectTitleType show or hide form rows to match. On the apply button, only
 * the validator for the current type runs; it copies the form into the invoice only when every
 * required field is filled, and only then does the confirm popup appear. Confirming sends the
 * invoice to the presenter, and applyInvoiceResult then opens the success screen and closes this
 * screen. The area picker reads three index-aligned lists filled once from province.json at
 * startup.
 */
package com.zenvafen.ui.invoice.activity

import android.content.Intent
import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.view.View

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.zenvafen.base.BaseActivity
import com.zenvafen.base.R
import com.zenvafen.bean.Invoice
import com.zenvafen.bean.Province
import com.zenvafen.bean.TabEntity
import com.zenvafen.contract.ApplyInvoiceContract
import com.zenvafen.presenter.ApplyInvoicePresenter
import com.zenvafen.utils.AppManager
import com.zenvafen.utils.GsonUtil
import com.zenvafen.utils.KeyboardUtil
import com.zenvafen.widget.popuwindow.InvoiceInfoConfirmPopupWindow
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import kotlinx.android.synthetic.main.activity_apply_invoice.*

class ApplyInvoiceActivity : BaseActivity<ApplyInvoicePresenter>(), ApplyInvoiceContract.View {
    // Receives two tabs; position 0 maps to invoice type 1 and position 1 to type 2 in the tab
    // listener.
    private var mTabEntities = ArrayList<CustomTabEntity>()

    //省份
    private val provinceItems = mutableListOf<String>()
    //城市
    private val cityItems = mutableListOf<MutableList<String>>()
    //地区
    private val areaItems = mutableListOf<MutableList<MutableList<String>>>()

    // Single mutable request object shared by every listener; the validators write form values
    // into it just before the confirm popup shows it.
    private var invoice: Invoice = Invoice()
    // Stays empty until the area picker confirms a choice, and the paper validator rejects that
    // empty value.
    private var selectArea: String = ""
    // Created on first access, which is the confirm-listener registration at the end of
    // initEventAndData, so mContext must already be set.
    private val confirmPopup by lazy {
        InvoiceInfoConfirmPopupWindow(mContext)
    }

    override fun getLayoutId(): Int = R.layout.activity_apply_invoice

    override fun initEventAndData() {
        // Must run before showAddressPicker, because the picker indexes these lists directly.
        initAddressPicker()
        mTabEntities.add(TabEntity("电子普票", R.drawable.icon_radio_select, R.drawable.icon_radio_unselect))
        mTabEntities.add(TabEntity("纸质专票", R.drawable.icon_radio_select, R.drawable.icon_radio_unselect))
        tab_invoice_type.setTabData(mTabEntities)
        invoice.orderId = intent.getStringExtra("orderId")
        // Formats to two decimals, e.g. 12.5 becomes "12.50元"; a missing extra gives "0.00元".
        tv_invoice_amount.text = "${String.format("%.2f", intent.getDoubleExtra("amountSum", 0.0))}元"

        tv_select_area.setOnClickListener {
            showAddressPicker()
        }

        tab_invoice_type.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                if (position == 0) {
                    invoice.invoiceType = 1
                } else {
                    invoice.invoiceType = 2
                }
                selectInvoiceType()
            }

            override fun onTabReselect(position: Int) {
            }
        })
        tv_company.setOnClickListener {
            invoice.titleType = 1
            selectTitleType()
        }
        tv_personal.setOnClickListener {
            invoice.titleType = 2
            selectTitleType()
        }
        // Aligns the visible rows with the invoice's starting values; each branch acts only for
        // the values 1 and 2.
        selectInvoiceType()
        selectTitleType()
        tv_apply_invoice.setOnClickListener {
            KeyboardUtil.hideSoftInput(this)
            // && binds tighter than ||, so only the validator matching the current type runs, and
            // the popup opens only when that validator returns true.
            if (invoice.invoiceType == 1 && electronicInvoiceIsNull() || invoice.invoiceType == 2 && paperInvoiceIsNull()) {
                confirmPopup.showInvoiceInfo(invoice)
                confirmPopup.showPopupWindow()
            }
        }
        confirmPopup.setOnConfirmClickListener {
            // Submits the same invoice object the popup displayed.
            mPresenter.applyInvoice(invoice)
        }
    }

    // Returns false at the first empty field after a toast, checking title, then tax number
    // (company only), then email; returns true only after copying the values into the invoice.
    private fun electronicInvoiceIsNull(): Boolean {
        if (edit_invoice_title.text.isEmpty()) {
            if (invoice.titleType == 1) {
                showToast("请输入单位名称")
            } else if (invoice.titleType == 2) {
                showToast("请输入抬头名称")
            }
            return false
        } else if (edit_taxpayer_identity_number.text.isEmpty() && invoice.titleType == 1) {
            showToast("请填写纳税人识别号")
            return false
        } else if (edit_email.text.isEmpty()) {
            showToast("请输入电子邮箱")
            return false
        }
        invoice.titleName = edit_invoice_title.text.toString().trim()
        // taxNo is written for a company title and cleared for a personal one.
        if (invoice.titleType == 1) {
            invoice.taxNo = edit_taxpayer_identity_number.text.toString().trim()
        } else {
            invoice.taxNo = ""
        }
        invoice.email = edit_email.text.toString().trim()
        return true
    }

    // The title type is forced to 1 for paper invoices, so the tax number is always required here
    // and the title toast always asks for a company name. The fields are checked in screen order
    // and the first empty one stops validation.
    private fun paperInvoiceIsNull(): Boolean {
        if (edit_invoice_title.text.isEmpty()) {
            showToast("请输入单位名称")
            return false
        } else if (edit_taxpayer_identity_number.text.isEmpty()) {
            showToast("请填写纳税人识别号")
            return false
        } else if (edit_username.text.isEmpty()) {
            showToast("请输入收件人姓名")
            return false
        } else if (edit_phone.text.isEmpty()) {
            showToast("请输入联系电话")
            return false
        } else if (selectArea == "") {
            showToast("请选择省市区")
            return false
        } else if (edit_address_info.text.isEmpty()) {
            showToast("请输入详细地址")
            return false
        } else if (edit_address.text.isEmpty()) {
            showToast("请输入购买方地址")
            return false
        } else if (edit_phone_number.text.isEmpty()) {
            showToast("请输入购买方电话")
            return false
        } else if (edit_bank.text.isEmpty()) {
            showToast("请输入开户行名称")
            return false
        } else if (edit_bank_number.text.isEmpty()) {
            showToast("请输入银行账号")
            return false
        }
        invoice.titleName = edit_invoice_title.text.toString().trim()
        invoice.taxNo = edit_taxpayer_identity_number.text.toString().trim()
        invoice.username = edit_username.text.toString().trim()
        invoice.phone = edit_phone.text.toString().trim()
        // Joins area and detail with no separator, e.g. a picked area "XY区" plus "1号" gives
        // "XY区1号".
        invoice.address = selectArea + edit_address_info.text.toString().trim()
        invoice.email = edit_email.text.toString().trim()
        invoice.companyAddress = edit_address.text.toString().trim()
        invoice.companyTel = edit_phone_number.text.toString().trim()
        invoice.bankName = edit_bank.text.toString().trim()
        invoice.bankAccount = edit_bank_number.text.toString().trim()
        return true
    }

    // Type 2 hides the personal option and the email row and shows the recipient and address rows.
    // It also forces a company title and refreshes the title UI so the hidden personal choice
    // cannot stay selected.
    private fun selectInvoiceType() {
        if (invoice.invoiceType == 1) {
            tv_personal.visibility = View.VISIBLE
            rl_username.visibility = View.GONE
            rl_phone.visibility = View.GONE
            rl_address_info.visibility = View.GONE
            rl_area.visibility = View.GONE
            tv_address_required.visibility = View.GONE
            tv_phone_required.visibility = View.GONE
            tv_bank_required.visibility = View.GONE
            tv_bank_number_required.visibility = View.GONE
            rl_email.visibility = View.VISIBLE
        } else if (invoice.invoiceType == 2) {
            tv_personal.visibility = View.GONE
            rl_username.visibility = View.VISIBLE
            rl_phone.visibility = View.VISIBLE
            rl_address_info.visibility = View.VISIBLE
            rl_area.visibility = View.VISIBLE
            tv_address_required.visibility = View.VISIBLE
            tv_phone_required.visibility = View.VISIBLE
            tv_bank_required.visibility = View.VISIBLE
            tv_bank_number_required.visibility = View.VISIBLE
            rl_email.visibility = View.GONE
            // Must come before selectTitleType so the tax-number row is shown again if a personal
            // title had hidden it.
            invoice.titleType = 1
            selectTitleType()
        }
    }

    // Keeps the two title buttons mutually selected. A personal title (2) hides the tax-number
    // row, which electronicInvoiceIsNull then skips.
    private fun selectTitleType() {
        if (invoice.titleType == 1) {
            tv_company.isSelected = true
            tv_personal.isSelected = false
            edit_invoice_title.hint = "请输入单位名称"
            rl_taxpayer_identity_number.visibility = View.VISIBLE
        } else if (invoice.titleType == 2) {
            tv_company.isSelected = false
            tv_personal.isSelected = true
            edit_invoice_title.hint = "请输入抬头名称"
            rl_taxpayer_identity_number.visibility = View.GONE
        }
    }

    override fun createPresenter() {
        mPresenter = ApplyInvoicePresenter()
    }

    // The code argument is not read. The invoice type is passed to the success screen, and the
    // order-invoice screen is closed through AppManager so Back does not return to either form.
    override fun applyInvoiceResult(code: String, msg: String) {
        showToast(msg)
        var intent = Intent(this, ApplyInvoiceSuccessActivity::class.java)
        intent.putExtra("invoiceType", invoice.invoiceType)
        startActivity(intent)
        AppManager.getAppManager().finishActivity(InvoiceByOrderActivity::class.java)
        finish()
    }

    override fun showError(msg: String?) {
        super.showError(msg)
        showToast(msg)
    }

    // Builds a new picker on each tap and hides the keyboard first so it does not cover the wheel.
    private fun showAddressPicker() {
        KeyboardUtil.hideSoftInput(this)
        val pvOptions = OptionsPickerBuilder(this, object : OnOptionsSelectListener {
            override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
                // The three indices address the parallel lists, e.g. (0, 1, 2) joins
                // provinceItems[0], cityItems[0][1] and areaItems[0][1][2] with no separator.
                selectArea = provinceItems[options1] + cityItems[options1][options2] + areaItems[options1][options2][options3]
                tv_select_area.text = selectArea
            }
        }).setDividerColor(ContextCompat.getColor(mContext, R.color.code_line))
                .setTextColorCenter(Color.BLACK)
                .setTitleBgColor(Color.WHITE)
                .setCancelColor(Color.BLACK)
                .setSubmitColor(Color.BLACK)
                .setTextXOffset(8, 0, -8)
                .setContentTextSize(20).setSubCalSize(16).build<String>()
        // Relies on cityItems[i] and areaItems[i] belonging to provinceItems[i], which
        // initAddressPicker guarantees by appending all three in the same loop pass.
        pvOptions.setPicker(provinceItems, cityItems, areaItems)
        pvOptions.show()
    }

    // Runs once per screen from initEventAndData; a second call would append duplicate provinces,
    // because the lists are never cleared.
    private fun initAddressPicker() {
        val json = GsonUtil.getJson(mContext, "province.json")
        val provinces: List<Province> = GsonUtil.changeGsonToList(json, Province::class.java)

        for (province in provinces) {
            val cityNames = mutableListOf<String>()
            val areaNamesByCity = mutableListOf<MutableList<String>>()
            for (city in province.city) {
                cityNames.add(city.name)
                val areaNames = mutableListOf<String>()
                for (area in city.area) {
                    areaNames.add(area)
                }
                areaNamesByCity.add(areaNames)
            }
            // All three lists grow together here, so index i always refers to the same province in
            // each list.
            provinceItems.add(province.name)
            cityItems.add(cityNames)
            areaItems.add(areaNamesByCity)
        }
    }
}

/*
 * Submits an invoice application for the stored user and reports the outcome to the view. The
 * Invoice is flattened into a parameter map, tagged with the operation and user id, and posted.
 * The subscriber is registered with compositeDisposable and ends loading on either outcome.
 */
package com.zenvafen.presenter

import com.zenvafen.base.RxPresenter
import com.zenvafen.bean.Invoice
import com.zenvafen.contract.ApplyInvoiceContract
import com.zenvafen.net.CommonSubscriber
import com.zenvafen.net.RetrofitCreateHelper
import com.zenvafen.utils.EntityUtil
import com.zenvafen.utils.SPUtil

import org.json.JSONObject

class ApplyInvoicePresenter : RxPresenter<ApplyInvoiceContract.View>(), ApplyInvoiceContract.Presenter {
    override fun applyInvoice(invoice: Invoice?) {
        mView.showLoading()
        val param = EntityUtil.entityToMap(invoice)
        // These keys are put after the entity fields, so they overwrite any same-named field taken
        // from the Invoice.
        param.put("opt", "applyInvoice")
        param.put("userId", SPUtil.getInt("sp_user_id_27").toString())
        RetrofitCreateHelper.getInstance().httpPost("invoiceAppService", param, object : CommonSubscriber<JSONObject>(compositeDisposable) {
            override fun onError(errorMsg: String) {
                mView.hideLoading()
                mView.showError(errorMsg)
            }

            override fun onNext(result: JSONObject) {
                mView.hideLoading()
                // optString turns a numeric 200 into "200", so a numeric code and a string code
                // both count as success.
                if (result.optString("code") == "200") {
                    mView.applyInvoiceResult(result.optString("code"), result.optString("msg"))
                } else {
                    if (result.optString("msg") == "") {
                        mView.showError("系统错误")
                    } else {
                        mView.showError(result.optString("msg"))
                    }
                }
            }
        })
    }

}

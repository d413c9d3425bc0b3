/*
 * Fetches the invoice rules text and passes it straight to the view. The request carries only the
 * operation name, with no user id, and no loading indicator is shown or hidden.
 */
package com.zenvafen.presenter

import com.zenvafen.base.RxPresenter
import com.zenvafen.contract.InvoiceRuleContract
import com.zenvafen.net.CommonSubscriber
import com.zenvafen.net.RetrofitCreateHelper

import org.json.JSONObject

class InvoiceRulePresenter : RxPresenter<InvoiceRuleContract.View>(), InvoiceRuleContract.Presenter {
    override fun getInvoiceRule() {
        val param = HashMap<String, String>()
        param.put("opt", "getInvoiceRule")
        RetrofitCreateHelper.getInstance().httpPost("invoiceAppService", param, object : CommonSubscriber<JSONObject>(compositeDisposable) {
             override fun onError(errorMsg: String) {
                mView.showError(errorMsg)
            }

            override fun onNext(result: JSONObject) {
                if (result.optString("code") == "200") {
                    // data is read with optString, so a non-string value arrives as its text form
                    // and a missing one as an empty string.
                    mView.showInvoiceRule(result.optString("data"))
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

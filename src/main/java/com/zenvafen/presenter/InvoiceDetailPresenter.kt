/*
 * Fetches one invoice by id for the stored user and hands the parsed Invoice to the view. A string
 * map with the operation, user id and invoice id is posted to invoiceAppService. On a 200 code,
 * the subscriber (registered with compositeDisposable) converts the response's data object with
 * Gson.
 */
package com.zenvafen.presenter

import com.zenvafen.base.RxPresenter
import com.zenvafen.bean.Invoice
import com.zenvafen.contract.InvoiceDetailContract
import com.zenvafen.net.CommonSubscriber
import com.zenvafen.net.RetrofitCreateHelper
import com.zenvafen.utils.GsonUtil
import com.zenvafen.utils.SPUtil

import org.json.JSONObject

class InvoiceDetailPresenter : RxPresenter<InvoiceDetailContract.View>(), InvoiceDetailContract.Presenter {
    override fun getInvoiceDetail(invoiceId: String) {
        val param = HashMap<String, String>()
        param.put("opt", "invoiceDetail")
        param.put("userId", SPUtil.getInt("sp_user_id_27").toString())
        param.put("invoiceId", invoiceId)
        RetrofitCreateHelper.getInstance().httpPost("invoiceAppService", param, object : CommonSubscriber<JSONObject>(compositeDisposable) {
            override fun onError(errorMsg: String) {
                mView.showError(errorMsg)
            }

            override fun onNext(result: JSONObject) {
                if (result.optString("code") == "200") {
                    mView.showInvoiceDetail(GsonUtil.changeGsonToBean(result.optJSONObject("data").toString(), Invoice::class.java))
                } else {
                    // optString returns an empty string both for a missing msg and for an empty
                    // one, so either case falls back to the fixed message.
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

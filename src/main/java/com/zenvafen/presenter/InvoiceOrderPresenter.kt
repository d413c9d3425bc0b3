/*
 * Loads one page of invoice-related orders for the stored user, optionally narrowed to one
 * invoice, and shows the rows together with their page number. Unlike the other invoice requests,
 * this one posts to appUserService. On a 200 code the data array is mapped by Gson into
 * InvoiceOrder items.
 */
package com.zenvafen.presenter

import com.zenvafen.base.RxPresenter
import com.zenvafen.bean.InvoiceOrder
import com.zenvafen.contract.InvoiceOrderContract
import com.zenvafen.net.CommonSubscriber
import com.zenvafen.net.RetrofitCreateHelper
import com.zenvafen.utils.GsonUtil
import com.zenvafen.utils.SPUtil

import org.json.JSONObject

class InvoiceOrderPresenter : RxPresenter<InvoiceOrderContract.View>(), InvoiceOrderContract.Presenter {


    /**
     * Parameters are pageSize then pageNo, the reverse of getInvoiceHistory, so callers must pass
     * them in this order.
     */
    override fun getInvoiceOrderList(pageSize: Int, pageNo: Int, invoiceId: String) {
        val param = HashMap<String, String>()
        param.put("opt", "getInvoiceOrderList")
        param.put("userId", SPUtil.getInt("sp_user_id_27").toString())
        // An empty invoiceId leaves the key out of the request entirely rather than sending an
        // empty value.
        if (invoiceId != "") {
            param.put("invoiceId", invoiceId)
        }
        param.put("pageSize", pageSize.toString())
        param.put("pageNo", pageNo.toString())
        RetrofitCreateHelper.getInstance().httpPost("appUserService", param, object : CommonSubscriber<JSONObject>(compositeDisposable) {
            override fun onError(errorMsg: String) {
                mView.hideLoading()
                mView.showError(errorMsg)
            }

            override fun onNext(result: JSONObject) {
                mView.hideLoading()
                if (result.optString("code") == "200") {
                    val list = GsonUtil.changeGsonToList(result.optJSONArray("data").toString(), InvoiceOrder::class.java)
                    mView.showInvoiceOrderList(list, pageNo)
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

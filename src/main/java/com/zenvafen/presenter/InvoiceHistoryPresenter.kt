/*
 * Loads one page of the stored user's invoice history and shows it as a list. Paging values are
 * sent as strings alongside the operation and user id. On a 200 code the data array is serialized
 * back to text and mapped by Gson into InvoiceHistory items; otherwise an error message reaches
 * the view.
 */
package com.zenvafen.presenter

import com.zenvafen.base.RxPresenter
import com.zenvafen.bean.InvoiceHistory
import com.zenvafen.contract.InvoiceHistoryContract
import com.zenvafen.net.CommonSubscriber
import com.zenvafen.net.RetrofitCreateHelper
import com.zenvafen.utils.GsonUtil
import com.zenvafen.utils.SPUtil

import org.json.JSONObject

class InvoiceHistoryPresenter : RxPresenter<InvoiceHistoryContract.View>(), InvoiceHistoryContract.Presenter {
    override fun getInvoiceHistory(pageNo: Int, pageSize: Int) {
        val param = HashMap<String, String>()
        param.put("opt", "getInvoiceHistory")
        param.put("userId", SPUtil.getInt("sp_user_id_27").toString())
        param.put("pageNo", pageNo.toString())
        param.put("pageSize", pageSize.toString())
        RetrofitCreateHelper.getInstance().httpPost("invoiceAppService", param, object : CommonSubscriber<JSONObject>(compositeDisposable) {
            override fun onError(errorMsg: String) {
                // hideLoading runs in both callbacks, so the indicator is cleared after a response
                // as well as after a failure.
                mView.hideLoading()
                mView.showError(errorMsg)
            }

            override fun onNext(result: JSONObject) {
                mView.hideLoading()
                if (result.optString("code") == "200") {
                    // Converting the JSONArray back to text with toString lets the Gson helper
                    // build the typed list from it.
                    val list = GsonUtil.changeGsonToList(result.optJSONArray("data").toString(), InvoiceHistory::class.java)
                    mView.showInvoiceHistory(list)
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

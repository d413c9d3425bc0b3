/*
 * Loads the refund record list through the presenter and shows it in a vertical list inside a
 * swipe-to-refresh layout. LoadViewHelper wraps that layout to swap in loading, error and empty
 * views. The error and empty views both offer a retry that shows loading again and refetches, as a
 * swipe does. hideLoading puts the wrapped layout back and stops the spinner.
 */
package com.zenvafen.ui.wallet.activity

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.zenvafen.base.BaseActivity
import com.zenvafen.base.R
import com.zenvafen.bean.RefundRecord
import com.zenvafen.contract.RefundRecordContract
import com.zenvafen.presenter.RefundRecordPresenter
import com.zenvafen.ui.wallet.adapter.RefundRecordAdapter
import com.zenvafen.utils.SizeUtil
import com.zenvafen.widget.GridSpacingItemDecoration
import com.zenvafen.widget.load.LoadViewHelper
import kotlinx.android.synthetic.main.activity_refund_record.*

class RefundRecordActivity : BaseActivity<RefundRecordPresenter>(), RefundRecordContract.View {

    override fun getLayoutId() = R.layout.activity_refund_record

    private val refundRecordAdapter : RefundRecordAdapter by lazy{ RefundRecordAdapter() }

    // Null until initEventAndData creates it, hence the ?. calls on it.
    private var helper: LoadViewHelper? = null

    override fun createPresenter() {
        mPresenter = RefundRecordPresenter()
    }

    override fun initEventAndData() {
        helper = LoadViewHelper(swipeRefreshLayout)

        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary)

        val layoutManager = LinearLayoutManager(mContext)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerview.layoutManager = layoutManager

        // One column, with 0.5dp of spacing converted to pixels for this screen.
        val itemDecoration = GridSpacingItemDecoration(1, SizeUtil.dp2px(mContext,0.5f), false)
        recyclerview.addItemDecoration(itemDecoration)
        recyclerview.adapter = refundRecordAdapter

        swipeRefreshLayout.setOnRefreshListener {
            mPresenter.getRefundRecordList()
        }
        // The first load uses the helper's full loading view rather than the refresh spinner.
        helper?.showLoading()
        mPresenter.getRefundRecordList()
    }

    override fun showLoading() {
        swipeRefreshLayout.isRefreshing = true
    }

    override fun hideLoading() {
        helper?.restore()
        swipeRefreshLayout.isRefreshing = false
    }

    override fun showError(msg: String?) {
        super.showError(msg)
        showToast(msg)
        helper?.showError(msg,View.OnClickListener {
            helper?.showLoading()
            mPresenter.getRefundRecordList()
        })
    }

    override fun showRefundRecordList(list: MutableList<RefundRecord>) {
        // An empty list leaves the adapter's previous rows in place behind the empty view.
        if (list.size>0){
            refundRecordAdapter.setNewData(list)
        }else{
            helper?.showEmpty("暂无退款记录",View.OnClickListener {
                helper?.showLoading()
                mPresenter.getRefundRecordList()
            })
        }
    }

}

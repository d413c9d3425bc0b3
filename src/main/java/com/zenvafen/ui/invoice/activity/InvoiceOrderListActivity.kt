/*
 * Shows a paged, pull-to-refresh list of the orders tied to the invoice whose id arrives as the
 * "invoiceId" intent extra, reusing the invoice history layout. refresh() and the load-more
 * listener send the page size, mNextRequestPage and that id to the presenter. The presenter
 * answers through showInvoiceOrderList() or showError(), which update the adapter's data and
 * footer.
 */
package com.zenvafen.ui.invoice.activity

import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenvafen.base.BaseActivity
import com.zenvafen.base.R
import com.zenvafen.bean.InvoiceOrder
import com.zenvafen.contract.InvoiceOrderContract
import com.zenvafen.presenter.InvoiceOrderPresenter
import com.zenvafen.ui.invoice.adapter.InvoiceOrderListAdapter
import com.zenvafen.widget.load.LoadViewHelper

import kotlinx.android.synthetic.main.activity_invoice_history.*

class InvoiceOrderListActivity : BaseActivity<InvoiceOrderPresenter>(), InvoiceOrderContract.View {

    private val orderListAdapter by lazy { InvoiceOrderListAdapter() }
    private val PAGE_SIZE = 10
    // Only showInvoiceOrderList() advances it, so after a failed first page it stays at 1.
    private var mNextRequestPage: Int = 1 //下一页页码,用于刷新数据
    private var helper: LoadViewHelper? = null

    override fun createPresenter() {
        mPresenter = InvoiceOrderPresenter()
    }

    override fun initEventAndData() {
        helper = LoadViewHelper(swipeRefreshLayout)
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary)
        val manager = LinearLayoutManager(mContext)
        manager.orientation = LinearLayoutManager.VERTICAL
        recyclerview.layoutManager = manager
        recyclerview.adapter = orderListAdapter
        orderListAdapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            // The id is read from the intent on each request rather than stored.
            mPresenter.getInvoiceOrderList(PAGE_SIZE, mNextRequestPage, intent.getStringExtra("invoiceId"))
        }, recyclerview)


        swipeRefreshLayout.setOnRefreshListener {
            refresh()
        }
        helper?.showLoading()
        refresh()
    }

    private fun refresh() {
        mNextRequestPage = 1
        // Disabling load more while page 1 is fetched keeps a scroll to the end from overlapping
        // the refresh.
        orderListAdapter.setEnableLoadMore(false)
        mPresenter.getInvoiceOrderList(PAGE_SIZE, mNextRequestPage, intent.getStringExtra("invoiceId"))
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
        orderListAdapter.loadMoreFail()
        orderListAdapter.setEnableLoadMore(true)
        // The full-screen error with retry appears only when nothing of this run has loaded.
        // Otherwise the footer shows the failure and load more stays usable.
        if (mNextRequestPage == 1) {
            helper?.showError(msg, View.OnClickListener {
                helper?.showLoading()
                refresh()
            })
        }
    }

    override fun showInvoiceOrderList(list: List<InvoiceOrder>, pageNo: Int) {
        // This choice uses the page number the presenter passes back, not the counter. Page 1
        // replaces the list and other pages are appended, while mNextRequestPage advances either
        // way.
        val isRefresh = pageNo == 1
        mNextRequestPage++
        if (isRefresh) {
            orderListAdapter.setNewData(list)
        } else {
            orderListAdapter.addData(list)
        }
        // Fewer than 10 items marks the end of paging; exactly 10 allows another load.
        if (list.size < PAGE_SIZE) {
            orderListAdapter.loadMoreEnd(false)
        } else {
            orderListAdapter.loadMoreComplete()
        }
        orderListAdapter.setEnableLoadMore(true)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_invoice_history
    }

}

/*
 * Shows a paged, pull-to-refresh list of past invoices and opens a detail screen for the tapped
 * one. Setup wires the list, empty view and listeners, then starts the first request. refresh()
 * and the load-more listener both ask the presenter for page pageNo, and the presenter answers
 * through showInvoiceHistory() or showError(). pageNo is the shared state: refresh() resets it to
 * 1 and only an arriving page advances it.
 */
package com.zenvafen.ui.invoice.activity

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenvafen.base.BaseActivity
import com.zenvafen.base.R
import com.zenvafen.bean.InvoiceHistory
import com.zenvafen.contract.InvoiceHistoryContract
import com.zenvafen.presenter.InvoiceHistoryPresenter
import com.zenvafen.ui.invoice.adapter.InvoiceHistoryAdapter
import com.zenvafen.utils.SizeUtil
import com.zenvafen.widget.GridSpacingItemDecoration
import com.zenvafen.widget.load.LoadViewHelper

import kotlinx.android.synthetic.main.activity_invoice_history.*

/*发票历史*/
class InvoiceHistoryActivity : BaseActivity<InvoiceHistoryPresenter>(), InvoiceHistoryContract.View {

    private val historyAdapter by lazy { InvoiceHistoryAdapter() }

    // Swaps the refresh layout's content between the loading overlay, the error view and the
    // normal list; restore() in hideLoading() brings the list back.
    private var helper: LoadViewHelper? = null

    private var emptyView: View? = null

    override fun createPresenter() {
        mPresenter = InvoiceHistoryPresenter()
    }

    private val PAGE_SIZE: Int = 10

    // The page to request next. It is 1 again after refresh(), so 1 means no page of the current
    // run has arrived yet.
    private var pageNo: Int = 1

    override fun initEventAndData() {
        helper = LoadViewHelper(swipeRefreshLayout)
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary)
        val manager = LinearLayoutManager(mContext)
        manager.orientation = LinearLayoutManager.VERTICAL
        recyclerview.layoutManager = manager
        // Spacing decoration with one column and a 0.5dp gap converted to pixels, used as the row
        // divider.
        var divider = GridSpacingItemDecoration(1, SizeUtil.dp2px(mContext, 0.5f), false)
        recyclerview.addItemDecoration(divider)
        recyclerview.isNestedScrollingEnabled = false
        recyclerview.adapter = historyAdapter
        // Asks for whatever page pageNo holds when the list is scrolled to its end while load more
        // is enabled.
        historyAdapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            mPresenter.getInvoiceHistory(pageNo, PAGE_SIZE)
        }, recyclerview)
        historyAdapter.setOnItemClickListener { adapter, _, position ->
            val intent = Intent(this, InvoiceDetailActivity::class.java)
            intent.putExtra("invoiceId", (adapter.data[position] as InvoiceHistory).INVOICE_ID)
            // A request code below zero starts the detail screen without expecting a result back.
            startActivityForResult(intent, -1, null)
        }

        val inflater = layoutInflater
        val parent = recyclerview.parent as ViewGroup
        // Inflated against the list's parent so its layout params apply, but not attached; the
        // adapter shows it when its data is empty.
        emptyView = inflater.inflate(R.layout.load_empty, parent, false)
        emptyView?.findViewById<TextView>(R.id.text)?.text = "暂无已申请的发票信息"
        // Tapping the empty view reloads from page 1 behind the loading overlay.
        emptyView?.setOnClickListener {
            helper?.showLoading()
            refresh()
        }
        historyAdapter.emptyView = emptyView
        swipeRefreshLayout.setOnRefreshListener {
            refresh()
        }

        helper?.showLoading()
        refresh()
    }

    private fun refresh() {
        pageNo = 1
        // Load more is off during a refresh, so a scroll to the end cannot request another page
        // while page 1 is in flight.
        historyAdapter.setEnableLoadMore(false)
        mPresenter.getInvoiceHistory(pageNo, PAGE_SIZE)
    }

    override fun showInvoiceHistory(list: List<InvoiceHistory>) {
        // This must be read before the increment. A reply to a refresh replaces the list, and any
        // later page is appended.
        val refresh = pageNo == 1
        pageNo++
        if (refresh) {
            historyAdapter.setNewData(list)
        } else {
            historyAdapter.addData(list)
        }

        // A short page ends paging. For example, pages of 10 and then 4 items leave pageNo at 3
        // and mark the end. A full page of 10 lets another load fire.
        if (list.size < PAGE_SIZE) {
            historyAdapter.loadMoreEnd(false)
        } else {
            historyAdapter.loadMoreComplete()
        }
        historyAdapter.setEnableLoadMore(true)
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
        historyAdapter.loadMoreFail()
        historyAdapter.setEnableLoadMore(true)
        // If pageNo is still 1, no page of this run has loaded, so the whole screen shows the
        // error with a retry. Later pages only mark the load-more footer as failed.
        if (pageNo == 1) {
            helper?.showError(msg, View.OnClickListener {
                helper?.showLoading()
                refresh()
            })
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_invoice_history
    }

}

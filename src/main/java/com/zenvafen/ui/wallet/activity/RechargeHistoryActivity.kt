/*
 * Shows the user's recharge orders as a paged list with pull-to-refresh and load-more.
 * mNextRequestPage holds the shared paging state: refresh resets it to 1 and asks the presenter
 * for that page, and each successful reply in showMyRechargeOrderList raises it by one. The first
 * page replaces the adapter data and later pages are appended. A page shorter than 10 items ends
 * loading. A failure or an empty result on the first page swaps in LoadViewHelper's error or empty
 * view with a retry that starts over from page 1. Tapping a row opens RechargeDetailActivity with
 * that order's number.
 */
package com.zenvafen.ui.wallet.activity

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.zenvafen.base.BaseActivity
import com.zenvafen.base.R
import com.zenvafen.bean.RechargeHistory
import com.zenvafen.contract.RechargeHistoryContract
import com.zenvafen.presenter.RechargeHistoryPresenter
import com.zenvafen.ui.record.activity.RechargeDetailActivity
import com.zenvafen.ui.wallet.adapter.RechargeHistoryAdapter
import com.zenvafen.utils.SizeUtil
import com.zenvafen.widget.GridSpacingItemDecoration
import com.zenvafen.widget.load.LoadViewHelper

import kotlinx.android.synthetic.main.activity_recharge_history.*

class RechargeHistoryActivity : BaseActivity<RechargeHistoryPresenter>(), RechargeHistoryContract.View {

    private val rechargeHistoryAdapter by lazy { RechargeHistoryAdapter() }
    private var helper: LoadViewHelper? = null
    // Raised only after a successful reply, so after an error it still names the page that failed.
    private var mNextRequestPage = 1  //下次请求页码


    override fun createPresenter() {
        mPresenter = RechargeHistoryPresenter()

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_recharge_history
    }

    override fun initEventAndData() {
        // The helper overlays loading, error and empty states on the refresh layout, and
        // hideLoading puts the content back.
        helper = LoadViewHelper(swipeRefreshLayout)
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary)
        val linearLayoutManager = LinearLayoutManager(mContext)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        recyclerview.layoutManager = linearLayoutManager
        // One column with a 0.5dp gap acts as a row divider.
        recyclerview.addItemDecoration(GridSpacingItemDecoration(1, SizeUtil.dp2px(mContext, 0.5f), false))
        recyclerview.adapter = rechargeHistoryAdapter

        rechargeHistoryAdapter.setOnLoadMoreListener({
            mPresenter.getMyRechargeOrderList(mNextRequestPage)
        }, recyclerview)

        swipeRefreshLayout.setOnRefreshListener {
            refresh()
        }

        rechargeHistoryAdapter.setOnItemClickListener { adapter, view, position ->

            val orderNo = (adapter.data[position] as RechargeHistory).ordeR_NO
            val intent = Intent(this, RechargeDetailActivity::class.java)
            intent.putExtra("orderNo", orderNo)
            // A negative request code means no result is delivered to onActivityResult, so this
            // behaves like startActivity.
            startActivityForResult(intent, -1, null)

        }

        helper?.showLoading()
        refresh()


    }

    private fun refresh() {
        mNextRequestPage = 1
        // Turning load-more off stops a scroll-triggered page request from racing the page-1
        // reload.
        rechargeHistoryAdapter.setEnableLoadMore(false)
        mPresenter.getMyRechargeOrderList(mNextRequestPage)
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
        rechargeHistoryAdapter.loadMoreFail()
        rechargeHistoryAdapter.setEnableLoadMore(true)
        // Equality with 1 holds only when the first page failed; later failures just leave the
        // footer in its failed state.
        if (mNextRequestPage == 1) {
            helper?.showError(msg, View.OnClickListener {
                helper?.showLoading()
                refresh()
            })
        }
    }

    override fun showMyRechargeOrderList(list: List<RechargeHistory>) {
        // Captured before the increment: a first reply of 10 items sets new data and moves to page
        // 2, and a later reply of 4 items is appended and ends loading.
        val refresh = mNextRequestPage == 1
        mNextRequestPage++
        if (refresh) {
            if (list.size <= 0) {
                helper?.showEmpty("暂无充值记录", View.OnClickListener {
                    helper?.showLoading()
                    refresh()

                })
                // Returning here skips re-enabling load-more, so an empty list never asks for page
                // 2.
                return
            }
            rechargeHistoryAdapter.setNewData(list)
        } else {
            rechargeHistoryAdapter.addData(list)
        }
        if (list.size < 10) {
            // With false, the "no more data" footer stays visible instead of being hidden.
            rechargeHistoryAdapter.loadMoreEnd(false)
        } else {
            rechargeHistoryAdapter.loadMoreComplete()
        }
        rechargeHistoryAdapter.setEnableLoadMore(true)

    }


}

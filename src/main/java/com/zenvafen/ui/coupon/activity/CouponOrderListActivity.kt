/*
 * Lists the user's coupon orders and opens the detail screen for a tapped one. initEventAndData
 * hands swipeRefreshLayout to a LoadViewHelper, builds the list, shows the loading state and
 * requests the first page. Pull-to-refresh and the retry actions repeat that presenter request.
 * Results come back through showCouponOrderList, showError, showLoading and hideLoading, which
 * move the helper between loading, error, empty and restored content.
 */
package com.zenvafen.ui.coupon.activity

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.zenvafen.base.BaseActivity
import com.zenvafen.base.R
import com.zenvafen.bean.CouponOrderBean
import com.zenvafen.contract.CouponOrderContract
import com.zenvafen.presenter.CouponOrderPresenter
import com.zenvafen.ui.coupon.adapter.CouponOrderListAdapter
import com.zenvafen.widget.load.LoadViewHelper

import kotlinx.android.synthetic.main.activity_coupon_list.*

class CouponOrderListActivity : BaseActivity<CouponOrderPresenter>(), CouponOrderContract.View {

    // Both fields are nullable because they are created in initEventAndData rather than at
    // construction.
    private var couponOrderListAdapter: CouponOrderListAdapter? = null
    private var helper: LoadViewHelper? = null

    override fun initEventAndData() {
        helper = LoadViewHelper(swipeRefreshLayout)
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary)
        toolbar.setTitleText("我的订单")
        initRecv()
        swipeRefreshLayout.setOnRefreshListener { refresh() }
        // The loading state goes up before the first request, so the screen is not blank while it
        // waits.
        helper?.showLoading()
        refresh()
    }

    override fun createPresenter() {
        mPresenter = CouponOrderPresenter()
    }

    private fun refresh() {
        mPresenter.getCouponOrderList()
    }

    private fun initRecv() {
        val linearLayoutManager = LinearLayoutManager(mContext)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerview.layoutManager = linearLayoutManager
        couponOrderListAdapter = CouponOrderListAdapter()
        recyclerview.adapter = couponOrderListAdapter
        couponOrderListAdapter?.setOnItemClickListener { adapter, view, i ->
            val couponBean = adapter.data[i] as CouponOrderBean
            val intent = Intent(this, CouponOrderDetailActivity::class.java)
            // Only the trade number is passed on, and the detail screen fetches everything else
            // from it.
            intent.putExtra("tradeNo", couponBean.tradE_NO)
            // request code -1: no result is expected
            startActivityForResult(intent, -1, null)
        }
    }

    override fun showLoading() {
        swipeRefreshLayout.isRefreshing = true
    }

    // Restores the helper's normal content and stops the pull-to-refresh spinner.
    override fun hideLoading() {
        helper?.restore()
        swipeRefreshLayout.isRefreshing = false
    }

    // The error is shown twice: as a toast and in the helper, whose tap handler shows loading and
    // refreshes again.
    override fun showError(msg: String?) {
        super.showError(msg)
        showToast(msg)
        helper?.showError(msg, View.OnClickListener {
            helper?.showLoading()
            refresh()
        })
    }

    override fun showCouponOrderList(list: List<CouponOrderBean>) {
        // An empty result leaves the adapter's earlier data untouched and switches the helper to
        // its empty state. Tapping that state reloads the list.
        if (!list.isEmpty()) {
            couponOrderListAdapter?.setNewData(list)
        } else {
            helper?.showEmpty("暂无订单", R.drawable.ic_empty_list, View.OnClickListener {
                helper?.showLoading()
                mPresenter.getCouponOrderList()
            })
        }
    }

    override fun getLayoutId() = R.layout.activity_coupon_list

}

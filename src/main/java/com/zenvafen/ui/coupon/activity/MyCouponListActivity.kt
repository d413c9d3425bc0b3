/*
 * Lists coupon packages and opens a detail screen for the tapped one. The toolbar's right text
 * leads to the order list. initEventAndData hands swipeRefreshLayout to a LoadViewHelper, builds
 * the list, shows loading and requests the coupons. Pull-to-refresh and the retry actions repeat
 * that request. The presenter reports back through showCouponList, showError, showLoading and
 * hideLoading, which switch the helper between loading, error, empty and restored content.
 */
package com.zenvafen.ui.coupon.activity

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.zenvafen.base.BaseActivity
import com.zenvafen.base.R
import com.zenvafen.bean.MyCouponBean
import com.zenvafen.contract.CouponContract
import com.zenvafen.presenter.CouponPresenter
import com.zenvafen.ui.coupon.adapter.CouponListAdapter
import com.zenvafen.widget.load.LoadViewHelper

import kotlinx.android.synthetic.main.activity_coupon_list.*

class MyCouponListActivity : BaseActivity<CouponPresenter>(), CouponContract.View {

    private var couponListAdapter: CouponListAdapter? = null
    private var helper: LoadViewHelper? = null

    override fun initEventAndData() {
        helper = LoadViewHelper(swipeRefreshLayout)
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary)
        toolbar.setTitleText("优惠券套餐")
        // The click listener goes on tvRightText, the view that carries this right-button text.
        toolbar.setRightButtonText("我的订单")
        toolbar.tvRightText.setOnClickListener {
            val intent = Intent(this, CouponOrderListActivity::class.java)
            startActivityForResult(intent, -1, null)
        }
        initRecv()
        swipeRefreshLayout.setOnRefreshListener { refresh() }
        helper?.showLoading()
        refresh()
    }

    override fun createPresenter() {
        mPresenter = CouponPresenter()
    }

    // This is the single reload path, shared by the first load, pull-to-refresh and the error
    // retry.
    private fun refresh() {
        mPresenter.getCouponList()
    }

    private fun initRecv() {
        val linearLayoutManager = LinearLayoutManager(mContext)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerview.layoutManager = linearLayoutManager
        couponListAdapter = CouponListAdapter()
        recyclerview.adapter = couponListAdapter
        couponListAdapter?.setOnItemClickListener { adapter, view, i ->
            val couponBean = adapter.data[i] as MyCouponBean
            val intent = Intent(this, CouponDetailActivity::class.java)
            // The whole bean travels as a Parcelable under the "coupon" key.
            intent.putExtra("coupon", couponBean)
            startActivityForResult(intent, -1, null)
        }
    }

    override fun showLoading() {
        swipeRefreshLayout.isRefreshing = true
    }

    // Restores the helper's content view and stops the refresh spinner once a request finishes.
    override fun hideLoading() {
        helper?.restore()
        swipeRefreshLayout.isRefreshing = false
    }

    // Shows the message as a toast and in the helper; tapping the error view brings back loading
    // and calls refresh.
    override fun showError(msg: String?) {
        super.showError(msg)
        showToast(msg)
        helper?.showError(msg, View.OnClickListener {
            helper?.showLoading()
            refresh()
        })
    }

    override fun showCouponList(list: List<MyCouponBean>) {
        // An empty list keeps whatever the adapter already holds and shows the empty state.
        // Tapping that state requests the coupon list again.
        if (!list.isEmpty()) {
            couponListAdapter?.setNewData(list)
        } else {
            helper?.showEmpty("暂无商品", R.drawable.ic_empty_list, View.OnClickListener {
                helper?.showLoading()
                mPresenter.getCouponList()
            })
        }
    }

    override fun getLayoutId()  = R.layout.activity_coupon_list

}

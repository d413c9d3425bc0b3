/*
 * Lists orders that can be invoiced, lets the user check them, keeps a running total of the
 * checked amounts, and passes the checked order IDs and that total on to ApplyInvoiceActivity.
 * Requests go out through the presenter, and its answers come back to showInvoiceOrderList tagged
 * with the page number asked for. Page 0 means a full reload with every row checked. The listeners
 * and presenter callbacks share pageNo, enableLoadMore and isCheckedAll, and those fields decide
 * what the two select buttons do and whether more pages load. initAdapter must run before the
 * first refresh and before any total is shown, because both read the adapter.
 */
package com.zenvafen.ui.invoice.activity

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.OrientationHelper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.zenvafen.base.BaseActivity
import com.zenvafen.base.R
import com.zenvafen.bean.InvoiceOrder
import com.zenvafen.contract.InvoiceOrderContract
import com.zenvafen.presenter.InvoiceOrderPresenter
import com.zenvafen.ui.invoice.adapter.InvoiceByOrderAdapter
import com.zenvafen.utils.SizeUtil
import com.zenvafen.widget.GridSpacingItemDecoration
import com.zenvafen.widget.popuwindow.InvoiceExplainPopupWindow
import kotlinx.android.synthetic.main.activity_invoicing_by_order.*

//按订单开票页面
class InvoiceByOrderActivity : BaseActivity<InvoiceOrderPresenter>(), InvoiceOrderContract.View {

    private val invoicingAdapter: InvoiceByOrderAdapter by lazy { InvoiceByOrderAdapter() }
    private var emptyView: View? = null

    // Load-more adds 1 before each request, and showError takes it back so it never goes below 1.
    var pageNo = 1
    var pageSize = 10
    var enableLoadMore = true

    // Becomes true after a page-0 load or when a short page shows the whole list is loaded. From
    // then on tv_select_all toggles rows instead of reloading.
    var isCheckedAll = false

    // Recomputed from the checked rows by showOrderAmountSum and sent as the "amountSum" extra.
    var orderAmountSum = 0.0//选择需开具发票订单的总金额


    private val invoiceExplainPopupWindow: InvoiceExplainPopupWindow by lazy {
        InvoiceExplainPopupWindow(mContext)
    }

    override fun createPresenter() {
        mPresenter = InvoiceOrderPresenter()
    }

    override fun getLayoutId(): Int = R.layout.activity_invoicing_by_order

    override fun initEventAndData() {
        invoiceExplainPopupWindow.showPopupWindow()
        showLoading()
        initAdapter()
        // Type 0 matches no branch, so only the total and the enabled state of tv_next change.
        // With no data the total is 0 and tv_next starts disabled.
        showOrderAmountSum(0)
        refresh(pageSize, pageNo)

        tv_select.setOnClickListener {
            tv_select.isSelected = !tv_select.isSelected
            // Acts only on rows already loaded, unlike tv_select_all before everything is loaded.
            invoicingAdapter.setCheckAll(tv_select.isSelected)
            showOrderAmountSum(1)
        }
        tv_select_all.setOnClickListener {
            // Until everything is loaded, a press reloads the list as page 0, which the response
            // handler checks in full. Once isCheckedAll is true, presses only toggle the rows
            // already loaded.
            if (!isCheckedAll) {
                showLoading()
                refresh(0, 0)
            } else {
                tv_select_all.isSelected = !tv_select_all.isSelected
                invoicingAdapter.setCheckAll(tv_select_all.isSelected)
                showOrderAmountSum(2)
            }
        }
        tv_next.setOnClickListener {
            val orderIdSb = StringBuffer()
            // Each checked row adds a comma and then its ID. Orders 5 and 9 give ",5,9", and
            // replaceFirst below turns that into "5,9".
            invoicingAdapter.data.filter { it.checked }.map {
                orderIdSb.append(",")
                orderIdSb.append(it.ORDER_ID)
            }
            val intent = Intent(this, ApplyInvoiceActivity::class.java).apply {
                putExtra("amountSum", orderAmountSum)
                putExtra("orderId", orderIdSb.toString().replaceFirst(",", ""))
            }
            // A negative request code means no result is sent back to this activity.
            startActivityForResult(intent, -1, null)
        }
        toolbar.mRightImgButton.setOnClickListener {
            invoiceExplainPopupWindow.showPopupWindow()
        }
    }

    private fun refresh(pageSize: Int, pageNo: Int) {
        // Load-more stays off while the request is in flight. showInvoiceOrderList turns it back
        // on according to enableLoadMore.
        invoicingAdapter.setEnableLoadMore(false)
        mPresenter.getInvoiceOrderList(pageSize, pageNo,"")
    }

    private fun initAdapter() {
        val linearLayoutManager = LinearLayoutManager(mContext)
        linearLayoutManager.orientation = OrientationHelper.VERTICAL
        recyclerView.layoutManager = linearLayoutManager
        val itemDecoration = GridSpacingItemDecoration(1, SizeUtil.dp2px(mContext, 0.5f), false)
        recyclerView.addItemDecoration(itemDecoration)
        recyclerView.isNestedScrollingEnabled = false//禁止嵌套滑动
        invoicingAdapter.addHeaderView(layoutInflater.inflate(R.layout.header_invoicing, recyclerView.parent as ViewGroup, false))//添加头部
        recyclerView.adapter = invoicingAdapter
        emptyView = layoutInflater.inflate(R.layout.load_empty, recyclerView.parent as ViewGroup, false)
        emptyView?.let {
            it.findViewById<TextView>(R.id.text)?.let {
                it.text = "暂无可开票订单信息"
            }
        }
        // Tapping the empty view retries with the current pageSize and pageNo.
        emptyView?.setOnClickListener {
            showLoading()
            refresh(pageSize, pageNo)
        }
        invoicingAdapter.emptyView = emptyView
        invoicingAdapter.setOnLoadMoreListener({
            pageNo++
            mPresenter.getInvoiceOrderList(pageSize, pageNo,"")
        }, recyclerView)//请求数据

        // Flips one row and redraws the list, then recomputes the total as type 3.
        invoicingAdapter.setOnItemClickListener { adapter, _, i ->
            val order = adapter.getItem(i) as InvoiceOrder
            order.checked = !order.checked
            invoicingAdapter.notifyDataSetChanged()
            showOrderAmountSum(3)
        }
    }

    // For example, two checked rows of 12.5 and 7.5 give a count of 2 and a total of 20.0. tv_next
    // stays disabled whenever the total is not above 0. With an empty list the count 0 equals the
    // size 0, so the buttons the branch touches show as selected.
    private fun showOrderAmountSum(type: Int) {
        val itemCount = invoicingAdapter.data.count { it.checked }  //选择需开具发票的订单数
        orderAmountSum = invoicingAdapter.data.filter { it.checked }.sumByDouble { it.AMOUNT }
        tv_order_amount.text = String.format(resources.getString(R.string.order_amount_sum), itemCount, orderAmountSum)
        tv_next.isEnabled = (orderAmountSum > 0)

        when (type) {
            1 -> {
                // Type 1 and type 3 change tv_select_all only once the whole list is loaded, so
                // before that it can't claim a full selection.
                tv_select.isSelected = (itemCount == invoicingAdapter.data.size)
                if (isCheckedAll) tv_select_all.isSelected = (itemCount == invoicingAdapter.data.size)
            }
            2 -> {
                tv_select_all.isSelected = (itemCount == invoicingAdapter.data.size)
                tv_select.isSelected = (itemCount == invoicingAdapter.data.size)
            }

            3 -> {
                tv_select.isSelected = (itemCount == invoicingAdapter.data.size)
                if (isCheckedAll) tv_select_all.isSelected = (itemCount == invoicingAdapter.data.size)
            }
        }
    }

    // This pageNo is the page that was requested and shadows the field. A null list changes no
    // data and only restores the load-more flag.
    override fun showInvoiceOrderList(list: MutableList<InvoiceOrder>?, pageNo: Int) {
        if (list != null) {
            when (pageNo) {
                0 -> {
                    isCheckedAll = true
                    // After a select-all load, load-more stays disabled, so the checked set can't
                    // be diluted by new unchecked pages. A failed reload changes neither.
                    enableLoadMore = false
                    list.map { it.checked = true }
                    invoicingAdapter.setNewData(list)
                    showOrderAmountSum(2)
                    addFootView()
                }
                1 -> {
                    // The bottom bar appears only when the first page has rows.
                    if(list.isNotEmpty()) {
                        rl_bottom.visibility = View.VISIBLE
                    }
                    invoicingAdapter.setNewData(list)
                }
                else -> {
                    if (list.isNotEmpty()) {
                        // The appended rows arrive unchecked, so the loaded rows are no longer all
                        // checked.
                        tv_select.isSelected = false
                        invoicingAdapter.addData(list)
                    }

                }
            }
            // A page shorter than pageSize is taken as the last one. With pageSize 10, a page of 4
            // rows ends loading and adds the footer.
            if (list.size < pageSize) {
                isCheckedAll = true
                invoicingAdapter.loadMoreEnd(true)
                addFootView()
            } else invoicingAdapter.loadMoreComplete()
        }
        invoicingAdapter.setEnableLoadMore(enableLoadMore)//开启/关闭加载更多操作
    }

    // The footer is added once, however many short pages come back.
    private fun addFootView() {
        if (invoicingAdapter.footerLayoutCount == 0) invoicingAdapter.addFooterView(layoutInflater.inflate(R.layout.footer_invoicing, recyclerView.parent as ViewGroup, false))
    }

    override fun showLoading() {
        super.showLoading()
    }

    override fun hideLoading() {
        super.hideLoading()
    }

    override fun showError(msg: String?) {
        super.showError(msg)
        showToast(msg)
        // The guard stops the field going below 1, and a failed page-0 reload leaves it unchanged.
        if (pageNo > 1)
            pageNo --
        invoicingAdapter.loadMoreFail()
        invoicingAdapter.setEnableLoadMore(enableLoadMore)
    }

}

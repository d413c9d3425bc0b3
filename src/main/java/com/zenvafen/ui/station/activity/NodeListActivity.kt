/*
 * Shows a paged list of charging nodes, either the user's favorites or the ones near a given
 * location, and loads each page through NodeListPresenter. initEventAndData reads the intent
 * extras, builds the RecyclerView and starts the first load. The presenter then answers through
 * showNodeList, showError or favorite. mNextRequestPage is shared by these callbacks: it decides
 * whether a response replaces the list or is appended to it, and which page a retry or load-more
 * requests.
 */
package com.zenvafen.ui.station.activity

import android.content.Intent
import android.os.Parcelable
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.amap.api.maps.model.LatLng
import com.zenvafen.base.BaseActivity
import com.zenvafen.bean.NodeInfo
import com.zenvafen.contract.NodeListContract
import com.zenvafen.presenter.NodeListPresenter
import com.zenvafen.ui.h5.WebViewActivity
import com.zenvafen.ui.station.adapter.NodeListAdapter
import com.zenvafen.utils.MapUtil
import com.zenvafen.widget.load.LoadViewHelper
import com.zenvafen.widget.popuwindow.SelectMapPopupWindow
import kotlinx.android.synthetic.main.activity_near_station.*

class NodeListActivity : BaseActivity<NodeListPresenter>(), NodeListContract.View {

    // Values of the "type" extra; the same value is passed to both the adapter and the presenter.
    companion object {
        const val FAVORITE_NODE = 1
        const val NEAR_NODE = 2
    }

    private var location: LatLng? = null
    private var helper: LoadViewHelper? = null
    private var nodeListAdapter: NodeListAdapter? = null

    // Holds NEAR_NODE's value until the intent extra overwrites it.
    private var type = 2

    private val pageSize = 10
    // 1-based page number of the next request. It goes up only in showNodeList, so a failed
    // request leaves it as it was and a retry asks for the same page.
    private var mNextRequestPage = 1

    override fun createPresenter() {
        mPresenter = NodeListPresenter()
    }

    override fun getLayoutId() = com.zenvafen.base.R.layout.activity_near_station

    override fun initEventAndData() {
        helper = LoadViewHelper(swipeRefreshLayout)
        swipeRefreshLayout.setColorSchemeResources(com.zenvafen.base.R.color.colorPrimary)

        // When this extra is absent, location stays null and the presenter receives the string
        // "null" for both coordinates.
        location = intent.getParcelableExtra("latLng")
        type = intent.getIntExtra("type", NodeListActivity.NEAR_NODE)

        toolbar.setTitleText("附近电站")
        nodeListAdapter?.setEnableLoadMore(true)
        if (type == FAVORITE_NODE) {
            toolbar.setTitleText("我的收藏")
            toolbar.hideRightText()
        } else if (type == NEAR_NODE) {
            toolbar.setTitleText("附近电站")
        }
        // Must run before refresh(), because the presenter callbacks use the adapter this creates.
        initRecv()

        swipeRefreshLayout.setOnRefreshListener { refresh() }

        helper?.showLoading()
        refresh()
        toolbar.tvRightText.setOnClickListener {
            val helpIntent = Intent(this, WebViewActivity::class.java).apply {
                putExtra("newsId", 14)
                putExtra("title", "使用帮助")
            }
            startActivityForResult(helpIntent, -1, null)
        }
    }



    // Only the favorites list is reloaded when the activity returns to the foreground; the nearby
    // list keeps its rows.
    override fun onRestart() {
        super.onRestart()
        if (type == FAVORITE_NODE) {
            refresh()
        }
    }

    // Resets paging and turns off load-more so a scroll-triggered page request cannot run
    // alongside the reload. showNodeList or showError turns it back on.
    private fun refresh() {
        mNextRequestPage = 1
        nodeListAdapter?.setEnableLoadMore(false)
        mPresenter.getNodeList(type, location?.latitude.toString(), location?.longitude.toString(), pageSize, mNextRequestPage)
    }

    private fun initRecv() {
        near_station.layoutManager = LinearLayoutManager(mContext).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        nodeListAdapter = NodeListAdapter(type)
        near_station.adapter = nodeListAdapter
        // Requests mNextRequestPage, which showNodeList has already moved past the last page it
        // received.
        nodeListAdapter?.setOnLoadMoreListener({
            mPresenter.getNodeList(type, location?.latitude.toString(), location?.longitude.toString(), pageSize, mNextRequestPage)
        }, near_station)
        // For btn_delete, the row position i is passed to the presenter and comes back in
        // favorite(), which removes that row.
        nodeListAdapter?.setOnItemChildClickListener { adapter, view, i ->
            val info = adapter.data[i] as NodeInfo
            when(view.id) {
                com.zenvafen.base.R.id.btn_delete -> mPresenter.cancelFavorite(info, i)
                com.zenvafen.base.R.id.ll_nav -> if (MapUtil.isExistMap()) {
                    selectMap.setNodeInfo(info)
                    selectMap.showPopupWindow()
                } else {
                    showToast("请安装地图软件")
                }
                com.zenvafen.base.R.id.ll_node_info -> {
                    val detailIntent = Intent(this, StationDetailsActivity::class.java).apply {
                        putExtra("NodeInfo", info as Parcelable)
                    }
                    startActivityForResult(detailIntent, -1, null)
                }
            }
        }
    }

    override fun showLoading() {
        swipeRefreshLayout.isRefreshing = true
    }

    override fun hideLoading() {
        helper?.restore()
        swipeRefreshLayout.isRefreshing = false
    }

    // Load-more is turned back on so the user can retry. The full-screen error appears only when
    // page 1 fails; on later pages the rows already loaded stay visible.
    override fun showError(msg: String?) {
        super.showError(msg)
        showToast(msg)
        nodeListAdapter?.loadMoreFail()
        nodeListAdapter?.setEnableLoadMore(true)
        if (mNextRequestPage == 1) {
            helper?.showError(msg, View.OnClickListener {
                helper?.showLoading()
                refresh()
            })
        }

    }

    // With pageSize 10: a first response of 10 items replaces the data, the page becomes 2 and
    // loadMoreComplete is called. A next response of 4 items is appended, the page becomes 3 and
    // loadMoreEnd stops further requests. An empty first page shows the empty view and returns
    // early.
    override fun showNodeList(list: MutableList<NodeInfo>) {
        val isFirstPage = mNextRequestPage == 1
        mNextRequestPage++

        if (isFirstPage) {
            if (list.isEmpty()) {
                helper?.showEmpty("暂无充电站", com.zenvafen.base.R.drawable.ic_empty_station, View.OnClickListener {
                    helper?.showLoading()
                    refresh()
                })
                return
            } else {
                nodeListAdapter?.setNewData(list)
            }
        } else {
            nodeListAdapter?.addData(list)
        }
        if (list.size < pageSize) {
            nodeListAdapter?.loadMoreEnd(false)
        } else {
            nodeListAdapter?.loadMoreComplete()
        }
        nodeListAdapter?.setEnableLoadMore(true)

    }

    // Called after a favorite is cancelled. Removing the last row switches to the empty view,
    // whose click reloads the list.
    override fun favorite(msg: String?, position: Int) {
        showToast(msg)
        nodeListAdapter?.remove(position)
        if (nodeListAdapter?.data.isNullOrEmpty()) {
            helper?.showEmpty("暂无充电站", com.zenvafen.base.R.drawable.ic_empty_station, View.OnClickListener {
                helper?.showLoading()
                refresh()
            })
        }
    }

    // Lazy, so the popup is built on the first navigation tap and reused after that.
    private  val selectMap by lazy { SelectMapPopupWindow(mContext) }

}

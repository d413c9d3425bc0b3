/*
 * Runs the home screen: a map of charging poles grouped into clusters, a side drawer menu, a
 * scrolling notice bar and a banner for the user's own charging session. The presenter does all
 * loading, and its answers come back through the show* callbacks of MainContract.View, which
 * update views and write SPUtil keys that other steps read later. When the map finishes loading,
 * it starts the update check and the pole fetch. Location fixes keep initLocation current. Tapping
 * a single-pole cluster fetches node info, enlarges that marker and opens a popup; closing the
 * popup shrinks the marker again. While an order number exists, each charging status reply
 * schedules the next poll 20 s later; a null reply stops polling and clears the stored session
 * keys.
 */
package com.zenvafen.ui.main

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapsInitializer
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.model.GuidePage
import com.app.hubert.guide.model.HighLight
import com.bumptech.glide.Glide
import com.zenvafen.base.BaseActivity
import com.zenvafen.base.R
import com.zenvafen.bean.ChargingStatus
import com.zenvafen.bean.NewsInfo
import com.zenvafen.bean.NodeInfo
import com.zenvafen.bean.PoleNode
import com.zenvafen.bean.PositionEntity
import com.zenvafen.bean.UserInfo
import com.zenvafen.contract.MainContract
import com.zenvafen.map.cluster.ClusterClickListener
import com.zenvafen.map.cluster.ClusterOverlay
import com.zenvafen.presenter.MainPresenter
import com.zenvafen.ui.act.activity.ActActivity
import com.zenvafen.ui.act.activity.RechargeActActivity
import com.zenvafen.ui.charging.ChargingActivity
import com.zenvafen.ui.h5.WebViewActivity
import com.zenvafen.ui.help.activity.CustomerServiceCenterActivity
import com.zenvafen.ui.login.LoginActivity
import com.zenvafen.ui.mainpile.activity.MainPileActivity
import com.zenvafen.ui.mainpile.activity.MainPileManagerActivity
import com.zenvafen.ui.search.activity.SearchStationActivity
import com.zenvafen.ui.setting.SettingActivity
import com.zenvafen.ui.station.activity.NodeListActivity
import com.zenvafen.ui.user.GroupAuthenticationActivity
import com.zenvafen.ui.user.UserInfoActivity
import com.zenvafen.utils.BaseUtil
import com.zenvafen.utils.EmptyUtil
import com.zenvafen.utils.SPUtil
import com.zenvafen.utils.SizeUtil
import com.zenvafen.utils.ToastUtil
import com.zenvafen.utils.VersionCheckUpdate
import com.zenvafen.utils.addTo
import com.zenvafen.widget.AdInfoPopup
import com.zenvafen.widget.StationInfoPopup
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_main.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.litepal.LitePal
import razerdp.basepopup.BasePopupWindow
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit

/**
 * Marker, flipper and guide views are inflated with a null parent, which this suppression allows.
 */
@SuppressLint("InflateParams")
class MainActivity : BaseActivity<MainPresenter>(), MainContract.View, AMap.OnMyLocationChangeListener,
    AMap.OnMapLoadedListener, AMap.OnMapClickListener, ClusterClickListener, View.OnClickListener {

    /**
     * 刷新地图的控制
     */
    companion object {
        /**
         * Kept in the companion, so every instance shares one value. This class sets it false when
         * a single pole is tapped and true when the locate button recentres the map.
         */
        var moverRefresh = true
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun createPresenter() {
        mPresenter = MainPresenter()
    }

    private var aMap: AMap? = null

    var initLocation: LatLng? = null

    /**
     * Replaced on every location fix by the fix's "City" extra, so it becomes null when that extra
     * is missing. It is passed to the search screen as "city".
     */
    var city: String? = "武汉市"

    /**
     * Lets only the first location callback move the camera; later fixes only update initLocation
     * and city.
     */
    private var mIsFirst = true

    /**
     * Set by the first back press and cleared 2000 ms later; a second press while it is set exits.
     */
    private var isExit = false

    /**
     * True only between onCreate and the first onResume, so the recharge, news and activity
     * fetches run once per creation and not on every return to this screen.
     */
    private var initFirst = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The map view needs each activity lifecycle call forwarded to it; onResume, onPause,
        // onDestroy and onSaveInstanceState below do the same.
        mapView.onCreate(savedInstanceState)
        initFirst = true
    }

    /**
     * 聚合点半径
     */
    private var clusterRadius = 100

    /**
     * 聚合管理器
     */
    private var mClusterOverlay: ClusterOverlay? = null

    /**
     * Holds the Rx subscriptions made here; onDestroy clears it so pending timers and permission
     * callbacks do not run after the screen is gone.
     */
    private val co = CompositeDisposable()

    override fun initEventAndData() {
        // Registered before anything else and unregistered in onDestroy, so string events from
        // other screens reach onEvent for the whole life of this activity.
        EventBus.getDefault().register(this)
        initMap()
        initMenuRecv()
        drawer_layout.requestDisallowInterceptTouchEvent(true)
        toolbar.mLeftButton.setOnClickListener {
            drawer_layout.openDrawer(Gravity.START) // 打开菜单
        }
        toolbar.mRightImgButton.setOnClickListener {
            // A negative request code means no result comes back to this activity, so each of
            // these calls behaves like a plain startActivity.
            startActivityForResult(Intent(this, ActActivity::class.java), -1)
        }
        toolbar.mSearch.setOnClickListener {
            startActivityForResult(Intent(this, SearchStationActivity::class.java).apply {
                putExtra("city", city)
            }, -1)
        }
        // Closing the popup by any route restores the small marker icon and brings back the
        // charging banner if a session is active.
        stationInfoPopup.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                resetMarker()
                isShowChargingStatus(isCharging)
            }
        })
        ll_setting.setOnClickListener(this)
        ll_help.setOnClickListener(this)
        btn_need_charge.setOnClickListener(this)
        map_location_button.setOnClickListener(this)
        ll_user_info.setOnClickListener(this)
        btn_map_to_list.setOnClickListener(this)
        ll_charging_status.setOnClickListener(this)
        inflatedCertification.setOnClickListener(this)
        view_flipper.setOnClickListener(this)
        // The guide highlights these two buttons, so it is shown only when both views exist.
        if (btn_map_to_list != null && btn_need_charge != null) {
            showGuideView()
        }
        // The answer arrives in showRechargeActivity, which reveals ivRechargeActivity.
        mPresenter.getRechargeActivity()
        ivRechargeActivity.setOnClickListener {
            startActivityForResult(Intent(this, RechargeActActivity::class.java), -1)
        }
        text_open_location.setOnClickListener {
            // Opens this app's page in system settings so the user can grant location. onResume
            // checks the permission again on return and hides layout_open_location once it is
            // granted.
            val localIntent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
            localIntent.data = Uri.fromParts("package", packageName, null)
            startActivityForResult(localIntent, LOCATION_CODE)
        }
    }

    val LOCATION_CODE = 101 //定位权限请求

    /**
     * 权限管理类
     */
    private val rxPermission: RxPermissions by lazy { RxPermissions(mContext) }

    /**
     * 扫描二维码
     */
    @SuppressLint("CheckResult")
    private fun requestPermissions() {
        // Requests the camera at runtime. If granted, the scan screen opens with the current
        // location; if refused, a toast is shown. The subscription goes into co, so it is disposed
        // in onDestroy.
        rxPermission.request("android.permission.CAMERA")
            .subscribe { granted ->
                if (granted) { // 在android 6.0之前会默认返回true
                    startActivityForResult(Intent(this, CaptureActivity::class.java).apply { putExtra("latLng", initLocation) }, -1)
                } else {
                    ToastUtil.show(R.string.permission_denied)
                }
            }?.addTo(co)
    }

    /**
     * Drawer menu taps: a logged-out user is always sent to login first. The main pile item routes
     * by the stored user type, and every other item opens its own cls with type 1 and the current
     * location.
     */
    private fun initMenuRecv() {
        val manager = LinearLayoutManager(mContext)
        manager.orientation = LinearLayoutManager.VERTICAL
        recv_menu.layoutManager = manager
        recv_menu.adapter = menuAdapter
        menuAdapter.setOnItemClickListener { _, _, position ->
            if (!SPUtil.getBoolean("sp_is_login_27", false)) {
                startActivityForResult(Intent(this, LoginActivity::class.java), -1)
            } else {
                if (menuAdapter.menuList[position].menuName == R.string.menu_main_pile) {
                    // 主桩
                    when {
                        // The when has no else branch, so a user type other than 1 or 2 makes this
                        // tap do nothing.
                        SPUtil.getInt("sp_user_type") == 1 -> {
                            startActivity(Intent(mContext, MainPileActivity::class.java))
                        }
                        SPUtil.getInt("sp_user_type") == 2 -> {
                            startActivity(Intent(mContext, MainPileManagerActivity::class.java))
                        }
                    }
                } else {
                    startActivity(Intent(mContext, menuAdapter.menuList[position].cls).apply {
                        putExtra("type", 1)
                        putExtra("latLng", initLocation)
                    })
                }
            }
        }
    }

    /**
     * Events are plain strings posted on EventBus, and any string not listed here is ignored.
     * "refreshMap" and "cleanCache" do the same work: close the popup, clear the map while keeping
     * the location dot (the true argument), then rebuild the clusters from the local database.
     */
    @Subscribe
    fun onEvent(event: String) {
        when (event) {
            "refreshMap" -> {
                hideNodeInfoDialog()
                aMap?.clear(true)
                showAllNode()
            }
            "closeDrawers" -> {
                drawer_layout.closeDrawers()
            }
            "cleanCache" -> {
                hideNodeInfoDialog()
                aMap?.clear(true)
                showAllNode()
            }
            "notification" -> {
                mPresenter.getLastActivityID()
                mPresenter.getNewsList()
            }
            "cleanAct" -> {
                toolbar.hideTip()
            }
        }
    }

    /**
     * Every resume closes the popup and redraws the drawer header from the stored login flag,
     * because login or logout may have happened on another screen.
     */
    override fun onResume() {
        super.onResume()
        mapView.onResume()
        if (initFirst) {
            mPresenter.getRechargeList()
            mPresenter.getNewsList()
            mPresenter.getLastActivityID()
        }
        initFirst = false
        hideNodeInfoDialog()
        // When logged in, this also asks for the charging session. Its reply restarts the polling
        // that onPause stopped.
        showUserInfo(SPUtil.getBoolean("sp_is_login_27"))
        // 是否开启了定位权限
        val result = packageManager.checkPermission("android.permission.ACCESS_FINE_LOCATION", packageName)
        layout_open_location.visibility = if (result == PackageManager.PERMISSION_GRANTED) View.GONE else View.VISIBLE
    }

    /**
     * The logged-in branch fetches profile and charging data. The logged-out branch clears the
     * charging state and hides the banner, head, level and certification views.
     */
    private fun showUserInfo(isLogin: Boolean) {
        tv_login.visibility = if (isLogin) View.GONE else View.VISIBLE
        tv_mobile.visibility = if (isLogin) View.VISIBLE else View.GONE
        iv_update.visibility = if (isLogin) View.VISIBLE else View.GONE
        if (isLogin) {
            tv_mobile.text = BaseUtil.phoneFormat(SPUtil.getString("sp_username"))
            mPresenter.getMyBaseData()
            // 拉取充电信息
            mPresenter.getMyChargePole()
        } else {
            isCharging = false
            isShowChargingStatus(isCharging)
            iv_head.setImageResource(R.drawable.pic_head)
            iv_level.visibility = View.GONE
            inflatedCertification.visibility = View.GONE
            menuAdapter.notifyDataSetChanged()
        }
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
        // Polling stops while the screen is in the background; it is restarted by the
        // getMyChargePole reply after onResume.
        statusHandler.removeCallbacksAndMessages(null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The cluster overlay removes its markers before the map view is destroyed.
        mClusterOverlay?.onDestroy()
        mapView.onDestroy()
        // Charging session keys are dropped so a later launch does not read stale pole, order, gun
        // or node values.
        SPUtil.remove("sp_pole_comm")
        SPUtil.remove("sp_charge_no")
        SPUtil.remove("sp_gun_index")
        SPUtil.remove("sp_node_index")
        waveLoadingView.cancelAnimation()
        statusHandler.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)
        co.clear()
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        mapView.onSaveInstanceState(outState)
    }

    private fun initMap() {
        // The privacy flags are set before mapView.map is read below.
        MapsInitializer.updatePrivacyShow(this, true, true)
        MapsInitializer.updatePrivacyAgree(this, true)
        // The map is fetched and styled only once, while the three listeners are attached on every
        // call.
        if (aMap == null) {
            aMap = mapView.map
            setUpMap()
        }
        aMap?.setOnMapLoadedListener(this)
        aMap?.setOnMyLocationChangeListener(this)
        aMap?.setOnMapClickListener(this)
    }

    private fun setUpMap() {
        val myLocationStyle = MyLocationStyle() // 初始化定位蓝点样式类
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_local)) // 设置定位蓝点图标
        myLocationStyle.strokeColor(Color.TRANSPARENT) // 设置定位蓝点精度圆圈的轮廓颜色
        myLocationStyle.radiusFillColor(Color.TRANSPARENT) // 设置定位蓝点精度圆圈的填充颜色
        myLocationStyle.strokeWidth(0f) // 设置定位蓝点精度圆圈的边框宽度
        myLocationStyle.myLocationType(6)
        myLocationStyle.interval(3000) // 设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        aMap?.setMyLocationStyle(myLocationStyle)
        // The built-in locate button is hidden; map_location_button recentres the map through
        // onClick instead.
        aMap?.uiSettings?.isMyLocationButtonEnabled = false
        aMap?.uiSettings?.isZoomControlsEnabled = false // 不显示缩放按钮
        aMap?.uiSettings?.isRotateGesturesEnabled = false // 禁止转动手势
        // Turns on the location layer, which sends fixes to onMyLocationChange every 3000 ms.
        aMap?.isMyLocationEnabled = true
    }

    /**
     * Nodes are requested only after the map is ready, so showAllNode can draw clusters at once; 0
     * is sent when no user id is stored.
     */
    override fun onMapLoaded() {
        checkAppUpdate()
        mPresenter.getAllNode(SPUtil.getInt("sp_user_id_27", 0))
    }

    /**
     * A fix is accepted only when both its latitude and longitude are above zero; otherwise the
     * last good fix is kept. On the first callback, a fixed coordinate is used if no good fix has
     * arrived yet, and the camera then moves there.
     */
    override fun onMyLocationChange(location: Location?) {
        val extras = location?.extras
        if (location != null && location.latitude > 0.0 && location.longitude > 0.0) {
            initLocation = LatLng(location.latitude, location.longitude)
        }
        city = extras?.getString("City")
        if (mIsFirst) {
            mIsFirst = false
            if (null == initLocation) {
                initLocation = LatLng(30.593354, 114.304569)
            }
            initLocation?.let { changeCamera(it) }
        }
    }

    /**
     * 移动地图并放大
     */
    private fun changeCamera(latLng: LatLng) {
        // The camera centres on the point at zoom 15 with no tilt and no rotation, and animates
        // over 600 ms.
        val u = CameraUpdateFactory
            .newCameraPosition(
                CameraPosition(latLng, 15f, 0f, 0f)
            )
        aMap?.animateCamera(u, 600, null)
    }

    /**
     * A tap on empty map space closes the station popup and restores the marker.
     */
    override fun onMapClick(latLng: LatLng?) {
        hideNodeInfoDialog()
    }

    /**
     * 充电设备对象
     */
    private var clickPoleNode: PoleNode? = null

    /**
     * 已选中的充电桩在地图上的Marker对象
     */
    private var clickMarker: Marker? = null

    /**
     * 搜寻的Marker对象
     */
    private var searchLocaleMarker: Marker? = null

    /**
     * A cluster with one pole is treated as a station tap. The marker is remembered for
     * showNodeInfo, a loading view is shown, and the map recentres at the current zoom. A cluster
     * with several poles instead zooms so all of them fit: for two poles, the bounds span both
     * points with 100 px padding.
     */
    override fun onClick(marker: Marker?, clusterItems: MutableList<PoleNode>) {
        if (clusterItems.size == 1) {
            moverRefresh = false
            clickPoleNode = clusterItems[0]
            if (clickPoleNode != null) {
                showLoading()
                clickMarker = marker
                mPresenter.getNodeInfo(clickPoleNode!!)
                // This is null when the map is not ready, and in that case the camera stays where
                // it is.
                val zoom = aMap?.cameraPosition?.zoom
                if (zoom != null) {
                    aMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(clickMarker?.position, zoom), 600, null)
                }
            }
        } else {
            // 有多个充电桩，缩放地图，让这些充电桩在一个屏幕显示
            val builder = LatLngBounds.Builder()
            for (poleNode: PoleNode in clusterItems) {
                builder.include(LatLng(poleNode.lat.toDouble(), poleNode.lng.toDouble()))
            }
            val bounds = builder.build()
            aMap?.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100), 300, null)
        }
    }

    /**
     * Click handler for the drawer, toolbar and banner views registered in initEventAndData.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_setting -> {
                startActivityForResult(Intent(this, SettingActivity::class.java), -1)
            }
            R.id.ll_help -> {
                startActivityForResult(Intent(this, CustomerServiceCenterActivity::class.java), -1)
            }
            R.id.inflatedCertification -> {
                startActivityForResult(Intent(this, GroupAuthenticationActivity::class.java), -1)
            }
            // Scanning needs both login and camera permission, checked in that order.
            R.id.btn_need_charge -> {
                if (!SPUtil.getBoolean("sp_is_login_27", false)) {
                    startActivityForResult(Intent(this, LoginActivity::class.java), -1)
                } else {
                    requestPermissions()
                }
            }
            R.id.map_location_button -> {
                // Returning to the user's position also removes the search marker and turns
                // moverRefresh back on.
                moverRefresh = true
                searchLocaleMarker?.remove()
                initLocation?.let { changeCamera(it) }
            }
            R.id.btn_map_to_list -> {
                startActivityForResult(Intent(this, NodeListActivity::class.java).apply {
                    putExtra("type", 2)
                    putExtra("latLng", initLocation)
                }, -1)
            }
            R.id.ll_charging_status -> {
                // Taps do nothing while the session is stopping (type 2). The order number is
                // passed only while starting (type 0) and only when one is stored.
                if (chargeType != 2) {
                    startActivityForResult(Intent(this, ChargingActivity::class.java).apply {
                        putExtra("nodeName", tv_charge_node_name.text)
                        putExtra("nodeIndex", BaseUtil.indexFormar(SPUtil.getString("sp_node_index")) + "号枪")
                        if (chargeType == 0 && SPUtil.getString("sp_charge_no").isNotEmpty()) {
                            putExtra("chargeNo", SPUtil.getString("sp_charge_no"))
                        }
                    }, -1)
                }
            }
            R.id.ll_user_info -> {
                if (!SPUtil.getBoolean("sp_is_login_27", false)) {
                    startActivityForResult(Intent(this, LoginActivity::class.java), -1)
                } else {
                    startActivityForResult(Intent(this, UserInfoActivity::class.java), -1)
                }
            }
            R.id.view_flipper -> {
                // 点击公告跳转网页
                val tag = view_flipper.currentView.tag.toString()
                startActivityForResult(Intent(this, WebViewActivity::class.java).apply {
                    putExtra("newsId", tag.toInt())
                }, -1)
            }
        }
    }

    override fun showNewsMsg(show: Boolean) {
        if (show) {
            toolbar.showTip()
        } else {
            toolbar.hideTip()
        }
    }

    override fun showAllNode() {
        // Loads only rows whose VISIBLE column is "1", off the main thread. The callback destroys
        // the previous overlay before creating a new one, so repeated refreshes do not stack
        // markers. The 100 dp radius is converted to pixels for the clustering.
        LitePal.where(" VISIBLE = ? ", "1").findAsync(PoleNode::class.java).listen { nodeList ->
            // 创建聚合点. The previous overlay's markers go first.
            mClusterOverlay?.onDestroy()
            mClusterOverlay = ClusterOverlay(
                aMap, nodeList,
                SizeUtil.dp2px(applicationContext, clusterRadius),
                applicationContext
            )
            mClusterOverlay?.setOnClusterClickListener(this)
        }
    }

    /**
     * A null answer changes nothing. Otherwise the tapped marker gets the large icon, green when
     * node_type is 1 and orange for any other value.
     */
    override fun showNodeInfo(nodeInfo: NodeInfo?) {
        nodeInfo?.let {
            val bm = LayoutInflater.from(mContext).inflate(R.layout.marker_big, null)
            val ivMarker = bm.findViewById<ImageView>(R.id.iv_marker)
            if (it.node_type == 1) {
                ivMarker.setImageResource(R.drawable.icon_marker_green)
            } else {
                ivMarker.setImageResource(R.drawable.icon_marker_orange)
            }
            clickMarker?.setIcon(BitmapDescriptorFactory.fromView(bm))
            // 计算与当前位置的距离
            it.distance = AMapUtils.calculateLineDistance(this.initLocation, clickMarker?.position)
            showNodeInfoDialog(it)
        }
    }

    /**
     * The ad shows only when IS_SHOW is 1, data is not empty and type is 1. With only set to 1,
     * the last shown NEWS_ID is kept in "ad_info_id": if id 7 is stored, another 7 is skipped,
     * while an 8 is shown and replaces it. Because only one id is kept, alternating ads show
     * again.
     */
    override fun showPopupNotice(adInfo: NewsInfo?) {
        // 广告位显示信息
        adInfo?.let {
            // 消息是否有效
            if (it.getIS_SHOW() == 1 && it.data.isNotEmpty() && it.type == 1) {
                val adInfoPopup = AdInfoPopup(mContext)
                adInfoPopup.showImg(it)
                // only是否“只弹一次”，NEWS_ID是每条广告消息唯一值
                if (it.only == 1) {
                    if (it.getNEWS_ID() != SPUtil.getInt("ad_info_id")) {
                        // 首次显示这条广告
                        SPUtil.putInt("ad_info_id", it.getNEWS_ID())
                        adInfoPopup.showPopupWindow()
                    }
                } else {
                    // 每次都显示
                    adInfoPopup.showPopupWindow()
                }
            }
        }
    }

    /**
     * The flag is always stored, but this method only ever reveals the button and never hides it.
     */
    override fun showRechargeActivity(show: Boolean) {
        SPUtil.putBoolean("sp_recharge_activity", show)
        if (show) {
            ivRechargeActivity.visibility = View.VISIBLE
        }
    }

    override fun showNewsList(newsList: List<NewsInfo>?) {
        // The view changes are posted to the main thread because this callback may arrive on
        // another thread.
        runOnUiThread {
            newsList?.let {
                // 只要有数据，就把实名认证条隐藏
                if (it.size > 0) {
                    // Any news hides the certification bar; showMyBaseData also checks the
                    // flipper's visibility before showing that bar.
                    inflatedCertification.visibility = View.GONE
                    view_flipper.removeAllViews()
                    for (index in it.indices) {
                        val view = layoutInflater.inflate(R.layout.item_flipper, null)
                        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
                        val img = view.findViewById<ImageView>(R.id.img)
                        // Type 4 items get the fault icon; every other type gets the notice icon.
                        if (it[index].type == 4) {
                            img.setImageResource(R.drawable.icon_fault)
                        } else {
                            img.setImageResource(R.drawable.icon_notice)
                        }
                        tvTitle.text = it[index].title
                        view.tag = it[index].getNEWS_ID()
                        view_flipper.addView(view)
                    }
                    view_flipper.flipInterval = 5000
                    // With a single item the flipper stays still; it rotates every 5000 ms only
                    // when there are two or more.
                    if (it.size > 1) {
                        view_flipper.startFlipping()
                    }
                    view_flipper.visibility = View.VISIBLE
                } else {
                    // An empty list hides the flipper, while a null list leaves it as it was.
                    view_flipper.visibility = View.GONE
                }
            }
        }
    }

    /**
     * 0 means the pole is starting, 1 means charging and 2 means stopping, as the branches of
     * showMyChargePole handle them; other values change no banner views.
     */
    private var chargeType = 0

    /**
     * Each reply writes the session keys, redraws the banner for the current type and, while an
     * order number exists, schedules the next poll 20000 ms later. Polling therefore continues one
     * reply at a time. A null reply ends the animation, clears the keys and state, hides the
     * banner and cancels any pending poll.
     */
    @SuppressLint("SetTextI18n")
    override fun showMyChargePole(chargingInfo: ChargingStatus?) {
        // 自己的充电情况
        chargingInfo?.let {
            chargeType = it.type
            SPUtil.putString("sp_charge_no", it.getORDER_NO())
            SPUtil.putString("sp_pole_comm", it.getPOLE_COMM())
            SPUtil.putString("sp_gun_index", it.getGUN_INDEX().toString())
            SPUtil.putString("sp_node_index", it.getNODE_INDEX().toString())
            tv_charge_node_name.text = it.getNODE_NAME()
            tv_node_index.text = BaseUtil.indexFormar(it.getNODE_INDEX().toString()) + "号枪"
            when (chargeType) {
                0 -> {
                    ll_charge_info.visibility = View.GONE
                    tip_layout.visibility = View.VISIBLE
                    tv_tip.text = "充电桩正在启动！"
                    ll_charging_status.isClickable = true
                }
                1 -> { // 充电枪正常充电中
                    ll_charge_info.visibility = View.VISIBLE
                    tip_layout.visibility = View.GONE
                    ll_charging_status.isClickable = true
                    tv_voltage.text = "当前电压" + it.volt + "V"
                    // The current is shown as a whole number: 15.8 becomes 15A.
                    tv_electricity.text = "当前电流" + it.elec.toDouble().toInt() + "A"
                    tv_degree.text = "已充电" + it.getPOWER_WASTE() + "度"
                    // The charge level wave is shown only for pole type 1.
                    if (it.getPOLE_TYPE() == 1) {
                        waveLoadingView.visibility = View.VISIBLE
                        waveLoadingView.centerTitle = "${it.soc}%"
                        waveLoadingView.progressValue = it.soc
                        waveLoadingView.startAnimation()
                    } else {
                        waveLoadingView.visibility = View.GONE
                    }
                }
                2 -> { // 充电枪正在停止充电
                    ll_charge_info.visibility = View.GONE
                    tip_layout.visibility = View.VISIBLE
                    tv_tip.text = "充电桩正在停止！"
                    ll_charging_status.isClickable = false
                }
            }
            if (EmptyUtil.isNotEmpty(it.getORDER_NO())) {
                isCharging = true
                // With isCharging now true, this also slides the banner in through
                // isShowChargingStatus.
                hideNodeInfoDialog()
                statusHandler.postDelayed(statusRunnable, statusTime.toLong())
            }
        }
        if (chargingInfo == null) {
            if (waveLoadingView.visibility == View.VISIBLE) {
                waveLoadingView.endAnimation()
            }
            isCharging = false
            SPUtil.remove("sp_pole_comm")
            SPUtil.remove("sp_charge_no")
            SPUtil.remove("sp_gun_index")
            SPUtil.remove("sp_node_index")
            isShowChargingStatus(isCharging)
            statusHandler.removeCallbacksAndMessages(null)
        }
    }

    /**
     * Stores the user type and level that other steps read. The head URL is rebuilt only when
     * USER_IMG is not empty; otherwise the stored URL is reused, and the default head is shown
     * while loading or when there is no URL or loading fails.
     */
    override fun showMyBaseData(userInfo: UserInfo?) {
        userInfo?.let {
            SPUtil.putInt("sp_user_type", it.type)
            SPUtil.putInt("sp_level", it.level)
            if (it.getUSER_IMG() != "") {
                SPUtil.putString("sp_head_img", "http://img.app-cdn.example/" + it.getUSER_IMG())
            }
            Glide.with(this).load(SPUtil.getString("sp_head_img")).placeholder(R.drawable.pic_head).fallback(
                R.drawable.pic_head
            ).error(R.drawable.pic_head).dontAnimate().into(iv_head)
            val df = DecimalFormat("######0.00")
            // The amount is divided by 100 and shown with two decimals: 1234 becomes "12.34".
            SPUtil.putString("sp_money", df.format(it.money.toDouble() / 100))
            // 根据等级显示图标
            if (it.level == 0) {
                iv_level.visibility = View.GONE
            } else {
                iv_level.visibility = View.VISIBLE
                // Level n uses entry n-1 of the level_img array, so level 1 uses the first image.
                iv_level.setImageResource(levelImg.getResourceId(it.level - 1, -1))
            }
            //实名认证
            if (it.prove == 0 && view_flipper.visibility == View.GONE) {
                inflatedCertification.visibility = View.VISIBLE
                tv_certification.text = "认证通过后才可享受下月会员优惠价"
                tv_certification.setTextColor(Color.parseColor("#999F9B"))
            } else {
                if (it.prove == 3) {
                    if (view_flipper.visibility == View.GONE) {
                        inflatedCertification.visibility = View.VISIBLE
                        tv_certification.text = "行驶证未通过审核,请重新上传"
                        tv_certification.setTextColor(Color.parseColor("#F83F39"))
                    } else {
                        inflatedCertification.visibility = View.GONE
                    }
                } else {
                    inflatedCertification.visibility = View.GONE
                }
            }
            SPUtil.putInt("sp_prove", it.prove)
            // The menu is redrawn after the stored values change.
            menuAdapter.notifyDataSetChanged()
        }
    }

    override fun showUserVipTip(content: String?) {
        // An empty or null tip falls back to the ad popup. Otherwise the tip popup opens after 500
        // ms on the main thread, and its timer is disposed with co.
        if (TextUtils.isEmpty(content)) {
            // 广告位图片展示
            mPresenter.getPopupNotice()
        } else {
            // 显示用户提示
            val inflate = AdInfoPopup(mContext)
            inflate.showContent(content)
            Observable.timer(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    inflate.showPopupWindow()
                }.addTo(co)
        }
    }

    /**
     * Runs once the map has loaded. Only when no update is needed does it request a message: the
     * ad popup for a logged-out user or a stored id of -1, otherwise the user tip, which itself
     * falls back to the ad popup when empty.
     */
    private fun checkAppUpdate() {
        val versionCheckUpdate = VersionCheckUpdate(this, 1)
        versionCheckUpdate.startCheckVersion(object : VersionCheckUpdate.CheckUpdateListener {
            override fun isNeedUpdate(isNeed: Boolean) {
                if (!isNeed) {
                    // 没有更新时进行动态消息显示
                    if (!SPUtil.getBoolean("sp_is_login_27") || SPUtil.getInt("sp_user_id_27") == -1) {
                        mPresenter.getPopupNotice()
                    } else {
                        mPresenter.getUserTip()
                    }
                }
            }

            override fun checkOver() {}
        })
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only an intent that carries a position from search is handled: a marker is placed at
        // that point and the camera moves to it.
        if (EmptyUtil.isNotEmpty(intent.getParcelableExtra<Parcelable>("position"))) {
            val position = intent.getParcelableExtra<PositionEntity>("position")
            createSearchLocaleMarker(LatLng(position.latitue, position.longitude))
            changeCamera(LatLng(position.latitue, position.longitude))
        }
    }

    private val menuAdapter: MenuAdapter by lazy { MenuAdapter() }

    /**
     * The slide animation plays only when the visibility actually changes, so repeated calls with
     * the same value do nothing visible.
     */
    private fun isShowChargingStatus(visible: Boolean) {
        with(ll_charging_status) {
            if (visible) {
                if (visibility != View.VISIBLE) {
                    startAnimation(showAnimation)
                    visibility = View.VISIBLE
                }
            } else {
                if (visibility != View.GONE) {
                    startAnimation(hideAnimation)
                    visibility = View.GONE
                }
            }
        }
    }

    /**
     * Any earlier search marker is removed first, so at most one exists. This marker is set to not
     * clickable.
     */
    private fun createSearchLocaleMarker(latLng: LatLng) {
        val options = MarkerOptions()
        options.setFlat(false)
        options.position(latLng)
        val bmp = LayoutInflater.from(mContext).inflate(R.layout.marker_initial, null)
        options.icon(BitmapDescriptorFactory.fromView(bmp))
        searchLocaleMarker?.remove()
        searchLocaleMarker = aMap?.addMarker(options)
        searchLocaleMarker?.isClickable = false
    }

    private val stationInfoPopup: StationInfoPopup by lazy { StationInfoPopup(mContext) }

    private fun showNodeInfoDialog(nodeInfo: NodeInfo) {
        // While the popup is already open, new node info is ignored and the popup keeps its old
        // content.
        if (!stationInfoPopup.isShowing) {
            stationInfoPopup.nodeInfo = nodeInfo
            stationInfoPopup.showPopupWindow(toolbar)
        }
    }

    /**
     * The marker is reset before the popup closes without animation. The charging banner is then
     * restored for an active session.
     */
    private fun hideNodeInfoDialog() {
        resetMarker()
        if (stationInfoPopup.isShowing) {
            stationInfoPopup.dismissWithOutAnimate()
        }
        isShowChargingStatus(isCharging)
    }

    /**
     * The colour follows clickPoleNode's NODE_TYPE, green for 1 and orange otherwise, and nothing
     * changes when no marker has been tapped yet.
     */
    private fun resetMarker() {
        val bm = LayoutInflater.from(mContext).inflate(R.layout.marker_small, null)
        val ivMarker = bm.findViewById<ImageView>(R.id.iv_marker)
        if (clickPoleNode != null && clickPoleNode?.getNODE_TYPE() == 1) {
            ivMarker.setImageResource(R.drawable.icon_marker_green)
        } else {
            ivMarker.setImageResource(R.drawable.icon_marker_orange)
        }
        clickMarker?.setIcon(BitmapDescriptorFactory.fromView(bm))
    }

    private val showAnimation: Animation by lazy {
        AnimationUtils.loadAnimation(
            mContext,
            R.anim.slide_in_top
        )
    }

    private val hideAnimation: Animation by lazy {
        AnimationUtils.loadAnimation(
            mContext,
            R.anim.slide_out_top
        )
    }

    /**
     * Image resources indexed by level minus one, read in showMyBaseData.
     */
    private val levelImg by lazy { resources.obtainTypedArray(R.array.level_img) }

    override fun showError(msg: String?) {
        super.showError(msg)
        // Every presenter error also shows its message as a toast.
        showToast(msg)
    }

    override fun onBackPressed() {
        // An open drawer takes the back press first; after that, two presses within 2000 ms are
        // needed to leave.
        if (drawer_layout.isDrawerOpen(Gravity.START)) {
            drawer_layout.closeDrawer(Gravity.START)
            return
        } else {
            if (isExit) {
                ToastUtil.cancel()
                super.onBackPressed()
            } else {
                showToast("再按一次退出哪儿充")
                isExit = true
                Handler().postDelayed({ isExit = false }, 2000)
            }
        }
    }

    /**
     * =========================充电状态==========================
     */
    private var isCharging = false
    /**
     * Delay in milliseconds between charging status polls.
     */
    private val statusTime = 20000

    /**
     * Created with the activity on the main thread, so polls run there. onPause and onDestroy
     * cancel everything it holds.
     */
    private val statusHandler = Handler()

    /**
     * Makes one request only; the next poll is scheduled by showMyChargePole when the reply still
     * has an order number.
     */
    private var statusRunnable: Runnable = Runnable {
        // 定时拉取充电桩充电信息
        mPresenter.getMyChargePole()
    }

    /**
     * Two guide pages, shown at most once for the label "guide1": the list button with a circle
     * highlight, where a tap anywhere moves on, then the scan button with a rounded rectangle that
     * fades out over 600 ms.
     */
    private fun showGuideView() {
        val in1 = AlphaAnimation(0.0F, 1.0F)
        in1.duration = 600
        in1.fillAfter = true
        val out = AlphaAnimation(1.0F, 0.0F)
        out.duration = 600
        out.fillAfter = true
        NewbieGuide.with(mContext)
            .setLabel("guide1")//设置引导层标示区分多个引导层，必传！否则报错
            .setShowCounts(1)//控制引导层显示次数
            .addGuidePage(
                GuidePage.newInstance()//创建一个页面，可添加多个页面显示多个引导层
                    .addHighLight(btn_map_to_list, HighLight.Shape.CIRCLE, 12)//添加高亮的view
                    .setLayoutRes(R.layout.layout_guide_list)//引导页布局，点击跳转下一页或消失引导层的控件id
                    .setEnterAnimation(in1)//进入动画
                    .setEverywhereCancelable(true)//是否点击任意区域跳转下一页
            )
            .addGuidePage(
                GuidePage.newInstance()
                    .addHighLight(btn_need_charge, HighLight.Shape.ROUND_RECTANGLE, 8, 5, null)
                    .setLayoutRes(R.layout.layout_guide_scan)
                    .setExitAnimation(out)
            )
            .show()
    }
}

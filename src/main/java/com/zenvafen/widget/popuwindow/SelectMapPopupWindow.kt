/*
 * Offers a bottom sheet of navigation apps and, on a tap, hands the stored node's coordinates and
 * name to MapUtil to start navigation in the chosen app. initView wires every row and the cancel
 * button to this class's onClick, and shows each map row only if its package is installed.
 * setNodeInfo must be called before the buttons act: onClick does nothing, cancel included, while
 * nodeInfo is null.
 */
package com.zenvafen.widget.popuwindow

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.LinearLayout
import android.widget.TextView

import com.zenvafen.base.R
import com.zenvafen.bean.NodeInfo
import com.zenvafen.utils.MapUtil

import razerdp.basepopup.BasePopupWindow

class SelectMapPopupWindow(context: Context) : BasePopupWindow(context), View.OnClickListener {
    /**
     * Destination set by setNodeInfo and read on each tap, so a later call retargets the next tap.
     */
    private var nodeInfo: NodeInfo? = null

    init {
        popupGravity = Gravity.BOTTOM
        initView()
    }

    fun setNodeInfo(nodeInfo: NodeInfo) {
        this.nodeInfo = nodeInfo
    }

    private fun initView() {
        val llTencent = findViewById<LinearLayout>(R.id.ll_tencent)
        val llBaidu = findViewById<LinearLayout>(R.id.ll_baidu)
        val llGaode = findViewById<LinearLayout>(R.id.ll_gaode)
        val cancelButton = findViewById<TextView>(R.id.cancleButton)

        llTencent.setOnClickListener(this)
        llBaidu.setOnClickListener(this)
        llGaode.setOnClickListener(this)
        cancelButton.setOnClickListener(this)

        // 仅显示已安装的地图应用
        if (MapUtil.checkApkExist("com.autonavi.minimap")) {
            llGaode.visibility = View.VISIBLE
        }
        if (MapUtil.checkApkExist("com.baidu.BaiduMap")) {
            llBaidu.visibility = View.VISIBLE
        }
        if (MapUtil.checkApkExist("com.tencent.map")) {
            llTencent.visibility = View.VISIBLE
        }
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.popup_selectmap)
    }

    override fun onCreateShowAnimation(): Animation {
        return getTranslateVerticalAnimation(1f, 0f, 300)
    }

    override fun onCreateDismissAnimation(): Animation {

        return getTranslateVerticalAnimation(0f, 1f, 300)
    }

    override fun onClick(v: View) {
        nodeInfo?.let {
            when (v.id) {
                R.id.ll_tencent -> {
                    // Tencent gets a "lat,lng" string, e.g. lat 30.5 and lng 114.3 give
                    // "30.5,114.3", plus the app name string as the caller label.
                    MapUtil.invokeNavi(
                        "drive",
                        it.node_name,
                        "${it.lat},${it.lng}",
                        context.resources.getString(org.litepal.R.string.app_name)
                    )
                }

                R.id.ll_baidu -> {
                    // Baidu and Gaode take the raw coordinates; only Gaode also gets the node
                    // name.
                    MapUtil.invokingBD(it.lat, it.lng)
                }
                R.id.ll_gaode -> {
                    MapUtil.invokingGD(it.lat, it.lng, it.node_name)
                }
                R.id.cancleButton -> {
                    // Cancel closes without navigating; the map branches leave the popup open.
                    dismiss()
                }
            }
        }

    }
}

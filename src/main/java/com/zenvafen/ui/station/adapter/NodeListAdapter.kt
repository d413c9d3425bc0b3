/*
 * Binds each NodeInfo item into an item_node_info row for a BaseQuickAdapter list. convert fills
 * the free-pile count, the price (with a struck-through original when a distinct discount exists),
 * the distance in metres or kilometres and a flow layout of coloured tags. It then registers child
 * clicks for the navigation, info and delete views, and the constructor's type decides whether the
 * row can be swiped.
 */
package com.zenvafen.ui.station.adapter

import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvafen.base.R
import com.zenvafen.bean.NodeInfo
import com.zenvafen.bean.TAGARRBean
import com.zenvafen.utils.EmptyUtil
import com.coorchice.library.SuperTextView
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

import kotlinx.android.synthetic.main.item_node_info.view.*

import java.text.DecimalFormat

/**
 * type is read on every bind, so changing it affects only rows bound afterwards.
 */
class NodeListAdapter(var type:Int) :
        BaseQuickAdapter<NodeInfo, BaseViewHolder>(R.layout.item_node_info) {


    override fun convert(helper: BaseViewHolder, item: NodeInfo) {

        helper.itemView.swipe_layout?.apply {
            // Swiping, which exposes btn_delete, is enabled only when type is 1.
            setSwipeEnable(type == 1)
        }



        // node_type 1 shows the fast-pile tag and fast_free count; any other value shows slow_free
        // and hides the tag.
        if(item.node_type == 1){
            helper.setGone(R.id.tv_fast_tag,true)
            helper.setText(R.id.tv_pole_type,"快充空闲")
            helper.setText(R.id.tv_free, item.fast_free.toString())

        }else{
            helper.setGone(R.id.tv_fast_tag,false)
            helper.setText(R.id.tv_pole_type,"慢充空闲")
            helper.setText(R.id.tv_free, item.slow_free.toString())

        }
        // discount_price is a string parsed as a float, and it is shown only when it is non-empty,
        // non-zero and unequal to price; e.g. price 1.2 with "0.8" shows 0.8 and a struck-through
        // "1.2元/度".
        if(EmptyUtil.isNotEmpty(item.discount_price) && item.discount_price.toFloat() != 0f && item.discount_price.toFloat()-item.price != 0f){
            // Assigning flags replaces every paint flag, so anti-aliasing is switched back on
            // right after.
            helper.itemView.tv_original?.paint?.flags = Paint. STRIKE_THRU_TEXT_FLAG
            helper.itemView.tv_original?.paint?.isAntiAlias = true
            helper.setVisible(R.id.tv_original,true)
            helper.setText(R.id.tv_original,item.price.toString()+"元/度")
            helper.setText(R.id.tv_price,item.discount_price)
        }else{
            helper.setVisible(R.id.tv_original,false)

            helper.setText(R.id.tv_price,item.price.toString())

        }
        // distance is in metres: 2350 goes through distance_km as 2.35, while 456 is printed as a
        // rounded whole number followed by "米".
        if(item.distance>=1000){
            helper.setText(R.id.tv_distance,String.format(mContext.resources.getString(R.string.distance_km),item.distance/1000f))
        }else {
            helper.setText(R.id.tv_distance, DecimalFormat("######0").format(item.distance.toFloat())+"米")
        }



        if(EmptyUtil.isNotEmpty(item.tag_arr)){
            helper.itemView.flowlayout.visibility = View.VISIBLE
            // A new TagAdapter is set on each bind so recycled rows never keep the tags of an
            // earlier item.
            helper.itemView.flowlayout.adapter = object : TagAdapter<TAGARRBean>(item.tag_arr) {
                override fun getView(parent: FlowLayout, position: Int, tag: TAGARRBean?): View {
                    val view = LayoutInflater.from(mContext).inflate(R.layout.layout_node_tag,
                            helper.itemView.flowlayout, false) as SuperTextView
                    view.text = tag?.tag_name
                    // tag_color must be a string Color.parseColor accepts, such as "#RRGGBB".
                    view.setSolid(Color.parseColor(tag?.tag_color))
                    return view
                }
            }
        }else{
            // GONE rather than INVISIBLE, so rows without tags take no space for the flow layout.
            helper.itemView.flowlayout.visibility = View.GONE
        }




        helper.setText(R.id.tv_node_name,item.node_name)
                .setText(R.id.tv_address,item.address)


        // These child clicks reach whichever item-child click listener the owning screen sets on
        // this adapter.
        helper.addOnClickListener(R.id.ll_nav)
        helper.addOnClickListener(R.id.ll_node_info)
        helper.addOnClickListener(R.id.btn_delete)


    }
}

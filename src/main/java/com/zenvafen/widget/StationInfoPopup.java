/*
 * Fills a station summary popup from a NodeInfo and hands its two buttons off to other screens.
 * The constructor looks up the views from the popup's content layout and creates one map-chooser
 * popup that is reused afterwards. Each setNodeInfo call stores the node and runs updateInfo,
 * which rewrites the name, price, free-pole count, distance and tags. It also rebinds the details
 * and navigation clicks, and those click handlers read the nodeInfo field when tapped. The popup
 * slides in and out at the top, centred horizontally.
 */
package com.zenvafen.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvafen.base.R;
import com.zenvafen.bean.NodeInfo;
import com.zenvafen.bean.TAGARRBean;
import com.zenvafen.ui.station.activity.StationDetailsActivity;
import com.zenvafen.utils.EmptyUtil;
import com.zenvafen.widget.popuwindow.SelectMapPopupWindow;
import com.coorchice.library.SuperTextView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.text.DecimalFormat;

import razerdp.basepopup.BasePopupWindow;

public class StationInfoPopup extends BasePopupWindow {
   private TextView tvOriginal;
    private TagFlowLayout tagFlowLayout;
    private TextView tvPoleType;
    private TextView tvFree;
    private TextView tvNodeName;
    private TextView tvPrice;
    private TextView tvDistance;
    private TextView tvAddress;
    private LinearLayout llNav;
    private TextView tvFastTag;

    private NodeInfo nodeInfo;
    private SelectMapPopupWindow selectMap;
private LinearLayout llNodeDetails;

    /**
     * Needs a non-null node, since updateInfo reads from it at once; call this before showing so
     * the views hold this node's data.
     */
    public void setNodeInfo(NodeInfo nodeInfo) {
        this.nodeInfo = nodeInfo;
        updateInfo();
    }

    public NodeInfo getNodeInfo() { return nodeInfo; }
    private LayoutInflater mInflater;
    private Context mContext;

    public StationInfoPopup(Context context) {
        super(context);
        this.mContext = context;
        // initViews runs right after super(context), so the content layout from
        // onCreateContentView must already be attached for findViewById to work.
        initViews();
        mInflater = LayoutInflater.from(context);
        setPopupGravity(Gravity.CENTER_HORIZONTAL);
        setBackground(0);
        setAllowInterceptTouchEvent(false);
    }

    private void initViews() {
        tvOriginal = findViewById(R.id.tv_original);
        tagFlowLayout = findViewById(R.id.rl_tags);
        tvPoleType = findViewById(R.id.tv_pole_type);
        tvFree = findViewById(R.id.tv_free);
        tvNodeName = findViewById(R.id.tv_node_name);
        tvPrice = findViewById(R.id.tv_price);
        tvDistance = findViewById(R.id.tv_distance);
        tvAddress = findViewById(R.id.tv_address);
        llNav = findViewById(R.id.ll_nav);
        tvFastTag = findViewById(R.id.tv_fast_tag);
        llNodeDetails=findViewById(R.id.ll_node_info);
        // setFlags replaces the paint's whole flag set and so drops anti-aliasing, which is why
        // the next line turns it back on. The struck-through text is the list price shown next to
        // a discount.
        tvOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        tvOriginal.getPaint().setAntiAlias(true);//抗锯齿
        // Made once and reused by every navigation click; the node is passed to it on each tap.
        selectMap = new SelectMapPopupWindow(getContext());
    }
private void updateInfo(){
    tvNodeName.setText(nodeInfo.getNode_name());
    tvAddress.setText(nodeInfo.getAddress());
    // A discount is shown only if it is non-empty, not zero and differs from the list price. For
    // example, discount "1.2" with price 1.5 shows 1.2 and a struck-through "1.5元/度", while "1.5"
    // with price 1.5 shows only the list price.
    if (EmptyUtil.isNotEmpty(nodeInfo.getDiscount_price()) && Float.parseFloat(nodeInfo.getDiscount_price())!=0 && Float.parseFloat(nodeInfo.getDiscount_price()) - nodeInfo.getPrice()!=0) {
        tvPrice.setText(nodeInfo.getDiscount_price());
        tvOriginal.setVisibility(View.VISIBLE);
        tvOriginal.setText(nodeInfo.getPrice() + "元/度");
    } else {
        tvOriginal.setVisibility(View.GONE);
        tvPrice.setText(String.valueOf(nodeInfo.getPrice()));
    }

    // Node type 1 counts free fast poles and shows the fast tag; every other type counts free slow
    // poles.
    if (nodeInfo.getNode_type() == 1) {
        tvPoleType.setText("快充空闲");
        tvFastTag.setVisibility(View.VISIBLE);
        tvFree.setText(String.valueOf(nodeInfo.getFast_free()));
    } else {
        tvPoleType.setText("慢充空闲");
        tvFastTag.setVisibility(View.GONE);
        tvFree.setText(String.valueOf(nodeInfo.getSlow_free()));
    }
    // At 1000 or more the value is divided by 1000 before it goes into the distance_km format
    // string, so 2500 is passed as 2.5. Below that the value is written as a whole number followed
    // by "米".
    if (nodeInfo.getDistance()>=1000){
        tvDistance.setText(String.format(mContext.getResources().getString(R.string.distance_km),nodeInfo.getDistance()/1000f));
    }else {
        DecimalFormat formatter = new DecimalFormat("######0");
        String value = formatter.format(nodeInfo.getDistance());
        tvDistance.setText(value + "米");
    }


    if (EmptyUtil.isNotEmpty(nodeInfo.getTag_arr())) {
        tagFlowLayout.setVisibility(View.VISIBLE);
        tagFlowLayout.setAdapter(new TagAdapter<TAGARRBean>(nodeInfo.getTag_arr()) {
            @Override
            public View getView(FlowLayout parent, int position, TAGARRBean tagarrBean) {
                SuperTextView tvTag = (SuperTextView) mInflater.inflate(R.layout.layout_node_tag,
                        tagFlowLayout, false);
                // A null tag still returns the inflated view, just without text or colour, so the
                // adapter's positions stay aligned.
                if (tagarrBean != null) {
                    tvTag.setText(tagarrBean.getTag_name());
                    tvTag.setSolid(Color.parseColor(tagarrBean.getTag_color()));
                }
                return tvTag;
            }
        });
    } else {
        tagFlowLayout.setVisibility(View.GONE);
    }
// The listeners are set again on every update. Because they read the nodeInfo field at click time,
// a tap always uses the most recently set node.
llNodeDetails.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(getContext(), StationDetailsActivity.class);
        intent.putExtra("NodeInfo", nodeInfo);
        getContext().startActivity(intent);
    }
});
llNav.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
        selectMap.setNodeInfo(nodeInfo);
        selectMap.showPopupWindow();
    }
});
}


    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.item_node_info);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_top);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_top);
    }
}

/*
 * Acts as a menu screen with a back icon and two entries: tv_fast_node opens MainPileActivity and
 * tv_roadside_node opens RoadsideNodeActivity. All three views send their clicks to onViewClicked.
 */
package com.zenvafen.ui.mainpile.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvafen.base.R;
import com.zenvafen.base.SimpleActivity;

public class MainPileManagerActivity extends SimpleActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_fast_node)
    TextView tvFastNode;
    @BindView(R.id.tv_roadside_node)
    TextView tvRoadsideNode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mainpile_manager;
    }

    @Override
    protected void initEventAndData() {
        // Switches the status bar to dark content through the base class's mImmersionBar.
        mImmersionBar.statusBarDarkFont(true, 0.2f).init();
    }

    @OnClick({R.id.iv_back, R.id.tv_fast_node, R.id.tv_roadside_node})
    public void onViewClicked(View view) {
        // One handler serves the three ids listed in @OnClick, so it branches on the clicked
        // view's id. Any other id does nothing.
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_fast_node) {
            Intent intent = new Intent(mContext, MainPileActivity.class);
            startActivity(intent);
        } else if (id == R.id.tv_roadside_node) {
            startActivity(new Intent(mContext, RoadsideNodeActivity.class));
        }
    }
}

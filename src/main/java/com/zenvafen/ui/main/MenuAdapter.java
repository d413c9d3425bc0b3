/*
 * Shows the home screen's fixed menu of six entries as a list. The constructor fills the adapter
 * from getMenuList, and convert binds each row's name, icon and new badge. The main pile entry is
 * shown only to logged-in users whose stored user type is non-zero; both values are read from
 * SPUtil each time a row is bound, so a change appears only once the row is rebound.
 */
package com.zenvafen.ui.main;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvafen.base.R;
import com.zenvafen.bean.MainMenuItems;
import com.zenvafen.ui.coupon.activity.MyParkingListActivity;
import com.zenvafen.ui.mainpile.activity.MainPileManagerActivity;
import com.zenvafen.ui.record.activity.TradingRecordActivity;
import com.zenvafen.ui.station.activity.NodeListActivity;
import com.zenvafen.ui.vip.VipActivity;
import com.zenvafen.ui.wallet.activity.WalletActivity;
import com.zenvafen.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * describe：首页列表适配器
 */
public class MenuAdapter extends BaseQuickAdapter<MainMenuItems, BaseViewHolder> {

    MenuAdapter() {
        super(R.layout.item_main_menu);
        setNewData(getMenuList());
    }


    /**
     * Builds a new list on each call. List order is display order, and each entry carries the
     * activity class it opens.
     */
    List<MainMenuItems> getMenuList() {
        List<MainMenuItems> menuItemsList = new ArrayList<>();
        menuItemsList.add(new MainMenuItems(R.drawable.icon_favorite, R.string.menu_favorite, false, false, NodeListActivity.class));
        menuItemsList.add(new MainMenuItems(R.drawable.icon_wallet, R.string.menu_wallet, false, true, WalletActivity.class));
        menuItemsList.add(new MainMenuItems(R.drawable.icon_parking_coupon, R.string.menu_parking, false, false, MyParkingListActivity.class));
        menuItemsList.add(new MainMenuItems(R.drawable.icon_record, R.string.menu_transaction_record, false, false, TradingRecordActivity.class));
        menuItemsList.add(new MainMenuItems(R.drawable.icon_vip_center, R.string.menu_vip_center, true, false, VipActivity.class));
        menuItemsList.add(new MainMenuItems(R.drawable.near_pole, R.string.menu_main_pile, false, false, MainPileManagerActivity.class));
        return menuItemsList;
    }

    @Override
    protected void convert(BaseViewHolder helper, MainMenuItems item) {
        helper.setText(R.id.tv_menu_name, item.getMenuName()).setImageResource(R.id.iv_icon, item.getIconResource());
        helper.setVisible(R.id.iv_new, item.isShowFlag());

        // The row is recognised by its name string resource, so the check depends on the main pile
        // entry keeping that resource id. Example: logged in with user type 0 hides the row;
        // logged in with type 2 shows it.
        if (R.string.menu_main_pile == item.getMenuName()) {
            // 已登录且用户类型不为0时显示，否则不显示
            boolean isLogin = SPUtil.getBoolean("sp_is_login_27", false);
            int userType = SPUtil.getInt("sp_user_type", 0);
            if (isLogin && userType != 0) {
                helper.itemView.setVisibility(View.VISIBLE);
            } else {
                helper.itemView.setVisibility(View.GONE);
            }
        } else {
            // Rows are recycled, so a holder that was hidden for the main pile entry must be made
            // visible again when it is bound to another entry.
            helper.itemView.setVisibility(View.VISIBLE);
        }
    }
}

/*
 * Shows each Info entry of a help list as one row whose only bound view is a text field holding
 * the entry's title.
 */
package com.zenvafen.ui.help.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvafen.base.R;
import com.zenvafen.bean.Info;

public class HelpListAdapter extends BaseQuickAdapter<Info, BaseViewHolder> {

    public HelpListAdapter() {
        super(R.layout.item_help_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, Info item) {
        helper.setText(R.id.tv_info, item.getTITLE());
    }
}

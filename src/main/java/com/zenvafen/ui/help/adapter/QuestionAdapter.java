/*
 * Renders each Question of a customer-service category as a single text row showing its name,
 * serving as the inner list of CustomerServiceCenterAdapter.
 */
package com.zenvafen.ui.help.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvafen.base.R;
import com.zenvafen.bean.CustomerService;

public class QuestionAdapter extends BaseQuickAdapter<CustomerService.Question, BaseViewHolder> {

    public QuestionAdapter() {
        super(R.layout.item_question);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerService.Question item) {
        helper.setText(R.id.tv_question, item.getName());
    }
}

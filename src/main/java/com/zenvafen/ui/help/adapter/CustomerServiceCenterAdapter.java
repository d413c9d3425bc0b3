/*
 * Binds each customer-service category row to its title text and icon, and fills an inner vertical
 * list with that category's questions through a new QuestionAdapter. Tapping a question opens
 * WebViewActivity with the question name as the title and either its newsId or its url as the page
 * to load.
 */
package com.zenvafen.ui.help.adapter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvafen.base.R;
import com.zenvafen.bean.CustomerService;
import com.zenvafen.ui.h5.WebViewActivity;
import com.zenvafen.ui.help.CustomDecoration;

public class CustomerServiceCenterAdapter extends BaseQuickAdapter<CustomerService, BaseViewHolder> {

    /**
     * Reassigned on every bind, so it only ever refers to the inner adapter of the row bound last.
     */
    private QuestionAdapter questionAdapter;

    public CustomerServiceCenterAdapter() {
        super(R.layout.item_cuntomer_service_center);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerService item) {

        helper.setText(R.id.tv_question, item.getType())
                .setImageResource(R.id.iv_question, item.getImg());

        RecyclerView rvQuestion = helper.getView(R.id.rv_question);
        rvQuestion.setHasFixedSize(true);
        questionAdapter = new QuestionAdapter();
        rvQuestion.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // A recycled row already has its divider.
        if (rvQuestion.getItemDecorationCount() == 0) {
            rvQuestion.addItemDecoration(new CustomDecoration(mContext, 1, R.drawable.recyclerview_divider, 0));
        }
        rvQuestion.setAdapter(questionAdapter);

        questionAdapter.setNewData(item.getQuestions());

        questionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is cast from the inner adapter, whose data are Question objects; a null
                // item leaves the tap without effect.
                CustomerService.Question question = (CustomerService.Question) adapter.getItem(position);
                if (null != question) {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("title", question.getName());
                    // A nonzero newsId wins: a question with newsId 7 and a url sends only the
                    // newsId, while newsId 0 falls back to the url.
                    if (question.getNewsId() != 0){
                        intent.putExtra("newsId",question.getNewsId());
                    } else {
                        intent.putExtra("url",question.getUrl());
                    }
                    mContext.startActivity(intent);
                }
            }
        });

    }

}

/*
 * Shows a fixed help menu in three categories and lets the user open the phone dialer for support.
 * initEventAndData sets up the RecyclerView with a vertical layout and a custom divider, then
 * creates and attaches the adapter before calling initData. initData builds hard-coded questions
 * into customerServiceList and hands the list to the adapter. That order matters: initData calls
 * adapter.setNewData and would fail if the adapter were still null. The dial text view reaches
 * onViewClicked through its click binding.
 */
package com.zenvafen.ui.help.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvafen.base.R;
import com.zenvafen.base.SimpleActivity;
import com.zenvafen.bean.CustomerService;
import com.zenvafen.ui.help.adapter.CustomerServiceCenterAdapter;

import java.util.ArrayList;
import java.util.List;

public class CustomerServiceCenterActivity extends SimpleActivity {

    @BindView(R.id.tv_custome_service_mobile)
    TextView tvCustomeServiceMobile;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * initData only appends to this list and nothing here clears it, so a second initData call
     * would show each category twice.
     */
    private List<CustomerService> customerServiceList = new ArrayList<>();
    private CustomerServiceCenterAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_service_center;
    }

    @Override
    protected void initEventAndData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this,DividerItemDecoration.VERTICAL);
        // Swaps the default divider for the app's own drawable; it is drawn between the rows of
        // the vertical list.
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.recyclerview_divider));
        recyclerView.addItemDecoration(dividerItemDecoration);
        adapter = new CustomerServiceCenterAdapter();
        recyclerView.setAdapter(adapter);
        initData();
    }

    /**
     * Each Question takes a title, an integer and a link string. Only the first notice question
     * passes a non-empty link; the others pass an empty string. Each category pairs a title and an
     * icon drawable with its question list.
     */
    public void initData(){

        List<CustomerService.Question> appQuestions = new ArrayList<>();
        appQuestions.add(new CustomerService.Question("如何使用APP",6,""));
        appQuestions.add(new CustomerService.Question("如何计费扣款",8,""));
        List<CustomerService.Question> chargingQuestions = new ArrayList<>();
        chargingQuestions.add(new CustomerService.Question("如何充电", 7, ""));
        chargingQuestions.add(new CustomerService.Question("什么是快、慢充，交、直流", 10, ""));
        chargingQuestions.add(new CustomerService.Question("怎么知道我的车能不能用这个桩充电", 11, ""));
        chargingQuestions.add(new CustomerService.Question("点了充电，为什么充电桩没有反应", 12, ""));
        List<CustomerService.Question> noticeQuestions = new ArrayList<>();
        noticeQuestions.add(new CustomerService.Question("充电枪拔不下来怎么办",0,"https://mp.weixin.qq.com/s/C4HDHdg-lC4QCBIEDh3YSQ"));
        noticeQuestions.add(new CustomerService.Question("停车费怎么收",9,""));
        noticeQuestions.add(new CustomerService.Question("充电过程中的注意事项",13,""));

        customerServiceList.add(new CustomerService("软件使用", R.drawable.shouji,appQuestions));
        customerServiceList.add(new CustomerService("充电使用",R.drawable.chongdian,chargingQuestions));
        customerServiceList.add(new CustomerService("注意事项",R.drawable.zhuyi,noticeQuestions));

        // The adapter receives the same list instance this field holds.
        adapter.setNewData(customerServiceList);
    }

    @OnClick(R.id.tv_custome_service_mobile)
    public void onViewClicked() {
        // ACTION_DIAL only opens the dialer with the number filled in, so the user must still
        // confirm the call and no call permission is involved.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
        // The dialer is launched as a new task rather than on top of this activity's task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}

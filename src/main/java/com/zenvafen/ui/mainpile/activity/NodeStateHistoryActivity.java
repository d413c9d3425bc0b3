/*
 * Shows one node's monthly totals for a chosen year as a line chart of costs and a tappable list,
 * using data fetched through the presenter. Startup fills the two year tabs from the current
 * calendar year, attaches the list, tab and swipe-refresh listeners, then requests history for
 * that year. Every later request (tab switch, swipe, retry tap) sends the intent's nodeId and the
 * current year field. The presenter answers through showHistory or showError. showHistory replaces
 * historyList, builds the month labels, configures the chart and then fills it. Tapping a month
 * opens the per-day screen for that year and month.
 */
package com.zenvafen.ui.mainpile.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.base.R;
import com.zenvafen.bean.NodeStateHistory;
import com.zenvafen.contract.NodeStateHistoryContract;
import com.zenvafen.presenter.NodeStateHistoryPresenter;
import com.zenvafen.ui.mainpile.adapter.NodeStateHistoryAdapter;
import com.zenvafen.widget.MyToolBar;
import com.zenvafen.widget.load.LoadViewHelper;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class NodeStateHistoryActivity extends BaseActivity<NodeStateHistoryPresenter> implements NodeStateHistoryContract.View {
    @BindView(R.id.line_chart)
    LineChart lineChart;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ll_list_data)
    LinearLayout llListData;
    @BindView(R.id.myToolBar)
    MyToolBar myToolBar;
    @BindView(R.id.tab_layout)
    SegmentTabLayout mTabLayout;//时间切换栏
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private LoadViewHelper helper;
    /**
     * Replaced as a whole by showHistory, which also passes the same list to the adapter. The
     * item-click handler indexes it by adapter position, so the two must hold the same data.
     */
    private List<NodeStateHistory> historyList = new ArrayList<>();
    private NodeStateHistoryAdapter adapter;
    /**
     * Overwritten by initYear before the first request, so this value is only a default. Tab
     * switches change it, and refresh and retry requests reuse it.
     */
    private String year = "2019";
    /**
     * Holds one label per history entry (its REPORT_MONTH). Index i labels the chart entry whose x
     * value is i.
     */
    private String[] xAxisValue;//x轴坐标
    private boolean isRefresh = true;
    //年
    private String[] mTitles = {"2018", "2019"};

    /**
     * Derives both tab titles and the selected year from the device clock; for example, in 2024
     * the tabs become {"2023", "2024"} and year becomes "2024". It must run before setTabData so
     * the tabs show these values.
     */
    public void initYear() {
        Calendar calendar = Calendar.getInstance();
        year = String.valueOf(calendar.get(Calendar.YEAR));
        mTitles[0] = String.valueOf(calendar.get(Calendar.YEAR) - 1);
        mTitles[1] = String.valueOf(calendar.get(Calendar.YEAR));
    }

    @Override
    protected void initEventAndData() {
        initYear();
        myToolBar.setTitleText(getIntent().getStringExtra("nodeName") + "月统计");
        // Wraps the list container so that empty, error and loading states can replace it and
        // restore can bring it back.
        helper = new LoadViewHelper(llListData);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mTabLayout.setTabData(mTitles);

        lineChart.setNoDataText(getResources().getString(R.string.no_data_hint));
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        adapter = new NodeStateHistoryAdapter();
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, NodeStateForDayActivity.class);
                // A missing nodeId arrives as -1 and is passed on unchanged.
                intent.putExtra("nodeId", getIntent().getIntExtra("nodeId", -1));
                // Position maps straight into historyList because the adapter was given that same
                // list in showHistory.
                intent.putExtra("year", historyList.get(position).getREPORT_YEAR());
                intent.putExtra("month", historyList.get(position).getREPORT_MONTH());
                intent.putExtra("nodeName", getIntent().getStringExtra("nodeName"));
                startActivity(intent);
            }
        });

        // Selects the last tab, the current year, to match the year set by initYear. The tab
        // listener is attached only afterwards, so this selection does not trigger a request. The
        // first load comes from the call at the end of this method.
        mTabLayout.setCurrentTab(mTitles.length - 1);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabSelect(int position) {
                // A tab index maps directly to a year string: index 0 is last year and index 1 is
                // this year.
                year = mTitles[position];
                mPresenter.getHistory(getIntent().getIntExtra("nodeId", -1), year, "");
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getHistory(getIntent().getIntExtra("nodeId", -1), year, "");
            }
        });
        // Initial load for the current year. The chart and list stay empty until showHistory runs.
        mPresenter.getHistory(getIntent().getIntExtra("nodeId", -1), year, "");
    }

    @Override
    public void showLoading() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Called from showHistory before setData. It configures the axes, labels, legend and touch
     * behaviour, and does nothing beyond the no-data text while the stored list is empty.
     */
    public void initChart(List<NodeStateHistory> historyList) {
        // no description text
        lineChart.getDescription().setEnabled(false);
        lineChart.setPinchZoom(false);
        lineChart.setDrawGridBackground(false);
        lineChart.setNoDataText(getResources().getString(R.string.no_data_hint));
        // Checks the field rather than the parameter; showHistory passes the field, so both are
        // the same list.
        if (this.historyList.size() <= 0) return;

        XAxis x = lineChart.getXAxis();
        x.setPosition(XAxis.XAxisPosition.BOTTOM);
        x.setDrawGridLines(false);//是否绘制x轴上的对应值的竖线
        // A granularity of 1 together with the index formatter maps each whole x value i to
        // xAxisValue[i]; for example, x = 0 shows the first entry's month.
        x.setGranularity(1f);//x轴坐标间隔
        // One label per entry, so every month gets its own tick.
        x.setLabelCount(historyList.size());//x轴坐标显示数量
        x.setValueFormatter(new IndexAxisValueFormatter(xAxisValue));

        YAxis y = lineChart.getAxisLeft();
        y.setDrawGridLines(true);//是否绘制Y轴上的对应值的横线
        y.setGridColor(Color.parseColor("#8ba6b6"));//横线颜色
        y.enableGridDashedLine(10f, 10f, 0f);//横线是否为虚线

        x.setAxisLineColor(Color.parseColor("#8ba6b6"));//x轴数字底线颜色

        YAxis rightAxis = lineChart.getAxisRight();
        // Only the left axis is drawn. The data set depends on the left axis by default, so it
        // still has a scale.
        rightAxis.setEnabled(false);
        // animate calls invalidate()...
        lineChart.animateY(1500);//Y轴绘制方式
        Legend l = lineChart.getLegend();//指示
        l.setEnabled(false);
        // With touch, drag and scaling off, the chart is a static picture and the list is the only
        // interactive part.
        lineChart.setTouchEnabled(false); // 设置是否可以触摸
        lineChart.setDragEnabled(false);// 是否可以拖拽
        lineChart.setScaleEnabled(false);// 是否可以缩放
    }

    /**
     * Builds one Entry per history item, with x = list index and y = COST. The index keeps points
     * aligned with the labels in xAxisValue.
     */
    private void setData() {
        if (historyList.size() <= 0)
            return;

        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < historyList.size(); i++)
            values.add(new Entry(i, (float) historyList.get(i).getCOST()));
        LineDataSet set1;
        // On later loads the first existing data set is updated in place, which keeps its styling.
        // Both notify calls are needed so that the data bounds and the chart's axes are
        // recalculated for the new values.
        if (lineChart.getData() != null &&
                lineChart.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            set1 = new LineDataSet(values, "");
            set1.setLineWidth(2f);//绘制宽度
            set1.setColors(new int[]{getResources().getColor(R.color.colorAccent)});//线条颜色
            set1.setCircleColor(getResources().getColor(R.color.colorAccent));//坐标点颜色

            set1.setDrawValues(true);
            // Always shows two decimals with at least one integer digit; for example, 12.5 becomes
            // "12.50", 3 becomes "3.00" and 0.456 becomes "0.46".
            DecimalFormat mFormat = new DecimalFormat("######0.00");
            set1.setValueFormatter(new IValueFormatter() {

                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    return mFormat.format(value);
                }
            });
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the datasets

            // create a data object with the datasets
            LineData data = new LineData(dataSets);

            // set data
            lineChart.setData(data);
        }
        // Forces a redraw for both branches, whether the data set was updated in place or newly
        // set.
        lineChart.invalidate();
    }

    @Override
    protected void createPresenter() {
        mPresenter = new NodeStateHistoryPresenter();
    }

    @Override
    public void showHistory(List<NodeStateHistory> nodeStateHistoryList) {
        // Removes any empty or error overlay from an earlier response before the new result is
        // shown.
        helper.restore();
        if (nodeStateHistoryList != null && nodeStateHistoryList.size() > 0) {
            historyList = nodeStateHistoryList;
            // Labels must be built before initChart, because initChart hands this array to the
            // axis formatter.
            xAxisValue = new String[historyList.size()];
            for (int i = 0; i < historyList.size(); i++) {
                xAxisValue[i] = historyList.get(i).getREPORT_MONTH();
            }
            initChart(this.historyList);
            setData();
            adapter.setNewData(nodeStateHistoryList);

        } else {
            // An empty result removes the chart's data so it shows the no-data text instead of the
            // previous curve.
            lineChart.clear();
            // The empty view's tap switches to the loading state and requests the same node and
            // year again.
            helper.showEmpty("暂无记录", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    helper.showLoading();
                    mPresenter.getHistory(getIntent().getIntExtra("nodeId", -1), year, "");
                }
            });
        }
    }

    @Override
    public void showError(String msg) {
        // The base class gets the message first, then the list area is replaced by an error view
        // whose tap retries the request for the same year.
        super.showError(msg);
        helper.showError(msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helper.showLoading();
                mPresenter.getHistory(getIntent().getIntExtra("nodeId", -1), year, "");
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_node_state_history;
    }
}

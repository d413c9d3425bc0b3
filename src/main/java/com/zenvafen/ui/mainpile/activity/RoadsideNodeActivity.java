/*
 * Shows roadside station statistics as a two-column grid of title/value totals and a line chart of
 * a monthly COST series, with a row that opens HotNodeActivity. Setup asks the presenter for both
 * data sets at once. The totals come back through showHtNode, which fills the grid and clears the
 * loading view. The monthly series comes back through showQueryHtNodeMonthDataNode, which stores
 * the list and its x labels in fields, then runs initChart before setData. An error swaps in an
 * error view whose click repeats both requests.
 */
package com.zenvafen.ui.mainpile.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvafen.base.BaseActivity;
import com.zenvafen.base.R;
import com.zenvafen.bean.RoadsideNode;
import com.zenvafen.bean.RoadsideNodeTotal;
import com.zenvafen.contract.RoadsideNodeContract;
import com.zenvafen.presenter.RoadsideNodePresenter;
import com.zenvafen.ui.mainpile.adapter.RoadsideNodeTotalAdapter;
import com.zenvafen.utils.EmptyUtil;
import com.zenvafen.utils.SizeUtil;
import com.zenvafen.widget.GridSpacingItemDecoration;
import com.zenvafen.widget.MyMarkerView;
import com.zenvafen.widget.MyToolBar;
import com.zenvafen.widget.load.LoadViewHelper;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class RoadsideNodeActivity extends BaseActivity<RoadsideNodePresenter> implements RoadsideNodeContract.View {

    @BindView(R.id.my_tool_bar)
    MyToolBar myToolBar;
    @BindView(R.id.rv_total)
    RecyclerView rvTotal;
    @BindView(R.id.tv_statistical_interval)
    TextView tvStatisticalInterval;
    @BindView(R.id.ll_hot_node)
    LinearLayout llHotNode;
    @BindView(R.id.line_chart)
    LineChart lineChart;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    /**
     * Shows loading and error states over the scroll view; restore() brings the content back.
     */
    private LoadViewHelper helper;

    private RoadsideNodeTotalAdapter mAdapter;
    /**
     * Starts empty so the size checks in initChart and setData hold before any response arrives.
     * It is later replaced by the presenter's list, which is not copied.
     */
    private List<RoadsideNode> roadsideNodeList = new ArrayList<>();
    /**
     * Holds one label per month entry, matched to roadsideNodeList by index; for example
     * REPORT_MONTH 3 gives "3月".
     */
    private String[] xAxisValue;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_roadside_node;
    }

    @Override
    protected void createPresenter() {
        mPresenter = new RoadsideNodePresenter();
    }

    @Override
    protected void initEventAndData() {
        myToolBar.setTitleText("路边站点统计");
        helper = new LoadViewHelper(scrollView);
        rvTotal.setLayoutManager(new GridLayoutManager(mContext, 2));
        rvTotal.addItemDecoration(new GridSpacingItemDecoration(2, SizeUtil.dp2px(mContext, 16), false));
        mAdapter = new RoadsideNodeTotalAdapter();
        rvTotal.setAdapter(mAdapter);
        // Opens HotNodeActivity without passing any extras.
        llHotNode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, HotNodeActivity.class));
            }
        });

        // Each response updates its own views, but only showHtNode calls restore(), so the loading
        // view stays until the totals arrive.
        helper.showLoading();
        mPresenter.getHtNode();
        mPresenter.getQueryHtNodeMonthData();
    }

    @Override
    public void showHtNode(List<RoadsideNodeTotal> data) {
        // Replaces all grid items with the new totals, then removes the loading view.
        mAdapter.setNewData(data);
        helper.restore();
    }

    @Override
    public void showError(String s) {
        // Runs the base error handling first, then shows the message with a retry that reloads
        // both data sets exactly as initEventAndData does.
        super.showError(s);
        helper.showError(s, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helper.showLoading();
                mPresenter.getHtNode();
                mPresenter.getQueryHtNodeMonthData();
            }
        });
    }


    @Override
    public void showQueryHtNodeMonthDataNode(List<RoadsideNode> roadsideNodeList) {
        // If EmptyUtil judges the list empty, the interval text, labels and chart all stay as they
        // were.
        if (EmptyUtil.isNotEmpty(roadsideNodeList)) {
            // The interval runs from the first entry to the last, so the list is taken to be in
            // time order; months 1 and 6 of one year show "<year>.1-<year>.6".
            String startTime = roadsideNodeList.get(0).getREPORT_YEAR() + "." + roadsideNodeList.get(0).getREPORT_MONTH();
            String endTime = roadsideNodeList.get(roadsideNodeList.size() - 1).getREPORT_YEAR() + "." + roadsideNodeList.get(roadsideNodeList.size() - 1).getREPORT_MONTH();
            tvStatisticalInterval.setText("统计区间:" + startTime + "-" + endTime);
            // The list is stored in the field because initChart and setData read the field, not
            // their argument.
            this.roadsideNodeList = roadsideNodeList;
            xAxisValue = new String[this.roadsideNodeList.size()];
            for (int i = 0; i < this.roadsideNodeList.size(); i++) {
                xAxisValue[i] = this.roadsideNodeList.get(i).getREPORT_MONTH() + "月";
            }
            // initChart must run first, since it attaches the label formatter over xAxisValue and
            // the marker before setData supplies the entries.
            initChart(this.roadsideNodeList);
            setData();
        }
    }


    /**
     * 初始化折线图
     */
    public void initChart(List<RoadsideNode> list) {
        lineChart.getDescription().setEnabled(false);
        // 不可缩放
        lineChart.setPinchZoom(false);
        lineChart.setDrawGridBackground(false);
        lineChart.setNoDataText(getResources().getString(R.string.no_data_hint));

        // The no-data settings above apply even when this returns early. The check reads the
        // field, which the caller has already set to the same list.
        if (roadsideNodeList.size() <= 0) {
            return;
        }
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // A granularity of 1 with one label per entry keeps labels on whole x values, which are
        // the list indexes IndexAxisValueFormatter maps into xAxisValue.
        xAxis.setGranularity(1);
        xAxis.setLabelCount(list.size());
        xAxis.setValueFormatter(new IndexAxisValueFormatter(xAxisValue));

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawGridLines(false);
        leftAxis.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
        leftAxis.setAxisLineColor(ContextCompat.getColor(mContext, R.color.text_color));
        leftAxis.setLabelCount(6, false);

        xAxis.setAxisLineColor(ContextCompat.getColor(mContext, R.color.text_color));
        xAxis.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);
        lineChart.animateY(1200);

        Legend l = lineChart.getLegend();
        l.setEnabled(false);
        // 点击事件开启
        lineChart.setTouchEnabled(true);
        // Touch stays on so a tap can highlight a point and show the marker, while dragging and
        // scaling are off.
        lineChart.setDragEnabled(false);
        lineChart.setScaleEnabled(false);

        MyMarkerView mv = new MyMarkerView(this);
        mv.setChartView(lineChart);
        lineChart.setMarker(mv);

    }

    /**
     * Builds one Entry per month, with x set to the list index and y set to COST as a float. Each
     * entry carries its RoadsideNode as data. If the chart already has a data set, only its values
     * are swapped and both data and chart are notified so ranges recompute, which keeps the
     * existing styling. Otherwise a styled set is created. In both cases invalidate() redraws the
     * chart.
     */
    private void setData() {
        if (roadsideNodeList.size() <= 0) {
            return;
        }
        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < roadsideNodeList.size(); i++) {
            // The x value is the list index; for example the third month gets x = 2 and the label
            // xAxisValue[2].
            Entry entry = new Entry(i, (float) roadsideNodeList.get(i).getCOST());
            entry.setData(roadsideNodeList.get(i));
            values.add(entry);
        }
        LineDataSet set1;
        // A later response goes down this branch once setData has already built data.
        if (lineChart.getData() != null &&
                lineChart.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            set1 = new LineDataSet(values, "");
            set1.setLineWidth(1.5f);
            set1.setColors(new int[]{Color.parseColor("#4ACE4F")});
            set1.setCircleColor(Color.parseColor("#4ACE4F"));
            set1.setDrawValues(false);
            set1.setHighlightLineWidth(1);
            set1.setHighlightEnabled(true);
            set1.setHighLightColor(ContextCompat.getColor(mContext, R.color.color_999));
            set1.setDrawFilled(true);
            set1.setFillColor(Color.parseColor("#75CEF7"));
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the data sets
            // create a data object with the data sets
            LineData data = new LineData(dataSets);
            // set data
            lineChart.setData(data);
        }
        lineChart.invalidate();
    }

}

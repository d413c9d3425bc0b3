/*
 * Fills the chart's touch marker from the RoadsideNode held as an entry's data and places it above
 * the touched point; MPAndroidChart calls refreshContent before drawing the marker and getOffset
 * to position it.
 */
package com.zenvafen.widget;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.zenvafen.base.R;
import com.zenvafen.bean.RoadsideNode;

/**
 * Chart marker showing the month (year.month) and COST of the RoadsideNode attached to the
 * touched entry, centred above the point.
 */
public class MyMarkerView extends MarkerView {
    private TextView tvContent;

    public MyMarkerView(Context context) {
        super(context, R.layout.widget_marker_view);
        tvContent = findViewById(R.id.marker_content);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Entries whose data is not a RoadsideNode keep the previous text; the super call still
        // runs so the marker is re-measured and laid out for the new entry.
        if (e.getData() instanceof RoadsideNode) {
            RoadsideNode node = (RoadsideNode) e.getData();
            tvContent.setText(node.getREPORT_YEAR() + "." + node.getREPORT_MONTH() + "\n" + node.getCOST() + "元");
        }
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Shifts the marker left by half its width and up by its full height, so a 200×80 px
        // marker moves by (-100, -80) and its bottom centre sits on the point.
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}

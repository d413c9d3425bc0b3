/*
 * assignClusters projects each pole node to screen pixels and groups the nodes greedily. A node
 * joins the first existing group whose centre lies closer than mClusterSize pixels; otherwise it
 * starts a new group. Each group becomes one marker, and mClusters maps that marker to the group's
 * nodes. The constructor registers the overlay as the map's camera and marker-click listener and
 * clusters at once. onMarkerClick looks up the tapped marker to pass its nodes to the click
 * listener, and onDestroy removes every marker the overlay added.
 */
package com.zenvafen.map.cluster;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.zenvafen.base.R;
import com.zenvafen.bean.PoleNode;
import com.zenvafen.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Groups the station markers that lie within clusterSize pixels of each other on the map's
 * projection into one marker, and groups them again when the camera stops moving.
 */
public class ClusterOverlay implements AMap.OnCameraChangeListener, AMap.OnMarkerClickListener {
    private AMap mAMap;
    private List<PoleNode> mPoints;
    private int mClusterSize;
    private Context mContext;
    private ClusterClickListener mClusterClickListener;
    /**
     * Keeps markers in insertion order and lets a tap find the marker's group. onDestroy clears
     * it, which is how old groups are dropped before reclustering.
     */
    private Map<Marker, List<PoleNode>> mClusters = new LinkedHashMap<>();
    /**
     * Zoom at the last clustering pass; onCameraChangeFinish compares against it to decide whether
     * to regroup.
     */
    private float mZoom;

    public ClusterOverlay(AMap amap, List<PoleNode> clusterItems, int clusterSize, Context context) {
        mAMap = amap;
        mPoints = clusterItems;
        mClusterSize = clusterSize;
        mContext = context;
        // With a null map, no listener is set and nothing is drawn, since assignClusters reads
        // mAMap directly.
        if (mAMap != null) {
            mAMap.setOnCameraChangeListener(this);
            mAMap.setOnMarkerClickListener(this);
            assignClusters();
        }
    }

    public void setOnClusterClickListener(ClusterClickListener clusterClickListener) {
        mClusterClickListener = clusterClickListener;
    }

    public void onDestroy() {
        for (Marker marker : mClusters.keySet()) {
            marker.remove();
        }
        mClusters.clear();
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    /**
     * After a single-pile tap (moverRefresh false) the markers stay as they are while the zoom
     * is unchanged, so the tapped marker is still on the map.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        if (MainActivity.Companion.getMoverRefresh() || cameraPosition.zoom != mZoom) {
            assignClusters();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // A marker not made by this overlay gives null, so false is returned and the map keeps its
        // default handling. Returning true for the overlay's own markers consumes the tap.
        List<PoleNode> items = mClusters.get(marker);
        if (items != null && mClusterClickListener != null) {
            mClusterClickListener.onClick(marker, items);
        }
        return items != null;
    }

    private void assignClusters() {
        // Removes the previous markers first, so each pass redraws from scratch instead of
        // stacking a second set.
        onDestroy();
        mZoom = mAMap.getCameraPosition().zoom;
        Projection projection = mAMap.getProjection();
        List<Point> centres = new ArrayList<>();
        List<List<PoleNode>> clusters = new ArrayList<>();
        for (PoleNode node : mPoints) {
            Point point = projection.toScreenLocation(latLng(node));
            int i = 0;
            // Distance is measured only to each group's first point, so a centre never moves as
            // nodes join. With mClusterSize 100, a node 60 px from centre 0 joins group 0, while
            // one at least 100 px from every centre starts a new group. The order of mPoints
            // therefore decides which nodes seed groups.
            while (i < centres.size() && Math.hypot(point.x - centres.get(i).x, point.y - centres.get(i).y) >= mClusterSize) {
                i++;
            }
            if (i == centres.size()) {
                centres.add(point);
                clusters.add(new ArrayList<PoleNode>());
            }
            clusters.get(i).add(node);
        }
        for (List<PoleNode> cluster : clusters) {
            // The marker sits on the group's first node, the one whose screen point is the group's
            // centre.
            MarkerOptions options = new MarkerOptions().position(latLng(cluster.get(0)))
                    .icon(BitmapDescriptorFactory.fromView(markerView(cluster)));
            mClusters.put(mAMap.addMarker(options), cluster);
        }
    }

    /**
     * One pile: the small marker, green for NODE_TYPE 1 and orange otherwise, as MainActivity's
     * resetMarker draws it. Several: a round badge with their count.
     */
    private View markerView(List<PoleNode> cluster) {
        if (cluster.size() == 1) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.marker_small, null);
            ((ImageView) view.findViewById(R.id.iv_marker)).setImageResource(cluster.get(0).getNODE_TYPE() == 1
                    ? R.drawable.icon_marker_green : R.drawable.icon_marker_orange);
            return view;
        }
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(0xFF1FB46E);
        TextView textView = new TextView(mContext);
        // 40 dp in pixels: at density 3.0 this gives 120 px, so the badge keeps the same physical
        // size across screens.
        int size = (int) (40 * mContext.getResources().getDisplayMetrics().density);
        textView.setMinWidth(size);
        textView.setMinHeight(size);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        textView.setBackground(circle);
        textView.setText(String.valueOf(cluster.size()));
        return textView;
    }

    private static LatLng latLng(PoleNode node) {
        // LAT and LNG arrive as strings; a non-numeric value throws NumberFormatException out of
        // assignClusters.
        return new LatLng(Double.parseDouble(node.getLAT()), Double.parseDouble(node.getLNG()));
    }
}

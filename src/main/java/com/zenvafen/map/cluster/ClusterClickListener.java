/*
 * Callback for a tapped cluster marker, given the marker and the PoleNode items it groups.
 */
package com.zenvafen.map.cluster;

import com.amap.api.maps.model.Marker;
import com.zenvafen.bean.PoleNode;

import java.util.List;

public interface ClusterClickListener {
     void onClick(Marker marker, List<PoleNode> clusterItems);
}

/*
 * Shows the parking row of a station's details. It puts the station's PARKING_INFO text into the
 * row's single text view.
 */
package com.zenvafen.ui.station.provider;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.zenvafen.base.R;
import com.zenvafen.bean.StationDetail;
import com.zenvafen.ui.station.adapter.StationDetailsAdapter;

public class ParkingProvider extends BaseItemProvider<StationDetail, BaseViewHolder> {

    @Override
    public int viewType() {
        return StationDetailsAdapter.TYPE_PARKING_INFO;
    }

    @Override
    public int layout() {
        return R.layout.item_station_parking;
    }

    @Override
    public void convert(BaseViewHolder helper, StationDetail data, int position) {
        helper.setText(R.id.tv_parking_info,data.getPARKING_INFO());
    }
}

/*
 * Shows the nearby-facilities row of a station's details. It binds no data. It only registers its
 * four entries for child clicks, so the adapter's child-click listener handles them.
 */
package com.zenvafen.ui.station.provider;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.zenvafen.base.R;
import com.zenvafen.bean.StationDetail;
import com.zenvafen.ui.station.adapter.StationDetailsAdapter;

public class NearByProvider extends BaseItemProvider<StationDetail, BaseViewHolder> {

    @Override
    public int viewType() {
        return StationDetailsAdapter.TYPE_NEAR_BY;
    }

    @Override
    public int layout() {
        return R.layout.item_station_near_by;
    }

    @Override
    public void convert(BaseViewHolder helper, StationDetail data, int position) {
        // These clicks go to the owning adapter's item child click listener, which tells the
        // entries apart by view id.
        helper.addOnClickListener(R.id.ll_food)
                .addOnClickListener(R.id.ll_toilet)
                .addOnClickListener(R.id.ll_cab)
                .addOnClickListener(R.id.ll_hotel);

    }

}

/*
 * Shows station detail sections in one RecyclerView, with a separate item provider for price,
 * parking, connector and nearby content. getViewType maps each item's type field to one of the
 * view-type constants, and the provider delegate picks the provider whose view type matches that
 * value.
 */
package com.zenvafen.ui.station.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.zenvafen.bean.StationDetail;
import com.zenvafen.ui.station.provider.ConnectorProvider;
import com.zenvafen.ui.station.provider.NearByProvider;
import com.zenvafen.ui.station.provider.ParkingProvider;
import com.zenvafen.ui.station.provider.PriceInfoProvider;

public class StationDetailsAdapter extends MultipleItemRvAdapter<StationDetail, BaseViewHolder> {
    public static final int TYPE_PRICE = 100;
    public static final int TYPE_PARKING_INFO = 200;
    public static final int TYPE_CONNECTOR = 400;
    public static final int TYPE_NEAR_BY = 500;

    public StationDetailsAdapter() {
        // Starts with no data; finishInitialize must run after super so registerItemProvider fills
        // the delegate before the adapter is used.
        super(null);
        finishInitialize();
    }

    @Override
    protected int getViewType(StationDetail item) {
        int type = 0;
        // Types 1, 2 and 5 map one to one; 3 and 4 both use the connector view type; any other
        // type gives 0, which none of the constants match.
        switch (item.getType()) {
            case 1:
                type = TYPE_PRICE;
                break;
            case 2:
                type = TYPE_PARKING_INFO;
                break;
            case 3:
                type = TYPE_CONNECTOR;
                break;
            case 4:
                type = TYPE_CONNECTOR;
                break;
            case 5:
                type = TYPE_NEAR_BY;
                break;
            default:
                type = 0;
        }
        return type;
    }


    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new PriceInfoProvider());
        mProviderDelegate.registerProvider(new ParkingProvider());
        mProviderDelegate.registerProvider(new ConnectorProvider());
        mProviderDelegate.registerProvider(new NearByProvider());
    }
}

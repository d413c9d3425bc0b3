// Stand-in for BaseRecyclerViewAdapterHelper 2.x ProviderDelegate: item providers keyed by view type.
package com.chad.library.adapter.base.util;

import android.util.SparseArray;

import com.chad.library.adapter.base.provider.BaseItemProvider;

public class ProviderDelegate {
    private final SparseArray<BaseItemProvider> mProviders = new SparseArray<>();

    public void registerProvider(BaseItemProvider provider) {
        mProviders.put(provider.viewType(), provider);
    }

    public SparseArray<BaseItemProvider> getProviders() {
        return mProviders;
    }
}

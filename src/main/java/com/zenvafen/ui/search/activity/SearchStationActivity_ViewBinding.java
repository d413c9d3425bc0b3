/*
 * Binds the four view fields of SearchStationActivity by id and clears them again on unbind. The
 * one-argument constructor searches the activity's decor view. Each lookup throws if the id is
 * absent or the view has a different type. unbind nulls the fields and its target, so a second
 * call throws IllegalStateException.
 */
package com.zenvafen.ui.search.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvafen.base.R;

public class SearchStationActivity_ViewBinding implements Unbinder {
    private SearchStationActivity target;

    @UiThread
    public SearchStationActivity_ViewBinding(SearchStationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchStationActivity_ViewBinding(SearchStationActivity target, View source) {
        this.target = target;

        target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
        target.searchListview = Utils.findRequiredViewAsType(source, R.id.search_listview, "field 'searchListview'", ListView.class);
        target.searchHistoryListview = Utils.findRequiredViewAsType(source, R.id.search_history_listview, "field 'searchHistoryListview'", ListView.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchStationActivity target = this.target;
        // target doubles as a bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchView = null;
        target.searchListview = null;
        target.searchHistoryListview = null;
        target.tvCancel = null;
    }
}

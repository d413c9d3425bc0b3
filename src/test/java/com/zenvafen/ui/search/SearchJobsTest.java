/*
 * Drives station search from the map screen. Typing a query fills the tips list. Picking a tip
 * that has a point returns to the map with the camera moved there and a marker placed. Picking a
 * keyword-only tip runs a place search that replaces the tips on the same screen. Each search is
 * saved to a history list stored through LitePal, and that list can be cleared. search opens the
 * search screen from the toolbar and types the query, and pick reads the tapped entry before
 * clicking it.
 */
package com.zenvafen.ui.search;

import android.content.Intent;
import android.support.v7.widget.SearchView;
import android.widget.ListView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.zenvafen.AppTest;
import com.zenvafen.base.R;
import com.zenvafen.bean.PositionEntity;
import com.zenvafen.bean.SearchHistory;
import com.zenvafen.ui.main.MainActivity;
import com.zenvafen.ui.search.activity.SearchStationActivity;
import com.zenvafen.widget.MyToolBar;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SearchJobsTest extends AppTest {

    private static SearchStationActivity search(MainActivity main, String query) {
        ((MyToolBar) main.findViewById(R.id.toolbar)).mSearch.performClick();
        SearchStationActivity search = open(SearchStationActivity.class, next(main));
        ((SearchView) search.findViewById(R.id.search_view)).setQuery(query, false);
        settle(300);
        return search;
    }

    private static PositionEntity pick(SearchStationActivity search, ListView list, int position) {
        // The entry is read before the click because picking a keyword-only tip replaces the list
        // contents.
        PositionEntity picked = (PositionEntity) list.getAdapter().getItem(position);
        list.performItemClick(null, position, 0);
        settle(300);
        return picked;
    }

    @Test
    public void pickedTipMovesTheMapThere() {
        // Built with a controller rather than open, so the same MainActivity can later be handed
        // the search screen's intent through newIntent.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle(800);
        SearchStationActivity search = search(controller.get(), "会展中心");
        ListView tips = search.findViewById(R.id.search_listview);
        assertEquals(3, tips.getAdapter().getCount());
        PositionEntity place = pick(search, tips, 0);
        Intent back = next(search);
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(search.isFinishing());

        controller.newIntent(back);
        settle(800);
        AMap map = ((MapView) controller.get().findViewById(R.id.mapView)).getMap();
        assertEquals(place.latitue, map.getCameraPosition().target.latitude, 1e-6);
        assertEquals(place.longitude, map.getCameraPosition().target.longitude, 1e-6);
        boolean marked = false;
        // The picked point must carry a marker that cannot be clicked. The exact latitude match
        // relies on the marker taking the tip's value unchanged.
        for (Marker m : map.getMapScreenMarkers()) marked |= m.getPosition().latitude == place.latitue && !m.isClickable();
        assertTrue(marked);
    }

    @Test
    public void tipWithoutAPointRunsAPoiSearch() {
        SearchStationActivity search = search(open(MainActivity.class), "停车场");
        ListView tips = search.findViewById(R.id.search_listview);
        int keywordOnly = 0;
        while (((PositionEntity) tips.getAdapter().getItem(keywordOnly)).latitue != 0.0) keywordOnly++;
        pick(search, tips, keywordOnly);
        // No intent is started: the search screen stays open, and its tips are replaced by three
        // results that each have a point.
        assertNull(next(search));
        assertEquals(3, tips.getAdapter().getCount());
        for (int i = 0; i < 3; i++) assertTrue(((PositionEntity) tips.getAdapter().getItem(i)).latitue != 0.0);
    }

    @Test
    public void historyIsKeptAndCanBeCleared() {
        MainActivity main = open(MainActivity.class);
        SearchStationActivity first = search(main, "火车站");
        pick(first, (ListView) first.findViewById(R.id.search_listview), 0);

        // An empty query shows the history list instead of tips. One saved search gives two
        // entries: the saved name, and at position 1 the row that clears all history from the list
        // and from LitePal.
        SearchStationActivity again = search(main, "");
        ListView history = again.findViewById(R.id.search_history_listview);
        assertEquals(2, history.getAdapter().getCount());
        assertEquals("火车站", LitePal.findAll(SearchHistory.class).get(0).getName());
        history.performItemClick(null, 1, 0);
        assertEquals(0, history.getAdapter().getCount());
        assertEquals(0, LitePal.findAll(SearchHistory.class).size());
    }
}

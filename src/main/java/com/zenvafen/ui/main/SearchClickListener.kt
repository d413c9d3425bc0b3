/*
 * Each click opens station search and passes the activity's current city as "city"; a negative
 * request code means onActivityResult is never called.
 */
package com.zenvafen.ui.main

import android.content.Intent
import android.view.View

import com.zenvafen.ui.search.activity.SearchStationActivity

/**
 * 搜索按钮点击
 */
internal class SearchClickListener(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val searchIntent = Intent(activity, SearchStationActivity::class.java)
        searchIntent.putExtra("city", activity.city)
        activity.startActivityForResult(searchIntent, -1, null)
    }
}

/*
 * Feeds a fixed list of ImageViews to a ViewPager. Each page adds its ImageView to the container
 * and returns that same view, which isViewFromObject matches by identity and destroyItem removes.
 */
package com.zenvafen.ui.welcome.adapter

import android.support.v4.view.PagerAdapter
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

/**
 * One guide picture per page; the page's view is its key object.
 */
class GuideAdapter(private val imageViews: List<ImageView>) : PagerAdapter() {

    override fun getCount(): Int = imageViews.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        container.addView(imageViews[position])
        return imageViews[position]
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}

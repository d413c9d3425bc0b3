/*
 * Shows a three-page image guide in a ViewPager and then opens MainActivity. initEventAndData
 * clears a stored guide flag, builds the page ImageViews, passes them to GuideAdapter and attaches
 * PageListener. PageListener shows the tv_begin button only on the last page. Tapping tv_begin
 * starts MainActivity and closes this screen.
 */
package com.zenvafen.ui.welcome.activity

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.support.v4.view.ViewPager
import com.zenvafen.base.R
import com.zenvafen.base.SimpleActivity
import com.zenvafen.core.Constant
import com.zenvafen.ui.main.MainActivity
import com.zenvafen.ui.welcome.adapter.GuideAdapter
import com.zenvafen.utils.SPUtil
import kotlinx.android.synthetic.main.activity_guide.*

class GuideActivity : SimpleActivity() {
    // Page views in display order. initData fills this list before the adapter is created, and its
    // size gives the last page index.
    private var imageViews: ArrayList<ImageView> = ArrayList()

    override fun getLayoutId(): Int {
        return R.layout.activity_guide
    }

    override fun initEventAndData() {
        // False is stored under SP_BASE_SYS_GUIDE_VERSION as soon as the guide opens.
        SPUtil.putBoolean(Constant.SP_BASE_SYS_GUIDE_VERSION, false)
        initData()
        launcher_viewpager.adapter = GuideAdapter(imageViews)
        launcher_viewpager.setCurrentItem(0)
        launcher_viewpager.addOnPageChangeListener(PageListener())
        tv_begin.setOnClickListener {
            // A negative request code makes this behave like startActivity, so no result is
            // delivered back.
            startActivityForResult(Intent(this, MainActivity::class.java), -1, null)
            // Finishing the guide means pressing back from MainActivity does not return to it.
            finish()
        }
    }

    /**
     * 初始化图片
     */
    private fun initData() {
        val drawables = intArrayOf(R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3)
        //循环创建视图并添加到集合中
        for (i in drawables.indices) {
            //新建一个显示图片的ImageView
            val iv = ImageView(this)
            // The image is set as the background, so it stretches to the view's bounds.
            iv.setBackgroundResource(drawables[i])
            imageViews.add(iv)
        }
    }

    // Declared inner so that it can read imageViews and tv_begin from the activity.
    inner class PageListener : ViewPager.OnPageChangeListener {
        //当页面更改时
        override fun onPageSelected(selectedIndex: Int) {
            //如果是最后一个页面就显示button按钮
            if (selectedIndex == imageViews.size - 1) {
                tv_begin.visibility = View.VISIBLE
            } else {
                tv_begin.visibility = View.GONE
            }

        }

        //当页面滑动时
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        }

        //当页面滚动状态改变时
        override fun onPageScrollStateChanged(state: Int) {

        }

    }
}

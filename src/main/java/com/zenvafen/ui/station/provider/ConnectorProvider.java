/*
 * Shows one charging-pile section of a station's detail list: a label for AC or DC piles, then the
 * poles in grids that are paged in a view pager with dot indicators. convert splits the pole list
 * into pages, gives each grid its own adapter with the page index and page size, and hands the
 * grids to a pager adapter. The page a user last chose is kept per station type in a map that
 * outlives single binds, so a rebind opens on that page. Tapping a pole checks the saved login
 * state and the pole's status before it opens the terminal screen or shows a toast.
 */
package com.zenvafen.ui.station.provider;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.zenvafen.base.R;
import com.zenvafen.bean.StationDetail;
import com.zenvafen.bean.StationPole;
import com.zenvafen.core.MyApplication;
import com.zenvafen.ui.login.LoginActivity;
import com.zenvafen.ui.station.activity.TerminalDetailsActivity;
import com.zenvafen.ui.station.adapter.MyGridViewAdapter;
import com.zenvafen.ui.station.adapter.MyViewPagerAdapter;
import com.zenvafen.ui.station.adapter.StationDetailsAdapter;
import com.zenvafen.utils.SPUtil;
import com.zenvafen.utils.SizeUtil;
import com.zenvafen.utils.ToastUtil;
import com.zenvafen.widget.MultiGridView;
import com.zenvafen.widget.MyViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConnectorProvider extends BaseItemProvider<StationDetail, BaseViewHolder> {

    /**
     * Poles per page. Every bind sets it again: 16 when the list has more than 20 poles, otherwise
     * 20.
     */
    private int mPageSize = 20;
    private int rows = 5;
    /**
     * Set again on every convert from currentPageMap, and also by the page listener. It is shared
     * by every item this provider binds.
     */
    private int currentPage = 0;
    /**
     * Maps a StationDetail type (3 or 4 in convert) to the last page selected for it. It lives
     * across binds, which is what lets a page survive a refresh.
     */
    private Map<Integer, Integer> currentPageMap = new HashMap<>();
    private int totalPage;

    @Override
    public int viewType() {
        return StationDetailsAdapter.TYPE_CONNECTOR;
    }

    @Override
    public int layout() {
        return R.layout.item_station_pole1;
    }

    @Override
    public void convert(BaseViewHolder helper, StationDetail data, int position) {
        // Type 3 gets the AC label and type 4 the DC label. Any other type leaves the text as the
        // layout or an earlier bind set it.
        if (data.getType() == 3) {
            helper.setText(R.id.tv_pile_type, "交流电桩");
        } else if (data.getType() == 4) {
            helper.setText(R.id.tv_pile_type, "直流电桩");
        }
        // With 25 poles the page size is 16, giving ceil(25/16) = 2 pages. With 20 poles it is 20,
        // giving exactly one page.
        if (data.getStationPoleList().size()>20){
            mPageSize = 16;
        }else {
            mPageSize = 20;
        }
        MyViewPager viewpager = helper.getView(R.id.viewpager);
        ViewGroup points = helper.getView(R.id.points);
        // The pager height fits the first page: at most mPageSize poles, four per row. For
        // example, 25 poles give 16, so 4 rows and 15 + 320 + 80 = 415 dp. Seven poles give 2
        // rows, 215 dp. An empty list gives 0 rows, 15 dp and no pages.
        double firstPagePoles = data.getStationPoleList().size() > 20 ? mPageSize : data.getStationPoleList().size();
        int totalRows = (int) Math.ceil(firstPagePoles * 1.0 / 4);//计算行数
        viewpager.getLayoutParams().height = SizeUtil.dp2px(mContext, (15+ totalRows * 80 + totalRows * 20));
        //计算页码
        double count = data.getStationPoleList().size();
        totalPage = (int) Math.ceil(count * 1.0 / mPageSize);
        List<View> gridViews = new ArrayList<>();
        // A type with no saved page starts at page 0.
        if (currentPageMap.get(data.getType()) != null) {
            currentPage = currentPageMap.get(data.getType());
        } else {
            currentPage = 0;
        }
        for (int i = 0; i < totalPage; i++) {
            MultiGridView gridView = (MultiGridView) View.inflate(mContext, R.layout.item_gridview, null);

            // 每一个Gridview都设置adapter,每一页显示mPageSize个
            MyGridViewAdapter adapter = new MyGridViewAdapter(mContext, data.getStationPoleList(), i, mPageSize, data.getNODE_TYPE());
            gridView.setAdapter(adapter);

            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position counts within this grid only. The captured adapter for this page
                    // turns it into a pole.
                    StationPole stationPole = adapter.getItem(position);
                    gridItemClick(stationPole);
                }
            });
            gridViews.add(gridView);
        }

        // Uses the list position as the pager's id, so pagers bound in different rows do not share
        // one id.
        viewpager.setId(position);
        // A new pager adapter is built on every bind, so its pages always come from the current
        // pole list.
        viewpager.setAdapter(new MyViewPagerAdapter(gridViews));
        viewpager.setCurrentItem(currentPage);//设置当前页面索引，保证item刷新后还停在原页面

        if (totalPage > 1) {//多于一页时才显示页码圆点
            // Clears the dots of an earlier bind before the new set is added.
            points.removeAllViews();
            final ImageView[] ivPoints = new ImageView[totalPage];
            for (int j = 0; j < ivPoints.length; j++) {
                ImageView imageView = new ImageView(mContext);
                // addView below passes its own WRAP_CONTENT params, and those replace these. The
                // dot's size therefore comes from its background drawable.
                imageView.setLayoutParams(new ViewGroup.LayoutParams(5, 5));
                // 当前页的圆点设为选中状态，其余为默认状态
                if (j == currentPage) {
                    imageView.setBackgroundResource(R.drawable.dot_selected);
                } else {
                    imageView.setBackgroundResource(R.drawable.dot_normal);
                }
                ivPoints[j] = imageView;
                LinearLayout.LayoutParams pointLp = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // 设置圆点之间的距离//左、右
                pointLp.leftMargin = 10;
                pointLp.rightMargin = 10;
                //把每个小圆点添加到线性布局里面
                points.addView(imageView, pointLp);
            }

            // A rebound holder drops the listener of the station it showed before.
            viewpager.clearOnPageChangeListeners();
            viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                public void onPageScrolled(int page, float pageOffset, int pageOffsetPixels) {

                }

                public void onPageScrollStateChanged(int state) {

                }

                // Saves the chosen page under the station type, so the next convert of this type
                // opens there and highlights the same dot.
                public void onPageSelected(int page) {
                    // 页面选择后/滚动结束后
                    setImageBackground(ivPoints, page);
                    currentPage = page;
                    currentPageMap.put(data.getType(), currentPage);
                }
            });
            points.setVisibility(View.VISIBLE);
        } else {
            points.setVisibility(View.GONE);
        }
    }

    /**
     * Only the dot at selectedPosition is marked. A position outside the array leaves every dot
     * normal.
     */
    private void setImageBackground(ImageView[] imageViews, int selectedPosition) {
        for (int i = 0; i < imageViews.length; i++) {
            if (i == selectedPosition) {
                imageViews[i].setBackgroundResource(R.drawable.dot_selected);
            } else {
                imageViews[i].setBackgroundResource(R.drawable.dot_normal);
            }
        }
    }

    private void gridItemClick(StationPole stationPole) {
        // If the login flag is set but the stored user id is -1, a tap does nothing. STATUS 1 with
        // CHARGING 0 opens the terminal screen, passing the gun index and pole comm. STATUS 1
        // while charging, or STATUS 0, asks the user to pick another pile. STATUS 2 asks them to
        // reset the emergency stop. Any other combination does nothing.
        if (SPUtil.getBoolean("sp_is_login_27")) {
            if (SPUtil.getInt("sp_user_id_27") != -1) {
                if (stationPole.getSTATUS() == 1 && stationPole.getCHARGING() == 0) {
                    Intent intent = new Intent(mContext, TerminalDetailsActivity.class);
                    intent.putExtra("gunIndex", stationPole.getGUN_INDEX());
                    intent.putExtra("poleComm", stationPole.getPOLE_COMM());
                    mContext.startActivity(intent);
                } else if (stationPole.getSTATUS() == 1 && stationPole.getCHARGING() == 1) {
                    ToastUtil.makeToast(MyApplication.getContext(), "请选择其它充电桩！");
                } else if (stationPole.getSTATUS() == 0) {
                    ToastUtil.makeToast(MyApplication.getContext(), "请选择其它充电桩！");
                } else if (stationPole.getSTATUS() == 2) {
                    ToastUtil.makeToast(MyApplication.getContext(), "请恢复急停按钮！");
                }
            }
        } else {
            // When not logged in, a toast is shown and the login screen is opened instead.
            ToastUtil.makeToast(MyApplication.getContext(), "您还没登录！");
            Intent intent = new Intent(mContext, LoginActivity.class);
            mContext.startActivity(intent);
        }
    }

}

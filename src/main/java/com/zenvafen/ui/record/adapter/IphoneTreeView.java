/*
 * Extends an expandable list so that a header view stays pinned over the top of the list and shows
 * the group currently at the top. setAdapter casts the adapter to PinnedHeaderAdapter, so the
 * adapter must implement that interface. setAdapter also installs this view as its own scroll
 * listener. onScroll, onLayout and dispatchDraw each work out which group and child are at the top
 * and ask the adapter, through configureHeaderView, whether and how to show the header.
 * dispatchDraw then draws the header over the rows and shifts it up as the next group's row
 * arrives. Taps inside the header's bounds are consumed and toggle the top group, unless the
 * adapter reports the all-expanded state.
 */
package com.zenvafen.ui.record.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

public class IphoneTreeView extends ExpandableListView implements AbsListView.OnScrollListener {

    /**
     * Contract the adapter must meet: it reports a header state for a group and child position,
     * and it fills the shared header view for that position.
     */
    public interface PinnedHeaderAdapter {
        int PINNED_HEADER_GONE = 0;
        int PINNED_HEADER_VISIBLE = 1;
        //全部展开，不允许点击
        int ALL_GROUP_EXPAND_NO_CLICK = 2;

        /**
         * Must return one of the three constants above; configureHeaderView ignores any other
         * value and leaves the header's visibility unchanged.
         */
        int getPinnedHeaderState(int groupPosition, int childPosition);

        boolean getChildLastView(int groupPosition);

        void configurePinnedHeader(View header, int groupPosition, int childPosition, int alpha);
    }

    /**
     * Full opacity, passed as the alpha to configurePinnedHeader.
     */
    private static final int MAX_ALPHA = 255;

    private ExpandableListAdapter mExpandableListAdapter;
    private PinnedHeaderAdapter mPinnedHeaderAdapter;
    private View mHeaderView;

    /**
     * Set only by configureHeaderView; it decides whether dispatchDraw paints the header and
     * whether onTouchEvent intercepts taps.
     */
    private boolean mHeaderViewVisible;
    /**
     * The caller's listener; this view registers itself with the list and forwards both callbacks
     * to it.
     */
    private OnScrollListener mOnScrollListener;
    /**
     * Starts at -1, which no state uses, so the first onLayout always lays out the header.
     */
    private int mOldState = -1;
    private float mDownX;
    private float mDownY;
    private Context mContext;
    //顶部group的高度
    private int mIndicatorGroupHeight;

    /**
     * Measured header size, cached in onMeasure and used for header layout and tap hit-testing.
     */
    private int mHeaderViewWidth;
    private int mHeaderViewHeight;
    //上一个顶部view
    private int mIndicatorGroupId = -1;
    /**
     * Vertical space the pinned header may occupy; it is less than the group height while the next
     * group's row pushes the header up.
     */
    private int mShowHeight = 0;

    public IphoneTreeView(Context context) {
        super(context);
        init(context);
    }

    public IphoneTreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public IphoneTreeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Gives the header a full-width layout with the given height in pixels, truncated to an int,
     * and drops the fading edge so it does not draw over the header.
     */
    public void setHeaderView(View view, float height) {
        mHeaderView = view;
        mHeaderView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, (int) height));
        if (mHeaderView != null) {
            setFadingEdgeLength(0);
        }
        requestLayout();
    }

    private void init(Context context) {
        mContext = context;
    }

    private void registerListener() {
        super.setOnScrollListener(this);
    }

    /**
     * Only stores the listener. Scroll events reach it once setAdapter has registered this view as
     * the scroll listener of the list.
     */
    @Override
    public void setOnScrollListener(OnScrollListener l) {
        mOnScrollListener = l;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the header is showing, a touch inside its rectangle, measured from the view's
        // top-left corner, is handled here and never reaches the list.
        if (mHeaderViewVisible) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = event.getX();
                    mDownY = event.getY();
                    //消费down
                    if (mDownX <= mHeaderViewWidth && mDownY <= mHeaderViewHeight) {
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    float x = event.getX();
                    float y = event.getY();
                    float offsetX = Math.abs(x - mDownX);
                    float offsetY = Math.abs(y - mDownY);
                    // Counts as a header tap only if the up event is also inside the header and
                    // the finger moved no more than the header's own size.
                    if (x <= mHeaderViewWidth && y <= mHeaderViewHeight
                            && offsetX <= mHeaderViewWidth
                            && offsetY <= mHeaderViewHeight) {
                        if (mHeaderView != null) {
                            headerViewClick();
                        }
                        return true;
                    }
                    break;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Requires an adapter that also implements PinnedHeaderAdapter, or the cast throws. State (0,
     * 0) is read once as a global mode. In the all-expanded mode every group is opened here.
     */
    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        mPinnedHeaderAdapter = (PinnedHeaderAdapter) adapter;
        mExpandableListAdapter = adapter;
        int state = mPinnedHeaderAdapter.getPinnedHeaderState(0, 0);
        if (PinnedHeaderAdapter.ALL_GROUP_EXPAND_NO_CLICK == state) {
            //自动展开所有group
            for (int i = 0; i < mExpandableListAdapter.getGroupCount(); i++) {
                expandGroup(i);
            }
        }
        // Registering after super.setAdapter means that from here on scroll events go through
        // onScroll before being forwarded.
        registerListener();
    }

    @Override
    public boolean performItemClick(View view, int position, long id) {
        // Converts the flat row index to a packed group/child position so the row can be
        // identified as a group row or a child row.
        long packedPosition = getExpandableListPosition(position);
        int groupPosition = ExpandableListView
                .getPackedPositionGroup(packedPosition);
        int type = ExpandableListView.getPackedPositionType(packedPosition);
        int state = mPinnedHeaderAdapter.getPinnedHeaderState(0, 0);
        // In the all-expanded mode a tap on a group row returns true without calling super, so the
        // group cannot collapse. Child taps still go through.
        if (PinnedHeaderAdapter.ALL_GROUP_EXPAND_NO_CLICK == state) {
            //全部展开不允许点击事件
            if (type == ExpandableListView.PACKED_POSITION_TYPE_GROUP) {
                return true;
            }
        }
        boolean clickExpanded = super.performItemClick(view, position, id);
        // After a group is toggled, it is scrolled to the top so the pinned header matches it.
        if (type == ExpandableListView.PACKED_POSITION_TYPE_GROUP) {
            setSelectedGroup(groupPosition);
        }
        return clickExpanded;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The header is not a real child of the list, so it is measured here with the list's own
        // specs.
        if (mHeaderView != null) {
            measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
            mHeaderViewWidth = mHeaderView.getMeasuredWidth();
            mHeaderViewHeight = mHeaderView.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mPinnedHeaderAdapter == null || mExpandableListAdapter == null) {
            return;
        }
        // The first visible row decides which group the header describes after each layout pass.
        long packedPosition = getExpandableListPosition(getFirstVisiblePosition());
        int groupPosition = ExpandableListView.getPackedPositionGroup(packedPosition);
        int childPosition = ExpandableListView.getPackedPositionChild(packedPosition);
        int state = mPinnedHeaderAdapter.getPinnedHeaderState(groupPosition, childPosition);
        if (mHeaderView != null && mPinnedHeaderAdapter != null) {
            // Re-lays out the header only when the state changes, so a plain relayout keeps its
            // position.
            if (state != mOldState) {
                mOldState = state;
                mHeaderView.layout(0, 0, mHeaderViewWidth, mHeaderViewHeight);
            }
        }
        configureHeaderView(groupPosition, childPosition);
    }

    /**
     * Draws the rows first and then the header on top. The header is pushed up by the gap between
     * the group height and where the next group's row begins.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The row under the top-left pixel is the one the header covers.
        int position = pointToPosition(0, 0);
        if (position != INVALID_POSITION) {
            long packedPosition = getExpandableListPosition(position);
            int groupPosition = ExpandableListView
                    .getPackedPositionGroup(packedPosition);
            int childPosition = ExpandableListView
                    .getPackedPositionChild(packedPosition);
            configureHeaderView(groupPosition, childPosition);
            //如果是group 记下group的view的高度
            if (childPosition == -1) {
                mIndicatorGroupHeight = getChildAt(position - getFirstVisiblePosition()).getHeight();
            }
            if (mIndicatorGroupHeight == 0) {
                return;
            }
            if (groupPosition != mIndicatorGroupId) {
                mExpandableListAdapter.getGroupView(groupPosition, isGroupExpanded(groupPosition), null, null);
                mIndicatorGroupId = groupPosition;
            }
            if (mIndicatorGroupId == -1) {
                return;
            }
            mShowHeight = mIndicatorGroupHeight;
            //拿到下一个顶部的view
            int next = pointToPosition(0, mIndicatorGroupHeight);
            if (next != INVALID_POSITION) {
                long pos = getExpandableListPosition(next);
                int group = ExpandableListView.getPackedPositionGroup(pos);
                if (group != mIndicatorGroupId) {
                    View viewNext = getChildAt(next - getFirstVisiblePosition());
                    mShowHeight = viewNext.getTop();
                }
            }
        }
        if (mHeaderViewVisible) {
            // Example: group height 60 and next group's row top at 45 shift the canvas by -15, so
            // the header slides up 15 px. When the next row is in the same group, the shift is 0.
            // If no row is found at the top, the values from the last pass are used.
            canvas.translate(0, -(mIndicatorGroupHeight - mShowHeight));
            drawChild(canvas, mHeaderView, getDrawingTime());
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Keeps the header in step with the first visible item during scrolling, before forwarding
        // the event to the caller's listener.
        long packedPosition = getExpandableListPosition(firstVisibleItem);
        int groupPosition = ExpandableListView
                .getPackedPositionGroup(packedPosition);
        int childPosition = ExpandableListView
                .getPackedPositionChild(packedPosition);
        configureHeaderView(groupPosition, childPosition);
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mOnScrollListener != null) {
            mOnScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    /**
     * Runs on a tap on the pinned header. It does nothing in the all-expanded mode.
     */
    private void headerViewClick() {
        int state = mPinnedHeaderAdapter.getPinnedHeaderState(0, 0);
        if (PinnedHeaderAdapter.ALL_GROUP_EXPAND_NO_CLICK == state) {
            return;
        }
        int position = getFirstVisiblePosition();
        long packedPosition = getExpandableListPosition(position);
        int groupPosition = ExpandableListView
                .getPackedPositionGroup(packedPosition);
        // expandGroup returns false when the group is already expanded, so this toggles the first
        // visible group.
        if (!expandGroup(groupPosition)) {
            collapseGroup(groupPosition);
        }
        setSelectedGroup(groupPosition);
    }

    /**
     * Maps the adapter's state to header visibility. It bails out without a header, without an
     * adapter, or when there are no groups, so the adapter is never asked about a position that
     * does not exist.
     */
    private void configureHeaderView(int groupPosition, int childPosition) {
        if (mHeaderView == null
                || mPinnedHeaderAdapter == null
                || ((ExpandableListAdapter) mPinnedHeaderAdapter).getGroupCount() == 0) {
            return;
        }
        int state = mPinnedHeaderAdapter.getPinnedHeaderState(groupPosition, childPosition);
        switch (state) {
            case PinnedHeaderAdapter.PINNED_HEADER_GONE:
                mHeaderViewVisible = false;
                break;
            case PinnedHeaderAdapter.PINNED_HEADER_VISIBLE:
                mPinnedHeaderAdapter.configurePinnedHeader(mHeaderView, groupPosition,
                        childPosition, MAX_ALPHA);
                // The header is moved back to the top whenever something has shifted it.
                if (mHeaderView.getTop() != 0) {
                    mHeaderView.layout(0, 0, mHeaderViewWidth, mHeaderViewHeight);
                }
                // In the visible state the header shows only while the top group is expanded.
                if (true == isGroupExpanded(groupPosition)) {
                    mHeaderViewVisible = true;
                } else {
                    mHeaderViewVisible = false;
                }
                break;
            case PinnedHeaderAdapter.ALL_GROUP_EXPAND_NO_CLICK:
                mPinnedHeaderAdapter.configurePinnedHeader(mHeaderView, groupPosition, childPosition, MAX_ALPHA);
                if (mHeaderView.getTop() != 0) {
                    mHeaderView.layout(0, 0, mHeaderViewWidth, mHeaderViewHeight);
                }
                // In the all-expanded mode the header is always shown.
                mHeaderViewVisible = true;
                break;
        }
    }

}

// Stand-in for razerdp BasePopup 2.x BasePopupWindow: content view created in the constructor, shown over android.widget.PopupWindow on a dimming mask.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {
    private final Context mContext;
    private final View mContentView;
    private final FrameLayout mMask;
    private final PopupWindow mPopup;
    private int mPopupGravity = Gravity.CENTER;
    private boolean mAllowDismissWhenTouchOutside = true, mBackPressEnable = true, mAllowInterceptTouchEvent = true, mDismissing;

    public BasePopupWindow(Context context) {
        mContext = context;
        mContentView = onCreateContentView();
        mMask = new FrameLayout(context);
        mMask.setBackgroundColor(0x8f000000);
        mMask.addView(mContentView);
        mMask.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean outside = event.getX() < mContentView.getLeft() || event.getX() > mContentView.getRight()
                        || event.getY() < mContentView.getTop() || event.getY() > mContentView.getBottom();
                if (outside && event.getAction() == MotionEvent.ACTION_DOWN && mAllowDismissWhenTouchOutside) dismiss();
                return outside;
            }
        });
        mPopup = new PopupWindow(mMask, -1, -1, true) {
            @Override
            public void dismiss() {
                // the framework calls this on the back key; own dismissals set mDismissing
                if (mDismissing || mBackPressEnable) super.dismiss();
            }
        };
        mPopup.setAnimationStyle(0);
    }

    public abstract View onCreateContentView();

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, new FrameLayout(mContext), false);
    }

    public <T extends View> T findViewById(int id) {
        return mContentView.findViewById(id);
    }

    protected Animation onCreateShowAnimation() {
        return null;
    }

    protected Animation onCreateDismissAnimation() {
        return null;
    }

    protected Animation getTranslateVerticalAnimation(float start, float end, int durationMillis) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, start, Animation.RELATIVE_TO_SELF, end);
        animation.setDuration(durationMillis);
        return animation;
    }

    protected Animation getDefaultScaleAnimation(boolean in) {
        Animation animation = new ScaleAnimation(in ? 0 : 1, in ? 1 : 0, in ? 0 : 1, in ? 1 : 0,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        return animation;
    }

    public Context getContext() {
        return mContext;
    }

    public int getPopupGravity() {
        return mPopupGravity;
    }

    public void setPopupGravity(int popupGravity) {
        mPopupGravity = popupGravity;
    }

    public boolean isAllowDismissWhenTouchOutside() {
        return mAllowDismissWhenTouchOutside;
    }

    public void setAllowDismissWhenTouchOutside(boolean allow) {
        mAllowDismissWhenTouchOutside = allow;
    }

    public boolean isBackPressEnable() {
        return mBackPressEnable;
    }

    public void setBackPressEnable(boolean enable) {
        mBackPressEnable = enable;
    }

    /** Mask drawable; 0 leaves the mask transparent. */
    public void setBackground(int drawableId) {
        if (drawableId == 0) mMask.setBackground(null);
        else mMask.setBackgroundResource(drawableId);
    }

    /** false: no mask, the popup wraps its content and touches elsewhere reach the window below. */
    public void setAllowInterceptTouchEvent(boolean allow) {
        mAllowInterceptTouchEvent = allow;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        mPopup.setOnDismissListener(listener);
    }

    public boolean isShowing() {
        return mPopup.isShowing();
    }

    public void showPopupWindow() {
        showPopupWindow(null);
    }

    public void showPopupWindow(final View anchor) {
        View parent = anchor != null ? anchor : ((Activity) mContext).getWindow().getDecorView();
        if (parent.getWindowToken() == null) {
            parent.post(new Runnable() {
                @Override
                public void run() {
                    showPopupWindow(anchor);
                }
            });
            return;
        }
        if (isShowing()) return;
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mContentView.getLayoutParams();
        lp.gravity = mPopupGravity;
        Animation animation = onCreateShowAnimation();
        if (animation != null) mContentView.startAnimation(animation);
        if (mAllowInterceptTouchEvent) {
            mPopup.setWidth(-1);
            mPopup.setHeight(-1);
            mPopup.setFocusable(true);
            mPopup.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
        } else {
            mPopup.setWidth(lp.width);
            mPopup.setHeight(-2);
            mPopup.setFocusable(false);
            if (anchor != null) mPopup.showAsDropDown(anchor, 0, 0, mPopupGravity);
            else mPopup.showAtLocation(parent, mPopupGravity, 0, 0);
        }
    }

    /**
     * In this stub the animation from onCreateDismissAnimation is never started, so the popup
     * closes at once. BasePopup, the real library, plays that dismiss animation before it removes
     * the popup.
     */
    public void dismiss() {
        mDismissing = true;
        mPopup.dismiss();
        mDismissing = false;
    }

    public void dismissWithOutAnimate() {
        dismiss();
    }

    public static abstract class OnDismissListener implements PopupWindow.OnDismissListener {
    }
}

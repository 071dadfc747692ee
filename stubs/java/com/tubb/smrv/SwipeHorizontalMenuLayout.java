/* Stand-in for com.tubb.smrv.SwipeHorizontalMenuLayout (swipemenu-recyclerview is not served): a row whose first child is the content and whose other children are menus (layout_gravity start = begin menu, otherwise end menu) revealed by a horizontal drag. */
package com.tubb.smrv;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeHorizontalMenuLayout extends FrameLayout {

    private final int touchSlop;
    private final int minFlingVelocity;
    private VelocityTracker velocityTracker;
    private ValueAnimator scrollAnimator;
    private View beginMenu;
    private View endMenu;
    private boolean swipeEnable = true;
    private boolean dragging;
    private float downX, downY, lastX;

    public SwipeHorizontalMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeHorizontalMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeHorizontalMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
    }

    public void smoothCloseBeginMenu() {
        if (getScrollX() < 0) {
            smoothScrollTo(0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        beginMenu = null;
        endMenu = null;
        int width = right - left;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int childTop = getPaddingTop() + lp.topMargin;
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Children are told apart by position and layout_gravity here, whereas the library's
            // layout finds its content and menus by the ids smContentView, smMenuViewLeft and
            // smMenuViewRight.
            if (i == 0) {
                int childLeft = getPaddingLeft() + lp.leftMargin;
                child.layout(childLeft, childTop, childLeft + w, childTop + h);
            } else {
                int gravity = Gravity.getAbsoluteGravity(lp.gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
                if (gravity == Gravity.LEFT) {
                    beginMenu = child;
                    child.layout(-w, childTop, 0, childTop + h);
                } else {
                    endMenu = child;
                    child.layout(width, childTop, width + w, childTop + h);
                }
            }
        }
        int x = getScrollX();
        if (x < -beginWidth() || x > endWidth()) {
            scrollTo(0, 0);
        }
    }

    private int beginWidth() {
        return beginMenu == null ? 0 : beginMenu.getWidth();
    }

    private int endWidth() {
        return endMenu == null ? 0 : endMenu.getWidth();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnable) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                stopScrollAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    dragging = true;
                    lastX = ev.getX();
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap on the content while a menu is open closes it instead of clicking.
                int x = getScrollX();
                if ((x > 0 && ev.getX() < getWidth() - x) || (x < 0 && ev.getX() > -x)) {
                    smoothScrollTo(0);
                    return true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnable) {
            return super.onTouchEvent(ev);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    int target = getScrollX() + (int) (lastX - ev.getX());
                    scrollTo(Math.max(-beginWidth(), Math.min(endWidth(), target)), 0);
                    lastX = ev.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getXVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (dragging) {
                    settle(velocity);
                    dragging = false;
                    return true;
                }
                return super.onTouchEvent(ev);
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void settle(float velocity) {
        int x = getScrollX();
        if (x > 0) {
            boolean open = velocity < -minFlingVelocity || (Math.abs(velocity) <= minFlingVelocity && x > endWidth() / 2);
            smoothScrollTo(open ? endWidth() : 0);
        } else if (x < 0) {
            boolean open = velocity > minFlingVelocity || (Math.abs(velocity) <= minFlingVelocity && -x > beginWidth() / 2);
            smoothScrollTo(open ? -beginWidth() : 0);
        }
    }

    private void stopScrollAnimation() {
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
            scrollAnimator = null;
        }
    }

    private void smoothScrollTo(int x) {
        stopScrollAnimation();
        scrollAnimator = ValueAnimator.ofInt(getScrollX(), x).setDuration(250);
        scrollAnimator.addUpdateListener(animation -> scrollTo((int) animation.getAnimatedValue(), 0));
        scrollAnimator.start();
    }
}

/*
 * Builds its own hierarchy: a ScrollView holding a vertical container whose first child is a
 * FrameLayout for the header, with the content layout below it. onInterceptTouchEvent takes over
 * the gesture once a downward drag passes the touch slop while the scroll position is 0.
 * onTouchEvent then stretches the header container by half the drag, and on release springBack
 * animates it back. The resting height is recorded once in onLayout, and zooming works only when a
 * zoom view exists and that height is positive.
 */
package com.raltazo.widget.pullzoom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.raltazo.widget.R;

/**
 * A scroll view whose header (zoomView under headerView) stretches while the user pulls down at
 * the top, and springs back on release; contentView scrolls below the header. The three views
 * are layouts named by the PullToZoomScrollView attributes.
 */
public class PullToZoomScrollView extends LinearLayout implements IPullToZoom<ScrollView> {
    /**
     * The header grows one pixel for every two pixels dragged, so a 300px pull adds 150px.
     */
    private static final float FRICTION = 2.0f;

    private final ScrollView rootView;
    private final LinearLayout scrollContainer;
    private final FrameLayout headerContainer;
    private final int touchSlop;
    private View zoomView;
    private View headerView;
    private boolean parallax = true;
    private boolean zooming;
    private int headerHeight;
    private float startY;

    public PullToZoomScrollView(Context context) {
        this(context, null);
    }

    public PullToZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // This inner ScrollView does the actual scrolling and is what getPullRootView returns.
        rootView = new ScrollView(context) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                // The zoom view moves at half the scroll speed while the header is in sight.
                if (parallax && zoomView != null && t <= headerHeight) zoomView.setTranslationY(t / 2f);
            }
        };
        scrollContainer = new LinearLayout(context);
        scrollContainer.setOrientation(VERTICAL);
        headerContainer = new FrameLayout(context);
        scrollContainer.addView(headerContainer, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        rootView.addView(scrollContainer, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(rootView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        // Read after the containers exist, because handleStyledAttributes inflates into them.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToZoomScrollView);
        handleStyledAttributes(a);
        a.recycle();
    }

    @Override
    public void handleStyledAttributes(TypedArray typedArray) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        int zoomId = typedArray.getResourceId(R.styleable.PullToZoomScrollView_zoomView, 0);
        if (zoomId != 0) {
            // Added with MATCH_PARENT height, so the zoom view fills whatever height the container
            // is stretched to. headerView is added afterwards, so the FrameLayout draws it on top.
            zoomView = inflater.inflate(zoomId, headerContainer, false);
            headerContainer.addView(zoomView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        int headerId = typedArray.getResourceId(R.styleable.PullToZoomScrollView_headerView, 0);
        if (headerId != 0) {
            headerView = inflater.inflate(headerId, headerContainer, false);
            headerContainer.addView(headerView);
        }
        int contentId = typedArray.getResourceId(R.styleable.PullToZoomScrollView_contentView, 0);
        if (contentId != 0) {
            // Appended to the scroll container after the header, so it scrolls below it.
            scrollContainer.addView(inflater.inflate(contentId, scrollContainer, false));
        }
        parallax = typedArray.getBoolean(R.styleable.PullToZoomScrollView_isHeaderParallax, true);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Recorded only while still 0, so the stretched height never replaces the resting one. A
        // header that measures 0 keeps zoom disabled until a later layout reports a height.
        if (headerHeight == 0) headerHeight = headerContainer.getHeight();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isPullToZoomEnabled()) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a downward pull with the content scrolled to its top starts zooming.
                if (rootView.getScrollY() == 0 && ev.getY() - startY > touchSlop) {
                    // Resetting startY here keeps the slop distance from being added to the
                    // stretch.
                    startY = ev.getY();
                    zooming = true;
                }
                break;
            default:
                break;
        }
        // Returning true takes the rest of the gesture away from the inner ScrollView.
        return zooming;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!zooming) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Upward movement is clamped to 0, so the header never shrinks below its resting
                // height. With headerHeight 400 and a 120px drag, the height becomes 460.
                setHeaderHeight(headerHeight + (int) (Math.max(0f, ev.getY() - startY) / FRICTION));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                zooming = false;
                springBack();
                return true;
            default:
                return true;
        }
    }

    private void springBack() {
        // Animates from the current stretched height back to headerHeight over 200 ms, setting the
        // layout height on each frame.
        ValueAnimator animator = ValueAnimator.ofInt(headerContainer.getHeight(), headerHeight);
        animator.setDuration(200);
        animator.addUpdateListener(animation -> setHeaderHeight((Integer) animation.getAnimatedValue()));
        animator.start();
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = headerContainer.getLayoutParams();
        lp.height = height;
        headerContainer.setLayoutParams(lp);
    }

    @Override
    public boolean isPullToZoomEnabled() {
        // False until the first layout has recorded a positive header height.
        return zoomView != null && headerHeight > 0;
    }

    @Override
    public boolean isHideHeader() {
        return headerView == null;
    }

    @Override
    public boolean isParallax() {
        return parallax;
    }

    @Override
    public boolean isZooming() {
        return zooming;
    }

    @Override
    public ScrollView getPullRootView() {
        return rootView;
    }

    @Override
    public View getHeaderView() {
        return headerView;
    }

    @Override
    public View getZoomView() {
        return zoomView;
    }
}

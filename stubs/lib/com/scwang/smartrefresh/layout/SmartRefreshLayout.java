// Stand-in for the SmartRefreshLayout 1.0 API used by this app; only the members the app calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Holds one content view (its child in the layout file) with a header above it and a footer
 * below it. Dragging down while the content is at its top, or up while it is at its bottom, moves
 * the content; released past the header (footer) height it starts a refresh (load-more) and calls
 * the listener. finishRefresh / finishLoadmore move the content back.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    private final int touchSlop;
    private final int headerHeight;
    private final int footerHeight;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private View content;
    private View header;
    private View footer;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;

    private volatile int state = IDLE;
    private float offset;
    private float downY;
    private boolean dragging;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = context.getResources().getDisplayMetrics().density;
        headerHeight = (int) (60 * density);
        footerHeight = (int) (50 * density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            content = getChildAt(0);
        }
    }

    public void setRefreshHeader(View header) {
        if (this.header != null) {
            removeView(this.header);
        }
        this.header = header;
        addView(header);
    }

    public void setRefreshFooter(View footer) {
        if (this.footer != null) {
            removeView(this.footer);
        }
        this.footer = footer;
        addView(footer);
    }

    /**
     * The background of the header and the footer set so far.
     */
    public void setPrimaryColors(int color) {
        if (header != null) {
            header.setBackgroundColor(color);
        }
        if (footer != null) {
            footer.setBackgroundColor(color);
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
    }

    /**
     * Starts a refresh once the current work on the main thread is done (after the view is
     * attached, if it is not yet), so a listener set right after this call is the one called.
     */
    public void autoRefresh() {
        if (state != IDLE) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (state == IDLE) {
                    startRefresh();
                }
            }
        });
    }

    public void finishRefresh() {
        if (state == REFRESHING) {
            finish();
        }
    }

    public void finishLoadmore() {
        if (state == LOADING) {
            finish();
        }
    }

    private void finish() {
        state = IDLE;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setOffset(0);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (state == IDLE) {
                        setOffset(0);
                    }
                }
            });
        }
    }

    private void startRefresh() {
        state = REFRESHING;
        setOffset(headerHeight);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadmore() {
        state = LOADING;
        setOffset(-footerHeight);
        if (loadmoreListener != null) {
            loadmoreListener.onLoadmore(this);
        }
    }

    private void setOffset(float value) {
        offset = value;
        for (View v : new View[]{content, header, footer}) {
            if (v != null) {
                v.setTranslationY(value);
                v.invalidate();
            }
        }
    }

    /**
     * True when the view or a descendant can still scroll in the direction (-1 up, 1 down); text
     * views (whose text may overflow a fixed height) are not scroll containers.
     */
    private static boolean canScroll(View v, int direction) {
        if (v.getVisibility() != VISIBLE) {
            return false;
        }
        if (!(v instanceof android.widget.TextView) && v.canScrollVertically(direction)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A move of dy from the touch-down is a pull: down past the slop with the content at its top,
     * or up past the slop with the content at its bottom.
     */
    private boolean startsPull(float dy) {
        return content != null && (dy > touchSlop && !canScroll(content, -1)
                || dy < -touchSlop && !canScroll(content, 1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (state != IDLE) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                dragging = startsPull(ev.getY() - downY);
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (state != IDLE) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Reached directly when no child took the touch.
                if (!dragging) {
                    dragging = startsPull(ev.getY() - downY);
                    if (!dragging) {
                        return true;
                    }
                }
                // Half the finger's travel, at most twice the header (footer) height.
                float pulled = (ev.getY() - downY) / 2;
                setOffset(Math.max(-2 * footerHeight, Math.min(2 * headerHeight, pulled)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && offset >= headerHeight) {
                    startRefresh();
                } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && offset <= -footerHeight) {
                    startLoadmore();
                } else {
                    setOffset(0);
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            width = resolveSize(content.getMeasuredWidth() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
            height = resolveSize(content.getMeasuredHeight() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
            content.measure(MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
        }
        int w = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        if (header != null) {
            header.measure(w, MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));
        }
        if (footer != null) {
            footer.measure(w, MeasureSpec.makeMeasureSpec(footerHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (content != null) {
            content.layout(getPaddingLeft(), getPaddingTop(),
                    width - getPaddingRight(), height - getPaddingBottom());
        }
        // Header just above the top edge, footer just below the bottom edge: both come into view
        // only as the content is moved.
        if (header != null) {
            header.layout(0, -headerHeight, width, 0);
        }
        if (footer != null) {
            footer.layout(0, height, width, height + footerHeight);
        }
    }
}

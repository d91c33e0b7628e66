// Stand-in for SmartRefreshLayout 1.1's com.scwang.smartrefresh.layout.SmartRefreshLayout (not served): only the members the app calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Holds one scrolling content view (its first child) and starts a refresh or a load-more: a
 * refresh when the content is pulled down at its top or on autoRefresh, a load-more when the
 * content scrolls to its end or is pulled up there. One of them runs at a time, until the app
 * finishes it. No header or footer is drawn.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int STATE_NONE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;

    private int mState = STATE_NONE;
    private boolean mEnableRefresh = true;
    /** Turned on by setting a load-more listener. */
    private boolean mEnableLoadMore = false;
    private boolean mEnableLoadMoreWhenContentNotFull = true;
    private boolean mFooterNoMoreData = false;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    /** Finger travel (100 dp) that makes a pull start a refresh or a load-more. */
    private final float mPullDistance;
    private float mTouchY;
    private boolean mDownAtTop;
    private boolean mDownAtEnd;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPullDistance = 100 * context.getResources().getDisplayMetrics().density;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || listener != null;
        return this;
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    /**
     * With false, content shorter than the layout never loads more.
     */
    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        mEnableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    /**
     * Where the footer stays once there is no more data. No footer is drawn, so it has no effect.
     */
    public RefreshLayout setEnableFooterFollowWhenNoMoreData(boolean enabled) {
        return this;
    }

    /**
     * While true, reaching the end loads nothing more.
     */
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mFooterNoMoreData = noMoreData;
        return this;
    }

    /**
     * Starts a refresh unless one of the two is already running or refresh is off. The listener
     * is called from the main looper afterwards, so one set right after this call still gets it.
     */
    public boolean autoRefresh() {
        if (mState != STATE_NONE || !mEnableRefresh) {
            return false;
        }
        mState = STATE_REFRESHING;
        // The real SmartRefreshLayout animates its header open before it calls the refresh
        // listener. This stub shows nothing and only puts the call off to the next turn of the
        // main looper.
        post(new Runnable() {
            @Override
            public void run() {
                notifyRefresh();
            }
        });
        return true;
    }

    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    /**
     * Ends the refresh. Refreshed content may have more data again, so no-more-data is cleared.
     */
    public RefreshLayout finishRefresh(boolean success) {
        if (mState == STATE_REFRESHING) {
            mState = STATE_NONE;
        }
        mFooterNoMoreData = false;
        return this;
    }

    public RefreshLayout finishLoadMore(boolean success) {
        if (mState == STATE_LOADING) {
            mState = STATE_NONE;
        }
        return this;
    }

    /**
     * Ends the load-more after delayed ms and records whether more data is left.
     */
    public RefreshLayout finishLoadMore(int delayed, final boolean success, final boolean noMoreData) {
        Runnable finish = new Runnable() {
            @Override
            public void run() {
                finishLoadMore(success);
                setNoMoreData(noMoreData);
            }
        };
        if (delayed > 0) {
            postDelayed(finish, delayed);
        } else {
            finish.run();
        }
        return this;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // The content reports every scroll (a RecyclerView too); reaching the end of content
        // longer than the layout loads more. Before API 23 only pulling up there does.
        if (child == getChildAt(0) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            child.setOnScrollChangeListener(new OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (v.canScrollVertically(-1) && !v.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
            });
        }
    }

    /**
     * Watches the gesture on its way to the content, which still gets every event.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = getChildAt(0);
        if (content != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mTouchY = ev.getY();
                    mDownAtTop = !content.canScrollVertically(-1);
                    mDownAtEnd = !content.canScrollVertically(1);
                    break;
                case MotionEvent.ACTION_UP:
                    float dy = ev.getY() - mTouchY;
                    // The real layout takes over the drag and moves the content with the finger,
                    // opening its header or footer as it goes. Here nothing moves, the content
                    // keeps every event, and only the travel measured at release decides.
                    if (dy > mPullDistance && mDownAtTop && !content.canScrollVertically(-1)) {
                        if (mState == STATE_NONE && mEnableRefresh) {
                            mState = STATE_REFRESHING;
                            notifyRefresh();
                        }
                    } else if (dy < -mPullDistance && mDownAtEnd && !content.canScrollVertically(1)
                            && (mEnableLoadMoreWhenContentNotFull || content.canScrollVertically(-1))) {
                        startLoadMore();
                    }
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * With no listener there is nothing to wait for, so the refresh ends at once.
     */
    private void notifyRefresh() {
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        } else {
            finishRefresh();
        }
    }

    private void startLoadMore() {
        if (mState != STATE_NONE || !mEnableLoadMore || mFooterNoMoreData || mLoadMoreListener == null) {
            return;
        }
        mState = STATE_LOADING;
        mLoadMoreListener.onLoadMore(this);
    }
}

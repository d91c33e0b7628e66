// Stand-in for SmartRefreshLayout 1.1's com.scwang.smartrefresh.layout.listener.OnLoadMoreListener (not served).
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Called when loading more starts (the list reached its end, or pulled up there). The app ends it
 * with finishLoadMore.
 */
public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}

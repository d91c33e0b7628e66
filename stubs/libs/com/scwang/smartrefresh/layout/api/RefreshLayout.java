// Stand-in for SmartRefreshLayout 1.1's com.scwang.smartrefresh.layout.api.RefreshLayout (not served): the type the listeners receive.
package com.scwang.smartrefresh.layout.api;

/**
 * The refresh layout as its listeners see it. The app calls its members on SmartRefreshLayout
 * itself.
 */
public interface RefreshLayout {
}

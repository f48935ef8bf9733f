// Stand-in for the SmartRefreshLayout 1.0 API used by this app; only the members the app calls.
package com.scwang.smartrefresh.layout.api;

/**
 * The layout handed to the refresh and load-more callbacks. The app calls nothing on it.
 */
public interface RefreshLayout {
}

// Stand-in for the SmartRefreshLayout 1.0 API used by this app; only the members the app calls.
package com.scwang.smartrefresh.layout.constant;

/**
 * How a footer appears while it is pulled. Scale: it grows with the pull.
 */
public enum SpinnerStyle {
    Scale
}

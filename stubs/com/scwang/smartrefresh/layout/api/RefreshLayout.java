// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout.api.RefreshLayout): the
// refresh layout as its listeners receive it, with the calls the app makes on it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    /** true: load more is not offered again until set back to false (or a refresh finishes). */
    RefreshLayout setNoMoreData(boolean noMoreData);
}

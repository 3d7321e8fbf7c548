// Stands in for the smart refresh library's RefreshLayout interface: what its listeners get to end a load-more and mark the end of data.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    /** 结束加载更多 */
    void finishLoadMore();

    /** 标记是否没有更多数据 */
    void setNoMoreData(boolean noMore);
}

// Stands in for the smart refresh library's load-more listener (obfuscated b).
package com.scwang.smartrefresh.layout.f;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface b {
    void onLoadMore(RefreshLayout refreshLayout);
}

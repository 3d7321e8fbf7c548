// Stands in for the smart refresh library's refresh listener (obfuscated d).
package com.scwang.smartrefresh.layout.f;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface d {
    void onRefresh(RefreshLayout refreshLayout);
}

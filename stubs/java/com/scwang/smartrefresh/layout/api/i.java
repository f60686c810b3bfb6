// Stand-in for SmartRefreshLayout's old-named refresh layout interface: the one of SmartRefreshLayout 3.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface i extends RefreshLayout {
}

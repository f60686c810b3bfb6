// Stand-in for SmartRefreshLayout's old-named refresh and load-more listener.
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.i;

public interface b {
    /** Load more. */
    void a(@NonNull i refreshLayout);

    /** Refresh. */
    void b(@NonNull i refreshLayout);
}

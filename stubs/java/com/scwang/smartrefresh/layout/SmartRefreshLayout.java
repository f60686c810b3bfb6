// Stand-in for the old-named SmartRefreshLayout: hands on to SmartRefreshLayout 3 under the short names the code calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.api.i;
import com.scwang.smartrefresh.layout.listener.b;

public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout implements i {

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void u(RefreshHeader header) {
        setRefreshHeader(header);
    }

    public void t(RefreshFooter footer) {
        setRefreshFooter(footer);
    }

    public void s(b listener) {
        setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                listener.b(SmartRefreshLayout.this);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                listener.a(SmartRefreshLayout.this);
            }
        });
    }

    /** Finishes loading more after delayed ms. */
    public void h(int delayed) {
        finishLoadMore(delayed);
    }

    /** Finishes refreshing after delayed ms. */
    public void j(int delayed) {
        finishRefresh(delayed);
    }
}

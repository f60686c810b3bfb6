// Stand-in for SmartRefreshLayout's old-named classic footer: the classic footer of SmartRefreshLayout 3.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;

import com.scwang.smart.refresh.footer.ClassicsFooter;

public class b extends ClassicsFooter {
    public b(Context context) {
        super(context);
    }
}

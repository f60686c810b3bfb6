// Stand-in for SmartRefreshLayout's old-named classic header: the classic header of SmartRefreshLayout 3.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;

import com.scwang.smart.refresh.header.ClassicsHeader;

public class b extends ClassicsHeader {
    public b(Context context) {
        super(context);
    }
}

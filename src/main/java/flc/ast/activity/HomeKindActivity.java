/*
 * Shows a paged list of resources for one tag, fetched from StkResApi with the static url and
 * title set by the caller, and opens a tapped item in a web view. initView picks a two-column grid
 * or a single vertical column from the title. initData loads page 1 and wires pull-to-refresh and
 * load-more, which reset or advance page before calling getData.
 */
package flc.ast.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import flc.ast.BaseAc;
import flc.ast.adapter.HomeKindAdapter;
import flc.ast.databinding.ActivityHomeKindBinding;

import gzjm.fjygl.skjn.R;

import java.util.List;

import stark.common.api.StkApi;
import stark.common.api.StkResApi;
import stark.common.base.ResultCallback;
import stark.common.basic.base.BaseWebviewActivity;
import stark.common.basic.event.EventStatProxy;

public class HomeKindActivity extends BaseAc<ActivityHomeKindBinding> {
    /**
     * Static inputs set before launch. An empty title stops initView before the list gets a layout
     * manager or adapter, and an empty url stops initData before any request.
     */
    public static String url = "";
    public static String title = "";

    private HomeKindAdapter kindAdapter;
    /**
     * Milliseconds after which the refresh or load-more indicator is closed; it is not tied to
     * when the request answers.
     */
    private int refreshTime = 200;
    /**
     * One-based page sent with each request; load-more advances it and refresh sets it back to 1.
     */
    private int page = 1;

    @Override
    public int onCreate() {
        return R.layout.activity_home_kind;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.a);
        EventStatProxy.getInstance().statEvent5(this, mDataBinding.b);

        mDataBinding.c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (TextUtils.isEmpty(title)) {
            return;
        }
        // Only the home_text2 title uses the two-column grid, and the same test sets the adapter's
        // a flag.
        if (title.equals(getString(R.string.home_text2))) {
            mDataBinding.e.setLayoutManager(new GridLayoutManager(mContext, 2));
        } else {
            mDataBinding.e.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        }
        kindAdapter = new HomeKindAdapter();
        mDataBinding.e.setAdapter(kindAdapter);
        kindAdapter.setOnItemClickListener(this);
        kindAdapter.a = title.equals(getString(R.string.home_text2));
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Opens the tapped item's url in the web view, passing its name along.
        BaseWebviewActivity.open(mContext,
                kindAdapter.getItem(position).getUrl(),
                kindAdapter.getItem(position).getName());
    }

    @Override
    public void initData() {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        mDataBinding.f.setText(title);
        getData();

        mDataBinding.d.setRefreshHeader(new ClassicsHeader(mContext));
        mDataBinding.d.setRefreshFooter(new ClassicsFooter(mContext));
        mDataBinding.d.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // getData ignores a failed or empty page, yet page stays advanced, so the next
                // load-more asks for the page after it.
                page++;
                getData();
                mDataBinding.d.finishLoadMore(refreshTime);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getData();
                mDataBinding.d.finishRefresh(refreshTime);
            }
        });
    }

    private void getData() {
        // Each request asks for this page of six; whether it is page 1 decides if results replace the
        // list or are appended.
        StkResApi.getTagResourceList(null, url, StkApi.createParamMap(page, 6), new ResultCallback() {
            @Override
            public void onResult(boolean isSuccess, String message, @Nullable Object data) {
                List result = (List) data;
                if (!isSuccess || result == null || result.size() == 0) return;
                if (page == 1) {
                    kindAdapter.setList(result);
                } else {
                    kindAdapter.addData(result);
                }
            }
        });
    }
}

/*
 * Lists the budgets saved as JSON under the SPUtil key "BUDGET_RECORD" in the RecyclerView d, in
 * reverse stored order, and writes two counters: the total and how many have a date in field d
 * earlier than today. getData runs on every onResume, so changes made in BudgetActivity appear on
 * return. Data goes to BudgetActivity through its static isAdd and editBean fields, which must be
 * set before startActivity.
 */
package flc.ast.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;

import flc.ast.activity.BudgetActivity;
import flc.ast.adapter.BudgetAdapter;
import flc.ast.bean.MyBudgetBean;
import flc.ast.databinding.FragmentBudgetBinding;

import gzjm.fjygl.skjn.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.SPUtil;

public class BudgetFragment extends BaseNoModelFragment<FragmentBudgetBinding> {

    private BudgetAdapter mAdapter;
    /**
     * Backing list handed to mAdapter; getData clears and refills this same instance on each call.
     */
    private List<MyBudgetBean> mList = new ArrayList<>();
    /**
     * Today and each budget date are both parsed with this pattern, so the overdue check compares
     * whole days only.
     */
    private SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd");

    private void getData() {
        // Both counters are reset to 0 first, so a missing or empty store still shows zeros.
        this.mDataBinding.e.setText(getString(R.string.budget_count_def1) + " 0");
        this.mDataBinding.f.setText(getString(R.string.budget_count_def2) + " 0");
        this.mList.clear();
        String budgetJson = SPUtil.getString(this.mContext, "BUDGET_RECORD", "");
        if (!TextUtils.isEmpty(budgetJson)) {
            List<MyBudgetBean> budgetList = GsonUtils.fromJson(budgetJson, new TypeToken<List<MyBudgetBean>>() {
            }.getType());
            // JSON that parses to null or an empty list takes the same path as no stored JSON: d
            // is hidden and g is shown.
            if (budgetList == null || budgetList.size() <= 0) {
                this.mDataBinding.d.setVisibility(View.GONE);
                this.mDataBinding.g.setVisibility(View.VISIBLE);
                return;
            }
            // Reversing puts the last stored budget at the top of the list.
            Collections.reverse(budgetList);
            this.mList.addAll(budgetList);
            this.mAdapter.setList(this.mList);
            this.mDataBinding.d.setVisibility(View.VISIBLE);
            this.mDataBinding.g.setVisibility(View.GONE);
            // Formatting now and parsing it back gives midnight today, so a budget dated today
            // equals nowTimes and is not counted, while one dated yesterday is.
            long nowTimes = TimeUtils.string2Millis(TimeUtils.getNowString(this.mFormat), this.mFormat);
            int over = 0;
            for (MyBudgetBean budget : this.mList) {
                if (TimeUtils.string2Millis(budget.d, this.mFormat) < nowTimes) {
                    over++;
                }
            }
            this.mDataBinding.e.setText(getString(R.string.budget_count_def1) + " " + this.mList.size());
            this.mDataBinding.f.setText(getString(R.string.budget_count_def2) + " " + over);
            return;
        }
        this.mDataBinding.d.setVisibility(View.GONE);
        this.mDataBinding.g.setVisibility(View.VISIBLE);
    }

    @Override 
    public void initData() {
    }

    @Override 
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this.mActivity, this.mDataBinding.a);
        EventStatProxy.getInstance().statEvent5(this.mActivity, this.mDataBinding.b);
        this.mDataBinding.c.setOnClickListener(this);
        this.mDataBinding.d.setLayoutManager(new LinearLayoutManager(this.mActivity, RecyclerView.VERTICAL, false));
        this.mAdapter = new BudgetAdapter();
        this.mDataBinding.d.setAdapter(this.mAdapter);
        this.mAdapter.setOnItemClickListener(this);
    }

    @Override 
    public void onClickCallback(View v) {
        if (v.getId() == R.id.llBudgetAdd) {
            // isAdd true with a null editBean tells BudgetActivity to create a new entry rather
            // than edit one.
            BudgetActivity.isAdd = true;
            BudgetActivity.editBean = null;
            startActivity(BudgetActivity.class);
        }
    }

    @Override 
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        BudgetActivity.isAdd = false;
        // The tapped bean is handed over through a static field, so it must be set before the
        // activity starts.
        BudgetActivity.editBean = this.mAdapter.getItem(position);
        startActivity(BudgetActivity.class);
    }

    @Override 
    public int onCreate() {
        return R.layout.fragment_budget;
    }

    @Override 
    public void onResume() {
        super.onResume();
        // Reloading here rather than in initData refreshes the list and counters each time the
        // fragment comes back into view.
        getData();
    }

    @Override
    public int getPageType() {
        return 3;
    }
}

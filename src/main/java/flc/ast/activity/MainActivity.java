package flc.ast.activity;

import android.view.View;

import androidx.fragment.app.Fragment;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityMainBinding;
import flc.ast.fragment.BudgetFragment;
import flc.ast.fragment.RecordFragment;

import gzjm.fjygl.skjn.R;

/**
 * The launcher: the record page first; the tabs switch between it and the budget page.
 */
public class MainActivity extends BaseAc<ActivityMainBinding> {

    @Override
    public int onCreate() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        mDataBinding.b.setOnClickListener(this);
        mDataBinding.c.setOnClickListener(this);
    }

    @Override
    public void initData() {
        showPage(mDataBinding.c, new RecordFragment());
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.tvMainRecord:
                showPage(mDataBinding.c, new RecordFragment());
                break;
            case R.id.tvMainBudget:
                showPage(mDataBinding.b, new BudgetFragment());
                break;
        }
    }

    private void showPage(View tab, Fragment page) {
        mDataBinding.b.setSelected(tab == mDataBinding.b);
        mDataBinding.c.setSelected(tab == mDataBinding.c);
        getSupportFragmentManager().beginTransaction().replace(R.id.flMainContainer, page).commit();
    }
}

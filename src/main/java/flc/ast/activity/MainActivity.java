/*
 * Hosts the app's two top-level pages in one container and switches between them with two tab
 * views. initData shows the record page at start, and every tab tap goes through onClickCallback
 * to showPage, which marks only the tapped tab as selected and puts a newly built fragment in the
 * container.
 */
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
        // The activity itself is the listener, so both taps arrive in onClickCallback.
        mDataBinding.tvMainBudget.setOnClickListener(this);
        mDataBinding.tvMainRecord.setOnClickListener(this);
    }

    @Override
    public void initData() {
        showPage(mDataBinding.tvMainRecord, new RecordFragment());
    }

    @Override
    public void onClickCallback(View v) {
        // An id other than the two tabs falls through the switch and does nothing.
        switch (v.getId()) {
            case R.id.tvMainRecord:
                showPage(mDataBinding.tvMainRecord, new RecordFragment());
                break;
            case R.id.tvMainBudget:
                showPage(mDataBinding.tvMainBudget, new BudgetFragment());
                break;
        }
    }

    /**
     * Each call builds a new fragment, so a page reloads its data every time its tab is tapped,
     * even if it is already showing.
     */
    private void showPage(View tab, Fragment page) {
        mDataBinding.tvMainBudget.setSelected(tab == mDataBinding.tvMainBudget);
        mDataBinding.tvMainRecord.setSelected(tab == mDataBinding.tvMainRecord);
        // replace drops whatever fragment the container held, and commit schedules the swap rather
        // than running it at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.flMainContainer, page).commit();
    }
}

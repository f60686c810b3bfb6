/*
 * Looks up the budget editor's views once, when constructed, and keeps them in final fields a to
 * k, in the alphabetical order of their ids.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import gzjm.fjygl.skjn.R;

/** The views of layout/activity_budget.xml. */
public class ActivityBudgetBinding {
    public final FrameLayout a;
    public final FrameLayout b;
    public final EditText c;
    public final TextView d;
    public final TextView e;
    /**
     * f and g are the goods and kind lists; BudgetJobsTest reaches them by the ids rvBudgetGoods
     * and rvBudgetKind.
     */
    public final RecyclerView f;
    public final RecyclerView g;
    public final TextView h;
    public final TextView i;
    public final TextView j;
    public final TextView k;

    /**
     * root must be the inflated activity_budget layout; an id it lacks leaves null in its field.
     */
    public ActivityBudgetBinding(View root) {
        a = root.findViewById(R.id.adContainer1);
        b = root.findViewById(R.id.adContainer5);
        c = root.findViewById(R.id.etBudgetMoney);
        d = root.findViewById(R.id.ivBudgetBack);
        e = root.findViewById(R.id.ivBudgetDelete);
        f = root.findViewById(R.id.rvBudgetGoods);
        g = root.findViewById(R.id.rvBudgetKind);
        h = root.findViewById(R.id.tvBudgetEndTime);
        i = root.findViewById(R.id.tvBudgetName);
        j = root.findViewById(R.id.tvBudgetSave);
        k = root.findViewById(R.id.tvBudgetStartTime);
    }
}

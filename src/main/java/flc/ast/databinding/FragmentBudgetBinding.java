/*
 * Looks up the budget list page's views once, when constructed. The fields are the add button, the
 * list, the total and expired counts, and the empty label.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import gzjm.fjygl.skjn.R;

/** The views of layout/fragment_budget.xml. */
public class FragmentBudgetBinding {
    public final FrameLayout a;
    public final FrameLayout b;
    public final LinearLayout c;
    public final RecyclerView d;
    public final TextView e;
    public final TextView f;
    public final TextView g;

    /**
     * g is looked up last even though its id, tvBudgetEmpty, sorts before tvBudgetOver, so the
     * field letters do not follow id order here.
     */
    public FragmentBudgetBinding(View root) {
        a = root.findViewById(R.id.adContainer1);
        b = root.findViewById(R.id.adContainer5);
        c = root.findViewById(R.id.llBudgetAdd);
        d = root.findViewById(R.id.rvBudget);
        e = root.findViewById(R.id.tvBudgetCount);
        f = root.findViewById(R.id.tvBudgetOver);
        g = root.findViewById(R.id.tvBudgetEmpty);
    }
}

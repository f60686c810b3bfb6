/*
 * Draws each budget kind as its icon in item_budget_kind, with the calendar_selected colour behind
 * the selected kind.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.MyBudgetKindBean;
import gzjm.fjygl.skjn.R;

/** The budget kinds: icon, on a coloured background when selected. */
public class BudgetKindAdapter extends BaseQuickAdapter<MyBudgetKindBean, BaseViewHolder> {

    public BudgetKindAdapter() {
        super(R.layout.item_budget_kind);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MyBudgetKindBean item) {
        holder.setImageResource(R.id.ivBudgetKind, item.getIcon());
        // Both branches set a background, so a recycled view that was selected is cleared when it
        // shows an unselected kind.
        holder.setBackgroundResource(R.id.ivBudgetKind, item.a ? R.color.calendar_selected : android.R.color.transparent);
    }
}

/*
 * Binds each budget bean to an item_budget row: its kind index picks an icon, and its name, date
 * span and money appear as text.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.MyBudgetBean;
import gzjm.fjygl.skjn.R;

/** The budgets: kind icon, name, dates and money. */
public class BudgetAdapter extends BaseQuickAdapter<MyBudgetBean, BaseViewHolder> {
    /** The kind icons, in the order of BudgetActivity's kinds. */
    private static final int[] KIND_ICONS = {R.drawable.lvyou1, R.drawable.chuchai1, R.drawable.yundong1,
            R.drawable.yangsheng1, R.drawable.juhui1, R.drawable.meishi1, R.drawable.yuehui1, R.drawable.yecan1,
            R.drawable.xiuxi1, R.drawable.juyuan1, R.drawable.shangwang1, R.drawable.daiwa1, R.drawable.shenghuo1,
            R.drawable.xuexi1};

    public BudgetAdapter() {
        super(R.layout.item_budget);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MyBudgetBean item) {
        // item.b indexes KIND_ICONS directly, so it must be 0 to 13; any other value throws
        // ArrayIndexOutOfBoundsException.
        holder.setImageResource(R.id.ivBudgetKind, KIND_ICONS[item.b]);
        holder.setText(R.id.tvBudgetName, item.a);
        // The two dates are joined as stored, so "2024-1-31" and "2024-2-3" show as "2024-1-31 ~
        // 2024-2-3".
        holder.setText(R.id.tvBudgetTime, item.c + " ~ " + item.d);
        // The money string is shown exactly as entered.
        holder.setText(R.id.tvBudgetMoney, item.e);
    }
}

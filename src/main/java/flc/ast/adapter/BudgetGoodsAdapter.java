/*
 * Binds goods beans to item_budget_goods tiles. The bean at index 0 is shown only as the add
 * prompt. Every other bean shows its name, its count and minus and plus buttons, and each button
 * changes image when the count reaches its end of the range.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.MyBudgetGoodsBean;
import gzjm.fjygl.skjn.R;

import java.util.List;

/** The goods of a budget. Item 0 is the tile that adds goods; the others show name and count, 0 to 99. */
public class BudgetGoodsAdapter extends BaseQuickAdapter<MyBudgetGoodsBean, BaseViewHolder> {

    public BudgetGoodsAdapter() {
        super(R.layout.item_budget_goods);
    }

    /**
     * Returns getData() unfiltered, so the add tile at index 0 is included.
     */
    public List<MyBudgetGoodsBean> getValidData() {
        return getData();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MyBudgetGoodsBean item) {
        // getItemPosition looks the item up in the data list on each bind, so the add tile is
        // whichever bean sits at index 0.
        boolean addTile = getItemPosition(item) == 0;
        holder.setGone(R.id.tvBudgetGoodsAdd, !addTile);
        holder.setGone(R.id.llBudgetGoodsCount, addTile);
        holder.setText(R.id.tvBudgetGoodsName, item.a());
        holder.setText(R.id.tvBudgetGoodsNum, String.valueOf(item.a));
        // A count of 0 shows jian2 on minus and 99 shows jia2 on plus; counts from 1 to 98 show
        // jian1 and jia1.
        holder.setImageResource(R.id.ivBudgetGoodsJian, item.a == 0 ? R.drawable.jian2 : R.drawable.jian1);
        holder.setImageResource(R.id.ivBudgetGoodsJia, item.a == 99 ? R.drawable.jia2 : R.drawable.jia1);
    }
}

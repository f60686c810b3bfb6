package flc.ast.adapter;

import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import gzjm.fjygl.skjn.R;
import stark.common.api.StkResource;

/** The resources of a tag, by name. */
public class HomeKindAdapter extends BaseQuickAdapter<StkResource, BaseViewHolder> {
    /** Shown in the two-column grid: names centred in their tiles. */
    public boolean a;

    public HomeKindAdapter() {
        super(R.layout.item_home_kind);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, StkResource item) {
        TextView name = holder.getView(R.id.tvHomeKindName);
        name.setText(item.getName());
        name.setGravity(a ? Gravity.CENTER : Gravity.START | Gravity.CENTER_VERTICAL);
    }
}

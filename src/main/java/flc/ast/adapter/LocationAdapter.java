/*
 * Shows a list of plain strings, one per item_location row, each as the text of tvLocationName.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import gzjm.fjygl.skjn.R;

/** A province or city a row. */
public class LocationAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public LocationAdapter() {
        super(R.layout.item_location);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String item) {
        holder.setText(R.id.tvLocationName, item);
    }
}

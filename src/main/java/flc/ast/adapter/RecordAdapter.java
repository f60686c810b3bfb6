/*
 * Binds each record bean to an item_record row with its title, content and time of day; the date,
 * weekday and image path are not shown.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.MyRecordBean;
import gzjm.fjygl.skjn.R;

/** The records of the selected day: title, content and time. */
public class RecordAdapter extends BaseQuickAdapter<MyRecordBean, BaseViewHolder> {

    public RecordAdapter() {
        super(R.layout.item_record);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MyRecordBean item) {
        holder.setText(R.id.tvRecordTitle, item.a);
        holder.setText(R.id.tvRecordContent, item.b);
        // e is the time of day passed to the constructor as selTimeHour.
        holder.setText(R.id.tvRecordTime, item.e);
    }
}

/*
 * Binds month-grid cell beans to item_calendar views. The day and lunar label are text, the today
 * flag colours the day, the selected flag fills its background and the record flag shows or hides
 * a marker.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.MyCalendarBean;
import gzjm.fjygl.skjn.R;

import java.util.List;

/** The month grid: day and lunar label, with the today, selected and has-records marks. */
public class CalendarAdapter extends BaseQuickAdapter<MyCalendarBean, BaseViewHolder> {

    public CalendarAdapter() {
        super(R.layout.item_calendar);
    }

    /**
     * Returns getData() as it is, blank cells included.
     */
    public List<MyCalendarBean> getValidData() {
        return getData();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MyCalendarBean item) {
        holder.setText(R.id.tvCalendarDay, item.a());
        holder.setText(R.id.tvCalendarLunar, item.getLunar());
        // The colour, background and marker are set on every bind, so a recycled cell never keeps
        // the marks of its previous day.
        holder.setTextColor(R.id.tvCalendarDay, getContext().getColor(item.c ? R.color.calendar_today : R.color.text_main));
        holder.setBackgroundResource(R.id.tvCalendarDay, item.d ? R.color.calendar_selected : android.R.color.transparent);
        // setVisible hides the marker as INVISIBLE, so its space is kept and cells keep the same
        // size.
        holder.setVisible(R.id.vCalendarRecord, item.b);
    }
}

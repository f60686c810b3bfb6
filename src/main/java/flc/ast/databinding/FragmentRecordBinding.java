/*
 * Looks up the record page's views once, when constructed, in fields a to i in the alphabetical
 * order of their ids: month arrows and label, add button, calendar grid, record list and empty
 * label.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import gzjm.fjygl.skjn.R;

/** The views of layout/fragment_record.xml. */
public class FragmentRecordBinding {
    public final FrameLayout a;
    public final FrameLayout b;
    public final TextView c;
    public final TextView d;
    public final TextView e;
    public final RecyclerView f;
    public final RecyclerView g;
    public final TextView h;
    public final TextView i;

    /**
     * root must be the inflated fragment_record layout; an id it lacks leaves null in its field.
     */
    public FragmentRecordBinding(View root) {
        a = root.findViewById(R.id.adContainer1);
        b = root.findViewById(R.id.adContainer5);
        c = root.findViewById(R.id.ivCalendarLast);
        d = root.findViewById(R.id.ivCalendarNext);
        e = root.findViewById(R.id.ivRecordAdd);
        f = root.findViewById(R.id.rvCalendar);
        g = root.findViewById(R.id.rvRecord);
        h = root.findViewById(R.id.tvCalendarMonth);
        i = root.findViewById(R.id.tvRecordEmpty);
    }
}

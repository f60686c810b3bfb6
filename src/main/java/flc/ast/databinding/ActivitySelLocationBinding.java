/*
 * Looks up the location picker's back view, list and title once, when constructed, in fields a, b
 * and c.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import gzjm.fjygl.skjn.R;

/** The views of layout/activity_sel_location.xml. */
public class ActivitySelLocationBinding {
    public final TextView a;
    public final RecyclerView b;
    public final TextView c;

    /**
     * root must be the inflated activity_sel_location layout; an id it lacks leaves null in its
     * field.
     */
    public ActivitySelLocationBinding(View root) {
        a = root.findViewById(R.id.ivSelLocationBack);
        b = root.findViewById(R.id.rvSelLocation);
        c = root.findViewById(R.id.tvSelLocationTitle);
    }
}

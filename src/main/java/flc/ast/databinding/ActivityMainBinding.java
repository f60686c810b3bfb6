/*
 * Looks up the main screen's container and its two tab views, keeping each in a field named after
 * its id.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import gzjm.fjygl.skjn.R;

/** The views of layout/activity_main.xml. */
public class ActivityMainBinding {
    public final FrameLayout flMainContainer;
    public final TextView tvMainBudget;
    public final TextView tvMainRecord;

    /**
     * MainActivity reads the two tab fields; it refers to the container by R.id.flMainContainer
     * rather than by its field.
     */
    public ActivityMainBinding(View root) {
        flMainContainer = root.findViewById(R.id.flMainContainer);
        tvMainBudget = root.findViewById(R.id.tvMainBudget);
        tvMainRecord = root.findViewById(R.id.tvMainRecord);
    }
}

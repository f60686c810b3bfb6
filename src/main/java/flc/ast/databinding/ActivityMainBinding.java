package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import gzjm.fjygl.skjn.R;

/** The views of layout/activity_main.xml. */
public class ActivityMainBinding {
    public final FrameLayout a;
    public final TextView b;
    public final TextView c;

    public ActivityMainBinding(View root) {
        a = root.findViewById(R.id.flMainContainer);
        b = root.findViewById(R.id.tvMainBudget);
        c = root.findViewById(R.id.tvMainRecord);
    }
}

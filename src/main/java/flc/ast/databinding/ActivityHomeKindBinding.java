/*
 * Looks up the resource-list screen's views once, when constructed: back, title, refresh layout
 * and list, in fields a to f.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import gzjm.fjygl.skjn.R;

/** The views of layout/activity_home_kind.xml. */
public class ActivityHomeKindBinding {
    public final FrameLayout a;
    public final FrameLayout b;
    public final TextView c;
    public final SmartRefreshLayout d;
    public final RecyclerView e;
    public final TextView f;

    /**
     * root must be the inflated activity_home_kind layout; an id it lacks leaves null in its
     * field.
     */
    public ActivityHomeKindBinding(View root) {
        a = root.findViewById(R.id.adContainer1);
        b = root.findViewById(R.id.adContainer5);
        c = root.findViewById(R.id.ivHomeKindBack);
        d = root.findViewById(R.id.refreshLayout);
        e = root.findViewById(R.id.rvHomeKind);
        f = root.findViewById(R.id.tvHomeKindTitle);
    }
}

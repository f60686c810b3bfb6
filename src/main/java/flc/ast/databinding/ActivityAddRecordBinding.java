/*
 * Looks up the views of the add-record screen once, when constructed, and keeps them in final
 * fields a to i, in the alphabetical order of their ids.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import gzjm.fjygl.skjn.R;

/** The views of layout/activity_add_record.xml. */
public class ActivityAddRecordBinding {
    public final FrameLayout a;
    public final FrameLayout b;
    public final EditText c;
    public final EditText d;
    public final TextView e;
    public final TextView f;
    public final ImageView g;
    public final RelativeLayout h;
    public final TextView i;

    /**
     * root must be the inflated activity_add_record layout. An id it lacks gives null, which is
     * stored. A view of another type under an id fails the implicit cast with ClassCastException.
     */
    public ActivityAddRecordBinding(View root) {
        a = root.findViewById(R.id.adContainer1);
        b = root.findViewById(R.id.adContainer5);
        c = root.findViewById(R.id.etAddRecordContent);
        d = root.findViewById(R.id.etAddRecordTitle);
        e = root.findViewById(R.id.ivAddRecordBack);
        f = root.findViewById(R.id.ivAddRecordDelete);
        g = root.findViewById(R.id.ivAddRecordImg);
        h = root.findViewById(R.id.rlAddRecordImgSel);
        i = root.findViewById(R.id.tvAddRecordSave);
    }
}

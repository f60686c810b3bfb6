/*
 * Robolectric tests that use the Screens helpers to walk two screens: the tag resource list,
 * filled page by page from StkResApi, and the location picker that goes from province to city. The
 * list screen reads the static HomeKindActivity.url and title when it launches, so the test sets
 * both before each start. After taps and refreshes the tests idle the main looper, because
 * StkResApi posts its answer there and the screens act after delays.
 */
package flc.ast;

import static flc.ast.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import flc.ast.activity.HomeKindActivity;
import flc.ast.activity.SelLocationActivity;
import gzjm.fjygl.skjn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stark.common.api.StkResource;
import stark.common.basic.base.BaseWebviewActivity;
import stark.common.basic.utils.SPUtil;

@RunWith(RobolectricTestRunner.class)
public class ListJobsTest {

    /**
     * Runs the activity through create, start and resume, then idles the main looper with no time
     * passing, so tasks already posted, such as the first page answer, run before the caller
     * checks the screen.
     */
    private static <T extends Activity> T start(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
        waitMs(0);
        return activity;
    }

    @Test
    public void tagResourcesListRefreshLoadMoreAndOpen() {
        HomeKindActivity.url = "diary_tips";
        HomeKindActivity.title = RuntimeEnvironment.getApplication().getString(R.string.home_text2);
        HomeKindActivity kind = start(HomeKindActivity.class);
        assertEquals(HomeKindActivity.title, text(kind, R.id.tvHomeKindTitle));
        assertTrue(list(kind, R.id.rvHomeKind).getLayoutManager() instanceof GridLayoutManager);
        // Six rows show that a page holds six, so page 1 is the range from (1 - 1) * 6 = 0 to
        // min(0 + 6, 8) = 6.
        assertEquals(6, adapter(kind, R.id.rvHomeKind).getItemCount());
        SmartRefreshLayout refresh = kind.findViewById(R.id.refreshLayout);
        refresh.autoLoadMore();
        // The wait covers the load-more trigger and the posted answer; page 2 is the range from
        // min(6, 8) = 6 to min(12, 8) = 8, so two more rows.
        waitMs(3000);
        // the tag holds eight resources: page 2 brings the last two
        assertEquals(8, adapter(kind, R.id.rvHomeKind).getItemCount());
        // A refresh asks for page 1 again and replaces the list, so the count goes back to six
        // instead of growing.
        refresh.autoRefresh();
        waitMs(3000);
        assertEquals(6, adapter(kind, R.id.rvHomeKind).getItemCount());

        tapItem(kind, R.id.rvHomeKind, 1, 0);
        // Reads the tapped row's resource, to compare it with what the opened web page shows.
        StkResource resource = Screens.<StkResource>adapter(kind, R.id.rvHomeKind).getItem(1);
        Activity web = follow(kind, BaseWebviewActivity.class).get();
        // The checks expect the web screen's first content child to be a LinearLayout holding the
        // title and then the WebView.
        LinearLayout page = (LinearLayout) ((android.view.ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(resource.getName(), ((TextView) page.getChildAt(0)).getText().toString());
        assertEquals(resource.getUrl(), shadowOf((WebView) page.getChildAt(1)).getLastLoadedUrl());

        // With an empty tag url the test expects a list that is neither a grid nor filled.
        HomeKindActivity.url = "";
        HomeKindActivity.title = "Other";
        kind = start(HomeKindActivity.class);
        assertFalse(list(kind, R.id.rvHomeKind).getLayoutManager() instanceof GridLayoutManager);
        assertEquals(0, adapter(kind, R.id.rvHomeKind).getItemCount());
    }

    @Test
    public void locationPickerGoesProvinceThenCityAndBack() {
        SelLocationActivity picker = start(SelLocationActivity.class);
        assertEquals("北京", Screens.<String>adapter(picker, R.id.rvSelLocation).getItem(0));
        // The third province opens its cities; the 500 ms wait lets the delayed switch finish
        // before the title and first city are read.
        tapItem(picker, R.id.rvSelLocation, 2, 0);
        waitMs(500);
        assertEquals(picker.getString(R.string.sel_city), text(picker, R.id.tvSelLocationTitle));
        assertEquals("广州", Screens.<String>adapter(picker, R.id.rvSelLocation).getItem(0));
        // Back from the city list returns to the provinces instead of finishing.
        picker.onBackPressed();
        waitMs(500);
        assertFalse(picker.isFinishing());
        assertEquals(picker.getString(R.string.sel_provinces), text(picker, R.id.tvSelLocationTitle));
        assertEquals("北京", Screens.<String>adapter(picker, R.id.rvSelLocation).getItem(0));

        // The fourth province and then its second city end the pick with RESULT_OK, the city in
        // LOCATION_CITY, and the same city saved under WEATHER_CITY.
        tapItem(picker, R.id.rvSelLocation, 3, 0);
        waitMs(500);
        tapItem(picker, R.id.rvSelLocation, 1, 0);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("宁波", shadowOf(picker).getResultIntent().getStringExtra("LOCATION_CITY"));
        assertEquals("宁波", SPUtil.getString(picker, "WEATHER_CITY", ""));

        // A new picker opens on the province list, where back finishes the screen.
        picker = start(SelLocationActivity.class);
        picker.onBackPressed();
        assertTrue(picker.isFinishing());
    }
}

/*
 * Drives the budget screens end to end under Robolectric, starting from the launcher and tapping
 * real views through the Screens helpers. Budgets are kept as a JSON list under the BUDGET_RECORD
 * preference key. The tests seed that key before the list is shown and read it back with stored()
 * after a save or delete. The list picks up new data after a tab switch, which builds a new
 * fragment, or after the main activity is paused and resumed. Each save or delete is followed by
 * waitMs(500) before its result is checked.
 */
package flc.ast;

import static flc.ast.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.GsonUtils;
import com.contrarywind.view.WheelView;
import com.google.gson.reflect.TypeToken;

import flc.ast.activity.BudgetActivity;
import flc.ast.bean.MyBudgetBean;
import flc.ast.bean.MyBudgetGoodsBean;
import flc.ast.bean.MyBudgetKindBean;
import gzjm.fjygl.skjn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stark.common.basic.utils.SPUtil;

@RunWith(RobolectricTestRunner.class)
public class BudgetJobsTest {

    /**
     * Launches the app from its manifest entry and taps the budget tab. It returns the main
     * activity's controller so that tests can pause and resume it.
     */
    private static ActivityController<? extends Activity> budgetTab() throws Exception {
        ActivityController<? extends Activity> main = AppHost.launch();
        tap(main.get(), R.id.tvMainBudget);
        return main;
    }

    @Test
    public void listShowsBudgetsNewestFirstWithTotalAndExpiredCounts() throws Exception {
        Activity main = budgetTab().get();
        // With nothing stored, the empty label shows and the total reads as the budget_count_def1
        // text plus " 0".
        assertEquals(View.VISIBLE, main.findViewById(R.id.tvBudgetEmpty).getVisibility());
        assertEquals(main.getString(R.string.budget_count_def1) + " 0", text(main, R.id.tvBudgetCount));

        // The data is stored after the page has loaded, so the tab switch below is what makes the
        // list show it.
        SPUtil.putString(main, "BUDGET_RECORD", GsonUtils.toJson(Arrays.asList(
                new MyBudgetBean("1", "Trip", 0, "2000-1-1", "2000-1-9", "100", Collections.emptyList()),
                new MyBudgetBean("2", "Party", 4, "2000-1-1", "2999-1-9", "50", Collections.emptyList()))));
        tap(main, R.id.tvMainRecord);
        tap(main, R.id.tvMainBudget);
        assertEquals(View.GONE, main.findViewById(R.id.tvBudgetEmpty).getVisibility());
        // Party, stored second, is expected at position 0, so the list puts the newest budget
        // first.
        assertEquals("Party", Screens.<MyBudgetBean>adapter(main, R.id.rvBudget).getItem(0).a);
        assertEquals(main.getString(R.string.budget_count_def1) + " 2", text(main, R.id.tvBudgetCount));
        // Only Trip's end date, 2000-1-9, is in the past, so one budget of the two counts as
        // expired.
        assertEquals(main.getString(R.string.budget_count_def2) + " 1", text(main, R.id.tvBudgetOver));
    }

    @Test
    public void addBudgetChecksEachFieldThenSaves() throws Exception {
        ActivityController<? extends Activity> main = budgetTab();
        tap(main.get(), R.id.llBudgetAdd);
        BudgetActivity add = follow(main.get(), BudgetActivity.class).get();
        // Saving checks the fields in the order name, time, money, and each empty field gives its
        // own toast.
        tap(add, R.id.tvBudgetSave);
        assertToast(add, R.string.please_input_budget_name);
        tap(add, R.id.tvBudgetName);
        // Confirming the name dialog while it is empty gives the same toast and leaves the name
        // unset.
        tapInDialog(R.id.tvDialogNameRight);
        assertToast(add, R.string.please_input_budget_name);
        typeInDialog(R.id.etDialogNameText, "Camping");
        tapInDialog(R.id.tvDialogNameRight);
        assertEquals("Camping", text(add, R.id.tvBudgetName));
        // Once a name is set, the name view changes to the chosen_text colour.
        assertEquals(add.getColor(R.color.chosen_text), add.<android.widget.TextView>findViewById(R.id.tvBudgetName).getCurrentTextColor());

        tap(add, R.id.tvBudgetSave);
        assertToast(add, R.string.please_sel_time);
        // Year items count from 1950 and month and day items from 0, so 74, 1, 2 is 2024,
        // February, 3. The date is shown without zero padding, as "2024-2-3".
        chooseDate(add, R.id.tvBudgetEndTime, 74, 1, 2);
        assertEquals("2024-2-3", text(add, R.id.tvBudgetEndTime));
        // A start of 2024-2-4 falls after the end date, 2024-2-3, so it is refused with
        // time_tip_text1 and the dialog stays open until cancelled.
        chooseDate(add, R.id.tvBudgetStartTime, 74, 1, 3);
        assertToast(add, R.string.time_tip_text1);
        tapInDialog(R.id.tvDialogTimeCancel);
        chooseDate(add, R.id.tvBudgetStartTime, 74, 0, 30);
        assertEquals("2024-1-31", text(add, R.id.tvBudgetStartTime));
        // 73, 0, 0 is 2023-1-1, which is before the start date, so it is refused with
        // time_tip_text2.
        chooseDate(add, R.id.tvBudgetEndTime, 73, 0, 0);
        assertToast(add, R.string.time_tip_text2);
        tapInDialog(R.id.tvDialogTimeCancel);

        tap(add, R.id.tvBudgetSave);
        assertToast(add, R.string.please_set_budget_money);
        type(add, R.id.etBudgetMoney, "300");
        // After kind 3 is tapped it is selected and kind 0 is not.
        tapItem(add, R.id.rvBudgetKind, 3, 0);
        assertTrue(Screens.<MyBudgetKindBean>adapter(add, R.id.rvBudgetKind).getItem(3).a);
        assertFalse(Screens.<MyBudgetKindBean>adapter(add, R.id.rvBudgetKind).getItem(0).a);

        // Position 0 of the goods list is the add tile, and tapping it opens the goods-name
        // dialog.
        tapItem(add, R.id.rvBudgetGoods, 0, 0);
        tapInDialog(R.id.tvDialogGoodsRight);
        assertToast(add, R.string.please_input_goods_name);
        typeInDialog(R.id.etDialogGoodsText, "Tent");
        tapInDialog(R.id.tvDialogGoodsRight);
        // Tent becomes the tenth item, at position 9, after the add tile and eight other goods.
        assertEquals(10, Screens.adapter(add, R.id.rvBudgetGoods).getItemCount());
        tapItem(add, R.id.rvBudgetGoods, 9, R.id.ivBudgetGoodsJian);
        assertCount(add, 9, 0, R.drawable.jian2, R.drawable.jia1);
        // Although there are 100 plus taps, the count stops at 99, where the plus button shows
        // jia2 and minus is back to jian1.
        for (int i = 0; i < 100; i++) {
            tapItem(add, R.id.rvBudgetGoods, 9, R.id.ivBudgetGoodsJia);
        }
        assertCount(add, 9, 99, R.drawable.jian1, R.drawable.jia2);
        // One plus tap on the goods item at position 1, which the saved data shows with count 1.
        tapItem(add, R.id.rvBudgetGoods, 1, R.id.ivBudgetGoodsJia);

        tap(add, R.id.tvBudgetSave);
        waitMs(500);
        assertTrue(add.isFinishing());
        // The new budget is expected at index 0 of the stored list.
        MyBudgetBean saved = stored(add).get(0);
        // The kind is saved as the tapped index 3, and the dates and money as the text shown.
        assertEquals(Arrays.asList("Camping", 3, "2024-1-31", "2024-2-3", "300"),
                Arrays.asList(saved.a, saved.b, saved.c, saved.d, saved.e));
        // The saved goods start with the first default item and Tent, the two that were given
        // nonzero counts.
        assertEquals(Arrays.asList(add.getString(R.string.goods_def_text1), "Tent"),
                Arrays.asList(saved.f.get(0).a(), saved.f.get(1).a()));
        assertEquals(Arrays.asList(1, 99), Arrays.asList(saved.f.get(0).a, saved.f.get(1).a));
        // Pausing and resuming the main activity is what makes the list show the new budget.
        main.pause().resume();
        assertEquals("Camping", Screens.<MyBudgetBean>adapter(main.get(), R.id.rvBudget).getItem(0).a);
    }

    @Test
    public void editOverwritesAndDeleteRemovesABudget() throws Exception {
        // Stored before launch, so the list shows this budget as soon as the tab opens.
        SPUtil.putString(RuntimeEnvironment.getApplication(), "BUDGET_RECORD", GsonUtils.toJson(Collections.singletonList(
                new MyBudgetBean("7", "Trip", 2, "2024-1-1", "2024-1-9", "100",
                        Collections.singletonList(new MyBudgetGoodsBean("Map", 3))))));
        ActivityController<? extends Activity> main = budgetTab();
        tapItem(main.get(), R.id.rvBudget, 0, 0);
        BudgetActivity edit = follow(main.get(), BudgetActivity.class).get();
        // Opening a stored budget fills every field from it.
        assertEquals(Arrays.asList("Trip", "2024-1-1", "2024-1-9", "100"), Arrays.asList(text(edit, R.id.tvBudgetName),
                text(edit, R.id.tvBudgetStartTime), text(edit, R.id.tvBudgetEndTime), text(edit, R.id.etBudgetMoney)));
        assertTrue(Screens.<MyBudgetKindBean>adapter(edit, R.id.rvBudgetKind).getItem(2).a);
        // Goods row 1 is Map, with count 3; neither button shows its end-of-range image.
        assertCount(edit, 1, 3, R.drawable.jian1, R.drawable.jia1);
        type(edit, R.id.etBudgetMoney, "120");
        tap(edit, R.id.tvBudgetSave);
        waitMs(500);
        List<MyBudgetBean> budgets = stored(edit);
        assertEquals(1, budgets.size());
        // The id 7 is kept, so the save overwrites the one stored budget instead of adding a
        // second one. Money becomes 120 and Map's count stays 3.
        assertEquals(Arrays.asList("7", "120", 3), Arrays.asList(budgets.get(0).a(), budgets.get(0).e, budgets.get(0).f.get(0).a));

        main.pause().resume();
        tapItem(main.get(), R.id.rvBudget, 0, 0);
        BudgetActivity delete = follow(main.get(), BudgetActivity.class).get();
        tap(delete, R.id.ivBudgetDelete);
        // Deleting needs confirmation in a dialog.
        tapInDialog(R.id.tvDialogDeleteRight);
        waitMs(500);
        // Removing the only budget leaves the stored list empty, and the page goes back to its
        // empty label and a zero total.
        assertTrue(stored(delete).isEmpty());
        main.pause().resume();
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.tvBudgetEmpty).getVisibility());
        assertEquals(main.get().getString(R.string.budget_count_def1) + " 0", text(main.get(), R.id.tvBudgetCount));
    }

    /** Opens the time dialog from field and picks the wheels' items: year from 1950, month and day from 0. */
    private static void chooseDate(Activity activity, int field, int year, int month, int day) {
        tap(activity, field);
        // The latest dialog is the time dialog that the tap just opened, and its wheels are set
        // directly instead of scrolled.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((WheelView) dialog.findViewById(R.id.wheel_view1)).setCurrentItem(year);
        ((WheelView) dialog.findViewById(R.id.wheel_view2)).setCurrentItem(month);
        ((WheelView) dialog.findViewById(R.id.wheel_view3)).setCurrentItem(day);
        // Confirming applies the wheel values; a date outside the allowed range gives a toast
        // instead.
        tapInDialog(R.id.tvDialogTimeRight);
    }

    /**
     * Checks one goods row's count text and the drawable resource each button image was made from.
     * The row must be laid out, or findViewHolderForAdapterPosition returns null.
     */
    private static void assertCount(Activity activity, int position, int count, int minus, int plus) {
        View row = list(activity, R.id.rvBudgetGoods).findViewHolderForAdapterPosition(position).itemView;
        assertEquals(String.valueOf(count), ((android.widget.TextView) row.findViewById(R.id.tvBudgetGoodsNum)).getText().toString());
        assertEquals(minus, shadowOf(((ImageView) row.findViewById(R.id.ivBudgetGoodsJian)).getDrawable()).getCreatedFromResId());
        assertEquals(plus, shadowOf(((ImageView) row.findViewById(R.id.ivBudgetGoodsJia)).getDrawable()).getCreatedFromResId());
    }

    /**
     * Parses the BUDGET_RECORD JSON back into beans. The TypeToken carries the generic List type
     * that a plain class literal cannot.
     */
    private static List<MyBudgetBean> stored(Activity activity) {
        return GsonUtils.fromJson(SPUtil.getString(activity, "BUDGET_RECORD", ""), new TypeToken<List<MyBudgetBean>>() {
        }.getType());
    }
}

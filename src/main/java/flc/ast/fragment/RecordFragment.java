/*
 * Shows a month grid of 42 cells in f and, in g, the records saved under the SPUtil key
 * "RECORD_DATA" for the selected day. initData sets the current year and month, builds the grid
 * with setDay, marks today with setShowNowDay, then fills the day list with showNowRecord. The
 * month label in h is later joined with the day text in selDate and parsed with the pattern
 * yyyy年MM月dd to match each record's yyyy-MM-dd field c, so the label, selDate and the grid must
 * stay in step. The previous and next buttons only move within the current year. Records open in
 * AddRecordActivity through its static fields.
 */
package flc.ast.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bigkoo.pickerview.utils.LunarCalendar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;

import flc.ast.activity.AddRecordActivity;
import flc.ast.adapter.CalendarAdapter;
import flc.ast.adapter.RecordAdapter;
import flc.ast.bean.MyCalendarBean;
import flc.ast.bean.MyRecordBean;
import flc.ast.databinding.FragmentRecordBinding;

import gzjm.fjygl.skjn.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.SPUtil;

public class RecordFragment extends BaseNoModelFragment<FragmentRecordBinding> {

    /**
     * Set once in initData from the clock and never changed afterwards.
     */
    private int mSelYear;
    /**
     * Month from 1 to 12, kept in that range by the navigation buttons.
     */
    private int mSelMoon;
    private RecordAdapter recordAdapter;
    private CalendarAdapter calendarAdapter;
    private SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Grid index of the highlighted cell. It starts at 0, which is always a blank cell, so the
     * first tap clears a flag that was never set.
     */
    private int oldPosition = 0;
    /**
     * Holds only a cell's day text, not a full date; it stays empty until today is found in the
     * grid or a day is tapped.
     */
    private String selDate = "";
    private List<MyRecordBean> listShow = new ArrayList<>();

    /**
     * Builds a label from a day number of 1 to 30: n = day - 1 picks the tens entry n / 10 and the
     * units entry n % 10, so day 15 gives chineseTen[1] + chineseNumber[4]. Days 20 and 30 are
     * handled separately. Day 0 would make n negative and index out of range.
     */
    public static String getChinaDayString(int day) {
        String[] chineseTen = {"", "", "", ""};
        String[] chineseNumber = {"", "", "", "", "", "", "", "", "", ""};
        String str;
        if (day == 20 || day == 30) {
            if (day == 20) {
                str = "";
            } else {
                str = chineseTen[day / 10] + "";
            }
            return str;
        }
        int n = day - 1;
        return chineseTen[n / 10] + chineseNumber[n % 10];
    }

    /**
     * February uses the leap status of today's year; since mSelYear never leaves the current year,
     * this matches the grid.
     */
    private int getDayNum(int moon) {
        int day;
        if (moon == 1 || moon == 3 || moon == 5 || moon == 7 || moon == 8 || moon == 10 || moon == 12) {
            day = 31;
        } else if (moon == 2) {
            String time = TimeUtils.getNowString(mFormat);
            day = TimeUtils.isLeapYear(time, mFormat) ? 29 : 28;
        } else {
            day = 30;
        }
        return day;
    }

    /**
     * Returns the column offset, 0 to 6, of the month's first day. A one-digit month such as 3
     * gives a string like year-3-01, which the yyyy-MM-dd format still parses. A weekday name that
     * matches no entry yields 0.
     */
    private int getWeekNum(int moon, int year) {
        String date = year + "-" + moon + "-01";
        String whichDay = TimeUtils.getChineseWeek(date, mFormat);
        if (whichDay.equals("")) {
            return 0;
        }
        return whichDay.equals("") ? 1 :
            whichDay.equals("") ? 2 :
                whichDay.equals("") ? 3 :
                    whichDay.equals("") ? 4 :
                        whichDay.equals("") ? 5 :
                            whichDay.equals("") ? 6 : 0;
    }

    /**
     * Cells 0 through weekNum and those after weekNum + dayNum are blank; cell i in between holds
     * day i - weekNum. With weekNum 2 and 30 days, cells 0 to 2 are blank, cells 3 to 32 hold days
     * 1 to 30, and cells 33 to 41 are blank, so cell 0 is always blank.
     */
    private void setDay(int moon, int year) {
        int dayNum = getDayNum(moon);
        int weekNum = getWeekNum(moon, year);
        List<MyCalendarBean> beanList = new ArrayList<>();
        for (int i = 0; i < 42; i++) {
            if (i <= weekNum || i > weekNum + dayNum) {
                beanList.add(new MyCalendarBean("", "", i, false, false, false));
            } else {
                int solarDay = i - weekNum;
                // solar to lunar conversion using the picker library's lunar tables
                int[] lunar = new int[4];
                int[] solarInfo = LunarCalendar.solar_1_1;
                // The table starts at the year in element 0, so its index is year - solarInfo[0].
                // Each entry packs a solar date as year << 9 | month << 5 | day, the same form as
                // the key built next; a date that sorts before its year's entry belongs to the
                // previous lunar year, hence index--.
                int index = year - solarInfo[0];
                if (solarInfo[index] > (year << 9 | moon << 5 | solarDay)) {
                    index--;
                }
                int yearInfo = solarInfo[index];
                int startYear = LunarCalendar.getBitInt(yearInfo, 12, 9);
                int startMonth = LunarCalendar.getBitInt(yearInfo, 4, 5);
                int startDay = LunarCalendar.getBitInt(yearInfo, 5, 0);
                // Days elapsed since the solar date unpacked from the table entry; the lunar
                // day-of-year is this plus 1.
                long offset = LunarCalendar.solarToInt(year, moon, solarDay)
                        - LunarCalendar.solarToInt(startYear, startMonth, startDay);
                int monthInfo = LunarCalendar.lunar_month_days[index];
                // A four-bit field read from bit 13 of the month info; 0 means the year has no
                // leap month.
                int leapMonth = LunarCalendar.getBitInt(monthInfo, 4, 13);
                int lunarYear = index + solarInfo[0];
                long lunarDay = offset + 1L;
                int lunarMonth = 1;
                // Walks the months in order: if the bit at 12 - m is set, that month has 30 days,
                // otherwise 29. For example, a lunar day-of-year of 41 with a first month of 30
                // days ends at month 2, day 11.
                for (int m = 0; m < 13; m++) {
                    long monthDays = LunarCalendar.getBitInt(monthInfo, 1, 12 - m) == 1 ? 30 : 29;
                    if (lunarDay <= monthDays) {
                        break;
                    }
                    lunarMonth++;
                    lunarDay -= monthDays;
                }
                lunar[0] = lunarYear;
                int isLeap = 1;
                lunar[1] = lunarMonth;
                // Month slots after leapMonth are numbered one lower. Only the slot directly after
                // leapMonth is the leap month itself and keeps isLeap = 1.
                if (leapMonth != 0 && lunarMonth > leapMonth) {
                    lunar[1] = lunarMonth - 1;
                    if (lunarMonth != leapMonth + 1) {
                        isLeap = 0;
                    }
                } else {
                    isLeap = 0;
                }
                lunar[2] = (int) lunarDay;
                lunar[3] = isLeap;
                // Only the lunar day is shown, next to the solar day text; all three flags start
                // false.
                beanList.add(new MyCalendarBean("" + solarDay, getChinaDayString(lunar[2]), i, false, false, false));
            }
        }
        calendarAdapter.setList(beanList);
    }

    /**
     * 显示当天
     */
    private void setShowNowDay(String ymd) {
        // ymd ends with "-", so adding the cell's day text gives a yyyy-MM-dd string to compare
        // with midnight today. In any month other than the current one, no cell matches and
        // selDate keeps its previous value.
        for (MyCalendarBean bean : calendarAdapter.getValidData()) {
            if (!TextUtils.isEmpty(bean.a())) {
                String time = ymd + bean.a();
                if (TimeUtils.string2Millis(time, mFormat) == TimeUtils.string2Millis(TimeUtils.getNowString(mFormat), mFormat)) {
                    selDate = bean.a();
                    bean.c = true;
                    break;
                }
            }
        }
        calendarAdapter.notifyDataSetChanged();
    }

    private void showNowRecord() {
        listShow.clear();
        // Parses to a valid time only when the h label plus selDate matches the pattern
        // yyyy年MM月dd; records match when their c date falls on that same midnight.
        long timeInMillis1 = TimeUtils.string2Millis((this.mDataBinding.h.getText().toString() + selDate),
                new SimpleDateFormat("yyyy年MM月dd"));
        String recordJson = SPUtil.getString(this.mContext, "RECORD_DATA", "");
        if (!TextUtils.isEmpty(recordJson)) {
            List<MyRecordBean> recordList = GsonUtils.fromJson(recordJson, new TypeToken<List<MyRecordBean>>() {
            }.getType());
            if (recordList != null && recordList.size() > 0) {
                for (MyRecordBean recordItem : recordList) {
                    long timeInMillis2 = TimeUtils.string2Millis(recordItem.c, new SimpleDateFormat("yyyy-MM-dd"));
                    if (timeInMillis2 == timeInMillis1) {
                        listShow.add(recordItem);
                    }
                }
            }
        } else {
            // With no stored JSON the method returns without touching the adapter or the
            // visibility of g and i.
            return;
        }
        if (listShow.size() > 0) {
            // Reversed so the last stored record for the day appears first; the adapter receives
            // listShow itself, which the next call clears.
            Collections.reverse(listShow);
            recordAdapter.setList(listShow);
            this.mDataBinding.g.setVisibility(View.VISIBLE);
            this.mDataBinding.i.setVisibility(View.GONE);
        } else {
            this.mDataBinding.g.setVisibility(View.GONE);
            this.mDataBinding.i.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示记录
     */
    private void showRecord() {
        // Every cell's b flag is cleared first, so marks from an earlier month or a deleted record
        // do not linger.
        for (MyCalendarBean bean : calendarAdapter.getValidData()) {
            bean.b = false;
        }
        String moon = this.mDataBinding.h.getText().toString();
        String recordJson = SPUtil.getString(this.mContext, "RECORD_DATA", "");
        if (!TextUtils.isEmpty(recordJson)) {
            List<MyRecordBean> list = GsonUtils.fromJson(recordJson, new TypeToken<List<MyRecordBean>>() {
            }.getType());
            if (list != null && list.size() > 0) {
                for (MyRecordBean recordItem : list) {
                    // Each record is checked against every cell, so the work is records × 42, and
                    // every cell whose date equals the record's date gets b set.
                    for (MyCalendarBean calendarBean : calendarAdapter.getValidData()) {
                        long timeInMillis1 = TimeUtils.string2Millis(recordItem.c, mFormat);
                        long timeInMillis2 = TimeUtils.string2Millis((moon + calendarBean.a()),
                                new SimpleDateFormat("yyyy年MM月dd"));
                        if (timeInMillis1 == timeInMillis2) {
                            calendarBean.b = true;
                        }
                    }
                }
            }
            calendarAdapter.notifyDataSetChanged();
        }
    }

    @Override 
    public void initData() {
        mSelYear = Integer.parseInt(TimeUtils.getNowString(new SimpleDateFormat("yyyy")));
        // Calendar.MONTH counts from 0, so 1 is added to get a month from 1 to 12.
        mSelMoon = Calendar.getInstance().get(Calendar.MONTH) + 1;
        this.mDataBinding.h.setText(mSelYear + getString(R.string.year_text) + mSelMoon + getString(R.string.moon_text));
        setDay(mSelMoon, mSelYear);
        setShowNowDay(mSelYear + "-" + mSelMoon + "-");
        showNowRecord();
    }

    @Override 
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this.mActivity, this.mDataBinding.a);
        EventStatProxy.getInstance().statEvent5(this.mActivity, this.mDataBinding.b);
        this.mDataBinding.c.setOnClickListener(this);
        this.mDataBinding.d.setOnClickListener(this);
        this.mDataBinding.e.setOnClickListener(this);

        this.mDataBinding.f.setLayoutManager(new GridLayoutManager(this.mContext, 7));
        this.calendarAdapter = new CalendarAdapter();
        this.mDataBinding.f.setAdapter(this.calendarAdapter);
        calendarAdapter.setOnItemClickListener(this);

        this.mDataBinding.g.setLayoutManager(new LinearLayoutManager(this.mContext, RecyclerView.VERTICAL, false));
        this.recordAdapter = new RecordAdapter();
        this.mDataBinding.g.setAdapter(this.recordAdapter);
        recordAdapter.setOnItemClickListener(this);
    }

    @Override 
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.ivCalendarLast:
                // The months do not wrap into another year; pressing previous at 1 or next at 12
                // does nothing.
                if (mSelMoon <= 1) {
                    return;
                }
                mSelMoon--;
                this.mDataBinding.h.setText(mSelYear + getString(R.string.year_text) + mSelMoon + getString(R.string.moon_text));
                setDay(mSelMoon, mSelYear);
                // Today is marked again only if it falls in the newly shown month; then the record
                // marks are redrawn for the new grid.
                setShowNowDay(mSelYear + "-" + mSelMoon + "-");
                showRecord();
                break;
            case R.id.ivCalendarNext:
                if (mSelMoon >= 12) {
                    return;
                }
                mSelMoon++;
                this.mDataBinding.h.setText(mSelYear + getString(R.string.year_text) + mSelMoon + getString(R.string.moon_text));

                setDay(mSelMoon, mSelYear);
                setShowNowDay(mSelYear + "-" + mSelMoon + "-");
                showRecord();
                break;
            case R.id.ivRecordAdd:
                AddRecordActivity.isAdd = true;
                // Passes only the day text; AddRecordActivity gets no year or month from this
                // field.
                AddRecordActivity.selDate = selDate;
                AddRecordActivity.editBean = null;
                startActivity(AddRecordActivity.class);
                break;
            default:
                break;
        }
    }

    @Override 
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (adapter == calendarAdapter) {
            // Blank padding cells have empty day text and are ignored.
            if (TextUtils.isEmpty(calendarAdapter.getItem(position).a())) {
                return;
            }
            // The old highlight is cleared before the new one is set, so only one cell has d true
            // at a time.
            calendarAdapter.getItem(oldPosition).d = false;
            calendarAdapter.notifyItemChanged(oldPosition);
            oldPosition = position;
            calendarAdapter.getItem(position).d = true;
            calendarAdapter.notifyItemChanged(position);
            selDate = calendarAdapter.getItem(position).a();
            showNowRecord();
        } else if (adapter == recordAdapter) {
            AddRecordActivity.isAdd = false;
            AddRecordActivity.selDate = selDate;
            AddRecordActivity.editBean = recordAdapter.getItem(position);
            startActivity(AddRecordActivity.class);
        }
    }

    @Override
    public int getPageType() {
        return 2;
    }

    @Override 
    public void onResume() {
        super.onResume();
        // Both calls re-read RECORD_DATA, so records added or edited in AddRecordActivity show up
        // in the grid marks and in the day list.
        showRecord();
        showNowRecord();
    }

    @Override 
    public int onCreate() {
        return R.layout.fragment_record;
    }

}

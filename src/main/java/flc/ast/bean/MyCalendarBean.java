package flc.ast.bean;

/**
 * One cell of the month grid: its day ("" for a blank cell) and lunar label, and whether the day has
 * records (b), is today (c) and is selected (d). Its position is the grid's own.
 */
public class MyCalendarBean {
    private String day;
    private String lunar;
    public boolean b;
    public boolean c;
    public boolean d;

    public MyCalendarBean(String day, String lunar, int position, boolean hasRecord, boolean today,
                          boolean selected) {
        this.day = day;
        this.lunar = lunar;
        this.b = hasRecord;
        this.c = today;
        this.d = selected;
    }

    public String a() {
        return day;
    }

    public String getLunar() {
        return lunar;
    }
}

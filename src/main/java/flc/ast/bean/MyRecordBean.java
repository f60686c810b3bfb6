package flc.ast.bean;

/**
 * One record: a title, content, its date (yyyy-MM-dd), weekday label, time of day and image path.
 */
public class MyRecordBean {
    private String id;
    public String a;
    public String b;
    public String c;
    public String d;
    public String e;
    public String f;

    public MyRecordBean(String id, String title, String content, String yearMonth, String yearMonthDateSel,
                        String selTimeHour, String imgPath) {
        this.id = id;
        this.a = title;
        this.b = content;
        this.c = yearMonth;
        this.d = yearMonthDateSel;
        this.e = selTimeHour;
        this.f = imgPath;
    }

    public String a() {
        return id;
    }
}

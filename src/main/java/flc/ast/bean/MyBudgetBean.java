package flc.ast.bean;

import java.util.List;

/**
 * One budget: name, kind index, start and end dates (yyyy-MM-dd), money and the goods with a count.
 */
public class MyBudgetBean {
    private String id;
    public String a;
    public int b;
    public String c;
    public String d;
    public String e;
    public List<MyBudgetGoodsBean> f;

    public MyBudgetBean(String id, String name, int kind, String startTime, String endTime, String money,
                        List<MyBudgetGoodsBean> goods) {
        this.id = id;
        this.a = name;
        this.b = kind;
        this.c = startTime;
        this.d = endTime;
        this.e = money;
        this.f = goods;
    }

    public String a() {
        return id;
    }
}

/*
 * Holds one goods entry: a private name read through a() and a public count.
 */
package flc.ast.bean;

public class MyBudgetGoodsBean {
    private String name;
    /** The count, 0 to 99. */
    public int a;

    public MyBudgetGoodsBean(String name, int count) {
        this.name = name;
        this.a = count;
    }

    public String a() {
        return name;
    }
}

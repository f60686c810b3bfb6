/*
 * Pairs a kind's drawable resource id with a public selection flag.
 */
package flc.ast.bean;

public class MyBudgetKindBean {
    private int icon;
    /** Selected. */
    public boolean a;

    public MyBudgetKindBean(int icon, boolean selected) {
        this.icon = icon;
        this.a = selected;
    }

    public int getIcon() {
        return icon;
    }
}

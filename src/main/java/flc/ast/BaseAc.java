package flc.ast;

import stark.common.basic.base.BaseNoModelActivity;

/**
 * Base of every activity: binds the layout that onCreate() names to DB, then runs initView() and
 * initData().
 */
public abstract class BaseAc<DB> extends BaseNoModelActivity<DB> {
}

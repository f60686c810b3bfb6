// Stand-in for the maker's app framework: the base activity that binds its layout and hands clicks on.
package stark.common.basic.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import stark.common.basic.utils.StkPermissionHelper;

/**
 * Inflates the layout id that {@link #onCreate()} returns, binds it to the binding class named by the
 * subclass's type argument, then runs {@link #initView()} and {@link #initData()}.
 */
public abstract class BaseNoModelActivity<DB> extends FragmentActivity implements ClickCallbacks {

    protected DB mDataBinding;
    protected Context mContext;
    private Dialog mLoadingDialog;
    private TextView mLoadingText;

    public abstract int onCreate();

    public abstract void initView();

    public abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        View root = getLayoutInflater().inflate(onCreate(), null);
        mDataBinding = createBinding(getClass(), root);
        setContentView(root);
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StkPermissionHelper.topActivity = new WeakReference<>(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        StkPermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onDestroy() {
        dismissDialog();
        super.onDestroy();
    }

    /** Shows a small loading dialog with the given text. */
    public void showDialog(String text) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new Dialog(this);
            mLoadingDialog.setCancelable(false);
            mLoadingText = new TextView(this);
            int padding = (int) (24 * getResources().getDisplayMetrics().density);
            mLoadingText.setPadding(padding, padding, padding, padding);
            mLoadingDialog.setContentView(mLoadingText);
        }
        mLoadingText.setText(text);
        mLoadingDialog.show();
    }

    public void dismissDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /** Creates the binding class that the first parameterized superclass of ownerClass names. */
    @SuppressWarnings("unchecked")
    static <DB> DB createBinding(Class<?> ownerClass, View root) {
        for (Class<?> cls = ownerClass; cls != null; cls = cls.getSuperclass()) {
            Type type = cls.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (arg instanceof Class) {
                    try {
                        return (DB) ((Class<?>) arg).getConstructor(View.class).newInstance(root);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("Cannot bind " + arg, e);
                    }
                }
            }
        }
        throw new IllegalStateException(ownerClass + " names no binding class");
    }
}

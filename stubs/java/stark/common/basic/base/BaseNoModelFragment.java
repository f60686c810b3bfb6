// Stand-in for the maker's app framework: the base fragment that binds its layout and hands clicks on.
package stark.common.basic.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Inflates the layout id that {@link #onCreate()} returns, binds it like {@link BaseNoModelActivity},
 * then runs {@link #initView()} and {@link #initData()}.
 */
public abstract class BaseNoModelFragment<DB> extends Fragment implements ClickCallbacks {

    protected DB mDataBinding;
    protected Context mContext;
    protected Activity mActivity;

    public abstract int onCreate();

    public abstract void initView();

    public abstract void initData();

    /** The page's kind for the framework's statistics; the fragments override it. */
    public int getPageType() {
        return 0;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = requireActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(onCreate(), container, false);
        mDataBinding = BaseNoModelActivity.createBinding(getClass(), root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(mContext, cls));
    }
}

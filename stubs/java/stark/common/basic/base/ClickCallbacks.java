// Stand-in for the maker's app framework: hands a base screen's clicks to its callbacks.
package stark.common.basic.base;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/** View clicks reach onClickCallback; list item and item-child clicks reach onItemClickCallback. */
public interface ClickCallbacks extends View.OnClickListener, OnItemClickListener, OnItemChildClickListener {

    @Override
    default void onClick(View v) {
        onClickCallback(v);
    }

    default void onClickCallback(View v) {
    }

    @Override
    default void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        onItemClickCallback(adapter, view, position);
    }

    @Override
    default void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        onItemClickCallback(adapter, view, position);
    }

    default void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
    }
}

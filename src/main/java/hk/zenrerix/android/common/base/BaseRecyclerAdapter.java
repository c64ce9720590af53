package hk.zenrerix.android.common.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import hk.zenrerix.android.common.fragment.ItemSelectListener;

/**
 * A RecyclerView adapter over a list of items that shows its messages in its list's empty view.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> implements AdapterHost {
    private final Context context;
    protected List<T> items = new ArrayList<>();
    private TextView emptyView;
    private int emptyMessage;
    ItemSelectListener itemSelectListener;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public Context getContext() {
        return context;
    }

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void setEmptyMessage(int resId) {
        emptyMessage = resId;
        if (emptyView != null) emptyView.setText(resId);
    }

    /** The view that carries the empty message, from the list that shows this adapter. */
    public void setEmptyView(TextView emptyView) {
        this.emptyView = emptyView;
        if (emptyMessage != 0) emptyView.setText(emptyMessage);
    }

    public void setItemSelectListener(ItemSelectListener listener) {
        itemSelectListener = listener;
    }
}

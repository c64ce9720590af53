/*
 * Builds a list screen in code: a FrameLayout holding a RecyclerView and a centred TextView, both
 * at full size, with the text on top. The adapter is made once by createAdapter and kept when the
 * view is rebuilt. A new empty view and a new observer tied to it are made on every onCreateView;
 * the observer keeps the text visible only while the adapter has no items.
 */
package hk.zenrerix.android.common.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import hk.zenrerix.android.common.base.BaseRecyclerAdapter;

/**
 * A list of items in a RecyclerView, with an empty view that shows the adapter's message while the
 * adapter holds no items. The adapter is created with the view, after the subclass's onCreate.
 */
public abstract class BaseListFragment extends Fragment {
    protected BaseRecyclerAdapter adapter;
    private ItemSelectListener itemSelectListener;
    /**
     * The observer for the current empty view, kept so the previous one can be unregistered when
     * the view is rebuilt.
     */
    private EmptyViewObserver observer;

    protected abstract BaseRecyclerAdapter createAdapter();

    protected abstract RecyclerView.LayoutManager createLayoutManager();

    public void setItemSelectListener(ItemSelectListener listener) {
        itemSelectListener = listener;
        // A listener set before the view exists is stored here and given to the adapter when
        // onCreateView creates it.
        if (adapter != null) adapter.setItemSelectListener(listener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final FrameLayout root = new FrameLayout(inflater.getContext());
        final RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        final TextView emptyView = new TextView(inflater.getContext());
        emptyView.setGravity(Gravity.CENTER);
        root.addView(recyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        root.addView(emptyView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        if (adapter == null) {
            adapter = createAdapter();
            adapter.setItemSelectListener(itemSelectListener);
        }
        adapter.setEmptyView(emptyView);
        // Without this, the adapter would keep an observer pointing at the old, detached empty
        // view after each rebuild.
        if (observer != null) adapter.unregisterAdapterDataObserver(observer);
        observer = new EmptyViewObserver(adapter, emptyView);
        adapter.registerAdapterDataObserver(observer);
        recyclerView.setLayoutManager(createLayoutManager());
        recyclerView.setAdapter(adapter);
        // Sets the starting state directly, because the observer reacts only to later changes.
        emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        return root;
    }

    /** Shows the empty view only while the adapter holds no items. */
    static class EmptyViewObserver extends RecyclerView.AdapterDataObserver {
        final BaseRecyclerAdapter adapter;
        final View emptyView;

        EmptyViewObserver(BaseRecyclerAdapter adapter, View emptyView) {
            this.adapter = adapter;
            this.emptyView = emptyView;
        }

        @Override
        public void onChanged() {
            // Reacts to notifyDataSetChanged, which setItems calls; the item-range callbacks keep
            // the base class behaviour.
            emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }
}

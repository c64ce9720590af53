/*
 * Holds one row's views and passes each tap on the row to the adapter's ItemSelectListener, with
 * the row's current position and the adapter.
 */
package hk.zenrerix.android.common.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A view holder that hands a tap on its item to the adapter's ItemSelectListener.
 */
public class BaseViewHolder<A extends BaseRecyclerAdapter> extends RecyclerView.ViewHolder implements View.OnClickListener {
    protected A adapter;

    public BaseViewHolder(View view, A adapter) {
        super(view);
        this.adapter = adapter;
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        final int position = getAdapterPosition();
        // A tap can land after the row was removed but before layout, when getAdapterPosition
        // gives NO_POSITION; such taps, and taps with no listener set, are dropped.
        if (adapter.itemSelectListener != null && position != RecyclerView.NO_POSITION)
            adapter.itemSelectListener.onItemSelected(position, adapter);
    }
}

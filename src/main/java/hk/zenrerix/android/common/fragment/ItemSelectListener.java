/*
 * Receives the adapter position of a tapped item and its adapter.
 */
package hk.zenrerix.android.common.fragment;

import hk.zenrerix.android.common.base.BaseRecyclerAdapter;

public interface ItemSelectListener {
    void onItemSelected(int position, BaseRecyclerAdapter adapter);
}

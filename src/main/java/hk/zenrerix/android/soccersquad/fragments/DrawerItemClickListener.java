/*
 * Forwards each drawer row tap, by row position, to the fragment's selectItem.
 */
package hk.zenrerix.android.soccersquad.fragments;

import android.view.View;
import android.widget.AdapterView;

class DrawerItemClickListener implements AdapterView.OnItemClickListener {
    final NavigationDrawerFragment fragment;

    DrawerItemClickListener(NavigationDrawerFragment f) { this.fragment = f; }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        fragment.selectItem(position);
    }
}

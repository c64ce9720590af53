/*
 * Drawer toggle that reacts to the navigation drawer opening and closing on behalf of its owning
 * fragment. Both callbacks first let the base toggle update its indicator. They then return early
 * when the fragment is no longer added, because getActivity() would have nothing to work with.
 * Otherwise they ask the activity to rebuild its options menu.
 */
package hk.zenrerix.android.soccersquad.fragments;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.View;

class NavigationDrawerToggle extends ActionBarDrawerToggle {
    final NavigationDrawerFragment owner;

    NavigationDrawerToggle(NavigationDrawerFragment owner, Activity activity, DrawerLayout drawerLayout, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(activity, drawerLayout, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.owner = owner;
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        if (!owner.isAdded()) {
            return;
        }

        owner.getActivity().supportInvalidateOptionsMenu();
    }


    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        if (!owner.isAdded()) {
            return;
        }

        // Only an open while the flag is still false writes the preference. apply() stores it in
        // the background, and setting the in-memory flag first keeps later opens from writing
        // again.
        if (!owner.userLearnedDrawer) {
            // Remember that the user has opened the drawer.
            owner.userLearnedDrawer = true;
            SharedPreferences sp = PreferenceManager
                    .getDefaultSharedPreferences(owner.getActivity());
            sp.edit().putBoolean("navigation_drawer_learned", true).apply();
        }

        owner.getActivity().supportInvalidateOptionsMenu();
    }
}

/*
 * Runnable that, when run, brings the owning fragment's drawer toggle indicator back in line with
 * the drawer's current open or closed state.
 */
package hk.zenrerix.android.soccersquad.fragments;

class DrawerStateSyncer implements Runnable {
    final NavigationDrawerFragment owner;

    DrawerStateSyncer(NavigationDrawerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.drawerToggle.syncState();
    }
}

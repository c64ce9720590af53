/*
 * Drives a navigation drawer that lists competitions. onCreate sets up a thumbnail ImageLoader,
 * reads whether the user has learned the drawer, restores the selected position, and builds the
 * CompetitionAdapter, which starts loading. onCreateView inflates the ListView bound to that
 * adapter. The host activity must implement PositionListener and call setUp once its views exist,
 * which wires the DrawerLayout and action-bar toggle. Row taps and finished logo loads both lead
 * to selectItem, which records the position, checks the row, closes the drawer and notifies the
 * host.
 */
package hk.zenrerix.android.soccersquad.fragments;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import hk.zenrerix.android.common.util.BitmapUtil;
import hk.zenrerix.android.common.imageloader.ImageCacheParams;
import hk.zenrerix.android.common.imageloader.ImageLoader;
import hk.zenrerix.android.soccersquad.R;
import hk.zenrerix.android.soccersquad.adapters.CompetitionAdapter;
import hk.zenrerix.android.soccersquad.models.Competition;

public class NavigationDrawerFragment extends Fragment {

    private PositionListener callbacks;
    ActionBarDrawerToggle drawerToggle;

    private DrawerLayout drawerLayout;
    private ListView drawerListView;
    private View drawerView;

    /**
     * Starts at 1 unless onCreate restores a saved value. onSaveInstanceState stores it under
     * selected_navigation_drawer_position.
     */
    int currentPosition = 1;

    private ImageLoader logoLoader;
    private int thumbnailSize;
    private boolean restoringState;
    /**
     * Incremented by LogoLoadCallback each time a logo finishes loading.
     */
    Integer loadedLogoCount = 0;
    public CompetitionAdapter adapter;

    /**
     * When false and no state is being restored, setUp opens the drawer at start.
     */
    boolean userLearnedDrawer;

    private ActionBar getActionBar() {
        return ((AppCompatActivity) getActivity()).getSupportActionBar();
    }

    /**
     * The caller must pass a position within the adapter's range, since the item is fetched and
     * cast first. Selecting a header leaves currentPosition and the host untouched. The null
     * checks let this run before onCreateView or setUp, for example from LogoLoadCallback.
     */
    void selectItem(int position) {
        // header items cannot be selected
        if (! ((Competition.CompetitionItem) adapter.getItem(position)).isHeader) {
            currentPosition = position;
            if (drawerListView != null) {
                drawerListView.setItemChecked(position, true);
            }
            if (drawerLayout != null) {
                drawerLayout.closeDrawer(drawerView);
            }
            if (callbacks != null) {
                callbacks.onIndexSelected(position);
            }
        }
    }

    public boolean isDrawerOpen() {
        return drawerLayout!=null && drawerLayout.isDrawerOpen(drawerView);
    }

    public NavigationDrawerFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        drawerListView = (ListView) inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        drawerListView.setOnItemClickListener(new DrawerItemClickListener(this));
        drawerListView.setAdapter(adapter);
        // Checks the default or restored row as soon as the list exists.
        drawerListView.setItemChecked(currentPosition, true);
        return drawerListView;
    }

    /**
     * Must be called after onCreate. containerViewId names the drawer's view in the activity, used
     * later to open, close and query the drawer. drawerToggle is only set here, yet
     * onOptionsItemSelected, onConfigurationChanged and setDrawerIndicatorEnabled all use it.
     */
    public void setUp(int containerViewId, DrawerLayout drawerLayout) {
        drawerView = getActivity().findViewById(containerViewId);
        this.drawerLayout = drawerLayout;
        this.drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        drawerToggle = new NavigationDrawerToggle(
                this, getActivity(), this.drawerLayout,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        // restoringState is true after a recreation, so the drawer only opens itself on a fresh
        // start.
        if (!userLearnedDrawer && !restoringState) {
            this.drawerLayout.openDrawer(drawerView);
        }
        // Posting queues the syncer on the drawer's message queue, so it runs after the current
        // setup finishes.
        this.drawerLayout.post(new DrawerStateSyncer(this));
        this.drawerLayout.setDrawerListener(drawerToggle);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Rethrows with a message naming the interface the host activity must implement.
            callbacks = (PositionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement PositionListener.");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes home-button taps that open or close the drawer; other items fall
        // through.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageCacheParams imageCache = new ImageCacheParams(getActivity(), "thumbs");
        imageCache.setMemCacheSizePercent(0.25f);
        thumbnailSize = getResources().getDimensionPixelSize(R.dimen.image_thumbnail_size);
        logoLoader = new ImageLoader(getActivity(), thumbnailSize);
        logoLoader.setFadeIn(false);
        // This asset is shown while a logo is still loading.
        logoLoader.setLoadingImage(BitmapUtil.loadAsset(getActivity(),"logos/comp_unknown.png"));
        logoLoader.addImageCache(getActivity().getSupportFragmentManager(), imageCache);
        // Each finished logo load reaches LogoLoadCallback, which may reselect the current row.
        logoLoader.setImageLoadListener(new LogoLoadCallback(this));

        userLearnedDrawer = PreferenceManager
                .getDefaultSharedPreferences(getActivity())
                .getBoolean("navigation_drawer_learned", false);

        if (savedInstanceState != null) {
            currentPosition = savedInstanceState.getInt("selected_navigation_drawer_position");
            restoringState = true;
        }

        adapter = CompetitionAdapter.create(getActivity(), logoLoader);
        // The load runs with a listener that ignores its result.
        adapter.setListenerAndLoad(new EmptyLoadCallback(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
    }

    public void setDrawerIndicatorEnabled(boolean enable) {
        drawerToggle.setDrawerIndicatorEnabled(enable);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("selected_navigation_drawer_position", currentPosition);
    }

    @Override
    public void onResume() {
        super.onResume();
        logoLoader.setExitTasksEarly(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        logoLoader.setPauseWork(false);
        // While paused, loader tasks are told to exit early and the cache is flushed. onResume
        // clears the early-exit flag.
        logoLoader.setExitTasksEarly(true);
        logoLoader.flushCache();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the image cache when the fragment is destroyed.
        logoLoader.closeCache();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so a later selectItem cannot call back into a detached activity.
        callbacks = null;
    }
}

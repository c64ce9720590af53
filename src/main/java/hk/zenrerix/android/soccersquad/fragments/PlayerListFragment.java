/*
 * Lists a team's players for a season, optionally narrowed by a filter key and value, all taken
 * from the fragment arguments. The base fragment's adapter is a PlayerAdapter built here with a
 * thumbnail image loader, and its callback shows the season spinner and sets the title once data
 * arrives. The options menu either switches to the team's info or staff screen, or re-sorts the
 * list by number or position and reloads it. Each onResume reloads the list with the default
 * season.
 */
package hk.zenrerix.android.soccersquad.fragments;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import hk.zenrerix.android.common.base.BaseRecyclerAdapter;
import hk.zenrerix.android.common.util.BitmapUtil;
import hk.zenrerix.android.common.imageloader.ImageCacheParams;
import hk.zenrerix.android.common.imageloader.ImageLoader;
import hk.zenrerix.android.soccersquad.MainActivity;
import hk.zenrerix.android.soccersquad.R;
import hk.zenrerix.android.soccersquad.adapters.PlayerAdapter;
import hk.zenrerix.android.soccersquad.models.Team;
import hk.zenrerix.android.soccersquad.values.Defaults;

public class PlayerListFragment extends BaseFragment {

    protected long teamId;
    protected String season;
    protected String filterKey;
    protected String filterValue;

    private int thumbnailSize;
    private ImageLoader imageLoader;

    /**
     * Same as newInstanceWithFilters with both filter values null.
     */
    public static PlayerListFragment newInstance(long teamId, String season) {
        return newInstanceWithFilters(teamId, season, null, null);
    }

    /**
     * Null filter values are stored as null and read back as null in onCreate.
     */
    public static PlayerListFragment newInstanceWithFilters(long teamId, String season, String filterKey, String filterValue) {
        PlayerListFragment fragment = new PlayerListFragment();
        Bundle args = new Bundle();
        args.putLong("team_id", teamId);
        args.putString("season", season);
        args.putString("filter_key", filterKey);
        args.putString("filter_value", filterValue);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // Returns createPresenter's PlayerAdapter. The casts to PlayerAdapter elsewhere in this
        // class depend on this type.
        return createPresenter();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new PredictiveLinearLayoutManager(getActivity());
    }

    @Override
    protected void setAppTitle() {

        // Shows the team's short name once the adapter has a team and the fragment has an
        // activity; otherwise it defers to the base title.
        Team.TeamItem team = ((PlayerAdapter)adapter).team;
        if (team != null && getActivity() != null) {
            ((AppCompatTextView)getActivity().findViewById(R.id.app_title)).setText(team.shortName);
        } else {
            super.setAppTitle();
        }
    }

    /**
     * Reads imageLoader, teamId, season and both filters, so it must run after onCreate has set
     * them.
     */
    protected PlayerAdapter createPresenter() {
        PlayerAdapter presenter = PlayerAdapter.create(getActivity(), imageLoader, teamId, season, filterKey, filterValue);
        presenter.setListener(new PlayerListCallback(this));
        return presenter;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.player_list_menu, menu);
    }

    @Override
    public void setSeason(String season) {
        // Keeps this fragment's season, which is passed on when opening team info or staff, in
        // step with the adapter's season before asking the adapter to reload.
        this.season = season;
        ((PlayerAdapter)adapter).season = season;
        ((PlayerAdapter)adapter).onReady();
    }

    /**
     * Returns true for the four items handled here and passes any other item to the base class.
     * Each sort item sets the adapter's order field with ascending direction, then reloads through
     * onReady.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        int id = item.getItemId();

        if (id == R.id.team_info) {
            TeamInfoFragment fragment = TeamInfoFragment.newInstance(teamId, season);
            FragmentManager manager = getActivity().getSupportFragmentManager();
            // Each inclusive pop removes the named entry and everything above it, and a name not
            // on the stack pops nothing. Switching among team info, player list and staff list
            // therefore replaces these screens instead of piling them onto the back stack.
            manager.popBackStackImmediate("TEAM_INFO", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            manager.popBackStackImmediate("PLAYER_LIST", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            manager.popBackStackImmediate("STAFF_LIST", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            // The tag and back stack name match the names the pops look up. The four fades cover
            // enter, exit, pop enter and pop exit.
            manager.beginTransaction()
                    .setCustomAnimations(
                            android.R.anim.fade_in, android.R.anim.fade_out,
                            android.R.anim.fade_in, android.R.anim.fade_out
                    )
                    .replace(R.id.container, fragment, "TEAM_INFO")
                    .addToBackStack("TEAM_INFO")
                    .commit();
            handled = true;
        } else if (id == R.id.team_staff) {
            MainActivity activity = ((MainActivity)getActivity());
            StaffListFragment fragment = StaffListFragment.newInstance(teamId, season);
            // The staff list gets its item listener from the activity before it is shown.
            fragment.setItemSelectListener(activity.createPersonInfoClickListener());
            FragmentManager manager = getActivity().getSupportFragmentManager();
            manager.popBackStackImmediate("TEAM_INFO", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            manager.popBackStackImmediate("PLAYER_LIST", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            manager.popBackStackImmediate("STAFF_LIST", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            manager.beginTransaction()
                    .setCustomAnimations(
                            android.R.anim.fade_in, android.R.anim.fade_out,
                            android.R.anim.fade_in, android.R.anim.fade_out
                    )
                    .replace(R.id.container, fragment, "STAFF_LIST")
                    .addToBackStack("STAFF_LIST")
                    .commit();
            handled = true;
        } else if (id == R.id.action_sort_number){
            ((PlayerAdapter)adapter).orderBy = "NUMBER";
            ((PlayerAdapter)adapter).orderDir = "ASC";
            ((PlayerAdapter)adapter).onReady();
            handled = true;
        } else if (id == R.id.action_sort_position){
            ((PlayerAdapter)adapter).orderBy = "POSITION";
            ((PlayerAdapter)adapter).orderDir = "ASC";
            ((PlayerAdapter)adapter).onReady();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null unless a factory method set the bundle, and this line would then
        // throw.
        teamId = getArguments().getLong("team_id");
        season = getArguments().getString("season");
        filterKey = getArguments().getString("filter_key");
        filterValue = getArguments().getString("filter_value");
        // the activity hands on the listener again when the system recreates this fragment
        setItemSelectListener(((MainActivity) getActivity()).createPersonInfoListener());

        // thumbnail image loader
        ImageCacheParams thumbCache = new ImageCacheParams(getActivity(), "thumbs");
        thumbCache.setMemCacheSizePercent(0.25f);

        // The thumbnail size in pixels sizes the loader, and the unknown-avatar asset is shown
        // while images load. createPresenter depends on this loader.
        thumbnailSize = getResources().getDimensionPixelSize(R.dimen.image_thumbnail_size);
        imageLoader = new ImageLoader(getActivity(), thumbnailSize);
        imageLoader.setFadeIn(false);
        imageLoader.setLoadingImage(BitmapUtil.loadAsset(getActivity(), "avatar/unknown.png"));
        imageLoader.addImageCache(getActivity().getSupportFragmentManager(), thumbCache);
    }


    @Override
    public void onResume() {
        super.onResume();
        imageLoader.setExitTasksEarly(false);
        // The season from the arguments is replaced by Defaults.season on each resume, and the
        // list reloads.
        setSeason(Defaults.season);
    }

    @Override
    public void onPause() {
        super.onPause();
        imageLoader.setPauseWork(false);
        imageLoader.setExitTasksEarly(true);
        // The cache added in onCreate is flushed here on each pause and closed in onDestroy.
        imageLoader.flushCache();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        imageLoader.closeCache();
    }
}

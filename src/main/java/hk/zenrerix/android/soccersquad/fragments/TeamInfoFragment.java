/*
 * Shows one team's details for a season, both taken from the fragment arguments. onCreate reads
 * them and builds a thumbnail image loader with a team-logo placeholder. onCreateView inflates the
 * layout and creates a TeamDetailPresenter whose TeamInfoCallback binds the details or shows the
 * empty view when data arrives. The options menu opens the team's player or staff list after
 * popping earlier team screens from the back stack. Each onResume reloads with the default season
 * and shows the season spinner container.
 */
package hk.zenrerix.android.soccersquad.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import hk.zenrerix.android.common.util.BitmapUtil;
import hk.zenrerix.android.common.imageloader.ImageCacheParams;
import hk.zenrerix.android.common.imageloader.ImageLoader;
import hk.zenrerix.android.soccersquad.MainActivity;
import hk.zenrerix.android.soccersquad.R;
import hk.zenrerix.android.soccersquad.adapters.TeamDetailPresenter;
import hk.zenrerix.android.soccersquad.models.Team;
import hk.zenrerix.android.soccersquad.values.Defaults;

public class TeamInfoFragment extends Fragment implements TitleListener {

    protected long teamId;
    protected String season;
    public TeamDetailPresenter presenter;

    private int thumbnailSize;
    private ImageLoader imageLoader;

    protected View infoContainer;
    protected TextView emptyView;

    /**
     * Stores the team id and season in the arguments bundle, which the system keeps when it
     * recreates the fragment; onCreate reads them back.
     */
    public static TeamInfoFragment newInstance(long teamId, String season) {
        TeamInfoFragment fragment = new TeamInfoFragment();
        Bundle args = new Bundle();
        args.putLong("team_id", teamId);
        args.putString("season", season);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads imageLoader, teamId and season, so it must run after onCreate. The callback keeps
     * references to both this fragment and the new presenter.
     */
    protected TeamDetailPresenter createPresenter() {
        TeamDetailPresenter presenter = TeamDetailPresenter.create(getActivity(), imageLoader, teamId, season);
        presenter.setTextView(emptyView);
        presenter.setListener(new TeamInfoCallback(this, presenter));
        return presenter;
    }

    /**
     * Sets the activity's title view to the team's short name, or to the app name while no team is
     * loaded. Does nothing without an activity.
     */
    protected void updateTitle() {
        Team.TeamItem team = presenter.team;
        if (getActivity() != null) {
            if (team != null) {
                ((AppCompatTextView)getActivity().findViewById(R.id.app_title)).setText(team.shortName);
            } else {
                ((AppCompatTextView)getActivity().findViewById(R.id.app_title)).setText(R.string.app_name);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_team_info, container, false);

        emptyView = (TextView)rootView.findViewById(R.id.empty_view);
        infoContainer = rootView.findViewById(R.id.team_info_container);

        presenter = createPresenter();
        presenter.setTextView(emptyView);

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.team_info_menu, menu);
    }

    @Override
    public void setSeason(String season) {
        // Updates this fragment's season, which is passed to the player and staff lists, and the
        // presenter's season, then reloads. The presenter comes from onCreateView, which runs
        // before onResume calls this.
        this.season = season;
        presenter.season = season;
        presenter.onReady();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for the two navigation items and passes any other item to the base class.
        boolean handled;
        int id = item.getItemId();

        if (id == R.id.team_player) {
            MainActivity activity = ((MainActivity)getActivity());
            PlayerListFragment fragment = PlayerListFragment.newInstance(teamId, season);
            fragment.setItemSelectListener(activity.createPersonInfoListener());
            FragmentManager manager = getActivity().getSupportFragmentManager();
            // Each inclusive pop removes the named entry and everything above it, and a name not
            // on the stack pops nothing. The player list therefore replaces earlier team screens
            // instead of stacking on them.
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
                    .replace(R.id.container, fragment, "PLAYER_LIST")
                    .addToBackStack("PLAYER_LIST")
                    .commit();
            handled = true;
        } else if (id == R.id.team_staff) {
            MainActivity activity = ((MainActivity)getActivity());
            StaffListFragment fragment = StaffListFragment.newInstance(teamId, season);
            // The staff list gets its item listener from the activity before it is shown.
            fragment.setItemSelectListener(activity.createPersonInfoClickListener());
            FragmentManager manager = getActivity().getSupportFragmentManager();
            // Same inclusive pops as the player branch, so the staff list also replaces earlier
            // team screens.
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
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    /**
     * Any exception, such as a null activity or a layout without the spinner, is swallowed so a
     * result arriving after detach does not crash.
     */
    public void setSpinnerVisibility(int v) {
        try {
            getActivity().findViewById(R.id.season_spinner).setVisibility(v);
        } catch (Exception e) {
            // ignored
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null unless newInstance set the bundle, and this line would then
        // throw.
        teamId = getArguments().getLong("team_id");
        season = getArguments().getString("season");

        setHasOptionsMenu(true);

        // thumbnail image loader
        ImageCacheParams thumbCache = new ImageCacheParams(getActivity(), "thumbs");
        thumbCache.setMemCacheSizePercent(0.25f);

        // The thumbnail size in pixels sizes the loader. The unknown-team logo asset is shown
        // while images load.
        thumbnailSize = getResources().getDimensionPixelSize(R.dimen.image_thumbnail_size);
        imageLoader = new ImageLoader(getActivity(), thumbnailSize);
        imageLoader.setFadeIn(false);
        imageLoader.setLoadingImage(BitmapUtil.loadAsset(getActivity(), "logos/team_unknown.png"));
        imageLoader.addImageCache(getActivity().getSupportFragmentManager(), thumbCache);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        imageLoader.setExitTasksEarly(false);
        // The season from the arguments is replaced by Defaults.season on each resume. The spinner
        // container is shown after the reload has been requested.
        setSeason(Defaults.season);
        getActivity().findViewById(R.id.season_spinner_container).setVisibility(View.VISIBLE);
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

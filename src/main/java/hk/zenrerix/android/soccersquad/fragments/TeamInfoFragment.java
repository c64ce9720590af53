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
import hk.zenrerix.android.common.image.loader.CacheParams;
import hk.zenrerix.android.common.image.loader.ImageLoader;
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

    public static TeamInfoFragment newInstance(long teamId, String season) {
        TeamInfoFragment fragment = new TeamInfoFragment();
        fragment.teamId = teamId;
        fragment.season = season;
        return fragment;
    }

    protected TeamDetailPresenter createPresenter() {
        TeamDetailPresenter presenter = TeamDetailPresenter.create(getActivity(), imageLoader, teamId, season);
        presenter.setTextView(emptyView);
        presenter.setListener(new TeamInfoCallback(this, presenter));
        return presenter;
    }

    protected void updateTitle() {
        Team.TeamItem team = presenter.team;
        if (getActivity() != null) {
            if (team != null) {
                ((AppCompatTextView)getActivity().findViewById(R.id.app_title)).setText(team.name);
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
    public void setTitle(String title) {
        season = title;
        presenter.season = season;
        presenter.onReady();
    }

    @Override
    public boolean a(MenuItem item) {
        boolean handled;
        int id = item.getItemId();

        if (id == R.id.team_player) {
            MainActivity activity = ((MainActivity)getActivity());
            PlayerListFragment fragment = PlayerListFragment.newInstance(teamId, season);
            fragment.setListener(activity.getPlayerListListener());
            FragmentManager manager = getActivity().getSupportFragmentManager();
            manager.b("TEAM_INFO", 1);
            manager.b("PLAYER_LIST", 1);
            manager.b("STAFF_LIST", 1);
            manager.beginTransaction()
                    .setCustomAnimations(
                            android.R.anim.fade_in, android.R.anim.fade_out,
                            android.R.anim.fade_in, android.R.anim.fade_out
                    )
                    .b(R.id.container, fragment, "PLAYER_LIST")
                    .a("PLAYER_LIST")
                    .b();
            handled = true;
        } else if (id == R.id.team_staff) {
            MainActivity activity = ((MainActivity)getActivity());
            StaffListFragment fragment = StaffListFragment.newInstance(teamId, season);
            fragment.setListener(activity.getStaffListListener());
            FragmentManager manager = getActivity().getSupportFragmentManager();
            manager.b("TEAM_INFO", 1);
            manager.b("PLAYER_LIST", 1);
            manager.b("STAFF_LIST", 1);
            manager.beginTransaction()
                    .setCustomAnimations(
                            android.R.anim.fade_in, android.R.anim.fade_out,
                            android.R.anim.fade_in, android.R.anim.fade_out
                    )
                    .b(R.id.container, fragment, "STAFF_LIST")
                    .a("STAFF_LIST")
                    .b();
            handled = true;
        } else {
            handled = super.a(item);
        }

        return handled;
    }

    public void setSpinnerVisibility(int v) {
        try {
            getActivity().findViewById(R.id.season_spinner).setVisibility(v);
        } catch (Exception e) {
            // ignored
        }
    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);

        c(true);

        // thumbnail image loader
        CacheParams thumbCache = new CacheParams(getActivity(), "thumbs");
        thumbCache.setMemCacheSizePercent(0.25f);

        thumbnailSize = getResources().getDimensionPixelSize(R.dimen.image_thumbnail_size);
        imageLoader = new ImageLoader(getActivity(), thumbnailSize);
        imageLoader.setFadeIn(false);
        imageLoader.setLoadingImage(BitmapUtil.loadAsset(getActivity(), "logos/team_unknown.png"));
        imageLoader.addImageCache(getActivity().getSupportFragmentManager(), thumbCache);
    }

    @Override
    public void d(Bundle savedInstanceState) {
        super.d(savedInstanceState);
        c(true);
    }

    @Override
    public void j() {
        super.j();
        imageLoader.setExitTasksEarly(false);
        setTitle(Defaults.season);
        getActivity().findViewById(R.id.season_spinner_container).setVisibility(View.VISIBLE);
    }

    @Override
    public void k() {
        super.k();
        imageLoader.setPauseWork(false);
        imageLoader.setExitTasksEarly(true);
        imageLoader.flushCache();
    }

    @Override
    public void n() {
        super.n();
        imageLoader.closeCache();
    }
}

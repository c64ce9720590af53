package hk.zenrerix.android.soccersquad.fragments;

import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;

import hk.zenrerix.android.common.base.BaseRecyclerAdapter;
import hk.zenrerix.android.common.util.BitmapUtil;
import hk.zenrerix.android.common.imageloader.ImageCacheParams;
import hk.zenrerix.android.common.imageloader.ImageLoader;
import hk.zenrerix.android.soccersquad.MainActivity;
import hk.zenrerix.android.soccersquad.R;
import hk.zenrerix.android.soccersquad.adapters.CompetitionTeamAdapter;
import hk.zenrerix.android.soccersquad.values.Defaults;
import hk.zenrerix.android.soccersquad.models.Competition;

/**
 * The fragment that contains the list of competition entries and season spinner to select season to filter entries
 */
public class CompetitionFragment extends BaseFragment {

    /** The identifier of the tournament competition */
    protected long competitionId;

    /** The name of season */
    protected String season;

    /** The size for thumbnail image */
    private int thumbnailSize;

    /** The object for loading images */
    private ImageLoader imageLoader;

    /**
     * Creates a fragment instance.
     * @param competitionId The identifier of the tournament competition
     * @param season The name of season
     * @return A new fragment instance with specified tournament competition identifier and season name
     */
    public static CompetitionFragment newInstance(long competitionId, String season) {
        CompetitionFragment fragment = new CompetitionFragment();
        Bundle args = new Bundle();
        args.putLong("competition_id", competitionId);
        args.putString("season", season);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return createCompetitionAdapter();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new PredictiveLinearLayoutManager(getActivity());
    }

    @Override
    protected void setAppTitle() {
        Competition.CompetitionItem competition = ((CompetitionTeamAdapter) adapter).competition;
        if (competition != null && getActivity() != null)  {
            ((AppCompatTextView)
                    getActivity().findViewById(R.id.app_title)).setText(competition.shortName);
        }   else
            super.setAppTitle();
    }

    /**
     * Creates a {@link CompetitionTeamAdapter} to display the competition list.
     * @return The instance of the competition adapter
     */
    protected CompetitionTeamAdapter createCompetitionAdapter() {
        CompetitionTeamAdapter adapter = CompetitionTeamAdapter.create(getActivity(), imageLoader, competitionId, season);
        adapter.setListener(new CompetitionListener(this));

        return adapter;
    }

    /**
     * Sets the new season for this fragment and reloads the adapter with it.
     * @param season The newly selected season
     */
    @Override
    public void setSeason(String season) {
        this.season = season;
        ((CompetitionTeamAdapter) adapter).season = season;
        ((CompetitionTeamAdapter) adapter).onReady();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        competitionId = getArguments().getLong("competition_id");
        season = getArguments().getString("season");
        // the activity hands on the listener again when the system recreates this fragment
        setItemSelectListener(((MainActivity) getActivity()).createTeamListClickListener());

        ImageCacheParams thumbCache = new ImageCacheParams(getActivity(), "thumbs");
        thumbCache.setMemCacheSizePercent(0.25f);

        //noinspection ConstantConditions
        thumbnailSize = getResources().getDimensionPixelSize(R.dimen.image_thumbnail_size);

        imageLoader = new ImageLoader(getActivity(), thumbnailSize);
        imageLoader.setFadeIn(false);

        imageLoader.setLoadingImage(BitmapUtil.loadAsset(getActivity(), "logos/team_unknown.png"));

        imageLoader.addImageCache(getActivity().getSupportFragmentManager(), thumbCache);
    }

    @Override
    public void onResume() {
        super.onResume();

        imageLoader.setExitTasksEarly(false);

        setSeason(Defaults.season);
    }

    @Override
    public void onPause() {
        super.onPause();

        imageLoader.setPauseWork(false);
        imageLoader.setExitTasksEarly(true);
        imageLoader.flushCache();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        imageLoader.closeCache();
    }

}

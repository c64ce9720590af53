/*
 * Shows one person's details, looked up by an id passed in the fragment arguments. onCreate reads
 * the id and builds a thumbnail image loader. onCreateView then inflates the layout and creates
 * the presenter with that loader and id, wiring a PersonInfoCallback that swaps between the
 * details container and the empty view when data arrives. Each onResume asks the presenter to load
 * again. On pause the loader is told to exit tasks early and its cache is flushed, and the cache
 * is closed on destroy.
 */
package hk.zenrerix.android.soccersquad.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import hk.zenrerix.android.common.util.BitmapUtil;
import hk.zenrerix.android.common.imageloader.ImageCacheParams;
import hk.zenrerix.android.common.imageloader.ImageLoader;
import hk.zenrerix.android.soccersquad.R;
import hk.zenrerix.android.soccersquad.adapters.PersonPresenter;
import hk.zenrerix.android.soccersquad.models.Person;
import hk.zenrerix.android.soccersquad.values.Defaults;

public class PersonInfoFragment extends Fragment implements TitleListener {

    protected long personId;
    public PersonPresenter presenter;

    private int thumbnailSize;
    private ImageLoader imageLoader;

    protected View infoContainer;
    protected TextView emptyView;

    /**
     * Stores the id under "person_id" in the arguments bundle, which the system keeps when it
     * recreates the fragment; onCreate reads it back from there.
     */
    public static PersonInfoFragment newInstance(long id) {
        PersonInfoFragment fragment = new PersonInfoFragment();
        Bundle args = new Bundle();
        args.putLong("person_id", id);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads imageLoader and personId, so it must run after onCreate has set them. The callback
     * keeps references to both this fragment and the new presenter.
     */
    protected PersonPresenter createPresenter() {
        PersonPresenter presenter = PersonPresenter.create(getActivity(), imageLoader, personId);
        presenter.setView(emptyView);
        presenter.setListener(new PersonInfoCallback(this, presenter));
        return presenter;
    }

    /**
     * Sets the activity's title view to the loaded person's name, or to the app name while no
     * person is loaded. Does nothing when the fragment has no activity.
     */
    protected void updateTitle() {
        Person.PersonItem person = presenter.person;
        if (getActivity() != null) {
            if (person != null) {
                ((AppCompatTextView)getActivity().findViewById(R.id.app_title)).setText(person.name);
            } else {
                ((AppCompatTextView)getActivity().findViewById(R.id.app_title)).setText(R.string.app_name);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_person_info, container, false);

        emptyView = (TextView)rootView.findViewById(R.id.empty_view);
        infoContainer = rootView.findViewById(R.id.person_info_container);

        presenter = createPresenter();
        presenter.setView(emptyView);

        return rootView;
    }

    /**
     * Triggers a fresh load through the presenter. onResume calls this, and it depends on the
     * presenter created in onCreateView.
     */
    @Override
    public void setSeason(String season) {
        presenter.onReady();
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
        personId = getArguments().getLong("person_id");

        setHasOptionsMenu(true);

        // thumbnail image loader
        ImageCacheParams thumbCache = new ImageCacheParams(getActivity(), "thumbs");
        thumbCache.setMemCacheSizePercent(0.25f);

        // The thumbnail size in pixels comes from a dimension resource and sizes the loader. The
        // unknown-avatar asset is shown while images load.
        thumbnailSize = getResources().getDimensionPixelSize(R.dimen.image_thumbnail_size);
        imageLoader = new ImageLoader(getActivity(), thumbnailSize);
        imageLoader.setFadeIn(false);
        imageLoader.setLoadingImage(BitmapUtil.loadAsset(getActivity(), "avatar/unknown.png"));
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
        // Undoes the setExitTasksEarly(true) from onPause before reloading with the default
        // season.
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
        // Pairs with addImageCache in onCreate and the flush in onPause.
        imageLoader.closeCache();
    }
}

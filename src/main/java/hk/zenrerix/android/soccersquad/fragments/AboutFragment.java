/*
 * Shows the app's about screen. onCreateView inflates the layout, renders the HTML app
 * description, and fills a list from the about_list_items string array. Taps on that list go to
 * AboutItemClickListener. onResume writes the app name into the host activity's title view and
 * hides its season spinner, so the host layout must contain both views.
 */
package hk.zenrerix.android.soccersquad.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import hk.zenrerix.android.soccersquad.R;

public class AboutFragment extends Fragment {

    protected ListView listView;
    protected TextView descriptionView;

    /**
     * Builds a plain one-line-per-row adapter. The order of about_list_items must match the
     * positions 0 to 4 that AboutItemClickListener switches on.
     */
    protected ArrayAdapter createAdapter() {
        return new ArrayAdapter(
                getActivity(),
                android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.about_list_items)
        );
    }

    public AboutFragment() { }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v =  inflater.inflate(R.layout.fragment_about, container, false);
        // This mailto intent carries no address and is never started; it only probes whether any
        // installed activity handles ACTION_SENDTO.
        Intent mailIntent = new Intent(Intent.ACTION_SENDTO);
        mailIntent.setData(Uri.parse("mailto:"));
        boolean hasEmailApp = (mailIntent.resolveActivity(getActivity().getPackageManager()) != null);
        descriptionView = (TextView) v.findViewById(R.id.about_description);
        // Html.fromHtml turns the string's markup into styled spans, including any links.
        descriptionView.setText(Html.fromHtml(getString(R.string.app_description)));
        // links in the description are only clickable when a mail app can handle them
        if (hasEmailApp) {
            descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        listView = (ListView) v.findViewById(R.id.about_list_view);
        listView.setAdapter(createAdapter());
        // The listener keeps this fragment so it can read strings and reach the activity when a
        // row is tapped.
        listView.setOnItemClickListener(new AboutItemClickListener(this));
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        setAppTitle();
        getActivity().findViewById(R.id.season_spinner).setVisibility(View.GONE);
    }

    protected void setAppTitle() {
        TextView textView = (TextView) getActivity().findViewById(R.id.app_title);
        textView.setText(R.string.app_name);
    }
}

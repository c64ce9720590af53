/*
 * Maps a tapped about row to an action. Positions 0 to 2 build an ACTION_VIEW intent for a URL
 * held in string resources. Positions 3 and 4 swap the main container for a TextFragment showing
 * the privacy or terms HTML, and add it to the back stack so Back returns to the about list. Any
 * other position does nothing.
 */
package hk.zenrerix.android.soccersquad.fragments;

import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;

import hk.zenrerix.android.soccersquad.R;

class AboutItemClickListener implements AdapterView.OnItemClickListener {
    final AboutFragment fragment;

    AboutItemClickListener(AboutFragment f) { fragment = f; }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent browserIntent;
        switch (position) {
            case 0:
                browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.getString(R.string.facebook_url)));
                break;
            case 1:
                browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.getString(R.string.googleplus_url)));
                break;
            case 2:
                browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.getString(R.string.twitter_url)));
                break;
            case 3:
                TextFragment privacyFragment = TextFragment.newInstance(Html.fromHtml(fragment.getString(R.string.privacy)));
                // All four animation slots are given a fade, so the enter, exit and back-stack pop
                // animations all fade.
                fragment.getActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out)
                        .replace(R.id.container, privacyFragment, "PRIVACY")
                        .addToBackStack("PRIVACY")
                        .commit();
                // Returning here skips the intent launch below, because no browser intent exists
                // for this row.
                return;
            case 4:
                TextFragment termsFragment = TextFragment.newInstance(Html.fromHtml(fragment.getString(R.string.terms)));
                fragment.getActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out)
                        .replace(R.id.container, termsFragment, "TERMS")
                        .addToBackStack("TERMS")
                        .commit();
                return;
            default:
                browserIntent = null;
        }
        // The resolveActivity check means a tap does nothing when no app can open the URL, instead
        // of startActivity throwing.
        if (browserIntent != null && browserIntent.resolveActivity(fragment.getActivity().getPackageManager()) != null) {
            fragment.startActivity(browserIntent);
        }
    }
}

/*
 * Handles season spinner picks for MainActivity. A position different from the one stored in the
 * spinner's tag looks up that season and passes it to the top fragment when that fragment is a
 * TitleListener. It also saves the season in Defaults.season for fragments created later, and
 * stores the new position in the tag.
 */
package hk.zenrerix.android.soccersquad;

import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatSpinner;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import hk.zenrerix.android.soccersquad.fragments.TitleListener;
import hk.zenrerix.android.soccersquad.util.Seasons;
import hk.zenrerix.android.soccersquad.values.Defaults;

class SeasonSpinnerListener implements AdapterView.OnItemSelectedListener {
    final MainActivity mainActivity;
    final AppCompatSpinner spinner;

    SeasonSpinnerListener(MainActivity activity, AppCompatSpinner spinner) {
        mainActivity = activity;
        this.spinner = spinner;
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        Log.d("MainActivity", "AppCompatSpinner onItemSelected() [position: " + position + "]");
        // The tag holds a boxed Integer set by setupSeasonSpinner, so equals against the boxed
        // position skips repeats such as the preset index.
        if (!spinner.getTag().equals(position)) {
            final String season = Seasons.getSeasonList().get(position);
            final Fragment currentFragment = mainActivity.getCurrentFragment();
            if (currentFragment instanceof TitleListener) ((TitleListener) currentFragment).setSeason(season);
            Defaults.season = season;
            spinner.setTag(position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
        Log.d("MainActivity", "AppCompatSpinner onNothingSelected()");
    }
}

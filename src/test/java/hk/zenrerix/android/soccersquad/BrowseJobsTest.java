/*
 * Checks navigation through the app. On first start the drawer is open and lists the competitions
 * from the test data, then the first competition is picked and its teams are shown. Choosing
 * another competition or season reloads the lists. Back and the toolbar's button each step back
 * one screen, and on the top screen the button opens the drawer. The drawer opens by itself at
 * start only until the user has opened it, and this carries over to a new activity within the same
 * test.
 */
package hk.zenrerix.android.soccersquad;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.view.GravityCompat;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;

import hk.zenrerix.android.soccersquad.fragments.CompetitionFragment;
import hk.zenrerix.android.soccersquad.fragments.PlayerListFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The drawer, the teams, the season, back and up. */
public class BrowseJobsTest extends AppTest {

    private DrawerLayout drawer() {
        return activity.findViewById(R.id.drawer_layout);
    }

    @Test
    public void startShowsTitleSeasonAndOpenDrawerWithCompetitions() {
        start();
        assertEquals("Football Squads", title());
        assertEquals(SEASON, ((Spinner) activity.findViewById(R.id.season_spinner)).getSelectedItem());
        assertTrue(drawer().isDrawerOpen(GravityCompat.START));

        // Three rows are expected: the "Leagues" header and two competitions.
        waitUntil(() -> drawerList().getChildCount() == 3);
        assertEquals("Leagues", ((TextView) drawerList().getChildAt(0).findViewById(R.id.header)).getText().toString());
        final View alpha = drawerList().getChildAt(1);
        assertEquals("Alpha League", ((TextView) alpha.findViewById(R.id.title)).getText().toString());
        assertEquals("England", ((TextView) alpha.findViewById(R.id.description)).getText().toString());
        // The flag must hold a loaded bitmap; for the logo, any drawable will do.
        assertNotNull(((BitmapDrawable) ((ImageView) alpha.findViewById(R.id.flag)).getDrawable()).getBitmap());
        assertNotNull(((ImageView) alpha.findViewById(R.id.logo)).getDrawable());
        assertEquals("Beta Cup", ((TextView) drawerList().getChildAt(2).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void firstCompetitionIsPickedThenAnotherShowsItsTeams() {
        startOnTeams();
        assertEquals("Alpha League", title());
        assertTrue(screen().contains("North Town\nEngland\n"));
        assertTrue(screen().contains("South Town\nWales\n"));
        assertFalse(screen().contains("Beta FC"));

        // Row 0 is the header, so clicking it keeps Alpha League picked.
        shadowOf(drawerList()).performItemClick(0);
        idle();
        assertEquals("Alpha League", title());

        shadowOf(drawerList()).performItemClick(2);
        waitForText("Beta FC");
        assertEquals("Beta Cup", title());
        assertFalse(screen().contains("North Town"));
        // The picked competition must survive a rebuild of the activity.
        recreate();
        waitForText("Beta FC");
        assertEquals("Beta Cup", title());
    }

    @Test
    public void anotherSeasonReloadsTheScreenAndLaterScreens() {
        startOnTeams();
        final Spinner spinner = activity.findViewById(R.id.season_spinner);
        // Selects by PREVIOUS's position in the adapter; in that season's data South Town is
        // absent and North Town's squad has F. Old instead of A. Keeper.
        spinner.setSelection(((ArrayAdapter) spinner.getAdapter()).getPosition(PREVIOUS));
        waitUntil(() -> !screen().contains("South Town"));
        assertTrue(screen().contains("North Town"));

        tap("North Town");
        waitForText("F. Old");
        assertFalse(screen().contains("A. Keeper"));
    }

    @Test
    public void backAndUpGoBackOneScreenAndTheIndicatorOpensTheDrawer() {
        startOnTeams();
        idle();
        final Toolbar toolbar = activity.findViewById(R.id.app_toolbar);
        // The drawer arrow marks the top screen; deeper screens replace it.
        assertTrue(toolbar.getNavigationIcon() instanceof DrawerArrowDrawable);

        tap("North Town");
        waitForText("A. Keeper");
        assertFalse(toolbar.getNavigationIcon() instanceof DrawerArrowDrawable);
        tap("A. Keeper");
        waitForText("Adam Keeper");

        activity.onBackPressed();
        idle();
        // Back from the player details returns to the player list, and the toolbar button from
        // there returns to the competition.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof PlayerListFragment);
        navigationButton(toolbar).performClick();
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof CompetitionFragment);
        assertTrue(toolbar.getNavigationIcon() instanceof DrawerArrowDrawable);

        // On the top screen the same button opens the drawer.
        navigationButton(toolbar).performClick();
        idle();
        assertTrue(drawer().isDrawerOpen(GravityCompat.START));
    }

    private static View navigationButton(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // Takes the first ImageButton child as the navigation button.
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) return toolbar.getChildAt(i);
        }
        throw new AssertionError("no navigation button");
    }

    @Test
    public void drawerOpensByItselfUntilTheUserHasOpenedIt() {
        startOnTeams();
        idle();
        // Loading teams leaves the drawer closed, yet a new start opens it again, because the user
        // never opened it.
        assertFalse(drawer().isDrawerOpen(GravityCompat.START));
        start();
        assertTrue(drawer().isDrawerOpen(GravityCompat.START));

        waitForText("North Town");
        idle();
        // Once the user has opened the drawer, the next start leaves it closed.
        drawer().openDrawer(GravityCompat.START);
        idle();
        start();
        assertFalse(drawer().isDrawerOpen(GravityCompat.START));
    }
}

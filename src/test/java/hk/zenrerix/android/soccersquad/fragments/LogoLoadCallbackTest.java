/*
 * Checks that the drawer picks the competition at currentPosition only on the last logo callback.
 * With the count reset to zero, the first call leaves the title at Alpha League, and the second
 * picks Beta Cup at position 2 and loads its team, Beta FC.
 */
package hk.zenrerix.android.soccersquad.fragments;

import org.junit.Test;

import hk.zenrerix.android.soccersquad.AppTest;
import hk.zenrerix.android.soccersquad.R;

import static org.junit.Assert.assertEquals;

public class LogoLoadCallbackTest extends AppTest {

    @Test
    public void competitionIsPickedOnlyAfterTheLastLogo() {
        startOnTeams();
        final NavigationDrawerFragment drawer = (NavigationDrawerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        drawer.loadedLogoCount = 0;
        drawer.currentPosition = 2;
        final LogoLoadCallback callback = new LogoLoadCallback(drawer);
        callback.onValue(null);
        idle();
        assertEquals("Alpha League", title());
        callback.onValue(null);
        waitForText("Beta FC");
        assertEquals("Beta Cup", title());
    }
}

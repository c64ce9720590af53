/*
 * Drives the app from the team list into North Town and checks what its screens show: the player
 * list with numbers, positions, flags and captain marks, and its two sort orders. It also covers
 * the team info and staff screens opened from each other's menus, the person screens, image
 * loading with a placeholder and thumbnail caches, and whether the listed models survive a Parcel
 * round trip. Several tests recreate the activity part-way and wait for the same text again, so a
 * screen's data must come back after the activity is rebuilt.
 */
package hk.zenrerix.android.soccersquad;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.List;

import hk.zenrerix.android.common.base.BaseRecyclerAdapter;
import hk.zenrerix.android.common.imageloader.ImageCache;
import hk.zenrerix.android.common.imageloader.ImageCacheParams;
import hk.zenrerix.android.soccersquad.fragments.PersonInfoFragment;
import hk.zenrerix.android.soccersquad.fragments.TeamInfoFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A team's players, staff and info, a person, images and parcels. */
public class SquadJobsTest extends AppTest {

    /**
     * Opens North Town from the team list and waits for its first player, the starting point of
     * most tests here.
     */
    private void openPlayers() {
        startOnTeams();
        tap("North Town");
        waitForText("A. Keeper");
    }

    /**
     * Gives null for a view that is not VISIBLE, so a hidden captain, vice-captain or loan mark
     * reads as null rather than whatever text the view holds.
     */
    private String text(View row, int id) {
        final TextView view = row.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    /**
     * Reads the centre pixel of the shown bitmap; the cast throws while the view holds a drawable
     * that is not a BitmapDrawable, so the wait in the image test checks the type before calling
     * this.
     */
    private static int color(ImageView view) {
        final Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void teamShowsItsPlayers() {
        startOnTeams();
        // Recreating on the team list, and again on the player list, checks that each screen
        // returns with its data after the activity is rebuilt.
        recreate();
        waitForText("North Town");
        tap("North Town");
        waitForText("A. Keeper");
        recreate();
        waitForText("A. Keeper");
        assertEquals("North Town", title());
        // An ellipsis count of 0 on the first line means the team name fits in the title without
        // being cut.
        assertEquals(0, ((TextView) activity.findViewById(R.id.app_title)).getLayout().getEllipsisCount(0));
        assertTrue(screen().indexOf("A. Keeper") < screen().indexOf("B. Back"));
        final View keeper = row(0), back = row(1), young = row(2), middle = row(3), forward = row(4);
        assertEquals("1", text(keeper, R.id.number));
        assertEquals("G", text(keeper, R.id.position));
        // The position badge's background must be the colour resource for its code, here
        // position_g for G.
        assertEquals(activity.getResources().getColor(R.color.position_g), ((ColorDrawable) keeper.findViewById(R.id.position).getBackground()).getColor());
        assertEquals("England", text(keeper, R.id.nation));
        assertNotNull(((BitmapDrawable) ((ImageView) keeper.findViewById(R.id.flag)).getDrawable()).getBitmap());
        assertEquals(null, text(keeper, R.id.captain));
        assertEquals("C", text(back, R.id.captain));
        // E. Young's number shows as a dash.
        assertEquals("-", text(young, R.id.number));
        assertEquals("VC", text(middle, R.id.vicecaptain));
        assertEquals("Loan", text(forward, R.id.loan));
        assertEquals("F", text(forward, R.id.position));
    }

    @Test
    public void playerListSortsByNumberOrPosition() {
        openPlayers();
        menu(R.id.action_sort_number);
        // Sorting by number puts E. Young, whose number shows as a dash, ahead of the keeper
        // numbered 1; the new order is awaited with waitUntil rather than checked at once.
        waitUntil(() -> screen().indexOf("E. Young") < screen().indexOf("A. Keeper"));
        assertTrue(screen().indexOf("C. Middle") < screen().indexOf("B. Back"));
        menu(R.id.action_sort_position);
        waitUntil(() -> screen().indexOf("A. Keeper") < screen().indexOf("E. Young"));
    }

    private void assertTeamInfo() {
        waitForText("North Park");
        assertEquals("North Town", title());
        // The trailing newline makes each value end a line of the screen text, so a value found
        // only inside a longer text fails.
        for (String text : new String[] {"North Town Football Club", "The Owls", "1890", "England", "Town Derby", "South Town", "B. Back", "C. Middle"}) {
            assertTrue(text, screen().contains(text + "\n"));
        }
        assertNotNull(((ImageView) activity.findViewById(R.id.logo)).getDrawable());
        assertNotNull(((BitmapDrawable) ((ImageView) activity.findViewById(R.id.flag)).getDrawable()).getBitmap());
    }

    @Test
    public void teamInfoOpensFromPlayerAndStaffMenus() {
        openPlayers();
        menu(R.id.team_info);
        assertTeamInfo();
        recreate();
        assertTeamInfo();
        menu(R.id.team_staff);
        waitForText("G. Boss");
        menu(R.id.team_info);
        assertTeamInfo();
    }

    @Test
    public void staffOpensFromPlayerAndTeamInfoMenus() {
        openPlayers();
        menu(R.id.team_staff);
        waitForText("G. Boss");
        assertTrue(screen().contains("Manager\nG. Boss\nGermany\n"));
        assertNotNull(((ImageView) row(0).findViewById(R.id.avatar)).getDrawable());
        assertNotNull(((BitmapDrawable) ((ImageView) row(0).findViewById(R.id.flag)).getDrawable()).getBitmap());
        menu(R.id.team_info);
        waitForText("North Park");
        menu(R.id.team_staff);
        waitForText("G. Boss");
    }

    @Test
    public void playersOpenFromTeamInfoAndStaffMenus() {
        openPlayers();
        menu(R.id.team_info);
        waitForText("North Park");
        menu(R.id.team_player);
        waitForText("A. Keeper");
        menu(R.id.team_staff);
        waitForText("G. Boss");
        menu(R.id.team_player);
        waitForText("A. Keeper");
        // Four menu switches after opening the team leave only two back-stack entries, so not
        // every switch adds one.
        assertEquals(2, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void playerAndStaffMemberOpenTheirPersonScreens() {
        openPlayers();
        recreate();
        waitForText("A. Keeper");
        tap("A. Keeper");
        waitForText("Adam Keeper");
        recreate();
        waitForText("Adam Keeper");
        assertEquals("A. Keeper", title());
        assertTrue(screen().contains("Adam Keeper\nEngland\n1990-05-20\n"));
        // The age depends on today's date, so the pattern accepts any number of years; height and
        // weight must read exactly 1.9m and 85.0kg.
        assertTrue(screen().matches("(?s).*\\(\\d+ years old\\)\n1.9m\n85.0kg\n.*"));

        // Back returns to the player list, and idle runs the pending work before the staff menu is
        // used.
        activity.onBackPressed();
        idle();
        menu(R.id.team_staff);
        waitForText("G. Boss");
        recreate();
        waitForText("G. Boss");
        tap("G. Boss");
        waitForText("George Boss");
        assertEquals("G. Boss", title());
        assertTrue(screen().contains("Germany\n1970-06-15\n"));
    }

    @Test
    public void imagesComeFromTheHrefsWithPlaceholderAndCaches() {
        openPlayers();
        final String href = server.url() + "/images/p101.png";
        final ImageView keeper = row(0).findViewById(R.id.avatar), young = row(2).findViewById(R.id.avatar);
        waitUntil(() -> keeper.getDrawable() instanceof BitmapDrawable && color(keeper) == 0xFF788C5A); // the colour of images/p101.png
        final int thumbnail = activity.getResources().getDimensionPixelSize(R.dimen.image_thumbnail_size);
        // The shown bitmap must be no wider than the thumbnail dimension.
        assertTrue(((BitmapDrawable) keeper.getDrawable()).getBitmap().getWidth() <= thumbnail);
        assertEquals(0xFFBDBDBD, color(young)); // avatar/unknown.png while images/p105.png, which is missing, loads

        // The thumbs cache must hold the image under its href both in memory and on disk.
        final ImageCache cache = ImageCache.getInstance(activity.getSupportFragmentManager(), new ImageCacheParams(activity, "thumbs"));
        assertNotNull(cache.getBitmapDrawable(href));
        assertNotNull(cache.getBitmapFromDiskCache(href));
    }

    @Test
    public void itemsGoThroughAParcelAndBack() throws Exception {
        openPlayers();
        menu(R.id.team_staff);
        waitForText("G. Boss");
        // items is private in BaseRecyclerAdapter, so reflection reads the list the adapter shows.
        final Field items = BaseRecyclerAdapter.class.getDeclaredField("items");
        items.setAccessible(true);
        for (Object staff : (List) items.get(list().getAdapter())) assertRoundTrip((Parcelable) staff); // H. Coach has no date of birth
        menu(R.id.team_info);
        waitForText("North Park");
        final TeamInfoFragment info = (TeamInfoFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertRoundTrip(info.presenter.team);
        assertRoundTrip(info.presenter.team.captain);
        assertRoundTrip((Parcelable) drawerList().getAdapter().getItem(1));
        menu(R.id.team_player);
        waitForText("A. Keeper");
        for (Object player : (List) items.get(list().getAdapter())) assertRoundTrip((Parcelable) player); // nor has E. Young
        tap("E. Young");
        waitForText("Eli Young");
        assertRoundTrip(((PersonInfoFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container)).presenter.person);
    }

    /**
     * Writes the item with writeParcelable, rewinds to position 0 and reads it back with the
     * item's class loader. The copy must be a new object of the same class whose toString matches,
     * so only what toString prints is compared.
     */
    private static void assertRoundTrip(Parcelable item) {
        final Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(item, 0);
        parcel.setDataPosition(0);
        final Parcelable back = parcel.readParcelable(item.getClass().getClassLoader());
        parcel.recycle();
        assertEquals(item.getClass(), back.getClass());
        assertEquals(item.toString(), back.toString());
        assertFalse(item == back);
    }
}

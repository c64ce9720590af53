/*
 * Drives MainActivity through AppTest's helpers and checks the About screen and its links, the
 * share submenu and the exit dialog. It also checks the busy-server and offline dialogs, the
 * Loading and empty-list texts, and the removal of the ad banner. Intents aimed at other apps are
 * made resolvable by registering an activity of another package with Robolectric's package
 * manager. System.exit is refused by a security manager installed just for one click, so the exit
 * status can be asserted while the test JVM keeps running. Changes to Defaults.server are undone
 * by AppTest's setup before the next test.
 */
package hk.zenrerix.android.soccersquad;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.SubMenu;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.Permission;
import java.util.concurrent.CountDownLatch;

import hk.zenrerix.android.soccersquad.values.Defaults;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** About, Share, Exit, errors and ads. */
public class AppJobsTest extends AppTest {
    /**
     * Registers an activity of another package for exactly this intent, so an intent that matches
     * it has a handler to resolve to.
     */
    private void addActivityFor(Intent intent) {
        final ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "other.app";
        info.activityInfo.name = "other.app.Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    @Test
    public void aboutShowsDescriptionLinksAndTexts() {
        startOnTeams();
        menu(R.id.action_about);
        assertTrue(screen().contains("shows the squads of football teams"));
        final String facebook = activity.getString(R.string.facebook_url);
        addActivityFor(new Intent(Intent.ACTION_VIEW, Uri.parse(facebook)));
        final ListView links = activity.findViewById(R.id.about_list_view);
        // Item 0 is expected to start a view intent for the registered URL; item 1 has no
        // registered handler, so nothing is expected to start.
        shadowOf(links).performItemClick(0);
        final Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(facebook, browser.getDataString());
        shadowOf(links).performItemClick(1);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Items 3 and 4 open the Privacy and Terms texts inside the app; recreate checks that the
        // Privacy screen survives a rebuild, and back returns to the links before item 4 is tried.
        shadowOf(links).performItemClick(3);
        idle();
        assertTrue(screen().startsWith("Privacy\n"));
        recreate();
        assertTrue(screen().startsWith("Privacy\n"));
        activity.onBackPressed();
        idle();
        // The list is looked up again because recreate built new views.
        shadowOf((ListView) activity.findViewById(R.id.about_list_view)).performItemClick(4);
        idle();
        assertTrue(screen().startsWith("Terms\n"));
    }

    @Test
    public void shareSendsTheShareText() {
        final String text = RuntimeEnvironment.getApplication().getString(R.string.share_content);
        // Registered before the app starts; the first item of the share submenu is expected to be
        // this target.
        addActivityFor(new Intent(Intent.ACTION_SEND).setType("text/*").putExtra(Intent.EXTRA_TEXT, text));
        startOnTeams();
        menu(R.id.action_share);
        final Toolbar toolbar = activity.findViewById(R.id.app_toolbar);
        final SubMenu targets = toolbar.getMenu().findItem(R.id.action_share).getSubMenu();
        targets.performIdentifierAction(targets.getItem(0).getItemId(), 0);
        final Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(text, sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Refuses System.exit and keeps its status. */
    static class NoExit extends SecurityManager {
        /**
         * Stays null until checkExit runs, so null means System.exit was never called.
         */
        Integer status;

        @Override
        public void checkPermission(Permission permission) { }

        @Override
        public void checkExit(int status) {
            this.status = status;
            // Throwing stops the exit and unwinds out of performClick, and click() catches it.
            throw new SecurityException("exit");
        }
    }

    /** Clicks a button of the latest dialog, with System.exit refused; the exit status, or null. */
    private Integer click(int button) {
        final NoExit noExit = new NoExit();
        // Installed only around the click and removed in finally, so no later code runs under it.
        System.setSecurityManager(noExit);
        try {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
            idle();
        } catch (SecurityException e) {
            // System.exit was called
        } finally {
            System.setSecurityManager(null);
        }
        return noExit.status;
    }

    private String dialogMessage() {
        final Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails if the latest dialog has already been dismissed; android.R.id.message is the
        // message view of an AlertDialog.
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void exitAsksAndConfirmEndsTheApp() {
        startOnTeams();
        menu(R.id.action_exit);
        assertEquals("Exit the app?", dialogMessage());
        // The negative button leaves the app running, and back shows the same question again.
        assertNull(click(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertEquals("Exit the app?", dialogMessage());
        assertEquals(Integer.valueOf(0), click(DialogInterface.BUTTON_POSITIVE));
        assertTrue(activity.isFinishing());

        // A fresh start shows that the exit path also works on a new activity.
        start();
        waitForText("North Town");
        menu(R.id.action_exit);
        assertEquals(Integer.valueOf(0), click(DialogInterface.BUTTON_POSITIVE));
        assertTrue(activity.isFinishing());
    }

    /**
     * Keeps the original NetworkInfo from the first call, so going online restores it instead of
     * leaving it null.
     */
    private NetworkInfo network;

    private void setOnline(boolean online) {
        final ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (network == null) network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(online ? network : null);
    }

    @Test
    public void offlineAndBusyServerAskToReconnectOrExit() {
        // The "/down" path makes the first load fail with the busy message; the real URL is put
        // back before the positive button, so the reconnect succeeds.
        final String url = Defaults.server;
        Defaults.server = url + "/down";
        start();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("The server is busy. Please reconnect later.", dialogMessage());
        Defaults.server = url;
        click(DialogInterface.BUTTON_POSITIVE);
        waitForText("North Town");

        // Tapping a team while offline shows the offline dialog; the positive button reconnects
        // once the network is back.
        setOnline(false);
        tap("North Town");
        assertEquals("The device is offline. Connect to a network and reconnect.", dialogMessage());
        setOnline(true);
        click(DialogInterface.BUTTON_POSITIVE);
        waitForText("A. Keeper");

        setOnline(false);
        menu(R.id.team_staff);
        // In the offline dialog the negative button exits with status 0.
        assertEquals(Integer.valueOf(0), click(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void listsSayLoadingWhileLoadingAndEmptyWhenNothingCame() throws Exception {
        startOnTeams();
        shadowOf(drawerList()).performItemClick(2);
        waitForText("Beta FC");
        tap("Beta FC");
        waitForText("Nothing to show.");

        // Port 0 takes a free loopback port, with a backlog of one; the thread accepts one
        // connection and holds its reply until the latch opens, so the screen can be read while
        // the request is pending, and the 404 that follows gives the busy dialog.
        try (ServerSocket slow = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            final CountDownLatch answer = new CountDownLatch(1);
            new Thread(() -> {
                try (Socket socket = slow.accept()) {
                    answer.await();
                    socket.getOutputStream().write("HTTP/1.0 404 Not Found\r\n\r\n".getBytes());
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }).start();
            Defaults.server = "http://127.0.0.1:" + slow.getLocalPort();
            menu(R.id.team_staff);
            // While the reply is held, only the Loading text is visible.
            assertEquals("Loading…\n", screen());
            answer.countDown();
            waitUntil(() -> ShadowDialog.getLatestDialog() != null);
            assertEquals("The server is busy. Please reconnect later.", dialogMessage());
        }
    }

    @Test
    public void adBannerIsRemovedWhenNoAdComes() {
        start();
        // No ad arrives in the test, so the ad view is expected to be gone from the layout while
        // the content container stays.
        assertNull(activity.findViewById(R.id.adView));
        assertNotNull(activity.findViewById(R.id.container));
    }
}

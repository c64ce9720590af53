/*
 * Base class for the app tests. Before each test it starts the data server over
 * src/test/resources/data and points Defaults.server and Defaults.season at it. Subclasses then
 * start MainActivity and act on it like a user through these helpers. Waiting works by moving the
 * paused main looper on in 100 ms steps and drawing the decor view, which drives animations along.
 * screen() flattens the visible text into lines so that checks can match plain strings. start()
 * must run before any helper that reads activity.
 */
package hk.zenrerix.android.soccersquad;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import hk.zenrerix.android.soccersquad.values.Defaults;
import stub.DataServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stub data server on the test data and drives MainActivity as a user would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
    /**
     * SEASON is set as the default season before each test; PREVIOUS is the other season the
     * spinner offers.
     */
    protected static final String SEASON = "2025-2026", PREVIOUS = "2024-2025";
    protected DataServer server;
    protected MainActivity activity;
    /**
     * Kept so that recreate() rebuilds the activity last built by start().
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void startServer() throws Exception {
        server = DataServer.start(new File("src/test/resources/data"));
        // The Defaults fields are static, so setting them here also undoes any change a previous
        // test made.
        Defaults.server = server.url();
        Defaults.season = SEASON;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        return activity;
    }

    /** The system builds the activity and its fragments anew, as on a rotation. */
    protected void recreate() {
        // recreate returns a new activity instance, so the field must be replaced.
        activity = controller.recreate().get();
        idle();
    }

    /** Starts the app and waits until the first competition's teams are listed. */
    protected MainActivity startOnTeams() {
        start();
        waitForText("North Town");
        return activity;
    }

    protected void waitUntil(BooleanSupplier condition) {
        // Gives up after 20 seconds of wall-clock time and prints the screen; each round moves the
        // looper on by 100 ms and sleeps 10 ms so background threads can make progress.
        final long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out; the screen shows:\n" + screen());
            frame(100);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected void waitForText(String text) {
        waitUntil(() -> screen().contains(text));
    }

    protected void idle() {
        // Ten frames of 100 ms move the main looper on by one second.
        for (int i = 0; i < 10; i++) frame(100);
    }

    /** Lets the time pass and draws the screen, which moves its animations on, as a display does. */
    private void frame(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        final View screen = activity.getWindow().getDecorView();
        // Drawing is skipped until layout gives the decor view a size, because a bitmap cannot be
        // created with zero width.
        if (screen.getWidth() > 0) {
            screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        }
    }

    /** The visible text of the screen below the toolbar. */
    protected String screen() {
        final StringBuilder text = new StringBuilder();
        collectText(activity.findViewById(R.id.container), text);
        return text.toString();
    }

    protected String title() {
        return ((TextView) activity.findViewById(R.id.app_title)).getText().toString();
    }

    private static void collectText(View view, StringBuilder text) {
        // A hidden or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        // Each TextView adds its text and a newline, so "North Town\nEngland\n" matches two
        // TextViews that come one after the other.
        if (view instanceof TextView) text.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectText(((ViewGroup) view).getChildAt(i), text);
        }
    }

    protected static <T extends View> T find(View root, Class<T> type) {
        // Depth-first search that returns the first visible match; a hidden root does not match
        // itself, but its children are still searched.
        if (type.isInstance(root) && root.getVisibility() == View.VISIBLE) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                final T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected RecyclerView list() {
        return find(activity.findViewById(R.id.container), RecyclerView.class);
    }

    protected View row(int position) {
        // The position must be laid out on screen, or no view holder is found.
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the row of the shown list that holds the text. */
    protected void tap(String text) {
        final RecyclerView list = list();
        for (int i = 0; i < list.getChildCount(); i++) {
            final StringBuilder rowText = new StringBuilder();
            collectText(list.getChildAt(i), rowText);
            // The text must end a TextView: "Town" matches "North Town\n", but "North" does not.
            if (rowText.toString().contains(text + "\n")) {
                // Only the rows attached as children right now are searched.
                list.getChildAt(i).performClick();
                idle();
                return;
            }
        }
        fail("no row shows " + text + "; the screen shows:\n" + screen());
    }

    protected ListView drawerList() {
        // The root view of the drawer fragment is its ListView.
        return (ListView) activity.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer).getView();
    }

    /** Picks an item of the toolbar's menu, as a user would. */
    protected void menu(int id) {
        // Idles before the click so pending menu setup finishes, and again after it so the result
        // is shown.
        idle();
        final Toolbar toolbar = activity.findViewById(R.id.app_toolbar);
        toolbar.getMenu().performIdentifierAction(id, 0);
        idle();
    }
}

/*
 * The start: runs the app's MainActivity under Robolectric, the Android host here, on a phone-sized
 * screen with native graphics, against the stub data server on a data folder (-Dstub.data, the
 * sample by default). When the drawer lists the competitions and the first competition's teams (or
 * the empty-list text) have arrived, it opens the drawer over them, prints the text on the screen
 * and saves a screenshot to target/screenshot.png. stubs/start runs it; it is no part of the tests.
 */
package stub;

import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import hk.zenrerix.android.soccersquad.MainActivity;
import hk.zenrerix.android.soccersquad.R;
import hk.zenrerix.android.soccersquad.values.Defaults;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        final DataServer server = DataServer.start(new File(System.getProperty("stub.data", "stubs/data")));
        Defaults.server = server.url();
        try {
            final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            final ListView drawer = (ListView) activity.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer).getView();
            final long end = System.currentTimeMillis() + 60000;
            final String none = activity.getString(R.string.empty_list);
            while (System.currentTimeMillis() < end && !(drawer.getCount() > 1 && teamsArrived(activity.findViewById(R.id.container), none))) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // The first competition's pick closed the drawer: open it again over the teams.
            ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

            final View screen = activity.getWindow().getDecorView();
            final StringBuilder text = new StringBuilder();
            collectText(screen, text);
            System.out.println("Screen text:\n" + text);

            final Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new android.graphics.Canvas(bitmap));
            final File file = new File("target/screenshot.png");
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + file.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /** Whether the team list holds teams, or says that the answer held none. */
    private static boolean teamsArrived(View view, String none) {
        if (view instanceof RecyclerView) return ((RecyclerView) view).getAdapter().getItemCount() > 0;
        if (view instanceof TextView) return view.isShown() && none.contentEquals(((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (teamsArrived(((ViewGroup) view).getChildAt(i), none)) return true;
            }
        }
        return false;
    }

    private static void collectText(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) text.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectText(((ViewGroup) view).getChildAt(i), text);
        }
    }
}

/*
 * Runs JsonServerTask against the local data server and records each callback's name in the order
 * it is called. The test expects a missing path and a non-JSON body to both end in onFailure. It
 * expects no active network to end in onNoNetwork. In each of these cases a null onFinished
 * follows.
 */
package hk.zenrerix.android.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import hk.zenrerix.android.common.base.ResultCallback;
import stub.DataServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** JsonServerTask's paths: no network, a status other than 200, text that is not JSON. */
@RunWith(RobolectricTestRunner.class)
public class JsonServerTaskTest {
    private DataServer server;
    /**
     * Shared by every get call within a test, so the test clears it between calls.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = DataServer.start(new File("src/test/resources/data"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Polls at most 200 times at 20 ms, about four seconds, and drains the main looper each round
     * so callbacks posted to it run; the loop reads the last entry at once, so it relies on
     * onStart having been recorded by execute.
     */
    private List<String> get(String path) throws InterruptedException {
        final JsonServerTask task = new JsonServerTask(RuntimeEnvironment.getApplication());
        task.setCallback(new ResultCallback() {
            @Override
            public void onStart() { calls.add("start"); }

            @Override
            public void onSuccess(Object result) { calls.add("success"); }

            @Override
            public void onFailure(Exception e) { calls.add("failure"); }

            @Override
            public void onNoNetwork() { calls.add("offline"); }

            // The result is appended to the name, so a null result is recorded as "finished null".
            @Override
            public void onFinished(Object result) { calls.add("finished " + result); }
        });
        task.execute(server.url() + path);
        for (int i = 0; i < 200 && !calls.get(calls.size() - 1).startsWith("finished"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return calls;
    }

    @Test
    public void answersOtherThanJsonOrOkFailAndNoNetworkIsSaidSo() throws Exception {
        // "/nothing" names no file under the data folder, and "/images/c1.png" returns image bytes
        // rather than JSON text.
        assertEquals(Arrays.asList("start", "failure", "finished null"), get("/nothing"));
        calls.clear();
        assertEquals(Arrays.asList("start", "failure", "finished null"), get("/images/c1.png"));
        calls.clear();
        final ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the expected order has no onFailure, only the offline call.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(Arrays.asList("start", "offline", "finished null"), get("/person/106"));
    }
}

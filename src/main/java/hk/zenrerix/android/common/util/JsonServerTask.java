/*
 * Runs one GET off the main thread and reports through a ResultCallback. onPreExecute does the
 * network check on the main thread and stores its result in offline, which both later steps read.
 * A failure is stored in error instead of being thrown, and onPostExecute picks the callback from
 * those two fields.
 */
package hk.zenrerix.android.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import hk.zenrerix.android.common.base.ResultCallback;

/**
 * GETs one URL and hands its JSON answer to the callback: onStart, then onNoNetwork without a
 * connected network, onSuccess with a 200 answer, onFailure with anything else; then onFinished.
 */
public class JsonServerTask extends AsyncTask<String, Void, JSONObject> {
    private final Context context;
    private ResultCallback callback;
    private boolean offline;
    private Exception error;

    public JsonServerTask(Context context) {
        this.context = context;
    }

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        final NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network, or one not yet connected, counts as offline, and the request is then
        // skipped entirely.
        offline = network == null || !network.isConnected();
        if (callback != null) callback.onStart();
    }

    @Override
    protected JSONObject doInBackground(String... urls) {
        // Only urls[0] is requested; any further URLs are ignored.
        if (offline) return null;
        try {
            final HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            try {
                final int status = connection.getResponseCode();
                // Any status other than 200, for example 304 or 404, becomes an IOException and so
                // ends in onFailure.
                if (status != HttpURLConnection.HTTP_OK) throw new IOException("HTTP " + status + " from " + urls[0]);
                return new JSONObject(read(connection.getInputStream()));
            } finally {
                connection.disconnect();
            }
        } catch (IOException | JSONException e) {
            error = e;
            return null;
        }
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            final byte[] buffer = new byte[8192];
            for (int n; (n = stream.read(buffer)) != -1; ) out.write(buffer, 0, n);
            // The bytes are gathered first and decoded once, so a multi-byte UTF-8 character split
            // across two reads stays intact.
            return out.toString("UTF-8");
        }
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        if (callback == null) return;
        if (offline) callback.onNoNetwork();
        else if (error != null) callback.onFailure(error);
        else callback.onSuccess(result);
        // Called after every outcome; result is null after onNoNetwork or onFailure.
        callback.onFinished(result);
    }
}

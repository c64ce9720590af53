/*
 * Fetches an image for a URL passed as data. The response body is copied into a temporary file in
 * the app's cache folder. That file is decoded from its descriptor at reqWidth by reqHeight, with
 * the image cache supplied for bitmap reuse, and then deleted.
 */
package hk.zenrerix.android.common.imageloader;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads images from URLs: each is downloaded into a file in the cache dir and decoded at the
 * requested size.
 */
public class ImageLoader extends ResourceImageLoader {
	private final File cacheDir;

	public ImageLoader(Context context, int imageSize) {
		super(context, imageSize);
		cacheDir = context.getCacheDir();
	}

	/**
	 * Null when the download fails.
	 */
	@Override
	protected Bitmap processBitmap(Object data) {
		File file = null;
		try {
			file = File.createTempFile("download", null, cacheDir);
			final HttpURLConnection connection = (HttpURLConnection) new URL(String.valueOf(data)).openConnection();
			try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
				final byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
			} finally {
				connection.disconnect();
			}
			try (FileInputStream in = new FileInputStream(file)) {
				return decodeSampledBitmapFromDescriptor(in.getFD(), reqWidth, reqHeight, getImageCache());
			}
		} catch (IOException e) {
			return null;
		} finally {
			// Runs after a successful decode and after any IOException alike, so the temporary
			// file is removed on every path.
			if (file != null) file.delete();
		}
	}
}

package hk.zenrerix.android.common.imageloader;

import android.content.Context;

import java.io.File;

/**
 * The sizes and the folder of an ImageCache.
 */
public class ImageCacheParams {
    int memCacheSize = 5 * 1024; // KB
    int diskCacheSize = 10 * 1024 * 1024; // bytes
    final File diskCacheDir;

    /**
     * @param uniqueName The disk cache's folder under the app's cache dir
     */
    public ImageCacheParams(Context context, String uniqueName) {
        diskCacheDir = new File(context.getCacheDir(), uniqueName);
    }

    /**
     * Gives the memory cache this share of the app's memory.
     */
    public void setMemCacheSizePercent(float percent) {
        memCacheSize = Math.round(percent * Runtime.getRuntime().maxMemory() / 1024);
    }
}

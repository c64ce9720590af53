package hk.zenrerix.android.common.imageloader;

import android.os.AsyncTask;

/**
 * Runs a cache step off the main thread: 1 opens the disk cache, 2 flushes it, 3 clears both
 * caches.
 */
class CacheTask extends AsyncTask<Integer, Void, Void> {
    final ImageWorker imageWorker;

    CacheTask(ImageWorker imageWorker) {
        this.imageWorker = imageWorker;
    }

    @Override
    protected Void doInBackground(Integer... params) {
        switch (params[0]) {
            case 1:
                if (imageWorker.imageCache != null) imageWorker.imageCache.initDiskCache();
                break;
            case 2:
                imageWorker.flushCache();
                break;
            case 3:
                imageWorker.clearCache();
                break;
        }
        return null;
    }
}

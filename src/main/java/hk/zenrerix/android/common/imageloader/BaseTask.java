package hk.zenrerix.android.common.imageloader;

import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;

/**
 * A background load that gives a drawable, run on THREAD_POOL_EXECUTOR.
 */
abstract class BaseTask extends AsyncTask<Void, Void, BitmapDrawable> {
}

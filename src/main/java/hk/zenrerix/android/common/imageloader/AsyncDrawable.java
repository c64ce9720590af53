/*
 * Placeholder bitmap holding a weak reference to the task loading the real image, so ImageWorker
 * can get that task back from an ImageView's drawable to compare or cancel it.
 */
package hk.zenrerix.android.common.imageloader;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.WeakReference;

class AsyncDrawable extends BitmapDrawable {
    private final WeakReference reference;

    public AsyncDrawable(Resources res, Bitmap bitmap,
            BitmapWorkerTask bitmapWorkerTask) {
        super(res, bitmap);
        reference = new WeakReference(bitmapWorkerTask);
    }

    public BitmapWorkerTask getBitmapWorkerTask() { return (BitmapWorkerTask) reference.get(); }
}

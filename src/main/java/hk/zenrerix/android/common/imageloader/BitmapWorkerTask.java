package hk.zenrerix.android.common.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

import hk.zenrerix.android.common.util.DeviceUtils;

/**
 * One load per ImageView. It gives up as soon as the view stops pointing at this task or
 * exitTasksEarly is set.
 */
class BitmapWorkerTask extends BaseTask {
	Object data;
	private final WeakReference imageViewReference;
	final ImageWorker imageWorker;

	public BitmapWorkerTask(ImageWorker worker, Object data, ImageView imageView) {
		imageWorker = worker;
		this.data = data;
		imageViewReference = new WeakReference(imageView);
	}

	@Override
	protected BitmapDrawable doInBackground(Void... params) {
		Bitmap bitmap = null;
		final String dataString = String.valueOf(data);

		synchronized (imageWorker.pauseWorkLock) {
			// The condition is rechecked after every wake, because notifyAll also arrives on
			// cancellation and from other un-pauses.
			while (imageWorker.pauseWork && !isCancelled()) {
				try {
					imageWorker.pauseWorkLock.wait();
				} catch (InterruptedException e) {
				}
			}
		}

		// A view reused for other data no longer points here, so the cache read and decode are
		// skipped.
		if (imageWorker.imageCache != null && !isCancelled() && getAttachedImageView() != null && !imageWorker.exitTasksEarly)
			bitmap = imageWorker.imageCache.getBitmapFromDiskCache(dataString);

		// If the bitmap was not found in the cache, then process it
		if (bitmap == null && !isCancelled() && getAttachedImageView() != null && !imageWorker.exitTasksEarly)
			bitmap = imageWorker.processBitmap(data);

		// If the bitmap was processed, add the processed bitmap to the cache for future use
		BitmapDrawable drawable = null;
		if (bitmap != null) {
			// Before Honeycomb, bitmaps are wrapped in RecyclingBitmapDrawable; from Honeycomb on,
			// a plain BitmapDrawable is used.
			if (DeviceUtils.hasHoneycomb()) drawable = new BitmapDrawable(imageWorker.resources, bitmap);
			else drawable = new RecyclingBitmapDrawable(imageWorker.resources, bitmap);
			if (imageWorker.imageCache != null) imageWorker.imageCache.addBitmapToCache(dataString, drawable);
		}
		return drawable;
	}

	@Override
	protected void onPostExecute(BitmapDrawable value) {
		// if cancelled, ignore result
		if (isCancelled() || imageWorker.exitTasksEarly) value = null;
		
		final ImageView imageView = getAttachedImageView();
		if (value != null && imageView != null)
			imageWorker.setImageDrawableWithFade(imageView, value);
		
		// The listener hears about every finished task, including nulls, even when the view was
		// reused.
		if (imageWorker.imageLoadListener != null)
			imageWorker.imageLoadListener.onValue(value);
	}

	@Override
	protected void onCancelled(BitmapDrawable value) {
		super.onCancelled(value);
		synchronized (imageWorker.pauseWorkLock) {
			imageWorker.pauseWorkLock.notifyAll();
		}
	}

	/**
	 * Returns the ImageView associated with this task as long as the ImageView's task still
	 * points to this task as well. Returns null otherwise.
	 */
	private ImageView getAttachedImageView() {
		final ImageView imageView = (ImageView) imageViewReference.get();
		final BitmapWorkerTask bitmapWorkerTask = ImageWorker.getBitmapWorkerTask(imageView);
		// Identity comparison, so a newer task for the same view makes this one drop its result.
		if (this == bitmapWorkerTask)
			return imageView;
		return null;
	}
}

package hk.zenrerix.android.common.imageloader;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.widget.ImageView;

import hk.zenrerix.android.common.base.ValueCallback;

/**
 * Subclasses supply processBitmap, which BitmapWorkerTask.doInBackground calls only on a memory
 * and disk cache miss. The cache key is always String.valueOf(data).
 */
public abstract class ImageWorker {
	protected ImageWorker(Context context) {
		resources = context.getResources();
	}
	
	/**
	 * The cache is obtained through the FragmentManager. Until addImageCache runs, imageCache is null and
	 * every cache step is skipped.
	 */
	public void addImageCache(android.support.v4.app.FragmentManager fm, ImageCacheParams params) {
		cacheParams = params;
		imageCache = ImageCache.getInstance(fm, cacheParams);
		// 1 = init
		new CacheTask(this).execute(1);
	}
	
	protected abstract Bitmap processBitmap(Object data);
	
	protected ImageCache getImageCache() {
		return imageCache;
	}
	
	public void flushCache() {
		if (imageCache != null) imageCache.flush();
	}
		
	public void closeCache() {
		if (imageCache != null) imageCache.close();
	}
	
	protected void clearCache() {
		if (imageCache != null) imageCache.clearCache();
	}
	
	/**
	 * Clearing the field makes later loads skip both caches instead of using a deleted one.
	 */
	protected void destroyCache() {
		if (imageCache != null) {
			imageCache.delete();
			imageCache = null;
		}
	}
	
	// 2 = flush; 3 = clear
	public void flushCacheAsync() {
		new CacheTask(this).execute(2);
	}
	
	public void clearCacheAsync() {
		new CacheTask(this).execute(3);
	}
		
	public void setFadeIn(boolean fadeIn) {
		this.fadeIn = fadeIn;
	}
	
	public void setImageLoadListener(ValueCallback listener) {
		imageLoadListener = listener;
	}
	
	/**
	 * Returns false only when the view's pending task is already loading equal data, so no
	 * duplicate task starts. Data is compared with equals.
	 */
	public static boolean cancelPotentialWork(Object data, ImageView imageView) {
	    final BitmapWorkerTask bitmapWorkerTask = getBitmapWorkerTask(imageView);
	    if (bitmapWorkerTask != null) {
	        final Object bitmapData = bitmapWorkerTask.data;
	        // If bitmapData is not yet set or it differs from the new data
	        if (bitmapData == null || !bitmapData.equals(data)) {
	        	// Cancel previous task
	            bitmapWorkerTask.cancel(true);
	        } else return false; // The same work is already in progress
	    }
	    return true; // No task associated with the ImageView, or an existing task was cancelled
	}
	
	/**
	 * Returns null for a null view, for any drawable other than AsyncDrawable, or once the weakly
	 * held task is gone.
	 */
	static BitmapWorkerTask getBitmapWorkerTask(ImageView imageView) {
	   if (imageView != null) {
	       final Drawable drawable = imageView.getDrawable();
	       if (drawable instanceof AsyncDrawable) {
	           final AsyncDrawable asyncDrawable = (AsyncDrawable) drawable;
	           return asyncDrawable.getBitmapWorkerTask();
	       }
	    }
	    return null;
	}

	/**
	 * Cross-fades from white over 200 ms. setBackground exists from Jelly Bean; older releases
	 * need setBackgroundDrawable.
	 */
	void setImageDrawableWithFade(ImageView imageView, Drawable drawable) {
	    if (fadeIn) {
	        final TransitionDrawable td = new TransitionDrawable(new Drawable[] {
	                new ColorDrawable(resources.getColor(android.R.color.white)),
	                drawable });
	        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) imageView.setBackground(new BitmapDrawable(resources, loadingBitmap));
	        else imageView.setBackgroundDrawable(new BitmapDrawable(resources, loadingBitmap));
	        imageView.setImageDrawable(td);
	        td.startTransition(200);
	    } else imageView.setImageDrawable(drawable);
	}
	
	public void setLoadingImage(Bitmap bitmap) {
		loadingBitmap = bitmap;
	}
	
	/**
	 * Null data shows loadingBitmap and starts no task. The memory-cache key matches the one
	 * BitmapWorkerTask uses for the disk cache and addBitmapToCache.
	 */
	public void loadImage(Object data, ImageView imageView) {
		if (data == null)
			setImageDrawableWithFade(imageView, new BitmapDrawable(resources, loadingBitmap));
		else {
			BitmapDrawable value = null;
			if (imageCache != null) value = imageCache.getBitmapDrawable(String.valueOf(data));
			if (value != null) {
				// Bitmap found in memory cache
				imageView.setImageDrawable(value);
			} else if (cancelPotentialWork(data, imageView)) {
				final BitmapWorkerTask task = new BitmapWorkerTask(this, data, imageView);
				final AsyncDrawable asyncDrawable = new AsyncDrawable(resources, loadingBitmap, task);
				// The AsyncDrawable must be on the view before the task runs, or
				// getAttachedImageView inside the task would return null and the load would be
				// skipped.
				imageView.setImageDrawable(asyncDrawable);
				task.executeOnExecutor(BaseTask.THREAD_POOL_EXECUTOR);
			}
		}
	}
	
	/**
	 * Sets whether pending tasks should skip their work, and resumes any paused work.
	 */
	public void setExitTasksEarly(boolean exitTasksEarly) {
		this.exitTasksEarly = exitTasksEarly;
		// Without this wake-up, tasks blocked on pauseWorkLock would never see the exit flag.
		setPauseWork(false);
	}
	
	/**
	 * If set to true, the image will fade-in once it has been loaded by the background
	 * thread.
	 */
	private boolean fadeIn = true;
	
	/**
	 * Pause any ongoing background work. This can be used as a temporary measure to improve
	 * performance. For example background work could be paused when a ListView or GridView is being
	 * scrolled using a {@link android.widget.AbsListView.OnScrollListener} to keep
	 * scrolling smooth.
	 * <p>
	 * If work is paused, be sure setPauseWork(false) is called again before your fragment or
	 * activity is destroyed (due to orientation, activity is killed), to prevent threads waiting on
	 * {@link #pauseWorkLock} to potentially block forever.
	 */
	public void setPauseWork(boolean pauseWork) {
	    synchronized (pauseWorkLock) {
	        this.pauseWork = pauseWork;
	        // Only un-pausing wakes waiters. Waiters loop on the flag, so a pause needs no
	        // notification.
	        if (!this.pauseWork) pauseWorkLock.notifyAll();
	    }
	}
	
	/**
	 * Cache initialization params.
	 */
	private ImageCacheParams cacheParams;

	/**
	 * The actual {@link ImageCache} used by this worker.
	 */
	ImageCache imageCache;

	/**
	 * The bitmap to show before the worker task loads the real image, and for null data.
	 */
	private Bitmap loadingBitmap;
	
	/**
	 * The {@link Resources} necessary to load the bitmap.
	 */
	protected Resources resources;
	
	/**
	 * Called after every task with the result, which is null when nothing was loaded or the load
	 * was cancelled.
	 */
	protected ValueCallback imageLoadListener;
	
	/**
	 * Flagged when the active adapter/fragment/activity is in the process of exiting. The
	 * background work should be interrupted by opting out if this flag is found to be true in
	 * any long loop or before any heavy computational work.
	 */
	boolean exitTasksEarly = false;

	protected boolean pauseWork = false;
	/**
	 * Shared monitor for pauseWork. BitmapWorkerTask.onCancelled also notifies it so a cancelled
	 * task can leave its wait.
	 */
	final Object pauseWorkLock = new Object();
}

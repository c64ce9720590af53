/*
 * Checks three behaviours of the image loading code under Robolectric with native graphics. The
 * first is how the sample size follows from an image's bounds. The second is whether a view's
 * pending load is kept or cancelled by the next request for that view. The third is how a cached
 * bitmap is found in memory and then, through a fresh cache object, on disk.
 */
package hk.zenrerix.android.common.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The image loader's rules: sample sizes, one task a view, and the caches. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoaderRulesTest {

    /**
     * Fills in only the bounds fields of the options, so calculateInSampleSize can be called
     * without decoding any real image data.
     */
    private static int sampleSize(int width, int height, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.outWidth = width;
        options.outHeight = height;
        return ResourceImageLoader.calculateInSampleSize(options, reqWidth, reqHeight);
    }

    @Test
    public void sampleSizeIsOneWhenTheImageFitsElseAPowerOfTwo() {
        // A 200x150 image already fits within a 200x200 request, so no downscaling is expected and
        // the size stays 1.
        assertEquals(1, sampleSize(200, 150, 200, 200));
        // A 2000x1500 image is 10 and 7.5 times larger than the 200x200 request, so the test asks
        // only for at least 4 and a power of two, not an exact value.
        final int size = sampleSize(2000, 1500, 200, 200);
        assertTrue(size >= 4);
        // size & (size - 1) is zero only for powers of two or zero, and zero is ruled out above;
        // for example 8 & 7 is 0, but 6 & 5 is 4.
        assertEquals(0, size & (size - 1));
    }

    @Test
    public void sameDataKeepsTheViewsTaskOtherDataCancelsIt() {
        final ImageLoader loader = new ImageLoader(RuntimeEnvironment.getApplication(), 48);
        final ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        final BitmapWorkerTask task = new BitmapWorkerTask(loader, "http://host/a.png", view);
        // The AsyncDrawable links the task to the view, which is what cancelPotentialWork
        // inspects.
        view.setImageDrawable(new AsyncDrawable(view.getResources(), null, task));

        // The same URL is expected to leave the running task alone and return false; a different
        // URL cancels it and returns true.
        assertFalse(ImageWorker.cancelPotentialWork("http://host/a.png", view));
        assertFalse(task.isCancelled());
        assertTrue(ImageWorker.cancelPotentialWork("http://host/b.png", view));
        assertTrue(task.isCancelled());
    }

    @Test
    public void bitmapsComeBackFromMemoryAndFromDisk() {
        final FragmentActivity first = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Each activity passes its own fragment manager, so the second cache below does not share
        // this one's memory entries.
        final ImageCache cache = ImageCache.getInstance(first.getSupportFragmentManager(), new ImageCacheParams(first, "test"));
        cache.initDiskCache();
        final Bitmap bitmap = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF336699);
        final BitmapDrawable drawable = new BitmapDrawable(first.getResources(), bitmap);
        cache.addBitmapToCache("http://host/a.png", drawable);
        assertSame(drawable, cache.getBitmapDrawable("http://host/a.png"));
        // Closing is expected to leave the entry on disk, where the second cache reads it back.
        cache.close();

        final FragmentActivity second = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final ImageCache other = ImageCache.getInstance(second.getSupportFragmentManager(), new ImageCacheParams(second, "test"));
        other.initDiskCache();
        // The fresh cache has nothing in memory, so only the disk copy can answer; the width and
        // one pixel check that the bitmap survived, and a key that was never stored gives null.
        assertEquals(null, other.getBitmapDrawable("http://host/a.png"));
        final Bitmap fromDisk = other.getBitmapFromDiskCache("http://host/a.png");
        assertEquals(20, fromDisk.getWidth());
        assertEquals(0xFF336699, fromDisk.getPixel(5, 5));
        assertEquals(null, other.getBitmapFromDiskCache("http://host/b.png"));
    }
}

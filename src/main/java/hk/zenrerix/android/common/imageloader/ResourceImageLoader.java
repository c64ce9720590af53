/*
 * Decodes app resource images for ImageWorker, downsampled to the bounds set with setSize.
 * processBitmap parses the data as a resource id and calls decodeSampledBitmapFromResource. That
 * method decodes only the bounds, picks a power-of-two sample with calculateInSampleSize, may
 * borrow a reusable bitmap from the image cache, then decodes the pixels. The descriptor variant
 * does the same for a file descriptor. The constructor sets reqWidth and reqHeight, so they are
 * ready before any load.
 */
package hk.zenrerix.android.common.imageloader;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import java.io.FileDescriptor;

import hk.zenrerix.android.common.util.DeviceUtils;

public class ResourceImageLoader extends ImageWorker {
	
	public ResourceImageLoader(Context context, int imageSize) {
		super(context);
		setSize(imageSize);
	}

	/**
	 * Returns 1 when the image already fits. Otherwise the sample doubles while both
	 * half-dimensions still exceed the request, then keeps doubling while the pixel estimate is
	 * over twice the requested area. Example: 4000 wide by 3000 high with 500 by 500 requested
	 * gives 4 from the first loop; then 3,000,000 against a cap of 500,000 halves three times,
	 * returning 32.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		int height = options.outHeight, width = options.outWidth;
		int sampleSize = 1;

		if (height > reqHeight || width > reqWidth) {
			final int halfHeight = height/2, halfWidth = width/2;
			while (halfHeight / sampleSize > reqHeight && halfWidth / sampleSize > reqWidth) sampleSize *= 2;
			
			// Keep halving while the sampled pixel count exceeds twice the requested area
			long totalPixels  = height*width / sampleSize;
			long totalReqPixelsCap = reqWidth*reqHeight * 2;
			while (totalPixels > totalReqPixelsCap) {
				totalPixels = totalPixels/2;
				sampleSize *= 2;
			}
		}
		return sampleSize;
	}
	
	public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight, ImageCache cache) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		// With inJustDecodeBounds set, this call only fills outWidth and outHeight; the second
		// decode below uses the computed sample.
		BitmapFactory.decodeResource(res, resId, options);
		options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
		if (DeviceUtils.hasHoneycomb()) addInBitmapOptions(options, cache);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeResource(res, resId, options);
	}
	
	public static Bitmap decodeSampledBitmapFromDescriptor(FileDescriptor fileDescriptor, int reqWidth, int reqHeight, ImageCache cache) {
	    // First decode with inJustDecodeBounds=true to check dimensions
	    final BitmapFactory.Options options = new BitmapFactory.Options();
	    options.inJustDecodeBounds = true;
	    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
	    BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
	    // Calculate inSampleSize
	    options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
	    // Decode bitmap with inSampleSize set
	    options.inJustDecodeBounds = false;
	    if (DeviceUtils.hasHoneycomb()) addInBitmapOptions(options, cache);
	    return BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private static void addInBitmapOptions(BitmapFactory.Options options, ImageCache cache) {
		// inBitmap only works with mutable bitmaps so force the decoder to return mutable bitmaps
        options.inMutable = true;
        if (cache != null) {
            Bitmap inBitmap = cache.getBitmapFromReusableSet(options);
            if (inBitmap != null) options.inBitmap = inBitmap;
        }
	}
	
	private Bitmap decodeBitmap(int resId) {
		return decodeSampledBitmapFromResource(resources, resId, reqWidth, reqHeight, getImageCache());
	}
	
	@Override
	protected Bitmap processBitmap(Object data) {
		// The data must be an Integer resource id or its decimal string; anything else makes
		// parseInt throw NumberFormatException.
		return decodeBitmap(Integer.parseInt(String.valueOf(data)));
	}

	public void setSize(int size) {
		setSize(size,size);
	}
	public void setSize(int w, int h) {
		reqWidth = w;
		reqHeight = h;
	}
	
	protected int reqWidth, reqHeight;
}

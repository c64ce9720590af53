package hk.zenrerix.android.common.imageloader;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * The drawable for a loaded bitmap before Honeycomb.
 */
class RecyclingBitmapDrawable extends BitmapDrawable {
    RecyclingBitmapDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }
}

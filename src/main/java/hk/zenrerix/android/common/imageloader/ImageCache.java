/*
 * Keeps loaded images in two layers: an LruCache of drawables, sized in kilobytes, and a
 * DiskLruCache of PNG files named by the MD5 hex of each key. Disk access goes through
 * diskCacheLock. Reads block until initDiskCache has run once, so it must be called before disk
 * lookups can return; CacheTask step 1 calls it off the main thread. Bitmaps that leave memory go
 * into a soft-referenced set that getBitmapFromReusableSet hands out for decoding into, and a
 * retained fragment keeps one instance per FragmentManager.
 */
package hk.zenrerix.android.common.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.util.LruCache;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.SoftReference;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * A memory cache of drawables and a disk cache of the processed bitmaps. Bitmaps that leave the
 * memory cache are kept softly for reuse by later decodes.
 */
public class ImageCache {
	private static final String TAG = "ImageCache";

	private final ImageCacheParams params;
	private final LruCache<String, BitmapDrawable> memoryCache;
	private final Set<SoftReference<Bitmap>> reusableBitmaps = Collections.synchronizedSet(new HashSet<SoftReference<Bitmap>>());
	private DiskLruCache diskCache;
	/**
	 * True until the first initDiskCache finishes, and readers wait while it is set. It never
	 * turns true again, so after delete or close, reads return null at once.
	 */
	private boolean diskCacheStarting = true;
	private final Object diskCacheLock = new Object();

	private ImageCache(ImageCacheParams params) {
		this.params = params;
		// The limit is in KB to match sizeOf. max(1, ...) keeps LruCache from getting a zero size,
		// for example from a very small setMemCacheSizePercent.
		memoryCache = new LruCache<String, BitmapDrawable>(Math.max(1, params.memCacheSize)) {
			@Override
			protected void entryRemoved(boolean evicted, String key, BitmapDrawable oldValue, BitmapDrawable newValue) {
				// Runs on eviction, removal and replacement alike, so every drawable that leaves
				// the map offers its bitmap for reuse.
				reusableBitmaps.add(new SoftReference<>(oldValue.getBitmap()));
			}

			@Override
			protected int sizeOf(String key, BitmapDrawable value) {
				// Entry size in KB, at least 1: a 200 by 200 ARGB_8888 bitmap is 160000 bytes,
				// which counts as 156.
				return Math.max(1, value.getBitmap().getByteCount() / 1024);
			}
		};
	}

	/**
	 * The cache kept in a retained fragment of the FragmentManager, so it outlives configuration
	 * changes; a new one when there is none yet.
	 */
	public static ImageCache getInstance(FragmentManager fm, ImageCacheParams params) {
		RetainFragment fragment = (RetainFragment) fm.findFragmentByTag(TAG);
		if (fragment == null) {
			fragment = new RetainFragment();
			fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
		}
		// The params are used only when the cache is first made; a later call with other params
		// returns the existing cache.
		if (fragment.cache == null) fragment.cache = new ImageCache(params);
		return fragment.cache;
	}

	/**
	 * Opens the disk cache; loads that wait for it go on once it is open or has failed.
	 */
	void initDiskCache() {
		synchronized (diskCacheLock) {
			if (diskCache == null || diskCache.isClosed()) {
				try {
					// Opens with version 1 and one value per entry, which is why every stream
					// below uses index 0.
					diskCache = DiskLruCache.open(params.diskCacheDir, 1, 1, params.diskCacheSize);
				} catch (IOException e) {
					diskCache = null;
					Log.e(TAG, "initDiskCache", e);
				}
			}
			// Cleared even when opening fails, so waiting readers wake up and find diskCache null.
			diskCacheStarting = false;
			diskCacheLock.notifyAll();
		}
	}

	public void addBitmapToCache(String key, BitmapDrawable value) {
		if (key == null || value == null) return;
		memoryCache.put(key, value);
		synchronized (diskCacheLock) {
			// Unlike reads, this does not wait for the disk cache to open; until then, images go
			// to memory only.
			if (diskCache == null) return;
			try {
				final String hash = hashKeyForDisk(key);
				// An entry already on disk is kept, not rewritten. edit gives null while another
				// edit of the same entry is open, and then nothing is written.
				if (diskCache.get(hash) == null) {
					final DiskLruCache.Editor editor = diskCache.edit(hash);
					if (editor == null) return;
					try (OutputStream out = editor.newOutputStream(0)) {
						value.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
					}
					editor.commit();
				}
			} catch (IOException e) {
				Log.e(TAG, "addBitmapToCache", e);
			}
		}
	}

	public BitmapDrawable getBitmapDrawable(String key) {
		return memoryCache.get(key);
	}

	public Bitmap getBitmapFromDiskCache(String key) {
		synchronized (diskCacheLock) {
			while (diskCacheStarting) {
				try {
					diskCacheLock.wait();
				} catch (InterruptedException e) {
					// An interrupted wait counts as a miss.
					return null;
				}
			}
			if (diskCache == null) return null;
			try {
				final DiskLruCache.Snapshot snapshot = diskCache.get(hashKeyForDisk(key));
				if (snapshot == null) return null;
				try (InputStream in = snapshot.getInputStream(0)) {
					return BitmapFactory.decodeStream(in);
				}
			} catch (IOException e) {
				Log.e(TAG, "getBitmapFromDiskCache", e);
				return null;
			}
		}
	}

	/**
	 * A bitmap that left the memory cache and is large enough to decode these options into.
	 */
	Bitmap getBitmapFromReusableSet(BitmapFactory.Options options) {
		synchronized (reusableBitmaps) {
			final Iterator<SoftReference<Bitmap>> iterator = reusableBitmaps.iterator();
			while (iterator.hasNext()) {
				final Bitmap bitmap = iterator.next().get();
				// Cleared references and immutable bitmaps can never be decoded into, so they are
				// dropped during the scan.
				if (bitmap == null || !bitmap.isMutable()) iterator.remove();
				else if (canUseForInBitmap(bitmap, options)) {
					// Removed before returning, so the same bitmap is not given to two decodes.
					iterator.remove();
					return bitmap;
				}
			}
		}
		return null;
	}

	private static boolean canUseForInBitmap(Bitmap candidate, BitmapFactory.Options options) {
		final int sampleSize = Math.max(1, options.inSampleSize);
		final int width = options.outWidth / sampleSize, height = options.outHeight / sampleSize;
		// Assumes 4 bytes per pixel. For a 1000 by 800 image with inSampleSize 2, the decode is
		// 500 by 400 and needs 800000 bytes.
		return width * height * 4 <= candidate.getAllocationByteCount();
	}

	public void flush() {
		synchronized (diskCacheLock) {
			if (diskCache != null) {
				try {
					diskCache.flush();
				} catch (IOException e) {
					Log.e(TAG, "flush", e);
				}
			}
		}
	}

	public void close() {
		synchronized (diskCacheLock) {
			if (diskCache != null) {
				try {
					if (!diskCache.isClosed()) diskCache.close();
				} catch (IOException e) {
					Log.e(TAG, "close", e);
				}
				// Nulling the field lets a later initDiskCache open the folder again.
				diskCache = null;
			}
		}
	}

	/**
	 * Empties both caches; the disk cache opens again, empty.
	 */
	public void clearCache() {
		delete();
		initDiskCache();
	}

	/**
	 * Empties the memory cache and deletes the disk cache with its folder.
	 */
	public void delete() {
		memoryCache.evictAll();
		synchronized (diskCacheLock) {
			if (diskCache != null) {
				try {
					diskCache.delete();
				} catch (IOException e) {
					Log.e(TAG, "delete", e);
				}
				diskCache = null;
			}
		}
	}

	private static String hashKeyForDisk(String key) {
		try {
			// %032x puts back the leading zeros that BigInteger drops, so MD5 names are always 32
			// hex digits.
			return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(key.getBytes())));
		} catch (NoSuchAlgorithmException e) {
			return String.valueOf(key.hashCode());
		}
	}

	/**
	 * Holds the cache across configuration changes.
	 */
	public static class RetainFragment extends Fragment {
		ImageCache cache;

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setRetainInstance(true);
		}
	}
}

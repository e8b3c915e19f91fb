/*
 * Process-wide in-memory bitmap cache sized in kilobytes, with internal file storage behind a
 * miss. getInstance creates the single instance on first use. getBitmap checks memory first, then
 * reads the file named by the key and stores the result through addBitmap.
 */
package com.quabelio.weatherplusfree.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.quabelio.weatherplusfree.io.InternalFileManager;

public class BitmapCache extends LruCache<String, Bitmap> {
	
	private final static String TAG = "BitmapCache";
	private static BitmapCache instance;
	
	private BitmapCache(int maxSize) {
		super(maxSize);
	}
	
	/**
	 * Each bitmap counts by its size in KB, the unit of maxSize.
	 */
	@Override
	protected int sizeOf(String key, Bitmap bitmap) {
		return bitmap.getByteCount() / 1024;
	}
	
	public static BitmapCache getInstance() {
		if (instance == null) {
			final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
			// Example: a heap limit of 65,536 KB gives a cache of 8,192 KB.
			final int cacheSize = maxMemory / 8;	//use 1/8th of max memory
			instance = new BitmapCache(cacheSize);
		}
		return instance;
	}
	
	
	public void addBitmap(String key, Bitmap bitmap) {
        if (key != null && bitmap != null) {
            Bitmap oldBitmap = put(key, bitmap);
            
            // A bitmap replaced under the same key is recycled to release its pixel memory.
            if (oldBitmap != null) {
                oldBitmap.recycle();
            }
        }
	}
	
	
	public Bitmap getBitmap(Context cxt, String key) {
		Bitmap bitmap = get(key);
		if (bitmap == null) {
			InternalFileManager fileMgr = new InternalFileManager(cxt);
			bitmap = fileMgr.readBitmap(key);
			// If the file read yields null, addBitmap skips it and null is returned.
			addBitmap(key, bitmap);
		}
		return bitmap;
	}
	
}

/*
 * Saves bitmaps as PNG files in the app's private storage and reads them back by file name, using
 * the Context passed at construction. Failures are dropped without notice: a read returns null
 * when the file is missing or cannot be decoded.
 */
package com.quabelio.weatherplusfree.io;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class InternalFileManager {
	
	private static final String TAG = "InternalFileManager";
	
	private Context cxt;
	
	public InternalFileManager(Context context) {
		this.cxt = context;
	}
	
	public void write(String filename, Bitmap bitmap) {
		
		FileOutputStream fos;
		
		// A null bitmap writes nothing and leaves any existing file as it was.
		if (bitmap != null) {
			
			try {
				// MODE_PRIVATE replaces any existing file that has this name.
				fos = cxt.openFileOutput(filename, Context.MODE_PRIVATE);
				// PNG is lossless, so the quality value 100 has no effect on the output.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
				fos.close();
			} catch (IOException e) {
				//TODO: Handle this exception
			}
		}
	}
	
	public Bitmap readBitmap(String filename) {
		
		Bitmap b = null;
		
		FileInputStream fis;
		
		try {
			
			fis = cxt.openFileInput(filename);
			
			BitmapFactory.Options factoryOptions = new BitmapFactory.Options();
			
			// decodeStream returns null when the bytes are not a decodable image.
			b = BitmapFactory.decodeStream(fis, null, factoryOptions);
			
			fis.close();
			
		} catch (IOException e) {
			//TODO: Handle this exception
		}
		
		return b;
	}

}

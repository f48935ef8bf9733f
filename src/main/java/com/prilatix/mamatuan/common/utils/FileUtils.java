/*
 * Saves a bitmap as a JPEG at quality 90 into a folder on external storage, creating the folder
 * first if needed. Write errors are printed, not thrown.
 */
package com.prilatix.mamatuan.common.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件工具: pictures are saved under SDPATH.
 */
public class FileUtils {

	/**
	 * Public and not final, so assigning it redirects every later save.
	 */
	public static String SDPATH = Environment.getExternalStorageDirectory() + "/mamatuan/";

	/**
	 * Writes the bitmap to SDPATH + picName + ".JPEG".
	 */
	public static void saveBitmap(Bitmap bitmap, String picName) {
		File dir = new File(SDPATH);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		try {
			// An existing file with the same name is overwritten.
			FileOutputStream out = new FileOutputStream(new File(SDPATH, picName + ".JPEG"));
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}

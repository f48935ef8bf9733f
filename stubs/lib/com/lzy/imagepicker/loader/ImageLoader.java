/*
 * Stand-in for the ImagePicker library (com.lzy.imagepicker.loader.ImageLoader): the app's image
 * loader, which the picker screens use to show thumbnails and previews of local files.
 */
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {

	void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

	void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height);

	void clearMemoryCache();
}

/*
 * Stand-in for the ImagePicker library (com.lzy.imagepicker.ImagePicker, 0.6.x API): the shared
 * settings of the picker screens ui.ImageGridActivity and ui.ImagePreviewDelActivity, and the
 * result codes and extra keys they hand back. The stand-in neither takes photos nor crops, so the
 * camera and crop settings are accepted and not used.
 */
package com.lzy.imagepicker;

import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.view.CropImageView;

public class ImagePicker {

	public static final int RESULT_CODE_ITEMS = 1004;
	public static final int RESULT_CODE_BACK = 1005;
	public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
	public static final String EXTRA_SELECTED_IMAGE_POSITION = "selected_image_position";
	public static final String EXTRA_IMAGE_ITEMS = "extra_image_items";

	private static final ImagePicker instance = new ImagePicker();

	private ImageLoader imageLoader;
	private int selectLimit = 9;

	public static ImagePicker getInstance() {
		return instance;
	}

	public ImageLoader getImageLoader() {
		return imageLoader;
	}

	public void setImageLoader(ImageLoader imageLoader) {
		this.imageLoader = imageLoader;
	}

	public int getSelectLimit() {
		return selectLimit;
	}

	public void setSelectLimit(int selectLimit) {
		this.selectLimit = selectLimit;
	}

	public void setShowCamera(boolean showCamera) {
	}

	public void setCrop(boolean crop) {
	}

	public void setSaveRectangle(boolean saveRectangle) {
	}

	public void setStyle(CropImageView.Style style) {
	}

	public void setFocusWidth(int focusWidth) {
	}

	public void setFocusHeight(int focusHeight) {
	}

	public void setOutPutX(int outPutX) {
	}

	public void setOutPutY(int outPutY) {
	}
}

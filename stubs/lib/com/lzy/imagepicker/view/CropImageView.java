/*
 * Stand-in for the ImagePicker library (com.lzy.imagepicker.view.CropImageView): only the crop
 * frame shape that the app passes to ImagePicker.setStyle; the stand-in does not crop.
 */
package com.lzy.imagepicker.view;

public class CropImageView {

	public enum Style {
		RECTANGLE
	}
}

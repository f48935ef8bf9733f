/*
 * Stand-in for the ImagePicker library (com.lzy.imagepicker.bean.ImageItem): one picked image
 * file, passed between the screens as a Serializable extra.
 */
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {

	public String name;
	public String path;
	public long size;
	public int width;
	public int height;
	public String mimeType;
	public long addTime;
}

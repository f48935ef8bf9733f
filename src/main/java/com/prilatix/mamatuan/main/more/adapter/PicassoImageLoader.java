/*
 * Implements the image picker's ImageLoader with Picasso for files on the device. Each path is
 * wrapped in a file Uri, resized to the requested size and centered inside. Loads skip the memory
 * cache on read and store nothing there. displayImage adds a default placeholder and error image,
 * while displayImagePreview shows nothing until the file loads.
 */
package com.prilatix.mamatuan.main.more.adapter;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.lzy.imagepicker.loader.ImageLoader;
import com.prilatix.mamatuan.R;

import it.sephiroth.android.library.picasso.MemoryPolicy;
import it.sephiroth.android.library.picasso.Picasso;

import java.io.File;

public class PicassoImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        Picasso.with(activity)                     //配置上下文
                .load(Uri.fromFile(new File(path)))      //设置图片路径(文件名包含%符号时也能识别和显示)
                .placeholder(R.drawable.ic_default_image) //设置占位图
                .error(R.drawable.ic_default_image)       //设置错误图片
                .resize(width, height)
                .centerInside()
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .into(imageView);
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        // Unlike displayImage, this sets no placeholder or error image, so the view keeps its
        // previous content until the load finishes.
        Picasso.with(activity)
                .load(Uri.fromFile(new File(path)))
                .resize(width, height)
                .centerInside()
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        //这里是清除缓存的方法,根据需要自己实现
    }
}

/*
 * Base for pages built from a plain context. The constructor stores the context, calls the
 * subclass's initView and keeps the returned view for getRootView. loadData does nothing unless
 * overridden. The loading dialog here uses the frame drawable.
 */
package com.prilatix.mamatuan.common.base;

import android.content.Context;
import android.view.View;

import com.prilatix.mamatuan.R;

/**
 * description:ViewPage基类公共部分
 *
 */
public abstract class BasePager {
	public View view;

	/**
	 * 上下文
	 */
	public Context mContext;
	//圈形进度加载框
    public CustomProgressDialog dialog;
    
	/**
	 * 构造器
	 *
	 */
	public BasePager(Context mContext) {
		this.mContext = mContext;
		// initView runs inside the superclass constructor, before the subclass's field
		// initializers, so only mContext can be relied on there.
		this.view=initView();
	}

	public View getRootView() {
		return view;
	}
	public  void showmeidialog_page(){
		dialog = new CustomProgressDialog(mContext,R.style.LoadingDialog,"正在加载中",R.drawable.frame);
	    dialog.show();
	}
  
    public void closeMeiDialog_page() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
	/**
	 * description:初始化界面
	 */
	public abstract View initView();

	public void loadData() {}

	/**
	 * description:初始化界面数据
	 */
	public abstract void  initData();
}

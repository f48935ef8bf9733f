/*
 * Base for the app's fragments. onCreateView creates the view cache, inflates the root layout into
 * convertView and then runs initViews, initEventListener and initListener. initData waits until
 * onActivityCreated. findView looks up views inside that layout and caches them by id. Clicks
 * bound with setOnClick go to viewOnClick, and a loading dialog is shown and closed through the
 * public dialog field.
 */
package com.prilatix.mamatuan.common.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prilatix.mamatuan.R;
import com.prilatix.mamatuan.common.event.ActionEventListener;

/**
 * 基本Fragment
 * 
 */
@SuppressLint("NewApi")
public abstract class BaseFragment extends Fragment implements View.OnClickListener,
        ActionEventListener {

    /**
     * Recreated on every onCreateView, so lookups cached for an earlier view are dropped.
     */
    private SparseArray<View> mViews;// view缓存

    /**
     * 布局
     */
    private View convertView;

    // 圈形进度加载框
    public CustomProgressDialog dialog;

    @Override
    public void onClick(View v) {
        viewOnClick(v);
    }
    /**
     * 获取布局跟目录的layoutId
     */
    public abstract int getRootLayoutId();

    /**
     * 初始化控件
     */
    public abstract void initViews();

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * 初始化监听器
     */
    public abstract void initListener();

    public abstract void viewOnClick(View v);
    
    public abstract void initEventListener();
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                    Bundle savedInstanceState) {
            mViews = new SparseArray<View>();
            // Passing false keeps the view out of container; the fragment manager attaches the
            // returned view itself.
            convertView = inflater.inflate(getRootLayoutId(), container, false);
            // The order differs from BaseActivity: here initViews runs before initEventListener.
            initViews();
            initEventListener();
            initListener();
            return convertView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
            // initData runs before super.onActivityCreated and after all view hooks, so it can use
            // findView and getActivity.
            initData();
            super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
            super.onResume();
    }

    @Override
    public void onPause() {
            super.onPause();
    }

    /**
     * 获取控件
     */
    @SuppressWarnings("unchecked")
    public <E extends View> E findView(int viewId) {
            // Before onCreateView, convertView is null and each lookup returns null instead of
            // failing.
            if (convertView != null) {
                    View view = mViews.get(viewId);
                    if (view == null) {
                            view = convertView.findViewById(viewId);
                            mViews.put(viewId, view);
                    }
                    return (E) view;
            } else {
                    return null;
            }
    }

    /**
     * 绑定点击事件
     */
    public <E extends View> void setOnClick(View v) {
            v.setOnClickListener(this);
    }
    
    /**
     * Each call creates a new dialog and overwrites the field without closing the previous one;
     * closeMeiDialog acts only on the latest dialog.
     */
    public void showmeidialog(){
		dialog = new CustomProgressDialog(getActivity(), R.style.LoadingDialog, "正在加载中", R.drawable.frame2);
	    dialog.show();
	}
	public void showsfdialog(View view){
		dialog = new CustomProgressDialog(getActivity(), R.style.LoadingDialog, "正在加载中", R.drawable.frame2);
	    dialog.show();
	}
	
	public void closeMeiDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

}

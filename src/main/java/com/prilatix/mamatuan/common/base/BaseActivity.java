/*
 * Base for the app's activities. onCreate hides the title, registers the activity with
 * ActivityController, locks portrait, creates the caches and sets the layout from getRootLayoutId.
 * It then calls initEventListener, initViews, initData and initListener, in that order. Views
 * bound with setOnClick send their clicks to viewOnClick, and findView caches view lookups by id.
 * One loading dialog lives in the dialog field. onDestroy unregisters the activity, closes the
 * dialog and recycles the bitmaps left in mapImg.
 */
package com.prilatix.mamatuan.common.base;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.prilatix.mamatuan.R;
import com.prilatix.mamatuan.common.event.ActionEventListener;
import com.prilatix.mamatuan.common.utils.ActivityController;
import com.prilatix.mamatuan.common.utils.SystemBarTintManager;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 基本Activity
 * 
 */
public abstract class BaseActivity extends FragmentActivity implements
        View.OnClickListener, ActionEventListener  {

    /**
     * View cache filled by findView, keyed by view id.
     */
    private SparseArray<View> mViews;// view缓存

    /**
     * Bitmaps that subclasses register under a string key; onDestroy recycles each one that is
     * still reachable and not yet recycled.
     */
    public Map<String, SoftReference<Bitmap>> mapImg = null;
    
    //圈形进度加载框
    public CustomProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        ActivityController.addActivity(BaseActivity.this);
        
        // 竖屏显示
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The caches are created before setContentView and the hooks, so initViews can already
        // call findView and subclasses can fill mapImg.
        mapImg = new HashMap<String, SoftReference<Bitmap>>();
        mViews = new SparseArray<View>();
        // The hooks run after the layout is set, so lookups inside them find the layout's views;
        // initData always sees the views prepared by initViews.
        setContentView(getRootLayoutId());
        initEventListener();
        initViews();
        initData();
        initListener();
    }

    public View getRootView() {
        // Inflates a new, unattached copy of the root layout on each call; it is not the view
        // shown by setContentView, and its children never enter the findView cache.
        View rootview = getLayoutInflater().inflate(getRootLayoutId(), null);
        return rootview;
    }
    
    /**
     * 获取布局根目录
     */
    public abstract int getRootLayoutId();

    public abstract void initEventListener();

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

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        ActivityController.finishActivity(this);
        // The dialog is closed here so that it is not left showing for an activity that is being
        // destroyed.
        closeMeiDialog();
        // 回收缓存的图片
        if (mapImg != null) {
            Set<String> keys = mapImg.keySet();
            
            // A SoftReference may already have been cleared by the garbage collector, so both the
            // reference and its bitmap are checked before recycle.
            for (String key : keys) {
                SoftReference<Bitmap> cachedImage = mapImg.get(key);
                if(cachedImage != null){
                    Bitmap bitmap = cachedImage.get();
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();

                    }
                }
                
                
            }
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        viewOnClick(v);
    }

    /**
     * 获取控件
     */
    @SuppressWarnings("unchecked")
    public <E extends View> E findView(int viewId) {
        // On a miss it calls findViewById and stores the result. A null result is stored too, so
        // later calls for that id look it up again. The unchecked cast means a wrong E type fails
        // with ClassCastException at the caller.
        View view = mViews.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (E) view;
    }

    /**
     * 绑定点击事件
     */
    public <E extends View> void setOnClick(View v) {
        v.setOnClickListener(this);
    }
    
    @Override
    protected void onStop() {
		super.onStop();
	}
    
    /**
     * Each call closes the dialog still showing before it replaces the dialog field, and the
     * dialog is closed at destroy.
     */
    public void showmeidialog(){
	    closeMeiDialog();
	    dialog = new CustomProgressDialog(this,R.style.LoadingDialog,"正在加载中",R.drawable.frame2);
	    dialog.show();
	}
    /**
     * Works the same as showmeidialog: it closes any dialog still showing and then shows a new
     * one.
     */
    public void showsfdialog(View view){
    	closeMeiDialog();
    	dialog = new CustomProgressDialog(this, R.style.LoadingDialog, "正在加载中", R.drawable.frame2);
        dialog.show();
    }

    public void closeMeiDialog() {
        // Dismisses only a dialog that is showing; the field keeps its reference after the
        // dismiss.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
    
	/**
	 * 设置上状态栏颜色
	 * 
	 */
	public void hintTitleView(int view) {
		// FLAG_TRANSLUCENT_STATUS exists only from KitKat on, so older versions skip straight to
		// the tint.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// 设置全透明状态栏
			setTranslucentStatus(true);

		}

		// 设置状态栏颜色
		SystemBarTintManager tintManager = new SystemBarTintManager(this);
		tintManager.setStatusBarTintEnabled(true);
		// The parameter is a resource id passed to the tint manager as the status bar colour.
		tintManager.setStatusBarTintResource(view);// 通知栏所需颜色
		// 设置状态栏字体颜色
		Window window = getWindow();

		// The flag class, field and setExtraFlags method are looked up by reflection. When any of
		// them is absent, the exception is swallowed and only the tint is applied.
		Class clazz = window.getClass();
		try {
		    int tranceFlag = 0;
		    Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
		    Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
		    tranceFlag = field.getInt(layoutParams);
		     Method  extraFlagField = clazz.getMethod("setExtraFlags", int.class,int.class);
		     extraFlagField.invoke(getWindow(),tranceFlag, tranceFlag);
		} catch (Exception e) {
		    // 非MIUI系统不支持，忽略
		      }
		
		
		
	}
	/**
	 * 设置全透明状态栏
	 */
	@SuppressLint("InlinedApi")
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		// Sets or clears only the translucent-status bit and leaves the other window flags as they
		// were; setAttributes applies the change.
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}


}

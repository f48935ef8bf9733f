/*
 * Shows five bottom-bar tabs, each backed by one fragment created on first use and placed in a
 * single content container. Every route to a tab ends in selectFragment: the launch intent read in
 * initViews, a bottom-bar click, or a new intent reaching a running instance. selectFragment first
 * picks up fragments the system restored by tag, then highlights the tab, hides every other
 * visible fragment and shows or adds the chosen one in one transaction. The fragmentTransaction
 * field holds that transaction only during selectFragment, so showFragment and hideFragment work
 * only when called from there. The back key exits after two presses within two seconds.
 */
package com.prilatix.mamatuan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prilatix.mamatuan.common.account.java.AccountHttpPostOp;
import com.prilatix.mamatuan.common.account.java.AccountInterface;
import com.prilatix.mamatuan.common.base.BaseActivity;
import com.prilatix.mamatuan.common.environment.MainApplication;
import com.prilatix.mamatuan.common.event.ActionEvent;
import com.prilatix.mamatuan.common.event.ActionEventListener;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.proxy.LocalProxy;
import com.prilatix.mamatuan.common.service.BaseSortProductService;
import com.prilatix.mamatuan.main.home.HomepageFragment;
import com.prilatix.mamatuan.main.my.MypageFragment;
import com.prilatix.mamatuan.main.order.OrderpageFragment;
import com.prilatix.mamatuan.main.shopping.ShoppingFragment;
import com.prilatix.mamatuan.main.sort.WishFragment;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity implements ActionEventListener {
	/**
	 * Tab codes carried in the showType intent extra, used in fragment tags and in the switches
	 * below; values 1 to 5 map to home, sort, order, shopping and my.
	 */
	public static final int SHOW_TYPE_home = 1;
	public static final int SHOW_TYPE_srot = 2;
	public static final int SHOW_TYPE_order = 3;
	public static final int SHOW_TYPE_shopping = 4;
	public static final int SHOW_TYPE_my = 5;

	/**
	 * Static handle set to the current instance in initViews; a later instance overwrites it.
	 */
	public static MainActivity activity;
	private LinearLayout main_bottom;

	/** 首页 */
	private ImageView iv_home;
	private TextView tv_home;

	/** 分类 */
	private ImageView iv_sort;
	private TextView tv_sort;

	/** 团购 */
	private ImageView iv_order;
	private TextView tv_order;

	/** 购物 */
	private ImageView iv_shopping;
	private TextView tv_shopping;

	/** 我的 */
	private ImageView iv_my;
	private TextView tv_my;

	/**
	 * Transaction for the current tab change; selectFragment creates and clears it, so it is null
	 * outside that method.
	 */
	private FragmentTransaction fragmentTransaction;
	private HomepageFragment homepageFragment;

	private WishFragment sortpageFragment;
	private OrderpageFragment orderpageFragment;
	private ShoppingFragment shoppingFragment;
	private MypageFragment mypageFragment;
	// 进入MainActivity时需要显示的分面
	private int showType = SHOW_TYPE_home;

	/**
	 * True during the two-second window after the first back press; a timer thread started in
	 * exitBy2Click sets it back to false.
	 */
	private boolean isExit = false;
	
	private AccountInterface accountInterface;
	@Override
	public void initViews() {
		activity = MainActivity.this;
		hintTitleView(R.color.transparent);

		iv_home = (ImageView) findView(R.id.iv_main_home);
		iv_sort = (ImageView) findView(R.id.iv_main_sort);
		iv_order = (ImageView) findView(R.id.iv_main_order);
		iv_shopping = (ImageView) findView(R.id.iv_main_shopping);
		iv_my = (ImageView) findView(R.id.iv_main_my);

		tv_home = (TextView) findView(R.id.tv_main_home);
		tv_sort = (TextView) findView(R.id.tv_main_sort);
		tv_order = (TextView) findView(R.id.tv_main_order);
		tv_shopping = (TextView) findView(R.id.tv_main_shopping);
		tv_my = (TextView) findView(R.id.tv_main_my);
		// 从启动参数中读取要显示的分面
		showType =  getIntent().getExtras().getInt("showType");
	}

	@Override
	public void viewOnClick(View v) {
		// 底部栏点击事件
		switch (v.getId()) {
		case R.id.ll_main_home:
			showType = SHOW_TYPE_home;
			break;
		case R.id.ll_main_sort:
			showType = SHOW_TYPE_srot;
			break;
		case R.id.ll_main_order:
			showType = SHOW_TYPE_order;
			break;
		case R.id.ll_main_shopping:
			showType = SHOW_TYPE_shopping;
			break;
		case R.id.ll_main_my:
			showType = SHOW_TYPE_my;
			break;
		default:
			showType = SHOW_TYPE_home;
			break;
		}

		selectFragment(showType);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// A running instance that receives a new intent switches to the requested tab; setIntent
		// makes getIntent return this newer intent afterwards.
		showType = intent.getExtras().getInt("showType");
		setIntent(intent);

		selectFragment(showType);
	}
	@Override
	public void initData() {
		// Shows the tab chosen in initViews, starts the sort product service and asks for storage
		// permission if it is not yet granted.
		selectFragment(showType);
		BaseSortProductService.startBaseSortProductService(this);
		verifyStoragePermissions(this);
	}

	/**
	 * Checks only the write permission but, when it is missing, requests both read and write under
	 * request code 1; the system shows the dialog and delivers the result asynchronously.
	 */
	public static void verifyStoragePermissions(Activity activity) {
		// 检测是否有写的权限
		int permission = ActivityCompat.checkSelfPermission(activity,"android.permission.WRITE_EXTERNAL_STORAGE");
		if (permission != PackageManager.PERMISSION_GRANTED) {
			// 没有写的权限，去申请写的权限，会弹出对话框
			ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
		}
	}
	private static final int REQUEST_EXTERNAL_STORAGE = 1;
	private static String[] PERMISSIONS_STORAGE = {
			"android.permission.READ_EXTERNAL_STORAGE",
			"android.permission.WRITE_EXTERNAL_STORAGE"};
	
	@Override
	public void initListener() {
		setOnClick(findView(R.id.ll_main_home));
		setOnClick(findView(R.id.ll_main_sort));
		setOnClick(findView(R.id.ll_main_order));
		setOnClick(findView(R.id.ll_main_shopping));
		setOnClick(findView(R.id.ll_main_my));
	}

	@Override
	public int getRootLayoutId() {
		return R.layout.activity_main;
	}

	/**
	 * Builds the intent with a source label and a tab code; when such an intent reaches an
	 * existing instance instead of creating one, onNewIntent applies the tab.
	 */
	public static void gotoMainActivity(Context context, String sourceTye, int showType) {
		Intent intent = new Intent(context, MainActivity.class);
		intent.putExtra("sourceType", sourceTye);
		intent.putExtra("showType", showType);
		context.startActivity(intent);
	}

	@Override
	public void initEventListener() {
		EventsHandler.getIntance().registerListener(this);
		// Creates the account interface through LocalProxy around the HTTP post operation, passing
		// this activity as both context and listener.
		accountInterface = (AccountInterface) LocalProxy.newInstance(new AccountHttpPostOp(this, this), this);
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		event.getEventType();
	}



	/**
	 * 选择底部分面
	 */
	public synchronized void selectFragment(int index) {
		// Runs first so that fragments the system recreated on restore are found by tag and reused
		// rather than added a second time.
		restoreFragments();
		fragmentTransaction = getSupportFragmentManager().beginTransaction();
		showBottomBg(index);
		hideFragment(index);
		// getFragment creates the instance on first request, so a new fragment reaches the else
		// branch and is added under its tag; both branches commit the transaction.
		if (getFragment(index) != null
				&& getFragment(index).isAdded()) {
			showFragment(index);
		} else {
			fragmentTransaction.add(R.id.fl_main_content,
					getFragment(index), TAG_PREFIX + index).commit();
		}
		// Cleared after the commit so the next call always opens a new transaction.
		fragmentTransaction = null;
	}

	/**
	 * Tags are this prefix plus the tab code, for example main_tab_3 for orders; restoreFragments
	 * looks fragments up with the same scheme.
	 */
	private static final String TAG_PREFIX = "main_tab_";

	/**
	 * 取回系统恢复的分面
	 */
	private void restoreFragments() {
		// Only fills fields that are still null, so an instance already held is never replaced by
		// a lookup.
		FragmentManager fm = getSupportFragmentManager();
		if (homepageFragment == null) {
			homepageFragment = (HomepageFragment) fm.findFragmentByTag(TAG_PREFIX + SHOW_TYPE_home);
		}
		if (sortpageFragment == null) {
			sortpageFragment = (WishFragment) fm.findFragmentByTag(TAG_PREFIX + SHOW_TYPE_srot);
		}
		if (orderpageFragment == null) {
			orderpageFragment = (OrderpageFragment) fm.findFragmentByTag(TAG_PREFIX + SHOW_TYPE_order);
		}
		if (shoppingFragment == null) {
			shoppingFragment = (ShoppingFragment) fm.findFragmentByTag(TAG_PREFIX + SHOW_TYPE_shopping);
		}
		if (mypageFragment == null) {
			mypageFragment = (MypageFragment) fm.findFragmentByTag(TAG_PREFIX + SHOW_TYPE_my);
		}
	}

	/**
	 * 根据位置获取到对应分面
	 */
	@SuppressWarnings("rawtypes")
	private Fragment getFragment(int index) {
		// Returns the cached instance for the code and creates it only once; any code outside 1 to
		// 5 returns null.
		Fragment fragment = null;
		switch (index) {
		case SHOW_TYPE_home:
			if (homepageFragment == null) {
				homepageFragment = new HomepageFragment();
			}
			fragment = homepageFragment;
			break;
		case SHOW_TYPE_srot:
			if (sortpageFragment == null) {
				sortpageFragment = new WishFragment();
			}
			fragment = sortpageFragment;
			break;
		case SHOW_TYPE_order:
			if (orderpageFragment == null) {
				orderpageFragment = new OrderpageFragment();
			}
			fragment = orderpageFragment;
			break;
		case SHOW_TYPE_shopping:
			if (shoppingFragment == null) {
				shoppingFragment = new ShoppingFragment();
			}
			fragment = shoppingFragment;
			break;
		case SHOW_TYPE_my:
			if (mypageFragment == null) {
				mypageFragment = new MypageFragment();
			}
			fragment = mypageFragment;
			break;
		default:
			break;
		}
		return fragment;
	}

	/**
	 * 显示对应Fragment
	 */
	public void showFragment(int index) {
		// Uses and commits the transaction opened by selectFragment; the fragment for the index is
		// already held because selectFragment called getFragment before this.
		if (index == SHOW_TYPE_my) {
			fragmentTransaction.show(mypageFragment);
		} else if (index == SHOW_TYPE_home) {
			fragmentTransaction.show(homepageFragment);
		} else if (index == SHOW_TYPE_order) {
			fragmentTransaction.show(orderpageFragment);
		} else if (index == SHOW_TYPE_shopping) {
			fragmentTransaction.show(shoppingFragment);
		} else if (index == SHOW_TYPE_srot) {
			fragmentTransaction.show(sortpageFragment);
		}
		fragmentTransaction.commit();
	}

	/**
	 * 隐藏fragment
	 */
	private void hideFragment(int index) {
		// Queues a hide for each held, visible fragment other than the target; hidden fragments
		// stay added, so switching back keeps their views and state.
		if (mypageFragment != null && !mypageFragment.isHidden()
				&& index != SHOW_TYPE_my) {
			fragmentTransaction.hide(mypageFragment);
		}
		if (homepageFragment != null && !homepageFragment.isHidden()
				&& index != SHOW_TYPE_home) {
			fragmentTransaction.hide(homepageFragment);
		}

		if (sortpageFragment != null && !sortpageFragment.isHidden()
				&& index != SHOW_TYPE_srot) {
			fragmentTransaction.hide(sortpageFragment);
		}

		if (shoppingFragment != null && !shoppingFragment.isHidden()
				&& index != SHOW_TYPE_shopping) {
			fragmentTransaction.hide(shoppingFragment);
		}
		
		if (orderpageFragment != null && !orderpageFragment.isHidden()
				&& index != SHOW_TYPE_order) {
			fragmentTransaction.hide(orderpageFragment);
		}
	}

	/**
	 * 根据不同显示的分面显示不同的底部颜色
	 */
	private void showBottomBg(int index) {
		// Resets all five tabs to the unselected icon and dark gray text, then gives only the
		// chosen tab its selected icon and white text; an unknown code leaves all five unselected.
		resetBottomBg();
		switch (index) {
		case SHOW_TYPE_home:
			iv_home.setBackgroundResource(R.drawable.mamatuan_home);
			tv_home.setTextColor(getResources().getColor(R.color.white));
			break;
		case SHOW_TYPE_srot:
			iv_sort.setBackgroundResource(R.drawable.mamatuan_wish1);
			tv_sort.setTextColor(getResources().getColor(R.color.white));
			break;
		case SHOW_TYPE_order:
			iv_order.setBackgroundResource(R.drawable.mamatuan_order);
			tv_order.setTextColor(getResources().getColor(R.color.white));
			break;
		case SHOW_TYPE_shopping:
			iv_shopping.setBackgroundResource(R.drawable.mamatuan_shoping);
			tv_shopping.setTextColor(getResources().getColor(R.color.white));
			break;
		case SHOW_TYPE_my:
			iv_my.setBackgroundResource(R.drawable.mamatuan_my);
			tv_my.setTextColor(getResources().getColor(R.color.white));
			break;
		default:
			break;
		}
	}

	/**
	 * 底部5个按钮背景重置
	 */
	private void resetBottomBg() {
		iv_home.setBackgroundResource(R.drawable.mamatuan_home1);
		tv_home.setTextColor(getResources().getColor(R.color.darkgray));
		iv_sort.setBackgroundResource(R.drawable.mamatuan_wish);
		tv_sort.setTextColor(getResources().getColor(R.color.darkgray));
		iv_order.setBackgroundResource(R.drawable.mamatuan_order1);
		tv_order.setTextColor(getResources().getColor(R.color.darkgray));
		iv_shopping.setBackgroundResource(R.drawable.mamatuan_shoping1);
		tv_shopping.setTextColor(getResources().getColor(R.color.darkgray));

		iv_my.setBackgroundResource(R.drawable.mamatuan_my1);
		tv_my.setTextColor(getResources().getColor(R.color.darkgray));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes to exitBy2Click; the superclass handler is not called for any key, so the
		// default back handling does not run here.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitBy2Click();
			return false;
		}
		return false;
	}

	/**
	 * 双击退出程序
	 */
	private void exitBy2Click() {
		// The first press sets isExit and shows a hint; a second press before the timer thread
		// clears the flag after 2000 ms exits. Example: presses at 0 ms and 1500 ms exit, while
		// presses at 0 ms and 2500 ms only show the hint again.
		if (!isExit) {
			isExit = true;
			Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
			// 利用Timer延迟重置退出状态
			new Timer().schedule(new TimerTask() {
					@Override
					public void run() {
						isExit = false;
					}
			}, 2000);
		} else {


			// Cookie sync is started and session cookies are removed before the process ends.
			CookieSyncManager.createInstance(MainActivity.this);
			CookieSyncManager.getInstance().startSync();
			// 移除cookie中sessionCookie的保存机制
			CookieManager.getInstance().removeSessionCookie();

			// The application-level exit runs first, then System.exit ends the process.
			MainApplication application = (MainApplication) getApplication();
			application.exit();
			System.exit(0);
		}
	}
}

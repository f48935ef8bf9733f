/*
 * Shows the launch screen with a zooming image and a skip countdown, then moves to either the main
 * tab screen or the login screen. On first run it saves a built-in product category list to the
 * local database on a background thread and starts the address service. If a user name and
 * password are saved, it starts an automatic login; the login event sets isGoHome, which picks the
 * destination when the countdown ends or the skip label is tapped. A Timer thread decrements count
 * and posts to a main-thread Handler, which updates the label and navigates once count drops below
 * zero.
 */
package com.prilatix.mamatuan;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.prilatix.mamatuan.common.account.event.AppLoginEvent;
import com.prilatix.mamatuan.common.account.java.UsersHttpPostOp;
import com.prilatix.mamatuan.common.account.java.UsersInterface;
import com.prilatix.mamatuan.common.base.BaseActivity;
import com.prilatix.mamatuan.common.event.ActionEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.event.JsonRspInfo;
import com.prilatix.mamatuan.common.proxy.LocalProxy;
import com.prilatix.mamatuan.common.save.ApplicationSharedPreferences;
import com.prilatix.mamatuan.common.save.litepal.SortProducts;
import com.prilatix.mamatuan.common.service.BaseAddressService;
import com.prilatix.mamatuan.common.view.AutoZoomInImageView;
import com.prilatix.mamatuan.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

/** app闪屏页面 */

public class SplashActivity extends BaseActivity {
	/**
	 * Static handle set in initViews and used as the context when starting MainActivity.
	 */
	public static SplashActivity activity;
	private AutoZoomInImageView view_animation;
	private TextView tv_pass;
	/**
	 * Seconds shown on the skip label; the timer thread decrements it and the main thread reads
	 * it.
	 */
	private int count = 3;
	private Timer timer;
	private TimerTask timerTask;
	/**
	 * Message code the timer posts to the handler on each tick.
	 */
	private static final int UPDATE_TIMER = 0x10;
	// 产品分类 线下环境
	private String productSort_test = "{\"flag\":\"Y\",\"list\":[{\"fatherTypeDescpt\":\"\",\"fatherTypeId\":0,\"icon\":\"http://admin-static-uat.example/images/2018/04/08/5b90530e1199456c831848983d35767f.jpg\",\"id\":\"1b48ed0c5f5b4e21ae4bccda46ea545d\",\"sortNo\":0,\"typeDescpt\":\"服饰箱包\"},{\"fatherTypeDescpt\":\"\",\"fatherTypeId\":0,\"icon\":\"http://admin-static-uat.example/images/2018/04/08/9ea1f89bff654a8fa5787e090159a937.jpg\",\"id\":\"ed5f5c034ba54dbc8399f93ce7d8a039\",\"sortNo\":0,\"typeDescpt\":\"新鲜果蔬\"},{\"fatherTypeDescpt\":\"\",\"fatherTypeId\":0,\"id\":\"03bb6c98c09247a197d9439d8aaf79fd\",\"sortNo\":1,\"typeDescpt\":\"测试96\"},{\"fatherTypeDescpt\":\"\",\"fatherTypeId\":0,\"id\":\"1a17334b81f14510aec81418362f76b3\",\"sortNo\":1,\"typeDescpt\":\"测试11\"},{\"fatherTypeDescpt\":\"\",\"fatherTypeId\":0,\"id\":\"ac872e43ce1643cfbfae4db2228c9778\",\"sortNo\":1,\"typeDescpt\":\"测试5754\"},{\"fatherTypeDescpt\":\"\",\"fatherTypeId\":0,\"id\":\"27087d0b0b784f4a89bac5ffe2f102d0\",\"sortNo\":2,\"typeDescpt\":\"测试33\"},{\"fatherTypeDescpt\":\"\",\"fatherTypeId\":0,\"id\":\"33e04e92d50c4c9e9a6a88922832c11f\",\"sortNo\":2,\"typeDescpt\":\"测试88\"},{\"fatherTypeDescpt\":\"\",\"fatherTypeId\":0,\"id\":\"34a7687438f849278ea7ec9f16844915\",\"sortNo\":2,\"typeDescpt\":\"测试66\"},{\"fatherTypeDescpt\":\"\",\"fatherTypeId\":0,\"id\":\"836a6cb1fa5944bfa18553b4226a3212\",\"sortNo\":2,\"typeDescpt\":\"测试22\"},{\"fatherTypeDescpt\":\"\",\"fatherTypeId\":0,\"icon\":\"http://admin-static-uat.example/images/2018/04/08/d991a261c85a4da9be863f8d34acfe2b.jpg\",\"id\":\"c09e7f39f65c48669598e2d750fcc2b8\",\"sortNo\":2,\"typeDescpt\":\"美妆护肤\"},{\"fatherTypeDescpt\":\"\",\"fatherTypeId\":0,\"id\":\"efa649982a43428a95dcbd74049c7e1d\",\"sortNo\":2,\"typeDescpt\":\"测试99\"},{\"fatherTypeDescpt\":\"\",\"fatherTypeId\":0,\"id\":\"211139aae4b14174aa971e8754c1bb7b\",\"sortNo\":4,\"typeDescpt\":\"测试55\"},{\"fatherTypeDescpt\":\"\",\"fatherTypeId\":0,\"id\":\"951b48b00bfc42c68de4b751c6b9318d\",\"sortNo\":5,\"typeDescpt\":\"测试55\"},{\"fatherTypeDescpt\":\"\",\"fatherTypeId\":0,\"id\":\"18f3c43f1fb84f36aac3e98c87c56b2f\",\"sortNo\":123,\"typeDescpt\":\"测试44\"}],\"msg\":\"\"}";
	// 产品分类 线上环境
	private String productSort_production = "{\"flag\":\"Y\",\"list\":[{\"fatherTypeDescpt\":\"\",\"fatherTypeId\":0,\"icon\":\"http://static.example/2018/04/29/72bde50955f647ea809e2d1013b63cef.jpg\",\"id\":\"b6da548cda8f472ba909fb46468101ce\",\"sortNo\":1,\"typeDescpt\":\"服饰箱包\"},{\"fatherTypeDescpt\":\"\",\"fatherTypeId\":0,\"icon\":\"http://static.example/2018/04/29/cf74d6f4d4f049a98eddbf1f8a52b6af.jpg\",\"id\":\"80caeabfa25d49f1afa1252c264077df\",\"sortNo\":2,\"typeDescpt\":\"数码电器\"},{\"fatherTypeDescpt\":\"\",\"fatherTypeId\":0,\"icon\":\"http://static.example/2018/04/29/99c9f9f4af2a46168939667c0ec74254.jpg\",\"id\":\"728b26021bf04df49c85a396c3050ef4\",\"sortNo\":3,\"typeDescpt\":\"家居生活\"},{\"fatherTypeDescpt\":\"\",\"fatherTypeId\":0,\"icon\":\"http://static.example/2018/04/29/f17fe6e614d54bd5b72c782af8907a82.jpg\",\"id\":\"de143bcd8de7469dba08e48e3546f598\",\"sortNo\":4,\"typeDescpt\":\"家纺家具\"},{\"fatherTypeDescpt\":\"\",\"fatherTypeId\":0,\"icon\":\"http://static.example/2018/04/29/be0afe7da05842e8a9f694b85d66f0f0.jpg\",\"id\":\"50a50ac9880b42dfb2b2da51148a0eab\",\"sortNo\":5,\"typeDescpt\":\"母婴保健\"},{\"fatherTypeDescpt\":\"\",\"fatherTypeId\":0,\"icon\":\"http://static.example/2018/04/29/914a701c42164957bb1287fc7bfd8ee2.jpg\",\"id\":\"fd6245795e014c7283434ccfbb28d008\",\"sortNo\":6,\"typeDescpt\":\"特色美食\"},{\"fatherTypeDescpt\":\"\",\"fatherTypeId\":0,\"icon\":\"http://static.example/2018/04/29/2ddacf74fe1d451a814f5214375b739a.jpg\",\"id\":\"ed8756c2ed9548cead5dbda2f9ec1770\",\"sortNo\":7,\"typeDescpt\":\"生鲜水果\"},{\"fatherTypeDescpt\":\"\",\"fatherTypeId\":0,\"icon\":\"http://static.example/2018/04/29/b1837ed6b6b249f28a06bddc1e38fa16.jpg\",\"id\":\"2f6ac824a9e84cc48036df719d5937a2\",\"sortNo\":8,\"typeDescpt\":\"美妆个护\"}],\"msg\":\"\"}";

	/**
	 * Set only by a successful automatic login event; read when leaving to choose the main page
	 * over the login screen.
	 */
	private boolean isGoHome = false;

	private UsersInterface userInterface;
	@Override
	public void initViews() {
		activity = this;
		tv_pass = (TextView) findView(R.id.tv_splash_tiaoguo);
		view_animation = (AutoZoomInImageView) findView(R.id.view_animation);

		// The first-run flag is cleared before the save thread starts, so a run that stops during
		// the save does not repeat it on the next launch.
		if (ApplicationSharedPreferences.getIsFirstRun(this)) {
			// 设置不是第一次运行
			ApplicationSharedPreferences.setIsFirstRun(false);
			// 设置初始化产品数据
			new Thread(new Runnable() {
				@Override
				public void run() {
					// Runs off the main thread because it parses the list and saves each row to
					// the database.
					setFirstProductSort();
					BaseAddressService.startBaseAddressService(SplashActivity.this);
				}
			}).start();
		}
		// 判断是否有用户登录信息
		login();
	}

	/**
	 * @Description 有保存的用户名和密码时自动登录
	 **/
	private void login() {
		// Both the saved name and the saved password must be non-empty; otherwise no login starts,
		// isGoHome stays false and the user is sent to the login screen.
		if (!TextUtils.isEmpty(ApplicationSharedPreferences.getUserName(this, "login"))
				&& !TextUtils.isEmpty(ApplicationSharedPreferences.getUserPassword(this, "login"))) {
			userInterface.appLogin(ApplicationSharedPreferences.getUserName(this, "login"), ApplicationSharedPreferences.getUserPassword(this, "login"));
		}
	}

	/** 设置初始化产品数据 */
	private void setFirstProductSort() {
		JSONArray array;
		try {
			// Reads the list array from the built-in production JSON; each element becomes one
			// SortProducts row.
			array = new JSONObject(productSort_production).getJSONArray("list");
			if (array != null && array.length() > 0) {
				List<SortProducts> sortLit = new ArrayList<SortProducts>();
				for (int i = 0; i < array.length(); i++) {
					SortProducts sort = new SortProducts();
					sort.setProductIds(JsonRspInfo.checkIsEmpty(array.getJSONObject(i),"id"));
					sort.setTypeDescpt(JsonRspInfo.checkIsEmpty(array.getJSONObject(i),"typeDescpt"));
					sort.setFatherTypeDescpt(JsonRspInfo.checkIsEmpty(array.getJSONObject(i),"fatherTypeDescpt"));
					sort.setIcon(JsonRspInfo.checkIsEmpty(array.getJSONObject(i),"icon"));
					sort.setSortNo(JsonRspInfo.checkIsEmpty(array.getJSONObject(i),"sortNo"));
					sort.setFatherTypeId(JsonRspInfo.checkIsEmpty(array.getJSONObject(i),"fatherTypeId"));

					sortLit.add(sort);
					// Each row is saved as soon as it is built, so rows before an element that
					// throws stay saved when the catch ends the loop.
					sort.save();
				}
			}
			// Reached only when parsing finishes; an exception skips this and is only printed.
			productSort_test = null;
			productSort_production = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void viewOnClick(View v) {
		switch (v.getId()) {
		case R.id.tv_splash_tiaoguo:
			// Null means the countdown already ended or was skipped, so further taps do nothing.
			if (timer == null) {
				break;
			}
			// 跳过倒计时
			timer.cancel();
			timer = null;
			view_animation.clearAnimation();
			// The destination depends on whether automatic login has succeeded by the time of the
			// tap.
			if (isGoHome) {
				MainActivity.gotoMainActivity(activity, "login", MainActivity.SHOW_TYPE_home);
				this.finish();
			} else {
				LoginActivity.gotoLoginActivity(this);
				this.finish();
			}

			break;
		default:
			break;
		}
	}

	@Override
	public void initData() {
		startAnimation();
		timer = new Timer();
		timerTask = new TimerTask() {
			@Override
			public void run() {
				count--;
				handler.sendEmptyMessage(UPDATE_TIMER);
			}
		};
		// First tick after 700 ms, then every 2100 ms: starting from 3, the ticks at 700, 2800 and
		// 4900 ms show 2, 1 and 0, and the tick at 7000 ms navigates.
		timer.schedule(timerTask, 700, 2100);
	}

	@Override
	protected void onDestroy() {
		// Stops the timer thread and drops queued ticks so no navigation starts after the activity
		// is destroyed.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		handler.removeMessages(UPDATE_TIMER);
		super.onDestroy();
	}

	@Override
	public void initListener() {
		setOnClick(tv_pass);
	}

	@Override
	public int getRootLayoutId() {
		return R.layout.activity_splash;
	}

	/**
	 * Created during construction on the main thread, so updateView runs there even though the
	 * ticks come from the timer thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == UPDATE_TIMER) {
				updateView();
			}
		}

	};

	private void updateView() {
		// Zero is still shown; only a negative count leaves the screen.
		if (count >= 0) {
			tv_pass.setText(count + " 跳过");
		} else {
			// timer is nulled here so that a skip tap after this point does nothing.
			timer.cancel();
			timer = null;
			if (isGoHome) {
				MainActivity.gotoMainActivity(activity, "login", MainActivity.SHOW_TYPE_home);
				this.finish();
			} else {
				LoginActivity.gotoLoginActivity(this);
				this.finish();
			}
		}
	}

	@Override
	public void initEventListener() {
		EventsHandler.getIntance().registerListener(this);
		// login() calls this interface, so it must exist before login runs.
		userInterface = (UsersInterface) LocalProxy.newInstance(new UsersHttpPostOp(this, this), this);
	}

	@Override
	public void actionPerformed(ActionEvent actionEvent) {
		switch (actionEvent.getEventType()) {
		// 自动登录结果
		case 142:
			// closeMeiDialog is called on every result, but only success marks the main page as
			// the destination; a failure keeps the login screen as the target.
			closeMeiDialog();
			if (((AppLoginEvent) actionEvent).isOk) {
				isGoHome = true;
			}
			break;

		default:
			break;
		}
	}

	private void startAnimation() {
		// Posted to the view so the zoom is set up after the view has been laid out.
		view_animation.post(new Runnable() {
			@Override
			public void run() {
				// Zooms by a scale delta of 0.2 over 1500 ms; the listener callbacks are empty, so
				// nothing reacts to the zoom's progress.
				view_animation.init().setScaleDelta(0.2f).setDurationMillis(1500l).setOnZoomListener(new AutoZoomInImageView.OnZoomListener() {
					@Override
					public void onEnd(View view) {
					}

					@Override
					public void onStart(View view) {
					}

					@Override
					public void onUpdate(View view, float delta) {
					}

				}).start(1000l);
			}
		});
	}

}

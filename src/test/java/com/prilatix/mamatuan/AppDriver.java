package com.prilatix.mamatuan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.http.HttpPostOp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

/** Runs the app as its user would under Robolectric, against the shop server stand-in. */
public class AppDriver {
	public final ShopServer server;

	public AppDriver() throws Exception {
		// the bus outlives a test, as it outlives a screen in one run of the app
		EventsHandler.getIntance().removeAllListener();
		server = ShopServer.start();
		HttpPostOp.PROXY_IP_HEAD = server.url();
	}

	/**
	 * Signs in the stand-in's user with that mobile as a password login would leave it: the
	 * token the server handed out, stored where the login handler stores it.
	 */
	public void signIn(String mobile) {
		String token = server.store.login(server.store.find("users", "mobile", mobile));
		RuntimeEnvironment.getApplication().getSharedPreferences("User", 0).edit().putString("userToken", token).commit();
	}

	/** Starts the launcher activity as the launcher intent does. */
	public Activity launch() {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
		return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
	}

	/** Opens the activity that intent names, as the system would. */
	@SuppressWarnings("unchecked")
	public <T extends Activity> T open(Intent intent) throws Exception {
		Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Runs the services the app has asked the system to start, as the system would. */
	@SuppressWarnings("unchecked")
	public void startServices() throws Exception {
		Intent intent;
		while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
			Robolectric.buildService(cls, intent).create().startCommand(0, 1);
		}
	}

	/** Idles the main looper until the app starts another activity or maxMillis pass; returns it or null. */
	public Activity waitForNext(long maxMillis) throws Exception {
		long end = System.currentTimeMillis() + maxMillis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			startServices();
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next != null && next.getComponent() != null) {
				return open(next);
			}
			Thread.sleep(50);
		}
		return null;
	}

	/** Idles the main looper for millis, letting requests and timers finish. */
	public void settle(long millis) throws Exception {
		long end = System.currentTimeMillis() + millis;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			startServices();
			Thread.sleep(20);
		} while (System.currentTimeMillis() < end);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Idles the main looper until done holds, for five seconds at most. */
	public void until(BooleanSupplier done) throws Exception {
		long end = System.currentTimeMillis() + 5000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			settle(20);
		}
	}

	/** The text of the TextView with that id on the screen. */
	public static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	/** The text of the TextView with that id under root. */
	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** Types text into the screen's input with that id. */
	public static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** The texts shown by the visible TextViews under root, in layout order. */
	public static List<String> texts(View root) {
		List<String> out = new ArrayList<String>();
		collect(root, out);
		return out;
	}

	private static void collect(View v, List<String> out) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.add(((TextView) v).getText().toString());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}

	public static String screen(Activity a) {
		return a.getClass().getSimpleName() + ": " + texts(a.getWindow().getDecorView());
	}
}

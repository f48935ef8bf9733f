package com.prilatix.mamatuan.common.environment;

import android.app.Application;
import android.content.Context;

import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.utils.ActivityController;

import org.litepal.LitePal;

/**
 * 应用程序类: holds the application context for code that has none and sets up the database.
 */
public class MainApplication extends Application {

	public static Context context;

	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
		LitePal.initialize(this);
	}

	/**
	 * Finishes every open activity and drops all event listeners. The process is left running,
	 * so a caller may still go on (logout continues into the login screen).
	 */
	public void exit() {
		ActivityController.finishActivityAll();
		EventsHandler.getIntance().removeAllListener();
	}
}

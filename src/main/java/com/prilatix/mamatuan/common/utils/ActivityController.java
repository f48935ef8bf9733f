/*
 * Keeps a shared static list of activities so callers can finish one tracked activity or all of
 * them at once.
 */
package com.prilatix.mamatuan.common.utils;

import android.app.Activity;

import java.util.ArrayList;

public class ActivityController {

	public static ArrayList<Activity> ActivityLists = new ArrayList<Activity>();

	public static void addActivity(Activity activity) {
		ActivityLists.add(activity);
	}

	/**
	 * Finishing also removes the activity from ActivityLists.
	 */
	public static void finishActivity(Activity mActivity) {
		// Null is ignored. remove drops only the first matching entry, so an activity added twice
		// leaves one copy behind.
		if (mActivity != null) {
			ActivityLists.remove(mActivity);
			mActivity.finish();
		}
	}

	public static void finishActivityAll() {
		for (int i = 0; i < ActivityLists.size(); i++) {
			if (ActivityLists.get(i) != null) {
				ActivityLists.get(i).finish();
			}
		}
		// The list is cleared after the loop rather than during it, so indices stay valid while
		// each activity is finished.
		ActivityLists.clear();
	}
}

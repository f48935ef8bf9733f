/*
 * Writes messages to the Android log under the shared TAG, and each method does nothing unless
 * isTest is set. The ByClass variants put the caller's tag inside the message text instead of
 * using it as the log tag.
 */
package com.prilatix.mamatuan.common.utils;

import android.util.Log;

/**
 * @desc   : LOG 工具类
 */
public class LogUtils {

    public static String TAG = "mamatuan";
    public static String TAG_THIRD = "third";

    /**
     * Public and mutable; setting it to false silences every method here, and it starts as true.
     */
    public static boolean isTest = true;


    public static void infos(String msg) {
        if (isTest) {
            Log.i(TAG, msg);
        }
    }



    public static void errors(String msg) {
        if (isTest) {
            Log.e(TAG, msg);
        }
    }

    public static void thirdinfos(String msg) {
        if (isTest) {
            // Writes at error priority under TAG, not TAG_THIRD.
            Log.e(TAG, msg);
        }
    }

    public static void warns(String msg) {
        if (isTest) {
            // Uses Log.e, so warnings show at error priority.
            Log.e(TAG, msg);
        }
    }



    /**
     * 指定包名的类输出
     */
    public static void infosByClass(String tag, String msg) {
        if (isTest) {
            Log.i(TAG, " 类--" + tag + "--日志：" + msg);
        }
    }
    /**
     * 指定包名的类输出
     */
    public static void errorsByClass(String tag, String msg) {
        if (isTest) {
            Log.e(TAG, " 类--" + tag + "--日志：" + msg);
        }
    }
    /**
     * 指定包名的类输出
     */
    public static void warnsByClass(String tag, String msg) {
        if (isTest) {
            Log.e(TAG, " 类--" + tag + "--日志：" + msg);
        }
    }
}

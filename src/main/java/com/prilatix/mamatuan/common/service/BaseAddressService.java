/*
 * Copies a bundled province, city and area JSON asset into the LitePal tables, then stops itself.
 * onCreate starts a worker thread that reads the asset, walks provinces, cities and areas, and
 * saves each record. The static server field tracks the running instance for the static stop
 * method. Whether parsing succeeds or throws, the worker posts a stop message to a Handler, which
 * calls stopSelf.
 */
package com.prilatix.mamatuan.common.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.prilatix.mamatuan.common.account.java.AccountInterface;
import com.prilatix.mamatuan.common.event.ActionEvent;
import com.prilatix.mamatuan.common.event.ActionEventListener;
import com.prilatix.mamatuan.common.save.litepal.Area;
import com.prilatix.mamatuan.common.save.litepal.City;
import com.prilatix.mamatuan.common.save.litepal.Province;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 服务器辅助开启数据库解析 （城市地址）
 *
 */

public class BaseAddressService extends Service implements ActionEventListener {

	/**
	 * Set in onCreate and cleared in onDestroy, so it is null whenever no instance is alive.
	 */
	private static BaseAddressService server;
	private AccountInterface accountInterface;
	/**
	 * Only compared against msg.what in the handler to recognise the stop request.
	 */
	private final int STATUE_STOP = 345435;

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			if (msg.what == STATUE_STOP) {
				stopSelf();
			}
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		server = this;
		// Parsing and saving every record runs off the creating thread, so onCreate returns before
		// the data is stored.
		new Thread(new Runnable() {
			@Override
			public void run() {
				statrSave();
			}
		}).start();
	}

	/**
	 * Saves bottom-up: each area is saved before its city, and each city before its province. A
	 * JSON error anywhere stops the rest, but records saved before it stay in the database.
	 */
	private void statrSave() {
		try {
			String areaString = readAssetsTxt(BaseAddressService.this, "area");
			JSONObject addressObj = new JSONObject(areaString);
			JSONArray addressArray = addressObj.getJSONArray("provinceList");
			// An empty provinceList saves nothing and goes straight to the finally block.
			if (addressArray != null && addressArray.length() > 0) {
				for (int i = 0; i < addressArray.length(); i++) {
					Province item = new Province();
					String province_code = addressArray.getJSONObject(i)
							.getString("provinceCode");
					String province_name = addressArray.getJSONObject(i)
							.getString("provinceName");
					JSONArray cityArray = addressArray.getJSONObject(i)
							.getJSONArray("cityList");
					for (int j = 0; j < cityArray.length(); j++) {
						City city = new City();
						String city_name = cityArray.getJSONObject(j)
								.getString("cityName");
						String city_code = cityArray.getJSONObject(j)
								.getString("cityCode");
						JSONArray areaArray = cityArray.getJSONObject(j)
								.getJSONArray("areaList");
						// Collects this city's saved areas so they can be attached to the city
						// before it is saved.
						ArrayList<Area> tempAreaList = new ArrayList<Area>();
						for (int q = 0; q < areaArray.length(); q++) {
							Area area = new Area();
							String area_name = areaArray.getJSONObject(q)
									.getString("areaName");
							String area_code = areaArray.getJSONObject(q)
									.getString("areaCode");
							area.setAreaCode(area_code);
							area.setAreaName(area_name);
							area.setCityCode(city_code);
							area.setProvinceCode(province_code);
							area.setCity(city);
							area.save();
							tempAreaList.add(area);
						}
						city.setCityCode(city_code);
						city.setProvinceCode(province_code);
						city.setAreaList(tempAreaList);
						city.setCityName(city_name);
						city.setProvince(item);
						city.save();
						item.getCityList().add(city);
					}
					item.setProvinceCode(province_code);
					item.setProvinceName(province_name);
					item.save();
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			// Runs on success and on any exception, so the service always asks to stop once the
			// worker ends.
			handler.sendEmptyMessage(STATUE_STOP);
		}
	}

	/**
	 * Reads the asset named fileName plus ".txt" into a buffer sized by available() in a single
	 * read, and decodes it as UTF-8.
	 */
	public String readAssetsTxt(Context context, String fileName) {
		try {
			// Assets资源管理器
			AssetManager am = context.getAssets();
			InputStream is = am.open(fileName + ".txt");
			// 计算文件的字节数
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			// 把字节数组转换为字符串
			String text = new String(buffer, "utf-8");
			return text;
		} catch (IOException e) {
			e.printStackTrace();
		}
		// This text is not JSON, so in statrSave the new JSONObject call throws and the catch
		// block ends the import.
		return "读取错误，请检查文件名";
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Work begins in onCreate, not here. Starting an already running service only repeats this
		// call, so the import does not run again.
		return START_REDELIVER_INTENT;
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void actionPerformed(ActionEvent event) {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		server = null;
	}

	//这里开启服务
	public static void startBaseAddressService(Context context) {
		// startService creates the service on the first call, which triggers the import.
		Intent itLoad = new Intent(context, BaseAddressService.class);
		context.startService(itLoad);
	}

	public static void stopBaseAddressService(Context context) {
		// Does nothing when no instance is running.
		if (server!=null)
			server.stopSelf();		
	}
}

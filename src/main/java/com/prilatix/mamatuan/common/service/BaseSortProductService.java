/*
 * Fetches the "main" product category list and stops once a success result arrives. onCreate
 * registers the service with EventsHandler and builds an AccountInterface through LocalProxy. Each
 * start command sends a new request. Results come back through actionPerformed, and a successful
 * event posts a stop message to the Handler.
 */
package com.prilatix.mamatuan.common.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.prilatix.mamatuan.common.account.event.GetProductSortListEvent;
import com.prilatix.mamatuan.common.account.java.AccountHttpPostOp;
import com.prilatix.mamatuan.common.account.java.AccountInterface;
import com.prilatix.mamatuan.common.event.ActionEvent;
import com.prilatix.mamatuan.common.event.ActionEventListener;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.proxy.LocalProxy;

/**
 * 获取主分类商品列表，成功后自行停止
 *
 */

public class BaseSortProductService extends Service implements ActionEventListener {
	
		/**
		 * Set in onCreate and cleared in onDestroy; the static stop method uses it.
		 */
		private static BaseSortProductService server;
		private AccountInterface accountInterface;

		private final int STATUE_STOP = 16;
		@SuppressLint("HandlerLeak")
		Handler handler = new Handler()
				{
			public void handleMessage(Message msg)
			{
				super.handleMessage(msg);	
				
				if(msg.what == STATUE_STOP)
				{
					stopSelf();
				}
			}	
		};

		@Override
		public void onCreate() {
			super.onCreate();
			server=this;
			// Registering here lets actionPerformed receive the sort-list result.
			EventsHandler.getIntance().registerListener(this);
			accountInterface = (AccountInterface) LocalProxy.newInstance(
					new AccountHttpPostOp(this, this), this);			
		}
	

		@Override
		public int onStartCommand(Intent intent, int flags, int startId) {
			//开启服务获取主分类商品列表
			accountInterface.getProductSortList("main");
			return START_REDELIVER_INTENT;
		}

		@Override
		public void actionPerformed(ActionEvent event) {
			switch (event.getEventType()) {
			// Type 111 is cast to GetProductSortListEvent. A failed result keeps the service
			// running, and other event types are ignored.
			case 111:									
				if (((GetProductSortListEvent) event).isOk) 
				{
					// Stopping goes through the handler, which calls stopSelf on the thread that
					// created the service.
					handler.sendEmptyMessage(STATUE_STOP);					
				}
				break;
			}
		}
		
		@Override
		public void onDestroy() {
			super.onDestroy();
			server=null;
		}

		public static void startBaseSortProductService(Context context) {
			Intent itLoad = new Intent(context, BaseSortProductService.class);
			context.startService(itLoad);
		}

		public static void stopBaseSortProductService(Context context) {
			if (server!=null)
				server.stopSelf();		
		}
	
		@Override
		public IBinder onBind(Intent arg0) {
			return null;
		}
		

}

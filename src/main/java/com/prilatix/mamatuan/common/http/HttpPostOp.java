/*
 * Sends POST requests with OkHttp and returns the results to Android handlers. Each
 * httpPostSendMsg overload creates a new CommonEventHandler and starts an HttpPostThread, whose
 * run calls the static httpPostSendMsgReq on that worker thread. httpPostSendMsgReq resolves the
 * url, empties the cookie store for login addresses, builds a form or JSON body with a userToken
 * header, executes the call and wraps status and body in an RspInfo. The thread passes the body to
 * the caller's handler and reports any status other than 200 to the CommonEventHandler.
 */
package com.prilatix.mamatuan.common.http;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.prilatix.mamatuan.common.environment.MainApplication;
import com.prilatix.mamatuan.common.event.CommonEventHandler;
import com.prilatix.mamatuan.common.event.RspInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Post请求网络操作类模块
 * 
 */
public class HttpPostOp {

	/**
	 * Public and not final, so any code can change the base address used whenever a null url is
	 * passed.
	 */
	public static String PROXY_IP_HEAD = "https://shop.example";

	public static String getDefaultUrl() {
		return PROXY_IP_HEAD;
	}

	/**
	 * A value for a query string, encoded as UTF-8; null becomes "null".
	 */
	protected static String encode(String value) {
		try {
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Every Java platform must support UTF-8, so this is not expected; it is rethrown
			// unchecked to keep the signature free of checked exceptions.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * An inner class, not static, so it can only be created through an HttpPostOp instance, as the
	 * httpPostSendMsg methods do.
	 */
	class HttpPostThread extends Thread {

		private Handler handler;
		private CommonEventHandler commonEventHandler;
		private String reqMsg;
		private String url;
		private boolean isBody;
		private Map<String, String> key;
		private Context context;

		/**
		 * 不带参数表的请求
		 * 
		 * @param handler
		 * @param commonEventHandler
		 * @param reqMsg
		 * @param url
		 * @param context
		 */
		public HttpPostThread(Handler handler, CommonEventHandler commonEventHandler, String reqMsg, String url,
				Context context) {
			super();
			this.handler = handler;
			this.reqMsg = reqMsg;
			this.url = url;
			this.commonEventHandler = commonEventHandler;
			this.isBody = true;
			this.key = null;
			this.context = context;
		}

		public HttpPostThread(Handler handler, CommonEventHandler commonEventHandler, String reqMsg, String url,
				boolean isBody, Context context) {
			super();
			this.handler = handler;
			this.reqMsg = reqMsg;
			this.url = url;
			this.commonEventHandler = commonEventHandler;
			this.isBody = isBody;
			this.key = null;
			this.context = context;
		}
		
		public HttpPostThread(Handler handler, CommonEventHandler commonEventHandler, String reqMsg, String url,
				boolean isBody, Map<String, String> key, Context context) {
			super();
			this.handler = handler;
			this.reqMsg = reqMsg;
			this.url = url;
			this.commonEventHandler = commonEventHandler;
			this.isBody = isBody;
			this.key = key;
			this.context = context;
		}
		
		@Override
		public void run() {
			// The request blocks until done, so it runs on this thread; Android rejects network
			// calls on the main thread.
			// isBody sends reqMsg as the body of a request that has no key map.
			RspInfo rspInfo = httpPostSendMsgReq(isBody ? reqMsg : null, url, key, context);
			LogUtils.infos("rspInfo.code=" + rspInfo.code);
			LogUtils.infos("rspInfo.content=" + rspInfo.content);
			// The content is sent even when the request failed, in which case obj is null.
			Message message = new Message();
			message.obj = rspInfo.content;
			if (null != handler) {
				handler.sendMessage(message);
			}

			// Failures reach commonEventHandler as their status, e.g. 404 for a not-found reply or
			// -1 when execute threw an IOException.
			if (rspInfo.code != 200) {
				commonEventHandler.sendEmptyMessage(rspInfo.code);
			}
		}
	}

	/**
	 * Runs synchronously on the caller's thread and needs a non-null context for the token lookup;
	 * returns 200 with the body on any 2xx reply, the HTTP status with null content otherwise, and
	 * -1 with null content when the call throws.
	 */
	public static RspInfo httpPostSendMsgReq(String reqMsg, String url, Map<String, String> key, Context context) {

		if (url == null) {
			url = HttpPostOp.getDefaultUrl();
		}

		// 登录前清除保存的cookie
		if (url.contains("/public/login.do?") || url.contains("/public/wechat/appAuthLogin")) {

			// Login requests first empty the persistent cookie store, before the client and its
			// cookie jar are built.
			PersistentCookieStore persistentCookieStore = new PersistentCookieStore(MainApplication.context);

			persistentCookieStore.removeAll();

		}
		LogUtils.infos("url=" + url);
		LogUtils.infos("httpPostSendMsgReq:reqMsg=" + reqMsg);

		// A new client is built for every call, with 15 seconds to connect and 20 seconds each for
		// writing and reading.
		OkHttpClient client = new OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS)
				.writeTimeout(20, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS)
				.cookieJar(new CookiesManager()).build();

		MediaType json = MediaType.parse("application/json; charset=utf-8");

		FormBody.Builder formBodybuilder = new FormBody.Builder();

		// A key map posts a form; every key and value must be non-null or toString throws.
		// Without one, reqMsg is posted as JSON, and an empty form when reqMsg is null.
		if (null != key) {
			for (Map.Entry<String, String> entry : key.entrySet()) {
				String item = entry.getKey().toString();
				String value = entry.getValue().toString();
				LogUtils.errors("item=" + item);
				formBodybuilder.add(item, value);
			}
		}

		RequestBody body = formBodybuilder.build();
		// The form is replaced only when there is no key map, so a key map wins over reqMsg.
		if (null == key && null != reqMsg) {
			body = RequestBody.create(json, reqMsg);
		}

		Request.Builder request = new Request.Builder();
		// The token comes from the private User preferences; when none is stored, the literal text
		// Null is sent as userToken.
		String token = context.getSharedPreferences("User", 0).getString("userToken", "Null");
		if (token != null) {
			request.addHeader("userToken", token);
		}

		request.url(url).post(body);

		Call call = client.newCall(request.build());
		String content = null;
		int code = -1;
		try {
			Response response = call.execute();
			// isSuccessful covers every 2xx status, and all of them are recorded as 200.
			if (response.isSuccessful()) {
				code = 200;
				content = response.body().string();
			} else {
				code = response.code();
				LogUtils.infos("response.code=" + code);
				// The unread body is closed here to release the connection; string() above closes
				// it after reading.
				response.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		RspInfo rspInfo = new RspInfo(content, code);
		return rspInfo;

	}

	/**
	 * Posts httpPostMsg as a JSON body to the default address, since url is null.
	 */
	public void httpPostSendMsg(String httpPostMsg, Handler handler, Context context) {
		CommonEventHandler commonEventHandler = new CommonEventHandler();
		HttpPostThread httpPostThread = new HttpPostThread(handler, commonEventHandler, httpPostMsg, null, context);
		httpPostThread.start();
	}

	public void httpPostSendMsg(String httpPostMsg, Handler handler, String url, Context context) {
		CommonEventHandler commonEventHandler = new CommonEventHandler();
		HttpPostThread httpPostThread = new HttpPostThread(handler, commonEventHandler, httpPostMsg, url, context);
		httpPostThread.start();
	}

	/**
	 * With isBody false the message is dropped and, with no key map, an empty form is posted.
	 */
	public void httpPostSendMsg(String httpPostMsg, Handler handler, String url, boolean isBody, Context context) {
		CommonEventHandler commonEventHandler = new CommonEventHandler();
		HttpPostThread httpPostThread = new HttpPostThread(handler, commonEventHandler, httpPostMsg, url, isBody, context);
		httpPostThread.start();
	}
	
	/**
	 * Key请求
	 * @param httpPostMsg
	 * @param handler
	 * @param url
	 * @param isBody
	 * @param key
	 * @param context
	 */
	public void httpPostSendMsg(String httpPostMsg, Handler handler, String url, boolean isBody, Map<String, String> key, Context context) {
		// A non-null key map posts its entries as a form and ignores httpPostMsg.
		CommonEventHandler commonEventHandler = new CommonEventHandler();
		HttpPostThread httpPostThread = new HttpPostThread(handler, commonEventHandler, httpPostMsg, url, isBody, key, context);
		httpPostThread.start();
	}
}

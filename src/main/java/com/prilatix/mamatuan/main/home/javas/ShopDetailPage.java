/*
 * Shows a product detail web page inside a BasePager. The constructor keeps the URL, initView
 * inflates the layout and finds the WebView, and initData then configures that WebView and loads
 * the URL, so initView must run before initData. The setup has three parts. A Chrome client asks
 * the user before granting geolocation. A view client keeps navigation in this view and stops on
 * load or certificate errors. The settings turn on JavaScript, DOM storage, databases, app cache
 * and geolocation, with app-private storage paths.
 */
package com.prilatix.mamatuan.main.home.javas;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prilatix.mamatuan.R;
import com.prilatix.mamatuan.common.base.BasePager;

/**
 * 为你推荐-课程-浏览
 */

public class ShopDetailPage extends BasePager {
    private View view;
    /**
     * Page address to open; the constructor stores it and only showModule reads it, when initData
     * runs.
     */
    private String urlDetail;
    /**
     * Set by initView; null until then, in which case showModule fails at its first call on it and
     * the catch swallows the exception.
     */
    private WebView mWebView;
    public ShopDetailPage(Context context,String urlDetail) {
        super(context);
        this.urlDetail=urlDetail;
    }

    @Override
    public View initView() {
        view = View.inflate(mContext, R.layout.shop_detail_page, null);
        mWebView= (WebView) view.findViewById(R.id.wb_shopdetail);
        return view;
    }

    @Override
    public void initData() {
        showModule();

    }
    /**
     * 配置WebView并加载详情网页
     */
    private void showModule() {
        try {
            WebView webview = mWebView;
            // Gives the WebView focus so form fields on the page can take keyboard input.
            webview.requestFocus();
            webview.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                }

                @Override
                public void onGeolocationPermissionsShowPrompt(final String origin,
                                                               final GeolocationPermissions.Callback callback) {
                    // The dialog cannot be cancelled, so the user must pick OK or Cancel and the
                    // callback is answered either way. The last invoke argument, false, means the
                    // choice is not remembered for later requests.
                    new AlertDialog.Builder(mContext)
                            .setMessage(origin + " 请求获取您的位置信息")
                            .setCancelable(false)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    callback.invoke(origin, true, false);
                                }
                            })
                            .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    callback.invoke(origin, false, false);
                                }
                            })
                            .show();
                    super.onGeolocationPermissionsShowPrompt(origin, callback);
                }
            });
            webview.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedError(WebView view, int errorCode,
                                            String description, String failingUrl) {
                    // On a load failure the page stops loading and the view is cleared, leaving it
                    // blank rather than showing the WebView's error page.
                    view.stopLoading();
                    view.clearView();
                }

                @Override
                public void onReceivedSslError(WebView view,
                                               SslErrorHandler handler, SslError error) {
                    // 证书无效时不继续加载
                    handler.cancel();
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {

                    // Every link the page follows is loaded in this same WebView instead of
                    // leaving the app.
                    view.loadUrl(url);
                    return super.shouldOverrideUrlLoading(view, url);
                }

                @Override
                public void onPageStarted(WebView view, String url,
                                          Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);

                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);

                }
            });
            WebSettings websetting = webview.getSettings();
            websetting.setJavaScriptEnabled(true);
            websetting.setJavaScriptCanOpenWindowsAutomatically(true);
            websetting.setDefaultTextEncodingName("utf-8");
            websetting.setCacheMode(WebSettings.LOAD_DEFAULT);
            websetting.setDomStorageEnabled(true);
            // Cap of 1024 * 1024 * 50 = 52,428,800 bytes, that is 50 MB.
            websetting.setAppCacheMaxSize(1024 * 1024 * 50);
            websetting.setDatabaseEnabled(true);
            // One app-private directory path serves both the web databases and, further down, the
            // geolocation database.
            String databasePath = mContext.getApplicationContext()
                    .getDir("database", Context.MODE_PRIVATE).getPath();
            websetting.setDatabasePath(databasePath);
            websetting.setAppCachePath(mContext.getApplicationContext()
                    .getDir("cache", Context.MODE_PRIVATE).getPath()); // 设置缓存路径
            websetting.setAllowFileAccess(true);
            websetting.setAppCacheEnabled(true);
            websetting.setGeolocationEnabled(true);
            websetting.setGeolocationDatabasePath(databasePath);
            // Appends a fixed suffix to the default user-agent string, so every request from this
            // view carries it.
            websetting.setUserAgentString(websetting.getUserAgentString()
                    + " com.sinolife.app");

            // Loaded last, after all clients and settings are in place, so the first request
            // already uses them.
            mWebView.loadUrl(urlDetail);
        } catch (Exception e) {
            // Any exception during setup is only logged, and the page then stays blank.
            e.printStackTrace();
        }
    }
}

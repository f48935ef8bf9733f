package com.prilatix.mamatuan.main.more.page;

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
import com.prilatix.mamatuan.common.utils.LogUtils;

/*****************
 * 产品详情
 * **************
 */
public class XiangQingPage extends BasePager {


    private WebView mWebView;
    private View view;
    /**
     * Detail text from the constructor; a null value reaches the page as the string "null" through
     * String.valueOf.
     */
    private String webDate;
    /**
     * Assigned in initData after loading has started; onPageFinished skips the injection while it
     * is still null.
     */
    private Runnable mFillContent;

    public XiangQingPage(Context context, String detailData) {
        super(context);
        this.webDate = detailData;
        LogUtils.errors("XiangQingPage=" + detailData);
    }


    @Override
    public View initView() {

        view = View.inflate(mContext, R.layout.page_xiangqing, null);
        mWebView = (WebView) view.findViewById(R.id.wv_page_xiangqing);
        return view;
    }

    @Override
    public void initData() {

        showModule();

        // tianchongcontentstr is called from onPageFinished once index.html has loaded.
        mFillContent = new Runnable() {
            public void run() {
                // 转义后放进JS字符串字面量
                String escaped = String.valueOf(webDate).replace("\\", "\\\\").replace("'", "\\'")
                        .replace("\n", "\\n").replace("\r", "\\r");
                // Backslashes are doubled first, so the backslashes added afterwards for quotes
                // and line breaks are not doubled again. For example, a'b followed by a line break
                // becomes a\'b\n, which the single-quoted JavaScript literal reads back as the
                // original text.
                mWebView.loadUrl("javascript:tianchongcontentstr('" + escaped + "')");
            }
        };

    }

    /**
     * 展示WebView
     */

    private void showModule() {
        try {
            mWebView.requestFocus();
            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {

                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);

                }

                @Override
                public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {

                    // Asks the user; the answer applies to this request only, because retain is false.
                    new AlertDialog.Builder(mContext)
                            .setMessage(origin + " 请求获取您的位置信息")
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    callback.invoke(origin, true, false);
                                }
                            })
                            .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    callback.invoke(origin, false, false);
                                }
                            })
                            .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                public void onCancel(DialogInterface dialog) {
                                    callback.invoke(origin, false, false);
                                }
                            })
                            .show();

                    super.onGeolocationPermissionsShowPrompt(origin, callback);
                }

            });

            // 设置webView客户端，这样可以在一个应用内看网页了。
            mWebView.setWebViewClient(new WebViewClient() {

                @Override
                public void onReceivedError(WebView view, int errorCode,
                                            String description, String failingUrl) {
                    // Handle the error
                    view.stopLoading();
                    // On a load error the page is stopped and blanked.
                    view.clearView();

                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    handler.cancel();// 证书有误时不继续加载
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {

                    // Every navigation is loaded in this same WebView; returning true tells the
                    // WebView that the app has handled it.
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // A prefix match on the asset page means the text is injected only when
                    // index.html finishes, not for pages reached by navigation, and each reload of
                    // index.html injects it again.
                    if (mFillContent != null && url != null && url.startsWith("file:///android_asset/index.html")) {
                        mFillContent.run();
                    }
                }
            });
            WebSettings set = mWebView.getSettings();
            // JavaScript must be enabled for the javascript: URL that injects the text to run.
            set.setJavaScriptEnabled(true);
            set.setJavaScriptCanOpenWindowsAutomatically(true);// 设置允许JS弹窗
            // 设置编码集
            set.setDefaultTextEncodingName("utf-8");

            //设置网页缓存模式
            set.setCacheMode(WebSettings.LOAD_DEFAULT);
            set.setDomStorageEnabled(true);

            // 1024 × 1024 × 50 = 52,428,800 bytes.
            set.setAppCacheMaxSize(1024 * 1024 * 50);// 设置缓冲大小为50M
            set.setDatabaseEnabled(true);
            // 设置缓存目录
            String cacheDirPath = mContext.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
            set.setAppCachePath(cacheDirPath);
            set.setAllowFileAccess(true);
            set.setAppCacheEnabled(true);// 设置缓存

            set.setGeolocationEnabled(true);// 开启位置获取
            set.setUserAgentString(set.getUserAgentString());

            //加载网页
            mWebView.loadUrl("file:///android_asset/index.html");


        } catch (Exception e) {
            // Any exception during setup is only printed, and the steps after it, including
            // loading index.html, are skipped.
            e.printStackTrace();
        }
    }
}

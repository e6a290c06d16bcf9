/*
 * Shows a web page in a WebView. The URL comes from the "url" intent extra. onCreate inflates the
 * layout, finishes at once if Apps.getAppContext() is null, sets up the views and loads the page.
 * WebClient shows and hides the progress bar, answers favicon requests with an empty image and
 * sends non-http links to other apps, while ChromeClient feeds in progress and the page title.
 * Downloads started by the page go to the system DownloadManager over Wi-Fi only, and the back key
 * walks the page history before leaving.
 */
package com.albevo.combine.kyad.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.albevo.combine.R;
import com.albevo.combine.utils.CombineLog;
import com.albevo.player.services.base.Apps;
import com.albevo.player.services.base.EnvironmentManager;
import com.lanrenex.toolkits.android.screen.Screens;
import com.lanrenex.toolkits.android.shape.Shapes;
import com.lanrenex.toolkits.java.Strings;

import java.net.URISyntaxException;
import java.util.List;

import app.ad.nativeloader.AdStringUtils;

public class KyWebActivity extends Activity {

    public String url;
    public WebView webView;
    public TextView titleView;
    public ProgressBar progressBar;

    @SuppressLint("SetJavaScriptEnabled")
    public final void initViews() {

        url = getIntent().getStringExtra("url");

        titleView = findViewById(R.id.title);
        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progressBar);

        WebSettings webSettings = webView.getSettings();
        // JavaScript, DOM storage, databases and the app cache are turned on; file access is off;
        // mixed HTTP content on HTTPS pages is allowed in compatibility mode.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAllowFileAccess(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setTextZoom(100);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.setWebViewClient(new WebClient());
        webView.setWebChromeClient(new ChromeClient());
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        // Remote debugging of page contents is on only when EnvironmentManager allows the
        // environment to be changed.
        WebView.setWebContentsDebuggingEnabled(EnvironmentManager.getInstance().isAllowChangeEnvironment());
        webView.setVerticalScrollBarEnabled(false);
        progressBar.setProgress(0);

        ImageView backView = findViewById(R.id.back);
        int size = Screens.dip2px(32);
        Drawable backDrawable = new Shapes.Builder(GradientDrawable.OVAL)
                .setSolid(Color.parseColor("#F9F9F9"))
                .setSize(size, size)
                .build();
        backView.setBackground(backDrawable);
        backView.setOnClickListener(this::finishActivity);

        // Downloads started by the page skip the WebView and go to startDownload.
        webView.setDownloadListener(this::startDownload);
    }

    public void finishActivity(View v) {
        this.finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ky_web);
        // Without an app context the activity closes before any view is set up, so webView stays
        // null, and the null checks in onDestroy, onKeyDown, onPause and onResume cover this path.
        if (Apps.getAppContext() == null) {
            finish();
            return;
        }
        initViews();
        webView.loadUrl(url);
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed before super.onDestroy and then set to null, so later lifecycle
        // and key callbacks skip it.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null) {
            // Back moves through the page history first; only when there is no earlier page does
            // the default handling close the activity.
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    public class WebClient extends WebViewClient {

        private WebClient() {
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            // The bar is shown again at the start of each page load and hidden when the load
            // finishes.
            progressBar.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
            // 拦截 favicon 请求，返回空的图片响应
            if (url.toLowerCase().contains("/favicon.ico")) {
                WebResourceResponse v = null;
                try {
                    v = new WebResourceResponse("image/png", null, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return v;
            }
            return null;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                if (url.startsWith("intent://")) {
                    try {
                        Intent intent = Intent.parseUri(url, 1);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        PackageManager packageManager = getPackageManager();
                        List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(intent, 0);
                        if (resolveInfo.size() > 0) {
                            startActivityIfNeeded(intent, -1);
                        }
                        return true;
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                }
                // Any scheme that does not start with http, such as tel: or mailto:, is handed to
                // another app, and true is returned even when that launch fails. The prefix also
                // matches https, so such links fall through to the default handling and the
                // WebView loads them.
                if (!url.startsWith("http")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
            // Newer overload: only subresource requests whose path ends in /favicon.ico, matched
            // with case, get the empty image response; main-frame loads and all other requests
            // return null and load normally.
            if (request == null || request.getUrl() == null) {
                return null;
            }
            String path = request.getUrl().getPath();
            if (!request.isForMainFrame() && Strings.isNotEmpty(path) && path.endsWith("/favicon.ico")) {
                WebResourceResponse v = null;
                try {
                    v = new WebResourceResponse("image/png", null, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return v;
            }
            return null;
        }
    }

    public class ChromeClient extends WebChromeClient {

        private ChromeClient() {
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            progressBar.setProgress(newProgress);
            // Above 85 percent the bar is hidden before onPageFinished arrives; for example,
            // progress 90 hides it while 80 leaves it showing.
            if (newProgress > 85) {
                progressBar.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            titleView.setText(title);
        }
    }

    public void startDownload(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.allowScanningByMediaScanner();
        // The system notification is shown while the download runs and after it completes, but the
        // file is hidden from the Downloads app list.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // Only Wi-Fi is allowed and metered networks are refused, so on mobile data the request
        // waits in the queue.
        request.setAllowedOverMetered(false);
        request.setVisibleInDownloadsUi(false);
        request.setAllowedOverRoaming(true);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        // The file name is guessed from the URL, the Content-Disposition header and the MIME type,
        // and the file is written under the public Downloads directory.
        String fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
        CombineLog.logDebug(AdStringUtils.concat("fileName:", fileName));
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        // The returned id is only logged, so nothing in this class tracks the download afterwards.
        long downloadId = downloadManager.enqueue(request);
        Log.d("", "downloadId:" + downloadId);
    }
}

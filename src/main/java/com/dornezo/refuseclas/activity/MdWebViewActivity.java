/*
 * Shows a web page whose title and address come from the TITLE and URL intent extras. A
 * WebViewClient keeps http and https links inside the same WebView and hands any other scheme to
 * the system as a VIEW intent. Without a network connection, a 404 image replaces the WebView and
 * a toast is shown.
 */
package com.dornezo.refuseclas.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import com.ytljfl.tool.R;
import com.dornezo.refuseclas.views.MyTitleBar;

import app.ViewIds;
import app.sampling.ScreenUtils;

import java.util.HashMap;

public final class MdWebViewActivity extends BaseActivity {
    private HashMap<Integer, View> cachedViews;

    public View findCachedView(int id) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap<>();
        }

        View view = this.cachedViews.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.cachedViews.put(id, view);
        }

        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_md_web_view);
        ((MyTitleBar)this.findCachedView(ViewIds.title_bar)).setTitleText(this.getIntent().getStringExtra("TITLE"));
        ((WebView)this.findCachedView(ViewIds.webview)).loadUrl(String.valueOf(this.getIntent().getStringExtra("URL")));
        // The client is set after loadUrl is issued; it decides how links followed from inside the
        // loaded page are handled.
        WebView webview = (WebView)this.findCachedView(ViewIds.webview);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 非http链接交给系统处理
                if (!url.startsWith("http")) {
                    // startActivity throws when no app can handle the scheme; the exception is
                    // logged and the current page stays shown.
                    try {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        intent.setData(Uri.parse(url));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        MdWebViewActivity.this.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Both http and https pass the startsWith check, so both load here in place.
                    view.loadUrl(url);
                }

                // Returning true tells WebView the link has been dealt with, so it does not load
                // the address a second time itself.
                return true;
            }
        });
        // The check runs after loadUrl has been issued, so offline the page is only hidden.
        if (!ScreenUtils.instance.isNetworkConnected(this.getContext())) {
            ImageView iv404 = (ImageView)this.findCachedView(ViewIds.iv_404);
            iv404.setVisibility(View.VISIBLE);
            webview = (WebView)this.findCachedView(ViewIds.webview);
            // INVISIBLE keeps the WebView's layout space.
            webview.setVisibility(View.INVISIBLE);
            Toast toast = Toast.makeText(this, "网络异常，请检查网络", Toast.LENGTH_SHORT);
            toast.show();
        }

    }
}

package com.dornezo.refuseclas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dornezo.refuseclas.activity.MdWebViewActivity;
import com.ytljfl.tool.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WebPageTest extends AppTestBase {

    private static MdWebViewActivity open(String url, String title) {
        Intent intent = new Intent(app(), MdWebViewActivity.class).putExtra("URL", url).putExtra("TITLE", title);
        return Robolectric.buildActivity(MdWebViewActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheTitleAndLoadsTheUrl_linksStayOrGoToTheSystem_backCloses() {
        MdWebViewActivity page = open("http://docs.example/a.html", "用户协议");
        WebView web = page.findViewById(R.id.webview);
        assertEquals("用户协议", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("http://docs.example/a.html", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, page.findViewById(R.id.iv_404).getVisibility());

        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://docs.example/b.html"));
        assertEquals("https://docs.example/b.html", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "mailto:help@docs.example");
        Intent outside = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("mailto:help@docs.example", outside.getDataString());
        assertEquals("https://docs.example/b.html", shadowOf(web).getLastLoadedUrl());

        tap(page.findViewById(R.id.rl_back));
        assertTrue(page.isFinishing());
    }

    @Test
    public void offlineShowsThe404Image() {
        setOffline();
        MdWebViewActivity page = open("http://docs.example/a.html", "隐私协议");
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_404).getVisibility());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.webview).getVisibility());
        assertEquals("网络异常，请检查网络", lastToast());
    }
}

/*
 * Shows a static about screen. onCreate inflates the layout before initViews fills the title bar,
 * the about text and the version text from AboutInfo, because the lookups only find views once the
 * layout is set. Views are fetched through an id-to-view map, so each id goes through findViewById
 * once.
 */
package com.dornezo.refuseclas.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ytljfl.tool.R;
import com.dornezo.refuseclas.views.MyTitleBar;

import app.ViewIds;
import app.sampling.AboutInfo;

import java.util.HashMap;

/**
 * 关于我们
 */
public final class AboutUsActivity extends BaseActivity {
    private HashMap<Integer, View> cachedViews;

    /**
     * Creates the map on first use. A null from findViewById is stored, but get also returns null
     * for it, so that id is searched again on every later call.
     */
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

    public final void initViews() {
        ((MyTitleBar)this.findCachedView(ViewIds.title_bar)).setTitleText("关于我们");
        TextView tvAboutText = (TextView)this.findCachedView(ViewIds.tv_about_text);
        AboutInfo aboutInfo = AboutInfo.instance;
        tvAboutText.setText(aboutInfo.getAboutText(getContext()));
        TextView tvVersion = (TextView)this.findCachedView(ViewIds.tv_version);
        tvVersion.setText(aboutInfo.getVersionText(getContext()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_about_us);
        this.initViews();
    }
}

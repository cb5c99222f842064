package com.dornezo.refuseclas.activity;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ytljfl.tool.R;

import app.adapter.TabPagerAdapter;

/**
 * 主页面
 */
public final class MainActivity extends BaseActivity {
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private TabPagerAdapter pagerAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_main);
        // The casts assume the layout's viewpager and sliding_tabs ids are a ViewPager and a
        // TabLayout.
        View view = this.findViewById(R.id.viewpager); // 获取viewPager
        this.viewPager = (ViewPager)view;
        view = this.findViewById(R.id.sliding_tabs); // 获取tabLayout
        this.tabLayout = (TabLayout)view;
        this.pagerAdapter = new TabPagerAdapter(this.getSupportFragmentManager(), this.getContext()); // tabPagerAdapter有很多的tab
        ViewPager pager = this.viewPager;
        pager.setAdapter(this.pagerAdapter);
        // Keeps up to 3 pages on each side of the current one alive, so switching tabs does not
        // rebuild them.
        pager.setOffscreenPageLimit(3);
        TabLayout tabs = this.tabLayout;
        tabs.setupWithViewPager(this.viewPager); // 将TabLayout和ViewPager关联起来
        tabs.setTabRippleColor(ColorStateList.valueOf(this.getContext().getResources().getColor(R.color.white)));

        // Custom tab views are set after setupWithViewPager, because that call rebuilds the tabs
        // from the adapter. getTabAt can return null, so null tabs are skipped.
        int tabCount = tabs.getTabCount();
        for (int i = 0; i < tabCount; ++i) {
            TabLayout.Tab tab = this.tabLayout.getTabAt(i);
            if (tab != null) {
                TabPagerAdapter adapter = this.pagerAdapter;
                tab.setCustomView(adapter.createTabView(i)); // 创建tab
            }
        }
    }
}

/*
 * Hosts the tabbed home screen. A ViewPager fed by TabPagerAdapter is linked to a TabLayout, and
 * each tab's default look is then replaced with a custom view that the adapter builds for that
 * position.
 */
package com.dornezo.refuseclas.activity;

import android.content.res.ColorStateList;
import android.os.Bundle;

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
        this.viewPager = (ViewPager)this.findViewById(R.id.viewpager); // 获取viewPager
        this.tabLayout = (TabLayout)this.findViewById(R.id.sliding_tabs); // 获取tabLayout
        this.pagerAdapter = new TabPagerAdapter(this.getSupportFragmentManager(), this.getContext()); // tabPagerAdapter有很多的tab
        this.viewPager.setAdapter(this.pagerAdapter);
        // Keeps up to three pages on each side of the current one alive, so moving between nearby
        // tabs does not rebuild their pages.
        this.viewPager.setOffscreenPageLimit(3);
        this.tabLayout.setupWithViewPager(this.viewPager); // 将TabLayout和ViewPager关联起来
        this.tabLayout.setTabRippleColor(ColorStateList.valueOf(this.getContext().getResources().getColor(R.color.white)));

        // Custom views are set only after setupWithViewPager, which creates the tabs from the
        // adapter; a position with no tab is skipped.
        int tabCount = this.tabLayout.getTabCount();
        for (int i = 0; i < tabCount; ++i) {
            TabLayout.Tab tab = this.tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(this.pagerAdapter.createTabView(i)); // 创建tab
            }
        }
    }
}

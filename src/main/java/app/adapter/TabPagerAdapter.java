/*
 * Supplies the three bottom tabs of a ViewPager, where each position maps to one fragment, one
 * title and one icon, all built in the constructor and held in parallel collections indexed 0 to
 * 2. createTabView builds each custom tab view from those same indices.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ytljfl.tool.R;

import app.fragment.GarbageSortFragment;
import app.fragment.MineFragment;
import app.fragment.TrashSearchFragment;

import java.util.ArrayList;

public final class TabPagerAdapter extends FragmentPagerAdapter {
    private final Context context;
    private String[] titles;
    private int[] icons;
    private ArrayList<Fragment> fragments;

    @Override
    public int getCount() {
        // Fixed at 3 to match the lengths of titles, icons and fragments, so adding a tab means
        // changing all four.
        return 3;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * A position outside 0 to 2 throws from the array lookups.
     */
    public final View createTabView(int position) {
        View v = LayoutInflater.from(context).inflate(R.layout.view_tablayout_bottom_btn, null);
        TextView tv = (TextView) v.findViewById(R.id.tab_layout_text);
        tv.setText(titles[position]);
        ImageView ivIcon = (ImageView) v.findViewById(R.id.tab_layout_icon);
        ivIcon.setBackgroundResource(icons[position]);
        return v;
    }

    public TabPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
        titles = new String[]{"分类", "知识", "我的"};
        icons = new int[]{R.drawable.tab_menu_home, R.drawable.tab_menu_game, R.drawable.tab_menu_mine};
        fragments = new ArrayList<>();
        // Each fragment is created once here, so getItem returns the same instance for a position
        // every time.
        fragments.add(GarbageSortFragment.factory.newInstance("", ""));
        fragments.add(TrashSearchFragment.factory.newInstance("", ""));
        fragments.add(MineFragment.factory.newInstance("", ""));
    }
}

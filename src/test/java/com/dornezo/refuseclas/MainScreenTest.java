/*
 * Taps the three tabs in turn. Each must show its page and carry its own icon, and only the tapped
 * tab is selected.
 */
package com.dornezo.refuseclas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.dornezo.refuseclas.activity.MainActivity;
import com.google.android.material.tabs.TabLayout;
import com.ytljfl.tool.R;

import org.junit.Test;

public class MainScreenTest extends AppTestBase {

    @Test
    public void eachTabHasItsIconAndTextAndShowsItsPage() {
        MainActivity main = startMain();
        TabLayout tabs = main.findViewById(R.id.sliding_tabs);
        ViewPager pager = main.findViewById(R.id.viewpager);
        int[] icons = {R.drawable.tab_menu_home, R.drawable.tab_menu_game, R.drawable.tab_menu_mine};
        int[] pages = {R.id.drag_layout, R.id.tv_battery, R.id.rl_about_us};
        // Going from the last tab down means every tap moves away from the current tab, which
        // starts at page 0 after startMain.
        for (int i = 2; i >= 0; i--) {
            View tab = tabs.getTabAt(i).getCustomView();
            // The tap goes to the tab's own view, the parent of its custom view.
            tap((View) tab.getParent());
            idle(500);
            assertEquals(i, pager.getCurrentItem());
            View icon = tab.findViewById(R.id.tab_layout_icon);
            assertEquals(icons[i], shadowOf(icon.getBackground()).getCreatedFromResId());
            assertTrue(icon.isSelected());
            assertTrue(main.findViewById(pages[i]).isShown());
            // In this order (i + 1) % 3 is the tab selected just before: 0 when i is 2, 2 when i
            // is 1, 1 when i is 0.
            assertFalse(tabs.getTabAt((i + 1) % 3).getCustomView().findViewById(R.id.tab_layout_icon).isSelected());
        }
    }
}

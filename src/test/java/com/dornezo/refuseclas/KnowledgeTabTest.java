/*
 * Checks the second tab, 知识. Each of four category buttons fills one shared panel for its
 * category, and the five-city spinner changes nothing on that panel.
 */
package com.dornezo.refuseclas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dornezo.refuseclas.activity.MainActivity;
import com.ytljfl.tool.R;

import org.junit.Test;

public class KnowledgeTabTest extends AppTestBase {

    @Test
    public void eachCategoryButtonShowsItsPanel_andTheCitySpinnerChangesNothing() {
        MainActivity main = startMain();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(1);
        idle(500);
        View panel = main.findViewById(R.id.ll_bottom);
        // Before any category is chosen, the bottom picture shows and the panel is hidden.
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_bottom).getVisibility());
        assertEquals(View.GONE, panel.getVisibility());

        // One row per button: its id, the expected logo drawable, the start of the title text, the
        // title colour, and the background drawable of tv_content4.
        Object[][] categories = {
                {R.id.rb_button1, R.drawable.round_recycable_waste, "可回收垃圾是指", "#00afc3", R.drawable.yylj_bg_blue_corner6},
                {R.id.rb_button2, R.drawable.round_harmful_waste, "有害垃圾是指", "#ee0202", R.drawable.yylj_bg_red_corner6},
                {R.id.rb_button3, R.drawable.round_wet_waste, "湿垃圾(厨余垃圾)是指", "#8d8d8d", R.drawable.yylj_bg_green_corner6},
                {R.id.rb_button4, R.drawable.round_dry_waste, "干垃圾（其他垃圾）是指", "#2b3033", R.drawable.yylj_bg_gray_corner6}};
        View group = main.findViewById(R.id.rg_waste_type);
        for (Object[] category : categories) {
            // Each tap hides the bottom picture and refills the same panel, so the checks below
            // read that one panel after every tap.
            tap(group.findViewById((int) category[0]));
            assertEquals(View.GONE, main.findViewById(R.id.iv_bottom).getVisibility());
            assertEquals(View.VISIBLE, panel.getVisibility());
            ImageView logo = panel.findViewById(R.id.iv_waste_type);
            // getCreatedFromResId returns the resource id the drawable was inflated from, so
            // images are compared by id.
            assertEquals(category[1], shadowOf(logo.getDrawable()).getCreatedFromResId());
            TextView title = panel.findViewById(R.id.tv_content1);
            assertTrue(title.getText().toString().startsWith((String) category[2]));
            assertEquals(Color.parseColor((String) category[3]), title.getCurrentTextColor());
            int[] contents = {R.id.tv_content2, R.id.tv_content3, R.id.tv_content4, R.id.tv_content5};
            for (int id : contents) {
                assertTrue(((TextView) panel.findViewById(id)).getText().length() > 0);
            }
            // The background of the fourth text follows the category, just as the title colour
            // does.
            assertEquals(category[4], shadowOf(panel.findViewById(R.id.tv_content4).getBackground()).getCreatedFromResId());
        }

        Spinner cities = main.findViewById(R.id.mSpinner);
        String[] names = {"北京", "上海", "广州", "深圳", "杭州"};
        assertEquals(names.length, cities.getAdapter().getCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], cities.getAdapter().getItem(i));
        }
        CharSequence shown = ((TextView) panel.findViewById(R.id.tv_content1)).getText();
        // Index 3 is 深圳 in the list checked above.
        cities.setSelection(3);
        idle(100);
        assertEquals(3, cities.getSelectedItemPosition());
        // After the city changes, the panel keeps the text of the last category tapped, the fourth
        // one.
        assertEquals(shown, ((TextView) panel.findViewById(R.id.tv_content1)).getText());
        assertEquals(View.VISIBLE, panel.getVisibility());
    }
}

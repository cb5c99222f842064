package com.dornezo.refuseclas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.dornezo.refuseclas.activity.MainActivity;
import com.dornezo.refuseclas.views.DragLayout;
import com.ytljfl.tool.R;

import app.fragment.GarbageSortFragment;
import app.model.WasteType;

import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SortGameTest extends AppTestBase {
    private static final int[] ICONS = {R.id.iv1, R.id.iv2, R.id.iv3, R.id.iv4, R.id.iv5, R.id.iv6, R.id.iv7, R.id.iv8, R.id.iv9};
    private static final String[] CATEGORIES = {"可回收垃圾", "有害垃圾", "餐厨垃圾", "干垃圾"};

    private static GarbageSortFragment game(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GarbageSortFragment) {
                return (GarbageSortFragment) fragment;
            }
        }
        throw new AssertionError("no game");
    }

    /**
     * A finger's drag of icon onto the button row, over the column of category 1–4.
     */
    private static void drag(DragLayout layout, View icon, int category) {
        float x = icon.getLeft() + icon.getWidth() / 2f;
        float y = icon.getTop() + icon.getHeight() / 2f;
        float toX = layout.getWidth() / 4f * (category - 0.5f);
        float toY = layout.findViewById(R.id.radio_group).getTop() + 20;
        touch(layout, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 10; i++) {
            touch(layout, MotionEvent.ACTION_MOVE, x + (toX - x) * i / 10, y + (toY - y) * i / 10);
        }
        touch(layout, MotionEvent.ACTION_UP, toX, toY);
    }

    private static void touch(DragLayout layout, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    private static void assertShows(DragLayout layout, List<WasteType> items) {
        for (int i = 0; i < 9; i++) {
            ImageView icon = layout.findViewById(ICONS[i]);
            assertEquals(View.VISIBLE, icon.getVisibility());
            assertEquals((int) items.get(i).getImageRes(), shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void sortingAllNineThanksAndDealsNineNew() {
        MainActivity main = startMain();
        assertEquals("拖动垃圾图标进行分类吧", lastToast());
        DragLayout layout = main.findViewById(R.id.drag_layout);
        List<WasteType> items = game(main).getItems();
        assertShows(layout, items);
        HashSet<String> names = new HashSet<>();
        for (WasteType item : items) {
            names.add(item.getName());
        }
        assertEquals(9, names.size());

        for (int i = 0; i < 9; i++) {
            View icon = layout.findViewById(ICONS[i]);
            WasteType item = items.get(i);
            drag(layout, icon, item.getCategory());
            assertEquals("分类成功，" + item.getName() + "属于" + CATEGORIES[item.getCategory() - 1], lastToast());
            idle(1100);
            assertEquals(View.INVISIBLE, icon.getVisibility());
        }
        assertEquals("感谢您，已全部分类完成，30秒后会生成新的垃圾", lastToast());
        idle(30000);
        assertNotSame(items, game(main).getItems());
        assertShows(layout, game(main).getItems());
    }

    @Test
    public void aWrongDropFailsAndSpringsBack() {
        MainActivity main = startMain();
        DragLayout layout = main.findViewById(R.id.drag_layout);
        WasteType item = game(main).getItems().get(4);
        View icon = layout.findViewById(R.id.iv5);
        int left = icon.getLeft();
        int top = icon.getTop();
        int wrong = item.getCategory() % 4 + 1;
        drag(layout, icon, wrong);
        assertEquals("分类失败，" + item.getName() + "不属于" + CATEGORIES[wrong - 1], lastToast());
        // Robolectric draws no frames by itself; draw them as the screen would.
        for (int frame = 0; frame < 60; frame++) {
            idle(16);
            layout.getRootView().draw(new Canvas());
        }
        assertEquals(View.VISIBLE, icon.getVisibility());
        assertEquals(left, icon.getLeft());
        assertEquals(top, icon.getTop());
        assertEquals(1f, icon.getScaleX(), 0.01f);
    }

    @Test
    public void eachRowShrinksFromFullSizeAtItsOwnRowToHalfAtTheButtons() {
        MainActivity main = startMain();
        DragLayout layout = main.findViewById(R.id.drag_layout);
        int buttons = layout.findViewById(R.id.radio_group).getTop();
        for (int id : ICONS) {
            View icon = layout.findViewById(id);
            float x = icon.getLeft() + 10;
            touch(layout, MotionEvent.ACTION_DOWN, x, icon.getTop());
            touch(layout, MotionEvent.ACTION_MOVE, x, icon.getTop());
            assertEquals(1f, icon.getScaleX(), 0.01f);
            touch(layout, MotionEvent.ACTION_MOVE, x, buttons);
            assertEquals(0.5f, icon.getScaleY(), 0.01f);
            touch(layout, MotionEvent.ACTION_MOVE, x, icon.getTop());
            touch(layout, MotionEvent.ACTION_UP, x, icon.getTop());
            idle(600);
        }
    }

    @Test
    public void leavingTheAppWithTheGameStillPendingDoesNotCrash() {
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        idle(1000);

        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        idle(600);
        DragLayout layout = app.get().findViewById(R.id.drag_layout);
        drag(layout, layout.findViewById(R.id.iv1), game(app.get()).getItems().get(0).getCategory());
        app.pause().stop().destroy();
        idle(40000);
    }
}

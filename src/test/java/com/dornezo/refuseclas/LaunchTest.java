/*
 * Checks how the app starts. On first launch the splash screen asks for agreement in a dialog:
 * tv_cancel agrees and opens the main screen after a delay, and tv_ok disagrees and finishes. A
 * quick second tap is dropped, the dialog's two links open web pages, and a later launch skips the
 * dialog.
 */
package com.dornezo.refuseclas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.dornezo.refuseclas.activity.MainActivity;
import com.dornezo.refuseclas.activity.MdWebViewActivity;
import com.dornezo.refuseclas.activity.SplashActivity;
import com.google.android.material.tabs.TabLayout;
import com.ytljfl.tool.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class LaunchTest extends AppTestBase {

    @Test
    public void firstStartAsksThenOpensMainWithThreeTabs_secondStartGoesStraightToMain() {
        SplashActivity splash = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Here tv_cancel is the agree button, since the main screen follows from it.
        tap(dialog.findViewById(R.id.tv_cancel));
        assertFalse(dialog.isShowing());
        idle(1100);
        // After 1100 ms nothing has started, and after 1200 ms main has, so the delay after
        // agreeing lies between the two.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        idle(100);
        MainActivity main = follow(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
        TabLayout tabs = main.findViewById(R.id.sliding_tabs);
        assertEquals(3, tabs.getTabCount());
        String[] titles = {"分类", "知识", "我的"};
        for (int i = 0; i < 3; i++) {
            TextView title = tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_layout_text);
            assertEquals(titles[i], title.getText().toString());
        }

        // Clears the record of the first launch's dialog, so a null below means the second launch
        // showed none.
        ShadowDialog.reset();
        SplashActivity again = launch();
        // The agreement from the first launch is remembered, so no dialog appears.
        assertNull(ShadowDialog.getLatestDialog());
        idle(1200);
        follow(again, MainActivity.class);
    }

    @Test
    public void disagreeFinishes_andAFastSecondTapIsIgnored() {
        SplashActivity splash = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.tv_ok));
        assertTrue(splash.isFinishing());

        SplashActivity other = launch();
        dialog = ShadowDialog.getLatestDialog();
        // Moves the clock 1000 ms past the first screen's tap, so the agree tap below is not
        // treated as fast.
        idle(1000);
        tap(dialog.findViewById(R.id.tv_cancel));
        // This tap comes right after agreeing and is ignored, so the screen does not finish and
        // main still opens.
        tap(dialog.findViewById(R.id.tv_ok));
        assertFalse(other.isFinishing());
        idle(1200);
        follow(other, MainActivity.class);
    }

    @Test
    public void agreementLinksInTheDialogOpenTheirPages() {
        SplashActivity splash = launch();
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        String[][] expected = {
                {"用户协议", "http://agreement.example/trash-vary-app/user.html"},
                {"隐私协议", "http://agreement.example/trash-vary-app/private.html"}};
        // The links are checked in span order: 用户协议 first, then 隐私协议.
        for (int i = 0; i < 2; i++) {
            assertEquals(expected[i][0], text.subSequence(text.getSpanStart(links[i]), text.getSpanEnd(links[i])).toString());
            links[i].onClick(content);
            Intent page = shadowOf(splash).getNextStartedActivity();
            assertEquals(MdWebViewActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(expected[i][0], page.getStringExtra("TITLE"));
            assertEquals(expected[i][1], page.getStringExtra("URL"));
            idle(600);
        }
    }
}

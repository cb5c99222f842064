/*
 * Drives the feedback screen. Submitting needs text and a network, and a successful submit
 * finishes the screen. A counter shows how many of 300 characters remain, and longer input is cut
 * back to 300.
 */
package com.dornezo.refuseclas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.dornezo.refuseclas.activity.FeedbackActivity;
import com.ytljfl.tool.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class FeedbackTest extends AppTestBase {

    private static FeedbackActivity open() {
        return Robolectric.buildActivity(FeedbackActivity.class).setup().get();
    }

    private static String counter(FeedbackActivity screen) {
        return ((TextView) screen.findViewById(R.id.tv_left)).getText().toString();
    }

    @Test
    public void submitNeedsTextThenSucceedsOnline_andStaysOffline() {
        FeedbackActivity screen = open();
        assertEquals("建议反馈", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        // With the box still empty, submitting only warns, and the screen stays open.
        tap(screen.findViewById(R.id.tv_submit));
        assertEquals("反馈内容不能为空", lastToast());
        assertFalse(screen.isFinishing());
        ((EditText) screen.findViewById(R.id.et_feedback)).setText("希望增加更多垃圾");
        tap(screen.findViewById(R.id.tv_submit));
        assertEquals("反馈成功", lastToast());
        assertTrue(screen.isFinishing());

        FeedbackActivity offline = open();
        ((EditText) offline.findViewById(R.id.et_feedback)).setText("希望增加更多垃圾");
        // Going offline after typing isolates the network check: the text is valid, so the toast
        // can only come from the missing network.
        setOffline();
        tap(offline.findViewById(R.id.tv_submit));
        assertEquals("网络异常，请检查网络", lastToast());
        assertFalse(offline.isFinishing());
    }

    @Test
    public void theCounterFollowsTyping_andTextPastTheLimitIsCutBack() {
        FeedbackActivity screen = open();
        EditText box = screen.findViewById(R.id.et_feedback);
        box.append("纸盒");
        // 纸盒 is two characters, so 300 − 2 leaves 298.
        assertEquals("还可以输入298个字", counter(screen));
        // Appends 298 more characters, bringing the box to exactly 300.
        for (int i = 2; i < 300; i++) {
            box.append("a");
        }
        assertEquals("还可以输入0个字", counter(screen));
        box.append("b");
        assertEquals(300, box.length());
        assertEquals("还可以输入0个字", counter(screen));
        // Deleting 10 of the 300 characters leaves 290, so 10 remain.
        box.getText().delete(0, 10);
        assertEquals("还可以输入10个字", counter(screen));
        // The appended text is 30 characters, but only 10 fit, so the box returns to 300 and the
        // counter to 0.
        box.getText().append("a pasted text of 30 characters");
        assertEquals(300, box.length());
        assertEquals("还可以输入0个字", counter(screen));
    }
}

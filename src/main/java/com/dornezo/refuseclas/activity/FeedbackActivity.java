/*
 * Collects feedback text with a live counter of characters left, capped at maxLength. A
 * TextWatcher on the feedback box keeps the text as it was before each edit, recomputes
 * remainingCount during the edit and, after it, updates the counter label and trims the text when
 * the recorded text is over the limit. Android calls the three watcher methods in that order,
 * which the label update relies on. The submit button checks that the content is not empty and
 * that the network is connected, then shows a toast and closes the screen.
 */
package com.dornezo.refuseclas.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ytljfl.tool.R;
import com.dornezo.refuseclas.views.MyTitleBar;

import app.ViewIds;
import app.sampling.ScreenUtils;

import java.util.HashMap;

/**
 * 建议反馈
 */

public final class FeedbackActivity extends BaseActivity {
    /**
     * Cursor bounds taken in afterTextChanged and used to choose which character to cut when over
     * the limit.
     */
    private int selectionStart;
    private int selectionEnd;
    /**
     * Set in beforeTextChanged and compared against maxLength in afterTextChanged.
     */
    private CharSequence lastText;
    private final int maxLength = 300;
    /**
     * Starts at maxLength (300). It is recomputed in onTextChanged on every change.
     */
    private int remainingCount;
    private HashMap<Integer, View> cachedViews;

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

    /**
     * Field initializers run before this body, so maxLength is already 300 when it is copied here.
     */
    public FeedbackActivity() {
        this.remainingCount = this.maxLength;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_feedback);
        ((MyTitleBar)this.findCachedView(ViewIds.title_bar)).setTitleText("建议反馈");
        ((TextView)this.findCachedView(ViewIds.tv_submit)).setOnClickListener(new View.OnClickListener() { // 点击按钮事件
            @Override
            public final void onClick(View it) {
                EditText etFeedback = (EditText)FeedbackActivity.this.findCachedView(ViewIds.et_feedback);
                String content = etFeedback.getText().toString();
                EditText etMobile = (EditText)FeedbackActivity.this.findCachedView(ViewIds.et_mobile);
                etMobile.getText().toString();
                Toast toast;
                // Only emptiness is checked, so a single space counts as content and goes on to
                // the network check.
                if (TextUtils.isEmpty(content)) {
                    toast = Toast.makeText(FeedbackActivity.this, "反馈内容不能为空", Toast.LENGTH_SHORT);
                    toast.show();
                } else if (ScreenUtils.instance.isNetworkConnected(FeedbackActivity.this.getActivity())) {
                    toast = Toast.makeText(FeedbackActivity.this, "反馈成功", Toast.LENGTH_SHORT);
                    toast.show();
                    FeedbackActivity.this.finish();
                } else {
                    toast = Toast.makeText(FeedbackActivity.this, "网络异常，请检查网络", Toast.LENGTH_SHORT);
                    toast.show();
                }

            }
        });
        ((EditText)this.findCachedView(ViewIds.et_feedback)).addTextChangedListener(new TextWatcher() { // 添加文本编辑内容变化监听事件
            @Override
            public void afterTextChanged(Editable s) {
                TextView tvLeft = (TextView)FeedbackActivity.this.findCachedView(ViewIds.tv_left);
                // Reads the value onTextChanged has already stored for this edit; with 12
                // characters typed the label reads "还可以输入288个字".
                tvLeft.setText("还可以输入" + FeedbackActivity.this.getRemainingCount() + "个字");
                EditText etFeedback = (EditText)FeedbackActivity.this.findCachedView(ViewIds.et_feedback);
                FeedbackActivity.this.selectionStart = etFeedback.getSelectionStart();
                etFeedback = (EditText)FeedbackActivity.this.findCachedView(ViewIds.et_feedback);
                FeedbackActivity.this.selectionEnd = etFeedback.getSelectionEnd();
                CharSequence previousText = FeedbackActivity.this.lastText;
                if (previousText.length() > FeedbackActivity.this.maxLength) {
                    // Removes from one position before the cursor through the end of the
                    // selection. With a plain cursor at 301 after typing the 301st character at
                    // the end, this is delete(300, 301), which drops that character.
                    s.delete(FeedbackActivity.this.selectionStart - 1, FeedbackActivity.this.selectionEnd);
                    // setText replaces the shown content, so the cursor position is saved first
                    // and applied afterwards.
                    int tempSelection = FeedbackActivity.this.selectionStart;
                    ((EditText)FeedbackActivity.this.findCachedView(ViewIds.et_feedback)).setText(s);
                    ((EditText)FeedbackActivity.this.findCachedView(ViewIds.et_feedback)).setSelection(tempSelection);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                FeedbackActivity.this.lastText = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                EditText etFeedback = (EditText)FeedbackActivity.this.findCachedView(ViewIds.et_feedback);
                // Counts from the EditText's whole current content rather than the watcher
                // arguments; 120 characters give 300 - 120 = 180 left.
                FeedbackActivity.this.setRemainingCount(FeedbackActivity.this.getMaxLength() - etFeedback.getText().length());

            }
        });
    }


    public final int getMaxLength() {
        return this.maxLength;
    }

    public final int getRemainingCount() {
        return this.remainingCount;
    }

    public final void setRemainingCount(int remainingCount) {
        this.remainingCount = remainingCount;
    }
}

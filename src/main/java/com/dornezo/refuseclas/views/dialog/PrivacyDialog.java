/*
 * Shows a modal privacy-consent dialog whose body text has two clickable phrases, each opening the
 * agreement page in MdWebViewActivity. The constructor stores the activity and callback and builds
 * the dialog at once. The text spans are built by buildAgreementText during initDialog. The cancel
 * and OK buttons share one click handler, which reports the choice to the callback and then
 * dismisses. If the activity was finishing at construction, show() tries to build the dialog again
 * before displaying it.
 */
package com.dornezo.refuseclas.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ytljfl.tool.R;
import com.dornezo.refuseclas.activity.MdWebViewActivity;

import app.sampling.ScreenUtils;
import kotlin.text.StringsKt;

/**
 * 隐私协议是否同意弹窗
 *
 */
public final class PrivacyDialog extends BaseDialog{


    /**
     * Receives onCancel or onConfirm from the button handler; may be null, in which case a button
     * press only dismisses the dialog.
     */
    private DialogCallback callback;
    private TextView contentView;
    private String content;
    private TextView cancelButton;
    private TextView okButton;

    /**
     * ClickableSpan that forwards span taps to a plain click listener, so each agreement phrase
     * can reuse an ordinary OnClickListener.
     */
    public final class LinkSpan extends ClickableSpan implements View.OnClickListener {

        private final View.OnClickListener listener;

        public LinkSpan(View.OnClickListener listener) {
            super();
            this.listener = listener;
        }

        @Override
        public void onClick(View view) {
            this.listener.onClick(view);
        }
    }
    
    /**
     * Builds the consent text and marks both agreement phrases with three spans each: a link, blue
     * text and bold. Each phrase is found with indexOf and spans the half-open range [start, start
     * + 4), since each phrase is four characters long.
     */
    private final SpannableString buildAgreementText() {
        View.OnClickListener userAgreementListener = new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Drops rapid repeat taps so one tap does not start the web page twice.
                if (ScreenUtils.isFastClick()) {
                    return;
                }
                // MdWebViewActivity reads the page address from the "URL" extra and the heading
                // from the "TITLE" extra; the privacy listener below uses the same keys.
                Intent intent = new Intent(PrivacyDialog.this.activity, MdWebViewActivity.class);
                intent.putExtra("URL", "http://agreement.example/trash-vary-app/user.html");
                intent.putExtra("TITLE", "用户协议");
                PrivacyDialog.this.activity.startActivity(intent);
            }
        };
        View.OnClickListener privacyListener = new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                if (ScreenUtils.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(PrivacyDialog.this.activity, MdWebViewActivity.class);
                intent.putExtra("URL", "http://agreement.example/trash-vary-app/private.html");
                intent.putExtra("TITLE", "隐私协议");
                PrivacyDialog.this.activity.startActivity(intent);
            }
        };
        // Both phrases "用户协议" and "隐私协议" must stay in this text, or the span lookups below fail.
        SpannableString spannableString = new SpannableString("1. 我们会遵循隐私政策收集、使用您的信息，但不会仅因同意隐私政策而采用强制捆绑的方式收集信息；\n 2. 在仅浏览时，为保障服务所必需，我们会收集设备信息与日志信息用于资讯推送；\n 3.您可阅读《用户协议》和《隐私协议》了解详细信息。如您同意，请点击‘同意’开始接受我们的服务");
        String TAG = "hyw";
        Log.e(TAG, "用户协议:" + StringsKt.indexOf(spannableString, "用户协议", 0, false));
        // Each phrase is located by its first occurrence, so it must first appear inside its 《》
        // brackets. If the text is edited so a phrase is missing, indexOf returns -1 and setSpan
        // throws.
        spannableString.setSpan(new LinkSpan(userAgreementListener), StringsKt.indexOf(spannableString, "用户协议", 0, false), StringsKt.indexOf(spannableString, "用户协议", 0, false) + "用户协议".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new LinkSpan(privacyListener), StringsKt.indexOf(spannableString, "隐私协议", 0, false), StringsKt.indexOf(spannableString, "隐私协议", 0, false) + "隐私协议".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.BLUE), StringsKt.indexOf(spannableString, "用户协议", 0, false), StringsKt.indexOf(spannableString, "用户协议", 0, false) + "用户协议".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.BLUE), StringsKt.indexOf(spannableString, "隐私协议", 0, false), StringsKt.indexOf(spannableString, "隐私协议", 0, false) + "隐私协议".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), StringsKt.indexOf(spannableString, "用户协议", 0, false), StringsKt.indexOf(spannableString, "用户协议", 0, false) + "用户协议".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), StringsKt.indexOf(spannableString, "隐私协议", 0, false), StringsKt.indexOf(spannableString, "隐私协议", 0, false) + "隐私协议".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }


    /**
     * The activity field comes from BaseDialog and must be set before initDialog runs, because
     * initDialog checks it.
     */
    public PrivacyDialog(Activity activity, DialogCallback callback) {
        this.activity = activity;
        this.callback = callback;
        initDialog();
    }

    @Override
    protected void initDialog() {
        super.initDialog();
        // Skips building when there is no live activity, which leaves dialog null; show() then
        // tries again.
        if (activity != null && !activity.isFinishing()) {
            dialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View view = activity.getLayoutInflater().inflate(R.layout.dialog_privacy,
                    null);
            dialog.setContentView(view);
            this.contentView = (TextView) view.findViewById(R.id.tv_content);
            this.contentView.setText(this.content);
            this.contentView.setText(this.buildAgreementText());
            // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans, so
            // the phrases would not open anything.
            this.contentView.setMovementMethod(LinkMovementMethod.getInstance());
            this.cancelButton = (TextView) view.findViewById(R.id.tv_cancel);
            this.okButton = (TextView) view.findViewById(R.id.tv_ok);
            // Both buttons use this dialog's onClick, which tells them apart by view id.
            this.cancelButton.setOnClickListener(this);

            this.okButton.setOnClickListener(this);
            // The back key and outside taps cannot close the dialog, so the user has to press one
            // of the two buttons.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public void show() {
        // Retries construction if the first attempt was skipped because the activity was
        // finishing.
        if (dialog == null) {
            initDialog();
        }
        super.show();
    }

    @Override
    public void onClick(View v) {
        // A tap that comes too soon after the last one is ignored completely, and the dialog stays
        // open.
        if (ScreenUtils.isFastClick()) {
            return;
        }
        switch (v.getId()){
            case R.id.tv_cancel:
                if (this.callback != null) {
                    this.callback.onCancel();
                }
                break;

            case R.id.tv_ok:
                if (this.callback != null) {
                    this.callback.onConfirm();
                }
                break;
        }

        // Runs for any click that passes the fast-click check, so the dialog closes after either
        // choice, even when callback is null.
        dismiss();
    }
}

/*
 * Title bar that inflates its own layout into itself and keeps handles to the title text, the back
 * icon and the area around it. By default it finishes the hosting activity when the back area is
 * tapped. Setters change the title text, its color, the bar's background and the back action.
 */
package com.dornezo.refuseclas.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ytljfl.tool.R;

public final class MyTitleBar extends LinearLayout {
    public View mView;
    private TextView mTitleTv;
    private ImageView mBackIv;
    private RelativeLayout rl_back;

    public MyTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The default back action casts this context to Activity when clicked, so the bar must be
        // created with an activity context.
        this.initView(context);
    }

    public final View getMView() {
        return this.mView;
    }

    public final void setMView(View view) {
        this.mView = view;
    }

    private final void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attach set to true, inflate returns this layout, so the lookups below search the
        // inflated content.
        View view = inflater.inflate(R.layout.my_title_bar, this, true);
        View found = view.findViewById(R.id.view);
        this.mView = found;

        found = this.mView.findViewById(R.id.iv_back);
        this.mBackIv = (ImageView)found;
        view = this.mView;

        found = view.findViewById(R.id.rl_back);
        this.rl_back = (RelativeLayout)found;
        RelativeLayout backLayout = this.rl_back;

        // Default back action: close the hosting activity.
        backLayout.setOnClickListener(v -> ((Activity) context).finish());
        view = this.mView;

        found = view.findViewById(R.id.tv_title);
        this.mTitleTv = (TextView)found;
        TextView titleTv = this.mTitleTv;

        // In scaled pixels (sp), so the title follows the user's font scale.
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F);
    }

    public final void setTitleText(String text) {
        TextView titleTv = this.mTitleTv;

        titleTv.setText(text);
    }

    /**
     * A null listener is ignored; otherwise the same listener replaces the default on both the
     * icon and the area around it.
     */
    public final void setBackPressListener(OnClickListener listener) {
        if (listener != null) {
            ImageView backIv = this.mBackIv;

            if (backIv != null) {
                backIv = this.mBackIv;

                backIv.setOnClickListener(listener);
                RelativeLayout backLayout = this.rl_back;

                backLayout.setOnClickListener(listener);
            }
        }

    }

    /**
     * Color.parseColor accepts forms such as "#FF0000" and throws IllegalArgumentException for
     * strings it cannot parse.
     */
    public final void setTitleTextColor(String color) {
        TextView titleTv = this.mTitleTv;

        titleTv.setTextColor(Color.parseColor(color));
    }

    /**
     * Takes a String, so it overloads View.setBackgroundColor(int) rather than overriding it, and
     * it colors the inner view found by id, not this layout.
     */
    public final void setBackgroundColor(String color) {
        View view = this.mView;

        view.setBackgroundColor(Color.parseColor(color));
    }
}

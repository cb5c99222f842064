/*
 * Shows short toasts with a custom, centered layout through one shared instance. The first context
 * passed in is kept and reused. Each call cancels the previous toast, so a new message replaces
 * the old one instead of queuing.
 */
package com.dornezo.refuseclas.views;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ytljfl.tool.R;

public class ToastHelper {
    private  TextView textView;
    private Toast toast = null;
    private  View view;
    private  Context context;
    public static ToastHelper instance;

    private ToastHelper(Context context) {
        this.context = context;
        this.view = View.inflate(context.getApplicationContext(), R.layout.layout_toast, null);
        textView = (TextView) view.findViewById(R.id.tv_toast);
        if (toast == null) {
            toast = new Toast(context);
        }
        toast.setGravity(Gravity.CENTER, 0, 300);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
    }



    /**
     * Once the instance exists, later calls ignore their context argument.
     */
    public static ToastHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ToastHelper(context);
        }
        return instance;
    }

    public void showToast(String text) {
        if (toast == null) {
            toast = new Toast(context);
        }
        Log.e("appdev2", "show:" +text);
        toast.cancel();
        // A fresh Toast is built each time around the same inflated view; the offset of 300 is in
        // pixels below the center.
        toast = new Toast(context);
        toast.setView(view);
        textView.setText(text);
        toast.setGravity(Gravity.CENTER, 0, 300);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

}

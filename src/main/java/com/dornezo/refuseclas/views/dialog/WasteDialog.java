/*
 * Shows one SearchBean's name, waste-type label, tip, explanation and contain type in a popup with
 * a close icon. The constructor stores the activity and the bean before initDialog runs, since
 * initDialog returns early without an activity and then reads the bean.
 */
package com.dornezo.refuseclas.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.ytljfl.tool.R;

import app.model.SearchBean;

public final class WasteDialog extends BaseDialog {
    private final SearchBean searchBean;
    private TextView nameView;
    private TextView wasteTypeView;
    private TextView tipView;
    private TextView explainView;
    private TextView containTypeView;
    private ImageView closeView;

    public WasteDialog(Activity activity, SearchBean searchBean) {
        this.activity = activity;
        this.searchBean = searchBean;
        initDialog();
    }

    @Override
    protected void initDialog() {
        super.initDialog();
        if (activity == null)
            return;
        if (activity.isFinishing())
            return;
        // A new Dialog is made here every time, so the one built by super.initDialog is not the
        // one shown, and its width is applied later by BaseDialog.show.
        dialog = new Dialog(this.activity, R.style.transparentFrameWindowStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = this.activity.getLayoutInflater()
                .inflate(R.layout.dialog_waste_message, null);
        dialog.setContentView(view);
        nameView = view.findViewById(R.id.tv_name);
        wasteTypeView = view.findViewById(R.id.tv_waste_type);
        tipView = view.findViewById(R.id.tv_tip);
        explainView = view.findViewById(R.id.tv_explain);
        containTypeView = view.findViewById(R.id.tv_contain_type);
        // searchBean must be non-null, because each of its getters is called here.
        nameView.setText(searchBean.getName());
        wasteTypeView.setText(searchBean.getWasteTypeLabel());
        tipView.setText(searchBean.getTip());
        explainView.setText(searchBean.getExplain());
        containTypeView.setText(searchBean.getContainType());
        closeView = view.findViewById(R.id.iv_close);

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        // Rebuilds only when construction left dialog null, for example because the activity was
        // finishing; if it still is, dialog stays null and super.show shows nothing.
        if (dialog == null)
            initDialog();
        super.show();
    }
}

/*
 * Collects the view ids defined by the generated R.id class of com.ytljfl.tool as int constants in
 * package app, so code there can name views without reaching into that R class. Each constant
 * holds the same number as its R.id twin, so findViewById finds the same view with either one. The
 * tests use R.id directly.
 */
package app;

import com.ytljfl.tool.R;

/**
 * The view ids that the screens look up, each the R.id of the same name.
 */
public final class ViewIds {
    /**
     * MainScreenTest expects the view with this id to be on screen while the first tab, 分类, is
     * selected.
     */
    public static final int drag_layout = R.id.drag_layout;
    public static final int et_feedback = R.id.et_feedback;
    public static final int et_mobile = R.id.et_mobile;
    public static final int et_name = R.id.et_name;
    public static final int iv1 = R.id.iv1;
    public static final int iv2 = R.id.iv2;
    public static final int iv3 = R.id.iv3;
    public static final int iv4 = R.id.iv4;
    public static final int iv5 = R.id.iv5;
    public static final int iv6 = R.id.iv6;
    public static final int iv7 = R.id.iv7;
    public static final int iv8 = R.id.iv8;
    public static final int iv9 = R.id.iv9;
    public static final int iv_404 = R.id.iv_404;
    public static final int iv_back = R.id.iv_back;
    public static final int iv_bottom = R.id.iv_bottom;
    public static final int iv_search = R.id.iv_search;
    public static final int iv_waste_type = R.id.iv_waste_type;
    public static final int ll_bottom = R.id.ll_bottom;
    public static final int ll_empty = R.id.ll_empty;
    /**
     * KnowledgeTabTest finds here a city spinner of five entries whose selection leaves the
     * category panel unchanged.
     */
    public static final int mSpinner = R.id.mSpinner;
    public static final int radio_group = R.id.radio_group;
    public static final int rb_button1 = R.id.rb_button1;
    public static final int rb_button2 = R.id.rb_button2;
    public static final int rb_button3 = R.id.rb_button3;
    public static final int rb_button4 = R.id.rb_button4;
    public static final int recycler_view = R.id.recycler_view;
    public static final int rg_waste_type = R.id.rg_waste_type;
    /**
     * The rows from rl_about_us to rl_user_agreement sit on the third tab, 我的. MineTabTest taps
     * each one and checks the screen or settings page it opens.
     */
    public static final int rl_about_us = R.id.rl_about_us;
    public static final int rl_authority_management = R.id.rl_authority_management;
    public static final int rl_feedback = R.id.rl_feedback;
    public static final int rl_privacy_agreement = R.id.rl_privacy_agreement;
    public static final int rl_update = R.id.rl_update;
    public static final int rl_user_agreement = R.id.rl_user_agreement;
    public static final int title_bar = R.id.title_bar;
    public static final int tv_about_text = R.id.tv_about_text;
    /**
     * SearchTest takes the root view above this id's view as the knowledge tab that it types into.
     */
    public static final int tv_battery = R.id.tv_battery;
    public static final int tv_content1 = R.id.tv_content1;
    public static final int tv_content2 = R.id.tv_content2;
    public static final int tv_content3 = R.id.tv_content3;
    public static final int tv_content4 = R.id.tv_content4;
    public static final int tv_content5 = R.id.tv_content5;
    public static final int tv_hamburger = R.id.tv_hamburger;
    public static final int tv_left = R.id.tv_left;
    public static final int tv_lipstick = R.id.tv_lipstick;
    public static final int tv_milk_box = R.id.tv_milk_box;
    public static final int tv_mobile = R.id.tv_mobile;
    public static final int tv_plastic_bag = R.id.tv_plastic_bag;
    public static final int tv_submit = R.id.tv_submit;
    public static final int tv_version = R.id.tv_version;
    public static final int webview = R.id.webview;

    /**
     * With only a private constructor the class has no instances, and callers use its static
     * fields.
     */
    private ViewIds() {
    }
}

/*
 * Search screen that turns typed text or a tapped preset item into a keyword and starts
 * SearchResultActivity with it, and that fills an info panel when a waste category is chosen.
 * After onCreateView inflates the layout, onActivityCreated calls initViews, which registers click
 * listeners, fills the city spinner and hooks up the radio group. onClick resolves the keyword and
 * hands it to startSearchResult; each radio choice calls one show*Info method, and all four funnel
 * into showWasteInfo with their own texts, color and drawables. Views are looked up through
 * findCachedView, whose map onDestroyView clears.
 */
package app.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.ViewIds;

import com.ytljfl.tool.R;
import com.dornezo.refuseclas.activity.SearchResultActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class TrashSearchFragment extends Fragment implements View.OnClickListener {
    public static final Factory factory = new Factory(null);
    /**
     * Id-to-view memo shared by every lookup in this fragment; created on first use and cleared
     * when the view is destroyed.
     */
    private HashMap<Integer, View> cachedViews;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            String param1 = arguments.getString("param1");
            String param2 = arguments.getString("param2");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_search, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews needs the inflated view; before it exists findCachedView returns null and the
        // first cast call throws.
        this.initViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops views of the destroyed hierarchy so a recreated view is looked up afresh instead
        // of reusing stale instances.
        this.clearCachedViews();
    }

    @Override
    public  void onClick(View v) {
        if (v != null) {
            // Keyword handed to startSearchResult; every path that reaches that call assigns it,
            // and the others return early.
            String name = "";
            switch(v.getId()) {
                case R.id.iv_search:
                    // Typed search: the field comes from the cache and is checked non-null before
                    // its text is read.
                    EditText editText = (EditText) findCachedView(ViewIds.et_name);
                    Intrinsics.checkNotNullExpressionValue(editText, "et_name");
                    name = editText.getText().toString();
                    // Empty input shows a toast and returns, so no search starts with a blank
                    // keyword; whitespace-only text is not empty and still searches.
                    if (TextUtils.isEmpty(name)) {
                        Toast.makeText(TrashSearchFragment.this.getContext(), "请输入查询内容", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    break;
                // Preset chips map to fixed keywords; tapping tv_battery, for example, searches
                // its preset string exactly as if it had been typed.
                case R.id.tv_battery:
                    name = "电池";
                    break;
                case R.id.tv_hamburger:
                    name = "汉堡包";
                    break;
                case R.id.tv_lipstick:
                    name = "口红";
                    break;
                case R.id.tv_milk_box:
                    name = "牛奶盒";
                    break;
                case R.id.tv_mobile:
                    name = "手机";
                    break;
                case R.id.tv_plastic_bag:
                    name = "塑料袋";
                    break;
                // Any other view ends the click without searching.
                default:
                    return;
            }
            this.startSearchResult(name);
        }
    }

    public void clearCachedViews() {
        if (cachedViews != null) {
            this.cachedViews.clear();
        }

    }

    // Looks views up in the fragment's root view once and caches them by id
    public View findCachedView(int id) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap<>();
        }

        View view = this.cachedViews.get(id);
        // A cached null counts as a miss, so an id missing from the layout is searched again on
        // each call.
        if (view == null) {
            View root = this.getView();
            // With no root view yet, or after it is destroyed, null is returned and nothing is
            // cached.
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.cachedViews.put(id, view);
        }

        return view;
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final TrashSearchFragment newInstance(String param1, String param2) {
            // A null string throws before a fragment is created; both values go under the keys
            // onCreate reads back.
            Intrinsics.checkNotNullParameter(param1, "param1");
            Intrinsics.checkNotNullParameter(param2, "param2");
            TrashSearchFragment fragment = new TrashSearchFragment();
            Bundle arguments = new Bundle();
            arguments.putString("param1", param1);
            arguments.putString("param2", param2);
            fragment.setArguments(arguments);
            return fragment;
        }
    }

    /**
     * Wires seven clickable views to onClick, then configures the spinner and the radio group;
     * must run after the view exists because every lookup goes through findCachedView.
     */
    public final void initViews() {
        ((TextView) this.findCachedView(ViewIds.tv_plastic_bag)).setOnClickListener(this);
        ((TextView)this.findCachedView(ViewIds.tv_lipstick)).setOnClickListener(this);
        ((TextView)this.findCachedView(ViewIds.tv_hamburger)).setOnClickListener(this);
        ((TextView)this.findCachedView(ViewIds.tv_milk_box)).setOnClickListener(this);
        ((TextView)this.findCachedView(ViewIds.tv_battery)).setOnClickListener(this);
        ((TextView)this.findCachedView(ViewIds.tv_mobile)).setOnClickListener(this);
        ((ImageView)this.findCachedView(ViewIds.iv_search)).setOnClickListener(this);
        String[] items = new String[]{"北京", "上海", "广州", "深圳", "杭州"};
        // spinner_item styles the closed spinner and drop_item the rows of the opened list.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this.requireContext(), R.layout.spinner_item, items);
        adapter.setDropDownViewResource(R.layout.drop_item);
        Spinner spinner = (Spinner)this.findCachedView(ViewIds.mSpinner);
        Intrinsics.checkNotNullExpressionValue(spinner, "mSpinner");
        spinner.setPrompt("请选择城市");
        // Repeated lookups of mSpinner hit the cache, so each returns the same Spinner instance.
        spinner = (Spinner)this.findCachedView(ViewIds.mSpinner);
        Intrinsics.checkNotNullExpressionValue(spinner, "mSpinner");
        spinner.setAdapter(adapter);
        ((Spinner)this.findCachedView(ViewIds.mSpinner)).setSelection(0);
        spinner = (Spinner)this.findCachedView(ViewIds.mSpinner);
        Intrinsics.checkNotNullExpressionValue(spinner, "mSpinner");
        spinner.setOnItemSelectedListener(new CityItemSelectedListener());
        ((RadioGroup)this.findCachedView(ViewIds.rg_waste_type)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is -1 after clearCheck; -1 matches no case and
                // leaves the current panel as it is.
                switch(checkedId) {
                    case R.id.rb_button1:
                        TrashSearchFragment.this.showRecyclableInfo();
                        break;
                    case R.id.rb_button2:
                        TrashSearchFragment.this.showHarmfulWasteInfo();
                        break;
                    case R.id.rb_button3:
                        TrashSearchFragment.this.showWetWasteInfo();
                        break;
                    case R.id.rb_button4:
                        TrashSearchFragment.this.showDryWasteInfo();
                }

            }
        });
    }

    public final void showRecyclableInfo() {
        // Arguments in order: logo, title, three more text lines, text color string, and the
        // rounded background for the two highlighted lines.
        this.showWasteInfo(R.drawable.round_recycable_waste,
                "可回收垃圾是指：适宜回收、可循环利用的生活废弃物",
                "可回收垃圾主要包括",
                "各类废金属、玻璃瓶、易拉罐、饮料瓶、塑料玩具、书本、报纸、广告单、纸板箱、衣服、床上用品、电子产品等",
                "可回收垃圾投放要求","轻投轻放;清洁干燥，避免污染，费纸尽量平整;立体包装物请清空内容物，清洁后压扁投放;有尖饶边角的、应包裹后投放",
                "#00afc3",R.drawable.yylj_bg_blue_corner6);
    }

    public final void showHarmfulWasteInfo() {
        // Same argument layout as showRecyclableInfo, with this category's logo, texts, color and
        // background.
        this.showWasteInfo(R.drawable.round_harmful_waste,
                "有害垃圾是指:对人体健康有害的重金属、有毒的物质或者对环境造成现实危害或者潜在危害的废弃",
                "有害垃圾主要包括",
                "废电池、废荧光灯管、废灯泡、废水银温度计、废油漆桶、过期药品、农药、杀虫剂等",
                "有害垃圾投放要求",
                "应注意轻放。其中:废灯管等易破损的有害垃圾应连带包装或包裹后投放;废弃药品宜连带包装—并投放;杀虫剂等压力罐装容器，应排空内容物后投放;在公共场所产生有害垃圾且未发现对应收集容器时，应携带至有害垃圾投放点妥善投放",
                "#ee0202",R.drawable.yylj_bg_red_corner6);
    }

    public final void showWetWasteInfo() {
        this.showWasteInfo(R.drawable.round_wet_waste,
                "湿垃圾(厨余垃圾)是指:居民日常生活及食品加工、饮食服务、单位供餐等活动中产生的垃圾",
                "湿垃圾主要包括",
                "菜叶、剩菜、剩饭、果皮、蛋壳、茶渣、骨头等",
                "湿垃圾投放要求",
                "纯流质的食物垃圾、如牛奶等，应直接倒进下水口。有包装物的湿垃圾应将包装物去除后分类投放、包装物请投放到对应的可回收物或干垃圾容器",
                "#8d8d8d",R.drawable.yylj_bg_green_corner6);
    }

    public final void showDryWasteInfo() {
        this.showWasteInfo(R.drawable.round_dry_waste,
                "干垃圾（其他垃圾）是指：出可回收物、有害垃圾、厨余垃圾（湿垃圾）以外的其他生活废弃物",
                "干垃圾主要包括",
                "砖瓦瓷砖、渣土、卫生间废纸、猫砂、污损塑料、毛发、硬壳、一次性制品、灰土、瓷器碎片等难以回收的废弃物",
                "干垃圾投放要求",
                "尽量沥干水分，难以辨识类别的生活垃圾都可以投入干垃圾容器内",
                "#2b3033",R.drawable.yylj_bg_gray_corner6);
    }

    public final void showWasteInfo(int logoResId, String  title,String tip1,String tip2,String  tip3,
                                    String  tip4, String color,int bgDrawable) {
        // Any null text or color throws here, before the panel is touched.
        Intrinsics.checkNotNullParameter(title, "text1");
        Intrinsics.checkNotNullParameter(tip1, "text2");
        Intrinsics.checkNotNullParameter(tip2, "text3");
        Intrinsics.checkNotNullParameter(tip3, "text4");
        Intrinsics.checkNotNullParameter(tip4, "text5");
        Intrinsics.checkNotNullParameter(color, "color");
        ImageView imageView = (ImageView)this.findCachedView(ViewIds.iv_bottom);
        Intrinsics.checkNotNullExpressionValue(imageView, "iv_bottom");
        // Runs on every call: the first category choice replaces the image with the panel, and
        // later calls keep the panel visible.
        imageView.setVisibility(View.GONE);
        LinearLayout layout = (LinearLayout)this.findCachedView(ViewIds.ll_bottom);
        Intrinsics.checkNotNullExpressionValue(layout, "ll_bottom");
        layout.setVisibility(View.VISIBLE);
        ((ImageView)this.findCachedView(ViewIds.iv_waste_type)).setImageResource(logoResId);
        TextView textView = (TextView)this.findCachedView(ViewIds.tv_content1);
        Intrinsics.checkNotNullExpressionValue(textView, "tv_content1");
        textView.setText(title);
        textView = (TextView)this.findCachedView(ViewIds.tv_content2);
        Intrinsics.checkNotNullExpressionValue(textView, "tv_content2");
        textView.setText(tip1);
        textView = (TextView)this.findCachedView(ViewIds.tv_content3);
        Intrinsics.checkNotNullExpressionValue(textView, "tv_content3");
        textView.setText(tip2);
        textView = (TextView)this.findCachedView(ViewIds.tv_content4);
        Intrinsics.checkNotNullExpressionValue(textView, "tv_content4");
        textView.setText(tip3);
        textView = (TextView)this.findCachedView(ViewIds.tv_content5);
        Intrinsics.checkNotNullExpressionValue(textView, "tv_content5");
        textView.setText(tip4);
        ((TextView)this.findCachedView(ViewIds.tv_content1)).setTextColor(Color.parseColor(color));
        ((TextView)this.findCachedView(ViewIds.tv_content3)).setTextColor(Color.parseColor(color));
        ((TextView)this.findCachedView(ViewIds.tv_content5)).setTextColor(Color.parseColor(color));
        ((TextView)this.findCachedView(ViewIds.tv_content2)).setBackgroundResource(bgDrawable);
        ((TextView)this.findCachedView(ViewIds.tv_content4)).setBackgroundResource(bgDrawable);
    }

    public final void startSearchResult(String keyWord) {
        Intrinsics.checkNotNullParameter(keyWord, "keyWord");
        Intent intent = new Intent(this.getActivity(), SearchResultActivity.class);
        // The keyword is the only extra, passed under the NAME key.
        intent.putExtra("NAME", keyWord);
        this.startActivity(intent);
    }
}

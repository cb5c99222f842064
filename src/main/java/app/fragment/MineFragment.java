/*
 * Profile-style screen whose six rows each open something when tapped. onCreateView inflates the
 * layout, onActivityCreated then makes this fragment the click listener of every row, and onClick
 * branches on the tapped id to start an activity, open settings through AuthorityManager, or show
 * a toast. Views come through findCachedView, which memoizes lookups in a map that onDestroyView
 * empties so a recreated hierarchy is looked up afresh. Instances are built by
 * Factory.newInstance, which stores two strings as fragment arguments.
 */
package app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ViewIds;
import app.sampling.AuthorityManager;
import app.sampling.ScreenUtils;

import com.ytljfl.tool.R;
import com.dornezo.refuseclas.activity.AboutUsActivity;
import com.dornezo.refuseclas.activity.FeedbackActivity;
import com.dornezo.refuseclas.activity.MdWebViewActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class MineFragment extends Fragment implements View.OnClickListener {
    public static final Factory factory = new Factory(null);
    /**
     * Id-to-view memo filled by findCachedView; null until the first lookup, and emptied rather
     * than discarded in onDestroyView.
     */
    private HashMap<Integer, View> cachedViews;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only when the fragment came from Factory.newInstance; a fragment built
        // with the bare constructor has none and skips the reads.
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            String param1 = arguments.getString("param1");
            String param2 = arguments.getString("param2");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run after onCreateView: findCachedView returns null while getView() is null, and
        // the cast result would then throw on setOnClickListener.
        this.setClickListeners();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy; without clearing, a later
        // onActivityCreated would attach listeners to the old views instead of the new ones.
        this.clearCachedViews();
    }

    /**
     * Registers this fragment on all six rows so each tap reaches onClick; a row id absent from
     * the layout yields null and a NullPointerException here.
     */
    public final void setClickListeners() {
        ((RelativeLayout) MineFragment.this.findCachedView(ViewIds.rl_about_us)).setOnClickListener(this);
        ((RelativeLayout) MineFragment.this.findCachedView(ViewIds.rl_user_agreement)).setOnClickListener(this);
        ((RelativeLayout) MineFragment.this.findCachedView(ViewIds.rl_privacy_agreement)).setOnClickListener(this);
        ((RelativeLayout) MineFragment.this.findCachedView(ViewIds.rl_authority_management)).setOnClickListener(this);
        ((RelativeLayout) MineFragment.this.findCachedView(ViewIds.rl_update)).setOnClickListener(this);
        ((RelativeLayout) MineFragment.this.findCachedView(ViewIds.rl_feedback)).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Log.e("mine","onClick:"+v);
        if (v != null) {
            Intent intent;
            FragmentActivity activity;
            // Matches on R.id values while setClickListeners looks views up through ViewIds; a
            // tapped view whose id matches no case does nothing.
            switch(v.getId()) {
                case R.id.rl_about_us:
                    intent = new Intent(getActivity(), AboutUsActivity.class);
                    startActivity(intent);
                    break;
                case R.id.rl_authority_management:
                    // getActivity() is null once the fragment is detached, so the settings request
                    // is skipped instead of being passed a null activity.
                    activity = this.getActivity();
                    if (activity != null) {
                        AuthorityManager.instance.openSettings(activity);
                    }
                    break;
                case R.id.rl_feedback:
                    intent = new Intent(getActivity(), FeedbackActivity.class);
                    startActivity(intent);
                    break;
                case R.id.rl_privacy_agreement:
                    // MdWebViewActivity receives the page address under the URL extra and its
                    // title under TITLE; the user agreement case below uses the same two keys.
                    intent = new Intent(getActivity(), MdWebViewActivity.class);
                    intent.putExtra("URL", "http://docs.example/trash-app/privacy.html");
                    intent.putExtra("TITLE", "隐私协议");
                    startActivity(intent);
                    break;
                case R.id.rl_update:
                    // No real update check: only the network state decides the message
                    if (ScreenUtils.instance.isNetworkConnected(getContext())) {
                        Toast.makeText(MineFragment.this.getActivity(), "已经是最新版本", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(MineFragment.this.getActivity(), "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
                    }
                    break;
                // Last case, so the missing break only ends the switch.
                case R.id.rl_user_agreement:
                    intent = new Intent(getActivity(), MdWebViewActivity.class);
                    intent.putExtra("URL", "http://docs.example/trash-app/user.html");
                    intent.putExtra("TITLE", "用户协议");
                    startActivity(intent);
            }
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
        // A cached null counts as a miss, so an id not found in the layout is searched again on
        // every call.
        if (view == null) {
            View root = this.getView();
            // Before onCreateView returns or after the view is destroyed there is no root; null is
            // returned and nothing is cached.
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.cachedViews.put(id, view);
        }

        return view;
    }

    public static final class Factory {
        private Factory() {}

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final MineFragment newInstance(String param1, String param2) {
            // A null string throws before any fragment is created; both values are stored under
            // the same keys onCreate reads back.
            Intrinsics.checkNotNullParameter(param1, "param1");
            Intrinsics.checkNotNullParameter(param2, "param2");
            MineFragment fragment = new MineFragment();
            Bundle arguments = new Bundle();
            arguments.putString("param1", param1);
            arguments.putString("param2", param2);
            fragment.setArguments(arguments);
            return fragment;
        }
    }
}

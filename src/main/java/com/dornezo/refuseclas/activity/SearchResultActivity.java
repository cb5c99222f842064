/*
 * Searches a garbage classification API for a keyword and lists the returned items. The keyword
 * comes from the NAME intent extra at start and from the search box when the search icon is
 * tapped; both paths set keyword and call searchGarbage. searchGarbage builds the request inside a
 * Function1 passed to f.a.a.b_2.b and sends it through HttpHelper. Successful bodies go to
 * handleResponse, which rebuilds resultList, feeds the adapter and shows or hides the empty
 * layout; failed requests only show the empty layout.
 */
package com.dornezo.refuseclas.activity;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ytljfl.tool.R;

import app.ViewIds;
import app.adapter.SearchResultAdapter;
import app.callback.HttpCallback;
import app.model.SearchBean;
import app.sampling.HttpHelper;
import app.sampling.ScreenUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索结果页面
 */
public final class SearchResultActivity extends BaseActivity {
    private HashMap<Integer, View> cachedViews;
    /**
     * Replaced by the NAME extra in initViews and by the search box text on each tap of the search
     * icon.
     */
    private String keyword = "";
    private SearchResultAdapter adapter;
    /**
     * Shared by handleResponse, which clears and refills it on the main thread for each response.
     */
    private List<SearchBean> resultList = new ArrayList<>();

    /**
     * Returns the field itself rather than a copy, so callers clear and fill the activity's own
     * list.
     */
    public static final List getResultList(SearchResultActivity activity) {
        return activity.resultList;
    }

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

    public final void searchGarbage() {
        f.a.a.b_2.b(this, null, new Function1<f.a.a.a<SearchResultActivity>, Unit>() {
            @Override
            public Unit invoke(f.a.a.a<SearchResultActivity> receiver) {
                doAsyncWork(receiver);
                return Unit.INSTANCE;
            }

            public final void doAsyncWork(f.a.a.a<SearchResultActivity> receiver) { // 异步执行事件，并且带有监听事件，网络请求事件
                Thread myThread = Thread.currentThread();
                Log.e("dev", "doAsync myThread: " + myThread.getName());
                // Uri.encode percent-escapes the keyword so spaces and Chinese characters survive
                // in the query; "plastic bag" is sent as name=plastic%20bag.
                final String url = "https://v2.alapi.cn/api/garbage?token=YOUR_ALAPI_TOKEN" + "&name=" + Uri.encode(SearchResultActivity.this.getKeyword());
                // onSuccess needs no thread switch of its own because handleResponse posts its
                // work to the main thread.
                HttpHelper.instance.request(url, new HttpCallback<Object>() {
                    @Override
                    public void onSuccess(String response) {
                        SearchResultActivity.this.handleResponse(response);
                    }

                    @Override
                    public void onFailure(String e) {
                        Log.e("dev", "onFailure:" + e);
                        // The view change is posted with runOnUiThread, so it runs on the main
                        // thread whichever thread delivers the failure.
                        SearchResultActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                LinearLayout emptyLayout = (LinearLayout)SearchResultActivity.this.findCachedView(ViewIds.ll_empty);
                                emptyLayout.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                });
            }
        }, 1, null);
    }

    /**
     * Parsing and every view change happen inside runOnUiThread, so callers may call this from any
     * thread.
     */
    public final void handleResponse(final String response) { // ui线程中执行
        Log.e("dev", "dealData:" + response);
        this.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                try {
                    JSONObject json = new JSONObject(response);
                    LinearLayout emptyLayout;
                    // optInt returns 0 when "code" is missing or not a number, so such bodies take
                    // the else branch and show the empty layout.
                    if (json.optInt("code") == 200) {
                        JSONArray jsonArray = json.getJSONArray("data");

                        try {
                            // Cleared before filling, so a new search replaces the earlier results
                            // instead of adding to them.
                            SearchResultActivity.getResultList(SearchResultActivity.this).clear();

                            int length = jsonArray.length();
                            for (int i = 0; i < length; ++i) {
                                JSONObject obj = jsonArray.optJSONObject(i);
                                SearchBean bean = new SearchBean();
                                // optString and optInt give "" and 0 for absent fields, so a
                                // partial entry still becomes a bean.
                                bean.setContainType(obj.optString("contain"));
                                bean.setExplain(obj.optString("explain"));
                                bean.setName(obj.optString("name"));
                                bean.setTip(obj.optString("tip"));
                                bean.setWasteType(obj.optInt("type"));
                                SearchResultActivity.getResultList(SearchResultActivity.this).add(bean);
                            }

                            SearchResultActivity.this.getAdapter().setItems(SearchResultActivity.getResultList(SearchResultActivity.this));
                            // The empty layout is toggled both ways, so it hides again when a
                            // later search returns items; a code 200 with an empty data array
                            // shows it.
                            if (SearchResultActivity.getResultList(SearchResultActivity.this).size() == 0) {
                                emptyLayout = (LinearLayout)SearchResultActivity.this.findCachedView(ViewIds.ll_empty);
                                emptyLayout.setVisibility(View.VISIBLE);
                            } else {
                                emptyLayout = (LinearLayout)SearchResultActivity.this.findCachedView(ViewIds.ll_empty);
                                emptyLayout.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Clears the list and notifies the adapter directly instead of calling
                        // setItems.
                        SearchResultActivity.getResultList(SearchResultActivity.this).clear();
                        SearchResultActivity.this.getAdapter().notifyDataSetChanged();
                        emptyLayout = (LinearLayout)SearchResultActivity.this.findCachedView(ViewIds.ll_empty);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }

                } catch (JSONException e) {
                    // A body that is not JSON, or a code 200 without a "data" array, shows the
                    // empty layout, as a failed request does.
                    e.printStackTrace();
                    ((LinearLayout)SearchResultActivity.this.findCachedView(ViewIds.ll_empty)).setVisibility(View.VISIBLE);
                }

            }
        });
    }

    public final String getKeyword() {
        return this.keyword;
    }

    public final void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public final SearchResultAdapter getAdapter() {
        return this.adapter;
    }

    /**
     * The adapter and RecyclerView are set up before the first searchGarbage call, so
     * handleResponse always finds the adapter created.
     */
    public final void initViews() {
        ((ImageView)this.findCachedView(ViewIds.iv_back)).setOnClickListener(new View.OnClickListener() { // 点击事件，回到上一页面
            @Override
            public final void onClick(View it) {
                SearchResultActivity.this.finish();
            }
        });
        // The offline toast is only a warning; the search below is still started.
        if (!ScreenUtils.instance.isNetworkConnected(this.getContext())) {
            Toast.makeText(this, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
        }

        this.adapter = new SearchResultAdapter(this.getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ((RecyclerView)this.findCachedView(ViewIds.recycler_view)).setLayoutManager(linearLayoutManager);
        ((RecyclerView)this.findCachedView(ViewIds.recycler_view)).setAdapter(this.adapter);
        // The same value is put into the search box, so the first search and the box text match.
        this.keyword = this.getIntent().getStringExtra("NAME");
        EditText etName = (EditText)this.findCachedView(ViewIds.et_name);
        etName.setText(this.keyword);
        this.searchGarbage();
        ((ImageView)this.findCachedView(ViewIds.iv_search)).setOnClickListener(new View.OnClickListener() { // 搜索事件
            @Override
            public final void onClick(View it) {
                EditText etName = (EditText)SearchResultActivity.this.findCachedView(ViewIds.et_name);
                // Whatever is in the box is searched as is, including empty text.
                String name = etName.getText().toString();
                SearchResultActivity.this.setKeyword(name);
                SearchResultActivity.this.searchGarbage();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_search_result);
        this.initViews();
    }

}

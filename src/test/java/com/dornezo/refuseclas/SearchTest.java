/*
 * Runs searches against GarbageApiStub, which HttpHelper reaches because the API property points
 * at it. Searches start from the knowledge tab's box and open the result screen. A result row
 * opens a detail dialog, and the result screen's own box searches again in place. No match, an
 * HTML body, an empty word and a closed server all end in the empty view. Being offline warns but
 * still searches.
 */
package com.dornezo.refuseclas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dornezo.refuseclas.activity.MainActivity;
import com.dornezo.refuseclas.activity.SearchResultActivity;
import com.ytljfl.tool.R;

import app.sampling.HttpHelper;
import com.sun.net.httpserver.HttpServer;

import garbageapi.GarbageApiStub;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

public class SearchTest extends AppTestBase {
    /**
     * Started before each test and closed after it.
     */
    private GarbageApiStub api;
    private MainActivity main;
    /**
     * Root of the view tree that holds tv_battery; used to find the tab's search box, search icon
     * and hot words.
     */
    private View tab;

    @Before
    public void openKnowledgeTab() throws Exception {
        api = new GarbageApiStub(0);
        // HttpHelper swaps each request's scheme and host for the stub's URL, so searches reach it
        // with their path and query kept.
        System.setProperty(HttpHelper.API_URL_PROPERTY, api.url());
        main = startMain();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(1);
        idle(100);
        tab = main.findViewById(R.id.tv_battery).getRootView();
    }

    @After
    public void stopApi() {
        api.close();
        // Clearing the property lets HttpHelper use URLs as given in the tests that follow.
        System.clearProperty(HttpHelper.API_URL_PROPERTY);
    }

    /**
     * Lets the main looper run until the condition holds or 10 s have passed.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Uses the wall clock and real sleeps because the reply comes from a real HTTP exchange,
        // not from tasks the looper's clock schedules.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // Each pass runs whatever is queued on the main looper, then sleeps 5 ms before
            // checking again.
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        idle(100);
        // If 10 s pass without the condition holding, this fails with the message "timed out".
        assertTrue("timed out", condition.getAsBoolean());
    }

    private SearchResultActivity search(String word) {
        ((EditText) tab.findViewById(R.id.et_name)).setText(word);
        tap(tab.findViewById(R.id.iv_search));
        // The search opens a new result screen, started from the main screen.
        return follow(main, SearchResultActivity.class);
    }

    /**
     * Types word into the result screen's own box and taps its search icon.
     */
    private static void searchAgain(SearchResultActivity results, String word) {
        ((EditText) results.findViewById(R.id.et_name)).setText(word);
        tap(results.findViewById(R.id.iv_search));
    }

    private static RecyclerView list(SearchResultActivity results) {
        return results.findViewById(R.id.recycler_view);
    }

    private static String row(SearchResultActivity results, int i, int id) {
        // getChildAt counts only rows laid out on screen, so i must be the position of a visible
        // row.
        return ((TextView) list(results).getChildAt(i).findViewById(id)).getText().toString();
    }

    @Test
    public void searchListsMatchesShowsDetailsAndSearchesAgain() throws Exception {
        SearchResultActivity results = search("电池");
        assertEquals("电池", ((EditText) results.findViewById(R.id.et_name)).getText().toString());
        // The stub answers 电池 with five matches, each labelled with its category: the first is 电池
        // itself and the last 一次性干电池.
        await(() -> list(results).getChildCount() == 5);
        assertEquals("电池", row(results, 0, R.id.tv_title));
        assertEquals("有害垃圾", row(results, 0, R.id.tv_content));
        assertEquals("一次性干电池", row(results, 4, R.id.tv_title));
        assertEquals("干垃圾", row(results, 4, R.id.tv_content));

        // Tapping the second row opens the detail dialog for 充电电池, with its category, tip,
        // explanation and what the category holds.
        tap(list(results).getChildAt(1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("充电电池", ((TextView) dialog.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("有害垃圾", ((TextView) dialog.findViewById(R.id.tv_waste_type)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.tv_tip)).getText().toString().startsWith("投放时请注意轻放"));
        assertEquals("有害垃圾是指对人体健康或者自然环境造成直接或潜在危害的生活废弃物", ((TextView) dialog.findViewById(R.id.tv_explain)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.tv_contain_type)).getText().toString().startsWith("废电池"));
        tap(dialog.findViewById(R.id.iv_close));
        assertFalse(dialog.isShowing());

        // This search runs in the same result screen and replaces the five rows with the two for
        // 牛奶盒.
        searchAgain(results, "牛奶盒");
        await(() -> list(results).getChildCount() == 2);
        assertEquals("牛奶盒", row(results, 0, R.id.tv_title));
        assertEquals("可回收垃圾", row(results, 0, R.id.tv_content));

        tap(results.findViewById(R.id.iv_back));
        assertTrue(results.isFinishing());
    }

    @Test
    public void hotWordsSearchTheirWord_andAnEmptyBoxOpensNothing() {
        // A hot word opens the result screen with its word, 汉堡包, already in the box.
        tap(tab.findViewById(R.id.tv_hamburger));
        SearchResultActivity results = follow(main, SearchResultActivity.class);
        assertEquals("汉堡包", ((EditText) results.findViewById(R.id.et_name)).getText().toString());

        ((EditText) tab.findViewById(R.id.et_name)).setText("");
        tap(tab.findViewById(R.id.iv_search));
        assertEquals("请输入查询内容", lastToast());
        // An empty box only warns, and nothing is started.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void noMatchABadBodyAnErrorCodeAndAServerDownShowTheEmptyView() throws Exception {
        SearchResultActivity results = search("电池");
        View empty = results.findViewById(R.id.ll_empty);
        await(() -> list(results).getChildCount() == 5);
        assertEquals(View.GONE, empty.getVisibility());

        // A word with no match shows the empty view and no rows.
        searchAgain(results, "月球");
        await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, list(results).getChildCount());

        searchAgain(results, "手机");
        await(() -> list(results).getChildCount() == 4);
        assertEquals(View.GONE, empty.getVisibility());
        // A local server on a free port (port 0 lets the system choose) answers every path with
        // status 200 and an HTML page. The search cannot read that body as results.
        HttpServer proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        proxy.createContext("/", exchange -> {
            byte[] page = "<html>502 Bad Gateway</html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        proxy.start();
        // Only the host changes, and each request keeps its path and query, so every search lands
        // on the proxy's single handler.
        System.setProperty(HttpHelper.API_URL_PROPERTY, "http://127.0.0.1:" + proxy.getAddress().getPort());
        searchAgain(results, "手机");
        await(() -> empty.getVisibility() == View.VISIBLE);
        proxy.stop(0);
        System.setProperty(HttpHelper.API_URL_PROPERTY, api.url());
        // Back on the stub, an empty word also ends in the empty view with no rows.
        searchAgain(results, "");
        await(() -> empty.getVisibility() == View.VISIBLE && list(results).getChildCount() == 0);

        // With the stub closed nothing answers, and a new result screen shows the empty view.
        api.close();
        SearchResultActivity down = search("电池");
        await(() -> down.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, list(down).getChildCount());
    }

    @Test
    public void offlineWarnsAndStillSearches() throws Exception {
        // setOffline only changes what ConnectivityManager reports. The stub stays reachable, so
        // the warning toast appears and the search still returns two rows.
        setOffline();
        SearchResultActivity results = search("口红");
        assertEquals("网络异常，请检查网络", lastToast());
        await(() -> list(results).getChildCount() == 2);
    }
}

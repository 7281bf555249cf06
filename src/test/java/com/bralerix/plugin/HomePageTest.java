/*
 * Tests the home page against a local HTTP server on the port of recommend_server_url. The server
 * counts requests and holds every answer until the answer latch is released, so a test can see the
 * loading state first. body picks the reply: the stub file, a bad string, or null for an empty
 * 500. Helpers lay the card deck out at a fixed size, read the action button's text and search the
 * view tree for a text prefix.
 */
package com.bralerix.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Canvas;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralerix.plugin.activities.ThemeActivity;
import com.bralerix.plugin.kika.glide.ImeGlideModule;
import com.bralerix.plugin.kika.model.app.Item;
import com.bralerix.plugin.kika.utils.PackageUtil;
import com.bralerix.plugin.managers.DataCenter;
import com.bralerix.plugin.views.swipecard.CardConfig;
import com.bralerix.plugin.views.swipecard.OnSwipeListener;
import com.bralerix.plugin.views.swipecard.SwipeCallback;
import com.ikeyboard.theme.dead_head.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

/** The home page and its recommendation data, answered by a server on this machine. */
public class HomePageTest extends AppTestBase {
    private HttpServer server;
    private final AtomicInteger requests = new AtomicInteger();
    /**
     * One latch per test. Once it is counted down, every later request is answered at once.
     * tearDown releases it so a held handler cannot block the server from stopping.
     */
    private final CountDownLatch answer = new CountDownLatch(1);
    /**
     * volatile because the test thread changes it while the server's handler thread reads it.
     */
    private volatile String body;

    @Before
    public void setUp() throws Exception {
        body = new String(Files.readAllBytes(Paths.get("stubs/server/recommend.json")), "UTF-8");
        // Only the port comes from the configured URL, and the server binds to localhost on it.
        int port = Uri.parse(app.getString(R.string.recommend_server_url)).getPort();
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            try {
                answer.await();
            } catch (InterruptedException ignored) {
            }
            byte[] bytes = body == null ? new byte[0] : body.getBytes("UTF-8");
            // A length of -1 tells HttpServer there is no body. A null body therefore answers 500
            // with nothing, and an empty string answers 200 with nothing.
            exchange.sendResponseHeaders(body == null ? 500 : 200, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        installKeyboard();
    }

    @After
    public void tearDown() {
        answer.countDown();
        server.stop(0);
    }

    private ThemeActivity startWithData() throws InterruptedException {
        answer.countDown();
        ThemeActivity activity = startHome().get();
        // Four deck items mark the data as arrived, since before the answer the deck holds one.
        waitFor(() -> deck(activity).getAdapter().getItemCount() == 4);
        return activity;
    }

    private static RecyclerView deck(ThemeActivity activity) {
        return activity.findViewById(R.id.theme_item_preview);
    }

    /**
     * RecyclerView creates child views only after measure and layout, here fixed at 1080 by 1200.
     * Only then can view holders and card transforms be read.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1200);
        return list;
    }

    private static String button(ThemeActivity activity) {
        return ((TextView) activity.findViewById(R.id.btn_active)).getText().toString();
    }

    @Test
    public void homePageShowsDeckRowAndButtonOnceDataArrives() throws Exception {
        ThemeActivity activity = startHome().get();
        waitFor(() -> requests.get() == 1);
        // The request is in but held by the latch, so the deck has one item and the loading view
        // shows.
        assertEquals(1, deck(activity).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.theme_item_loading).getVisibility());

        answer.countDown();
        waitFor(() -> deck(activity).getAdapter().getItemCount() == 4);
        RecyclerView row = activity.findViewById(R.id.theme_item_recommend);
        assertEquals(3, row.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.theme_item_loading).getVisibility());
        assertEquals("Activate theme", button(activity));

        RecyclerView deck = laidOut(deck(activity));
        assertEquals(4, CardConfig.MAX_SHOW_COUNT);
        // The last child is the top card, drawn at full size. The card below is one step back:
        // scaled by 1 - SCALE_GAP, moved down by TRANS_Y_GAP and faded to 1 - ALPHA_GAP.
        View top = deck.getChildAt(deck.getChildCount() - 1);
        View below = deck.getChildAt(deck.getChildCount() - 2);
        assertEquals(1f, top.getScaleX(), 0.001f);
        assertEquals(1 - CardConfig.SCALE_GAP, below.getScaleX(), 0.001f);
        assertEquals(CardConfig.TRANS_Y_GAP, below.getTranslationY(), 0.001f);
        assertEquals(1 - CardConfig.ALPHA_GAP, below.getAlpha(), 0.001f);
        assertTrue(logged("page_show page_main"));
    }

    @Test
    public void swipingTurnsTheButtonAndStoreLinksOpenTheThemesPages() throws Exception {
        ThemeActivity activity = startWithData();
        // mSwipeCallback is private, so it is read by reflection, letting the test call onSwiped
        // directly with no touch gesture.
        Field field = ThemeActivity.class.getDeclaredField("mSwipeCallback");
        field.setAccessible(true);
        SwipeCallback<?> swipe = (SwipeCallback<?>) field.get(activity);
        RecyclerView deck = deck(activity);
        // Swiping the top card, at adapter position 3, must switch the button to Download. The
        // button then links to green_leaf's store page with the bottom_button referrer.
        swipe.onSwiped(laidOut(deck).findViewHolderForAdapterPosition(3), 0);
        assertEquals("Download", button(activity));
        activity.findViewById(R.id.btn_active).performClick();
        Intent store = nextStarted();
        assertEquals("https://play.google.com/store/apps/details?id=com.ikeyboard.theme.green_leaf"
                + "&referrer=utm_source%3Dbottom_button", store.getDataString());

        // After four swipes in all on the four-card deck, the button must read Activate theme
        // again.
        for (int i = 0; i < 3; i++) {
            swipe.onSwiped(laidOut(deck).findViewHolderForAdapterPosition(3), 0);
        }
        assertEquals("Activate theme", button(activity));

        List<Item> single = new ArrayList<>(Collections.singletonList(new Item()));
        List<Item> flung = new ArrayList<>();
        // A separate callback over a one-item list checks that a drawn swipe reports a fling.
        SwipeCallback<Item> alone = new SwipeCallback<>(deck, null, single, new OnSwipeListener() {
            @Override
            public void onSwipe(int pos, Item item) {
            }

            @Override
            public void onFling(double moveRatio, int pos, Item item) {
                flung.add(item);
            }
        });
        // A swipe-state draw with dx 10 while the user is active must call onFling with the list's
        // only item.
        alone.onChildDraw(new Canvas(), deck, laidOut(deck).findViewHolderForAdapterPosition(3), 10, 0, ItemTouchHelper.ACTION_STATE_SWIPE, true);
        assertEquals(single, flung);

        RecyclerView row = laidOut(activity.findViewById(R.id.theme_item_recommend));
        row.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The recommend row's first entry opens the same theme's page, but with the recommend
        // referrer.
        assertTrue(nextStarted().getDataString().contains("id=com.ikeyboard.theme.green_leaf&referrer=utm_source%3Drecommend"));
        activity.findViewById(R.id.more_theme).performClick();
        assertTrue(nextStarted().getDataString().startsWith("https://play.google.com/store/apps/developer?id="));
    }

    @Test
    public void storeAppTakesTheStoreLinkWhenThere() throws Exception {
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=x&referrer=utm_source%3Ds"));
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "store";
        info.activityInfo.name = "Store";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(market, info);
        PackageUtil.gotoGooglePlay(app, "x", "s");
        assertEquals("market://details?id=x&referrer=utm_source%3Ds", nextStarted().getDataString());
    }

    @Test
    public void keptAnswerIsReusedUntilStaleAndABadAnswerKeepsIt() throws Exception {
        startWithData();
        List<Item> first = DataCenter.getInstance().getPreviewRecommendData();
        // Clearing the returned list must leave the next call at 3 items, so the getter hands out
        // a fresh list each time.
        first.clear();
        assertEquals(3, DataCenter.getInstance().getPreviewRecommendData().size());

        // The saved answer is still fresh, so requestWithCheck sends nothing and the count stays
        // at 1.
        DataCenter.getInstance().requestWithCheck();
        Thread.sleep(200);
        assertEquals(1, requests.get());

        // Zeroing recommend_time in data_center makes the kept answer stale, so the next check
        // requests again.
        app.getSharedPreferences("data_center", 0).edit().putLong("recommend_time", 0).apply();
        // An unparsable body, then a 500 with no body, must each leave the kept three items in
        // place.
        body = "{not json";
        DataCenter.getInstance().requestWithCheck();
        waitFor(() -> requests.get() == 2);
        Thread.sleep(200);
        // Runs posted main-thread work so any result of the bad answer would have been applied
        // before the check.
        idle();
        assertEquals(3, DataCenter.getInstance().getThemeRecommendData().size());
        body = null;
        DataCenter.getInstance().requestWithCheck();
        waitFor(() -> requests.get() == 3);
        assertEquals(3, DataCenter.getInstance().getThemeRecommendData().size());
    }

    @Test
    public void guideShowsOnTheFirstStartOnly() throws Exception {
        answer.countDown();
        ThemeActivity activity = startHome().get();
        // The guide is found by its text prefix. Tapping its parent must hide it, and a second
        // start must show no guide at all.
        TextView hint = findText(activity.getWindow().getDecorView(), "Tap the button below");
        assertTrue(hint != null && hint.isShown());
        ((View) hint.getParent()).performClick();
        assertFalse(hint.isShown());
        assertNull(findText(startHome().get().getWindow().getDecorView(), "Tap the button below"));
    }

    private static TextView findText(View view, String text) {
        // Depth-first search that returns the first TextView whose text starts with the prefix, or
        // null.
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void failedImageLoadIsLoggedAndLeftToGlide() {
        // Returning false leaves the failure to Glide's own handling, and the listener must log
        // the failed URL.
        assertFalse(new ImeGlideModule.ImeRequestListener<String, Object>()
                .onException(new Exception(), "http://localhost/none.png", null, true));
        assertTrue(logged("image load failed: http://localhost/none.png"));
    }
}

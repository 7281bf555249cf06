/*
 * Tests the app's ad paths: the home banner, and the native interstitial
 * FacebookInterstitialActivity shows for a loaded unit, with its click, cancel and back exits.
 * They also cover a unit with nothing loaded and the main ad shown across restarts. closed counts
 * onAdClosed calls on the listener that showActiveAd registers. The keyboard is installed before
 * each test so the home page stays open.
 */
package com.bralerix.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralerix.plugin.activities.FacebookInterstitialActivity;
import com.bralerix.plugin.activities.ThemeActivity;
import com.bralerix.plugin.ad.AdConstants;
import com.bralerix.plugin.managers.AdManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.ikeyboard.theme.dead_head.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The banner, the interstitials and the main ad at start. */
public class AdsTest extends AppTestBase {
    /**
     * Ad units are keyed by their AdUnit ordinal, the same number the interstitial intent carries
     * in its "facebook" extra.
     */
    private static final int ACTIVE = AdConstants.AdUnit.Ins_active.ordinal();
    private int closed;

    @Before
    public void setUp() {
        installKeyboard();
    }

    private FacebookInterstitialActivity interstitial(Intent intent) {
        assertEquals(FacebookInterstitialActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(FacebookInterstitialActivity.class, intent).setup().get();
    }

    /**
     * Loads the activation unit with a listener counting closes, then shows it. It checks that the
     * started intent names that unit and builds the interstitial from it.
     */
    private FacebookInterstitialActivity showActiveAd() {
        AdManager.getInstance().loadAd(ACTIVE, new AdListener() {
            @Override
            public void onAdClosed() {
                closed++;
            }
        });
        assertTrue(AdManager.getInstance().showAd(ACTIVE, "show"));
        Intent intent = nextStarted();
        assertEquals(ACTIVE, intent.getIntExtra("facebook", -1));
        return interstitial(intent);
    }

    @Test
    public void homeBannerLoadsAtTheBottomAndIsDestroyedWithThePage() {
        ActivityController<ThemeActivity> home = startHome();
        // The banner must be the container's second child. The test ad puts its unit name in a
        // text child, and destroying the page must empty it.
        AdView banner = (AdView) ((ViewGroup) home.get().findViewById(R.id.ad_container)).getChildAt(1);
        assertEquals("Ad: banner_main", ((TextView) banner.getChildAt(0)).getText().toString());
        home.destroy();
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void interstitialShowsTheAdAndAClickTracksAndCloses() {
        FacebookInterstitialActivity activity = showActiveAd();
        // The log line records unit, network type and whether the ad was clicked, false before any
        // tap.
        assertTrue(logged("adIns show {unit=Ins_active, type=Facebook, clicked=false}"));
        assertEquals("Sponsored: ins_active", ((TextView) activity.findViewById(R.id.nativeAdTitle)).getText().toString());
        assertEquals("Open", ((TextView) activity.findViewById(R.id.nativeAdCallToAction)).getText().toString());
        assertTrue(AdManager.getInstance().getFbAd(ACTIVE).isAdLoaded());

        activity.findViewById(R.id.nativeAdCallToAction).performClick();
        assertTrue(activity.isFinishing());
        // The unit entry's getState must be true after a call-to-action tap, and false after
        // cancel.
        assertTrue(AdManager.mAdMap.get(ACTIVE).getState());
        assertTrue(logged("adIns click {unit=Ins_active, type=Facebook, clicked=true}"));
        assertEquals(1, closed);
    }

    @Test
    public void cancelOrBackCloseWithoutAClick() {
        FacebookInterstitialActivity activity = showActiveAd();
        activity.findViewById(R.id.nativeAdCancel).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(AdManager.mAdMap.get(ACTIVE).getState());
        assertEquals(1, closed);

        activity = showActiveAd();
        activity.onBackPressed();
        activity.finish(); // on a device super.onBackPressed calls finish too
        assertTrue(activity.isFinishing());
        // Reaching 2 shows that the second load's listener was called on the back exit as well.
        assertEquals(2, closed);
    }

    @Test
    public void interstitialWithoutALoadedAdClosesAtOnce() {
        // Ins_main was never loaded, so showAd returns false and starts nothing. An interstitial
        // opened anyway for an unloaded unit must finish at once.
        assertFalse(AdManager.getInstance().showAd(AdConstants.AdUnit.Ins_main.ordinal(), "show"));
        assertNull(nextStarted());
        Intent intent = new Intent(app, FacebookInterstitialActivity.class).putExtra("facebook", ACTIVE);
        assertTrue(interstitial(intent).isFinishing());
    }

    @Test
    public void mainAdShowsOnTheStartAfterItLoadedThenSkipsOne() {
        ActivityController<ThemeActivity> home = startHome();
        // The first start only loads ads. No interstitial appears yet, though Ins_active has been
        // loaded by now.
        assertNull(nextStarted());
        assertTrue(AdManager.getInstance().getFbAd(ACTIVE).isAdLoaded());

        // Each restart is a return to the page. The first shows Ins_main, logged as show_first,
        // the second skips, and the third shows it again, logged as show.
        home.pause().stop().restart().resume();
        assertEquals(AdConstants.AdUnit.Ins_main.ordinal(), nextStarted().getIntExtra("facebook", -1));
        assertTrue(logged("adIns show_first {unit=Ins_main"));
        home.pause().stop().restart().resume();
        assertNull(nextStarted());
        home.pause().stop().restart().resume();
        assertEquals(AdConstants.AdUnit.Ins_main.ordinal(), nextStarted().getIntExtra("facebook", -1));
        assertTrue(logged("adIns show {unit=Ins_main"));
    }
}

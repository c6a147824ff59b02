/*
 * Checks AdManager's fallbacks on the home screen, steering ad loading through the static
 * InterstitialAd.fill switch. The @After resets it to false, because a static value would
 * otherwise carry into later tests.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.InterstitialAd;

import earn.money.AppHost;
import earn.money.HomeActivity;
import earn.money.HostedTest;

import make.money2017.R;

import org.junit.After;
import org.junit.Test;

public class AdManagerTest extends HostedTest {
    @After
    public void noFill() {
        InterstitialAd.fill = false;
    }

    /**
     * A stored user id opens home without registering; the tests then read home's AdManager.
     */
    private HomeActivity home() {
        RomConfigPrefs.putLong(org.robolectric.RuntimeEnvironment.getApplication(), "USERID", 7L);
        AppHost.launch();
        return (HomeActivity) AppHost.waitForScreen(HomeActivity.class);
    }

    @Test
    public void aBannerWhoseIdsBothFailHidesItsContainer() {
        HomeActivity home = home();
        LinearLayout ads = (LinearLayout) home.findViewById(R.id.linerlayout_ads);

        // With no fill, both banner ids fail, so the container is hidden, empty and marked as
        // using the fallback.
        assertEquals(View.GONE, ads.getVisibility());
        assertEquals(0, ads.getChildCount());
        assertTrue(home.adManager.usingFallback);
    }

    @Test
    public void aFailedInterstitialFallsBackOnceAndReportsTheDismissal() {
        HomeActivity home = home();
        AdManager ads = home.adManager;

        // With no AdMob interstitial loaded, the Facebook one is created in its place.
        assertNull(ads.adMobInterstitial);
        assertNotNull(ads.facebookInterstitial);
        assertTrue(ads.interstitialFallback);
        final boolean[] dismissed = new boolean[1];
        ads.showInterstitial(new AdCallback() {
            public void onDismissed() {
                dismissed[0] = true;
            }

            public void onConfirm() {
            }
        });
        // With nothing to show, onDismissed has already run when showInterstitial returns, so a
        // caller is not left waiting.
        assertTrue(dismissed[0]);
    }

    @Test
    public void aClosedInterstitialWithoutCallbackLoadsTheNext() {
        // Set before launch, so the first AdMob interstitial loads.
        InterstitialAd.fill = true;
        HomeActivity home = home();
        InterstitialAd shown = home.adManager.adMobInterstitial;
        assertTrue(shown.isLoaded());

        // This button shows the interstitial with no callback. Afterwards the shown ad is spent
        // and a new, loaded instance replaces it, with no fallback set.
        home.findViewById(R.id.homescreen_button_skype).performClick();

        assertFalse(shown.isLoaded());
        assertNotSame(shown, home.adManager.adMobInterstitial);
        assertTrue(home.adManager.adMobInterstitial.isLoaded());
        assertFalse(home.adManager.interstitialFallback);
    }
}

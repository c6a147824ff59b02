/*
 * Checks where launch leads: with no user stored the login screen opens, and with a stored user id
 * the home screen opens and the backend's keep package is saved.
 */
package earn.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import unnamed.CampaignCache;
import unnamed.RomConfigPrefs;

public class SplashTest extends HostedTest {
    @Test
    public void withoutUserTheLoginScreenOpens() {
        AppHost.launch();
        // The first launch stamps the first-open time; the second launch below must leave it as it
        // was.
        long firstOpen = RomConfigPrefs.getLong(RuntimeEnvironment.getApplication(), "FIRST_TIME_OPEN_APP");
        assertTrue(firstOpen > 0);

        Activity shown = AppHost.waitForScreen(LoginActivity.class);

        assertTrue(shown instanceof LoginActivity);
        // Language names are loaded by the time the login screen shows.
        assertNotNull(CampaignCache.languageNames);
        AppHost.launch();
        assertEquals(firstOpen, RomConfigPrefs.getLong(RuntimeEnvironment.getApplication(), "FIRST_TIME_OPEN_APP"));
    }

    @Test
    public void aStoredUserGoesHome() {
        RomConfigPrefs.putLong(RuntimeEnvironment.getApplication(), "USERID", 7L);
        AppHost.launch();

        assertTrue(AppHost.waitForScreen(HomeActivity.class) instanceof HomeActivity);
        AppHost.waitFor(() -> RomConfigPrefs.getString(RuntimeEnvironment.getApplication(), "PACKAGE_NAME_KEEP") != null, 5000);
        assertEquals("com.example.keep", RomConfigPrefs.getString(RuntimeEnvironment.getApplication(), "PACKAGE_NAME_KEEP"));
    }
}

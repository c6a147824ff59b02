/*
 * Robolectric tests of the home screen: the header with the device model and balance, the invite,
 * smart share, keep-app and policy rewards, and the mail, review and +1 links. Taps go through
 * AppHost, and intents for other apps are read back from AppHost.outside. Rewards are checked by
 * the "+" toast and the money preference, which counts thousandths of a USD (2500 shows as 2.5
 * USD).
 */
package earn.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.widget.TextView;

import backend.StubBackend;

import com.google.android.gms.plus.PlusOneButton;

import make.money2017.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.RomConfigPrefs;

public class HomeTest extends HostedTest {
    /**
     * The app's store page link, which the invite text, the smart share and the +1 button all
     * carry.
     */
    private static final String STORE_LINK = "https://play.google.com/store/apps/details?id=make.money2017";

    private final Context app = RuntimeEnvironment.getApplication();

    private static String header(int id) {
        return ((TextView) AppHost.top().findViewById(id)).getText().toString();
    }

    private static Intent lastOutside() {
        return AppHost.outside.get(AppHost.outside.size() - 1);
    }

    private static void shareTarget(String packageName) {
        // Registers an app that answers ACTION_SEND for text/plain, so the app's share choice can
        // find it.
        ResolveInfo target = new ResolveInfo();
        target.activityInfo = new ActivityInfo();
        target.activityInfo.packageName = packageName;
        target.activityInfo.name = packageName + ".Share";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), target);
    }

    @Test
    public void homeShowsTheModelAndTheStoredBalanceThenTheServersOne() throws Exception {
        TestUser.register();
        RomConfigPrefs.putInt(app, "money", 2500);
        AppHost.launch();
        // With the backend down, the 2.5 USD shown can only come from the stored balance.
        StubBackend.stop();
        try {
            AppHost.waitForScreen(HomeActivity.class);
            assertEquals(Build.MODEL, header(R.id.custom_userinfo_textview_username));
            assertEquals("2.5 USD", header(R.id.custom_userinfo_textview_money));
        } finally {
            StubBackend.start();
        }

        AppHost.launch();
        AppHost.waitForScreen(HomeActivity.class);

        // Once the server answers, its balance of 0 replaces both the shown and the stored one.
        assertTrue(AppHost.waitFor(() -> header(R.id.custom_userinfo_textview_money).equals("0.0 USD"), 5000));
        assertEquals(0, RomConfigPrefs.getInt(app, "money"));
        // A launch stamps time_open.
        assertTrue(RomConfigPrefs.getLong(app, "time_open") > 0);
    }

    @Test
    public void inviteEarnsTheBonusAndSendsTheStoreLink() {
        TestUser.register();
        AppHost.tap(R.id.homescreen_button_invite);

        assertTrue(AppHost.waitForToast("+0.5 USD"));
        assertEquals(500, RomConfigPrefs.getInt(app, "money"));
        assertEquals(Intent.ACTION_SEND, lastOutside().getAction());
        assertEquals(STORE_LINK, lastOutside().getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void smartShareEarnsTheRewardAndPicksTheFirstSocialAppElseTheWebSharer() {
        TestUser.register();
        AppHost.tap(R.id.homescreen_button_smartshare);
        // With no share target installed, the tap opens the web sharer page with the store link.
        assertTrue(AppHost.waitForToast("+1.0 USD"));
        assertEquals(1000, RomConfigPrefs.getInt(app, "money"));
        assertEquals("https://www.facebook.com/sharer/sharer.php?u=" + STORE_LINK, lastOutside().getDataString());

        shareTarget("com.twitter.android");
        shareTarget("com.instagram.android");
        AppHost.tap(R.id.homescreen_button_smartshare);
        // The pick is the second registered target, not the first, so the app chooses by package
        // rather than by the order targets were registered.
        assertEquals("com.instagram.android", lastOutside().getPackage());

        shareTarget("com.facebook.katana");
        AppHost.tap(R.id.homescreen_button_smartshare);
        assertEquals("com.facebook.katana", lastOutside().getPackage());
        // Three shares at 1000 each bring the balance to 3000.
        assertTrue(AppHost.waitFor(() -> RomConfigPrefs.getInt(app, "money") == 3000, 5000));
    }

    @Test
    public void keepAppEarnsTheBonusOnlyWhenTheAppToKeepIsInstalledOrUnknown() {
        TestUser.register();
        AppHost.tap(R.id.homescreen_button_keep_app);
        // Before any package to keep is saved, the tap pays the bonus at once.
        assertTrue(AppHost.waitForToast("+0.5 USD"));

        AppHost.launch();
        AppHost.waitForScreen(HomeActivity.class);
        // Waits for the relaunch to fetch the package to keep and save it.
        AppHost.waitFor(() -> RomConfigPrefs.getString(app, "PACKAGE_NAME_KEEP") != null, 5000);
        AppHost.tap(R.id.homescreen_button_keep_app);
        // That package isn't installed, so the tap opens its store page and the balance stays at
        // 500.
        assertEquals("market://details?id=com.example.keep", lastOutside().getDataString());
        assertEquals(500, RomConfigPrefs.getInt(app, "money"));

        AppHost.install("com.example.keep");
        AppHost.tap(R.id.homescreen_button_keep_app);
        // Once the package is installed, the tap pays the second 500.
        assertTrue(AppHost.waitFor(() -> RomConfigPrefs.getInt(app, "money") == 1000, 5000));
    }

    @Test
    public void policyTellsOfTheUpdateAndEarnsTheBonus() {
        TestUser.register();
        AppHost.tap(R.id.homescreen_button_policy);

        // The update toast shows before the bonus toast arrives.
        assertEquals(app.getString(R.string.update), ShadowToast.getTextOfLatestToast());
        assertTrue(AppHost.waitForToast("+0.5 USD"));
    }

    @Test
    public void aBonusAnswerOfZeroChangesNothing() {
        // An id the server doesn't know: the test waits for its server balance of 0 to land, then
        // puts 2500 back so any change would show.
        RomConfigPrefs.putLong(app, "USERID", 999999L);
        RomConfigPrefs.putInt(app, "money", 2500);
        AppHost.launch();
        AppHost.waitForScreen(HomeActivity.class);
        AppHost.waitFor(() -> RomConfigPrefs.getInt(app, "money") == 0, 5000);
        RomConfigPrefs.putInt(app, "money", 2500);

        AppHost.tap(R.id.homescreen_button_invite);
        // Waits a full second so any reward answer has time to arrive.
        AppHost.waitFor(() -> false, 1000);

        assertEquals(2500, RomConfigPrefs.getInt(app, "money"));
        // String.valueOf turns a missing toast into "null", so the check also passes when no toast
        // was shown.
        assertFalse(String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("+"));
    }

    @Test
    public void theLinksOpenMailStoreAndPlusOne() {
        HomeActivity home = TestUser.register();
        long userId = RomConfigPrefs.getLong(app, "USERID");

        AppHost.tap(R.id.homescreen_button_email);
        Intent chooser = lastOutside();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The mail subject carries the saved user name and id in brackets, then the device model.
        assertEquals("mailto:support@mail.example", mail.getDataString());
        assertEquals("[" + RomConfigPrefs.getString(app, "USERNAME") + " - id=" + userId + "] - " + Build.MODEL, mail.getStringExtra(Intent.EXTRA_SUBJECT));

        AppHost.tap(R.id.homescreen_button_review_5_start);
        assertEquals("market://details?id=make.money2017", lastOutside().getDataString());

        assertEquals(STORE_LINK, ((PlusOneButton) home.findViewById(R.id.plus_one_button)).getUrl());
    }

    @Test
    public void reviewWithoutAStoreSaysSo() {
        TestUser.register();
        // checkActivities makes starting an intent that nothing resolves throw, as on a device
        // without the store app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        AppHost.tap(R.id.homescreen_button_review_5_start);

        assertEquals("Your device does not contain CH Play.", ShadowToast.getTextOfLatestToast());
    }
}

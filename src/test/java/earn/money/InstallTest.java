/*
 * Drives the install screen end to end through AppHost. Each test stores or registers a user,
 * opens the install tab and waits for the campaign list to fill. It then checks the rows,
 * RomConfigPrefs keys, dialogs, the clipboard, toasts and the intents sent out. The stored "money"
 * value is in thousandths of a dollar, and it picks what tapping a row does: at 0 a missing app
 * opens its store page, at 3000 a keyword search and then a timed rating wait, and at 5000 a
 * dialog, the store page or a copied keyword, depending on the row. Lists are read through the
 * shared helpers, so every read comes only after the adapter holds the expected row count.
 */
package earn.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import backend.StubBackend;

import java.time.Duration;

import make.money2017.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import unnamed.CampaignCache;
import unnamed.InstallDialog;
import unnamed.InstallListAdapter;
import unnamed.RatingDialog;
import unnamed.RomConfigPrefs;

public class InstallTest extends HostedTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Waits up to five seconds for the adapter to hold exactly rows items, then builds the child
     * views with Robolectric's populateItems so getChildAt(n) gives row n. The wait's result is
     * not checked, so a wrong count shows up later as a failed assertion.
     */
    static ListView list(int id, int rows) {
        ListView list = (ListView) AppHost.top().findViewById(id);
        AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows, 5000);
        shadowOf(list).populateItems();
        return list;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Registers a fresh user, then overwrites the stored balance before the tab is tapped, so the
     * screen starts from the given money. Every caller expects four rows here.
     */
    private ListView openInstall(int money) {
        TestUser.register();
        RomConfigPrefs.putInt(app, "money", money);
        AppHost.tap(R.id.bottom_menu_install);
        AppHost.waitForScreen(InstallActivity.class);
        return list(R.id.installscreen_listview, 4);
    }

    /**
     * The zero-length wait has a condition that is already true, so it is called only for what
     * AppHost does while waiting, before the caller asserts.
     */
    private static void click(ListView list, int position) {
        list.performItemClick(list.getChildAt(position), position, position);
        AppHost.waitFor(() -> true, 0);
    }

    /**
     * Reads from the dialog Robolectric recorded as shown last, so it must be called after the
     * dialog of interest opens.
     */
    private static String latestDialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void theFetchedCampaignsAreListedAndPersistedWithTheirIcons() {
        // on Wi-Fi the icon downloads are staggered by 100 ms, else by 2 s
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ListView list = openInstall(0);
        View row = list.getChildAt(0);

        // Row 0 is the Notes campaign; its reward of 300 thousandths of a dollar shows as "0.3 $".
        assertEquals("Notes", text(row, R.id.installscreen_custom_listview_text_title));
        assertEquals("Write down your ideas", text(row, R.id.installscreen_custom_listview_text_content));
        assertEquals("0.3 $", text(row, R.id.installscreen_custom_listview_text_money));
        ImageView icon = (ImageView) row.findViewById(R.id.installscreen_custom_listview_imageview);
        // Icons download in the background, so the drawable is polled rather than read at once.
        assertTrue(AppHost.waitFor(() -> icon.getDrawable() != null, 5000));
        // All four fetched campaigns are saved to RomConfigPrefs, under a count key plus indexed
        // keys.
        assertEquals(4, RomConfigPrefs.getInt(app, "INSTALL_NUMBER_CAMPAGNE"));
        // with every icon in, the next download waits for none
        assertTrue(AppHost.waitFor(() -> InstallListAdapter.nextLoadDelay == 0L, 5000));
        // Index 1 holds the second campaign, so the keys follow list order from 0.
        assertEquals("com.example.weather", RomConfigPrefs.getString(app, "INSTALL_PACKAGENAME1"));
    }

    @Test
    public void flaggedCampaignsAreDroppedAndTheRestRenumbered() {
        // Flagging Notes before the first fetch makes the saved list skip it, so only three of the
        // four campaigns are stored.
        RomConfigPrefs.putBoolean(app, "CHECK_INSTALL_com.example.notes", true);
        TestUser.register();
        AppHost.waitFor(() -> RomConfigPrefs.getInt(app, "INSTALL_NUMBER_CAMPAGNE") == 3, 5000);

        // Indices close up after the drop: Weather moves from 1 to 0 and the last campaign, Full,
        // from 3 to 2.
        assertEquals("com.example.weather", RomConfigPrefs.getString(app, "INSTALL_PACKAGENAME0"));
        assertEquals("com.example.full", RomConfigPrefs.getString(app, "INSTALL_PACKAGENAME2"));
    }

    @Test
    public void storedCampaignsAreShownAndRefetchedOnlyAfterFiveMinutes() {
        // 200000 ms (3 min 20 s) is under the five minutes after which the stored list is
        // refetched. Opening the tab must therefore show the stored campaign, and the unchanged
        // stamp after it shows no fetch ran.
        long fetched = System.currentTimeMillis() - 200000;
        RomConfigPrefs.putLong(app, "LAST_TIME_GET_CAMPAGNE", fetched);
        RomConfigPrefs.putInt(app, "INSTALL_NUMBER_CAMPAGNE", 1);
        RomConfigPrefs.putString(app, "INSTALL_PACKAGENAME0", "com.example.stored");
        RomConfigPrefs.putString(app, "INSTALL_TEXT_TITLE0", "Stored");
        // A stored user id sends launch straight to the home screen without registering.
        RomConfigPrefs.putLong(app, "USERID", 7L);
        AppHost.launch();
        AppHost.waitForScreen(HomeActivity.class);
        AppHost.tap(R.id.bottom_menu_install);
        AppHost.waitForScreen(InstallActivity.class);
        assertEquals("Stored", text(list(R.id.installscreen_listview, 1).getChildAt(0), R.id.installscreen_custom_listview_text_title));
        assertEquals(fetched, RomConfigPrefs.getLong(app, "LAST_TIME_GET_CAMPAGNE"));

        // Another 100000 ms makes the stamp over 300000 ms old, so a reload now fetches and the
        // stored count goes from 1 to 4.
        RomConfigPrefs.putLong(app, "LAST_TIME_GET_CAMPAGNE", fetched - 100000);
        CampaignCache.loadInstallCampaigns();
        assertTrue(AppHost.waitFor(() -> RomConfigPrefs.getInt(app, "INSTALL_NUMBER_CAMPAGNE") == 4, 5000));
    }

    @Test
    public void anEmptyListShowsLoadingAndFillsWhenTheFetchLands() throws Exception {
        RomConfigPrefs.putLong(app, "USERID", 7L);
        AppHost.launch();
        // The TCP backend goes down after launch, so the fetch behind the install tab fails and
        // the empty list shows a ProgressDialog. The finally block brings the backend back for the
        // rest of this test and for later ones.
        StubBackend.stop();
        try {
            AppHost.waitForScreen(HomeActivity.class);
            AppHost.settle();
            AppHost.tap(R.id.bottom_menu_install);
            AppHost.waitForScreen(InstallActivity.class);
            assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        } finally {
            StubBackend.start();
        }

        // With the backend up again, a manual reload fills the list already on screen without
        // reopening the tab.
        CampaignCache.loadInstallCampaigns();

        assertEquals(4, list(R.id.installscreen_listview, 4).getAdapter().getCount());
    }

    @Test
    public void nothingLoadsOver98Usd() {
        // 98001 thousandths is just over 98 USD.
        RomConfigPrefs.putInt(app, "money", 98001);
        RomConfigPrefs.putLong(app, "USERID", 7L);
        AppHost.launch();
        AppHost.waitForScreen(HomeActivity.class);
        AppHost.settle();

        // The fetch stamp staying 0 shows that no campaign fetch ran after launch.
        assertEquals(0, RomConfigPrefs.getLong(app, "LAST_TIME_GET_CAMPAGNE"));
    }

    @Test
    public void anInstalledCampaignIsCommittedRewardedDroppedAndReported() {
        ListView list = openInstall(0);
        long userId = RomConfigPrefs.getLong(app, "USERID");
        // Marking Notes installed before the tap makes the tap commit the install instead of
        // opening the store.
        AppHost.install("com.example.notes");

        click(list, 0);

        // The balance goes from 0 to 300, the Notes reward, and the success dialog shows it as 0.3
        // USD.
        assertTrue(AppHost.waitFor(() -> RomConfigPrefs.getInt(app, "money") == 300, 5000));
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog), 5000);
        assertEquals(app.getString(R.string.custom_dialog_text_content_install_succeed) + " 0.3 USD", latestDialogText(R.id.custom_alert_dialog_content));
        // The committed package is flagged and dropped, so the list shrinks to three rows with
        // Weather first.
        assertTrue(RomConfigPrefs.getBoolean(app, "CHECK_INSTALL_com.example.notes"));
        assertEquals("Weather", text(list(R.id.installscreen_listview, 3).getChildAt(0), R.id.installscreen_custom_listview_text_title));
        // The report carries the user id read before the install. StubBackend records the path and
        // query of each report it receives.
        String report = "/report?user=" + userId + "&package=com.example.notes";
        assertTrue(AppHost.waitFor(() -> StubBackend.reports.contains(report), 5000));
    }

    @Test
    public void underTwoAndAHalfUsdAMissingAppOpensItsStorePage() {
        // At balance 0, with Notes not installed, the first intent sent out is the Notes store
        // details page.
        click(openInstall(0), 0);

        assertEquals("market://details?id=com.example.notes", AppHost.outside.get(0).getDataString());
    }

    @Test
    public void underFourAndAHalfUsdAKeywordIsSearchedThenTheWaitIsRatedThenCommitted() {
        // 3000 is 3 USD.
        ListView list = openInstall(3000);
        // Weather is not installed yet, so the tap searches the store for its keyword instead of
        // opening its page.
        click(list, 1);
        assertEquals("market://search?q=weather%20forecast&c=apps", AppHost.outside.get(0).getDataString());

        AppHost.install("com.example.weather");
        click(list, 1);
        assertTrue(ShadowDialog.getLatestDialog() instanceof RatingDialog);
        // A tap on the now installed app stamps the start of a wait in INSTALL_TIME_BEGIN_WAILT
        // and shows the rating dialog.
        assertTrue(RomConfigPrefs.getLong(app, "INSTALL_TIME_BEGIN_WAILT") > 0);
        ShadowDialog.getLatestDialog().cancel();
        // Cancelling does not end the wait; tapping again shows a dialog again.
        click(list, 1);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Backdating the stamp by 120001 ms, just over two minutes, lets the next tap commit.
        RomConfigPrefs.putLong(app, "INSTALL_TIME_BEGIN_WAILT", System.currentTimeMillis() - 120001);
        click(list, 1);
        // The stored balance becomes the 400 the backend returns for this new user, not 3000 plus
        // a reward, because the 3000 was set only on the device. The wait stamp is cleared
        // afterwards.
        assertTrue(AppHost.waitFor(() -> RomConfigPrefs.getInt(app, "money") == 400, 5000));
        assertEquals(0L, RomConfigPrefs.getLong(app, "INSTALL_TIME_BEGIN_WAILT"));
    }

    @Test
    public void fromFourAndAHalfUsdAMissingAppGetsTheDialogTheStoreOrItsKeywordCopied() {
        // 5000 is 5 USD.
        ListView list = openInstall(5000);
        click(list, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof InstallDialog);
        // The install button copies the keyword and closes the dialog. outside.get(0) below being
        // the Notes page shows the button sent no intent.
        dialog.findViewById(R.id.customdialog_installscreen_button_install).performClick();
        assertEquals("weather forecast", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(dialog.isShowing());

        // At the same balance Notes still goes straight to its store page, so the path depends on
        // the campaign as well as the balance.
        click(list, 0);
        assertEquals("market://details?id=com.example.notes", AppHost.outside.get(0).getDataString());

        // Row 2 copies its keyword at once, confirms it in a toast and finishes the install
        // screen.
        click(list, 2);
        assertEquals("offline maps", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app.getString(android.R.string.copy) + " : offline maps", ShadowToast.getTextOfLatestToast());
        assertTrue(AppHost.top().isFinishing());
    }

    @Test
    public void theRatingDialogCountsDownAndOffersTheRatingOnlyAfterADay() {
        // 86400001 ms is one day and 1 ms, so the app counts as first opened over a day ago and
        // the rating button is offered.
        RomConfigPrefs.putLong(app, "FIRST_TIME_OPEN_APP", System.currentTimeMillis() - 86400001L);
        ListView list = openInstall(0);
        // The balance is raised after the list opens; the tap reads 3000 and takes the
        // keyword-and-wait path.
        RomConfigPrefs.putInt(app, "money", 3000);
        AppHost.install("com.example.weather");
        click(list, 1);
        Dialog rating = ShadowDialog.getLatestDialog();
        // The countdown starts from two minutes. After 2 s of idle time it reads 1:59 or 1:58,
        // depending on where the first tick falls.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        String left = ((TextView) rating.findViewById(R.id.customdialog5start_installscreen_textview_time)).getText().toString();
        assertTrue(left, left.equals("1:59") || left.equals("1:58"));

        // Rating opens the campaign's store page and closes the dialog.
        rating.findViewById(R.id.custom_rating_5_start_button_rating).performClick();
        AppHost.waitFor(() -> true, 0);
        assertEquals("market://details?id=com.example.weather", AppHost.outside.get(0).getDataString());
        assertFalse(rating.isShowing());

        // A first-open time of now is under a day, so the next dialog hides the rating button and
        // leaves only cancel.
        RomConfigPrefs.putLong(app, "FIRST_TIME_OPEN_APP", System.currentTimeMillis());
        click(list, 1);
        rating = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, rating.findViewById(R.id.custom_rating_5_start_button_rating).getVisibility());
        rating.findViewById(R.id.customdialog5start_installscreen_button_cancel).performClick();
        assertFalse(rating.isShowing());
    }
}

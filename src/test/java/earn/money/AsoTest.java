/*
 * Robolectric tests of the keyword campaign list and of AsoActivity, the store-text screen behind
 * it. openKeywords registers a user, sets a balance of 1000 and opens the list. openChess installs
 * the second row's package, waits for its icon and opens AsoActivity for it. chooseLanguage and
 * fill drive the language dialog and the submit form, and dialogContent reads the result dialog.
 * The tests check toasts, dialog text, the money preference and the keyword preferences
 * CampaignCache keeps.
 */
package earn.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.IOException;

import make.money2017.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppListAdapter;
import unnamed.CampaignCache;
import unnamed.RomConfigPrefs;

public class AsoTest extends HostedTest {
    /**
     * new char[100] is 100 NUL characters, and replace turns each into 'x'; 100 is the length the
     * submit cases below accept, while 99 is refused.
     */
    private static final String LONG_TEXT = new String(new char[100]).replace('\0', 'x');

    private final Context app = RuntimeEnvironment.getApplication();

    private ListView keywordList(int rows) {
        // A balance of 1000, shown as 1.0 USD, is the base the rewards below are checked against.
        RomConfigPrefs.putInt(app, "money", 1000);
        AppHost.tap(R.id.bottom_menu_mission);
        AppHost.waitForScreen(GooglePlayAsoActivity.class);
        return InstallTest.list(R.id.keywordscreen_listview, rows);
    }

    private ListView openKeywords() {
        TestUser.register();
        return keywordList(2);
    }

    private static AsoActivity openChess(ListView list) {
        // Installing the second row's package lets that row open the store-text screen rather than
        // the store, unlike the uninstalled first row.
        AppHost.install("com.example.chess");
        ImageView icon = (ImageView) list.getChildAt(1).findViewById(R.id.googleplayasoscreen_custom_listview_imageview);
        // Waits until the row is filled with its icon before clicking it.
        AppHost.waitFor(() -> icon.getDrawable() != null, 5000);
        list.performItemClick(list.getChildAt(1), 1, 1);
        return (AsoActivity) AppHost.waitForScreen(AsoActivity.class);
    }

    private AsoActivity openAso() {
        return openChess(openKeywords());
    }

    private static void chooseLanguage(int index) {
        AppHost.tap(R.id.asoscreen___button_choose_language);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // clickOnItem picks the language by list index, and the positive button confirms it.
        shadowOf(dialog).clickOnItem(index);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private static void fill(String title, String shortText, String longText) {
        AppHost.type(R.id.asoscreen___edittext_title_name_1, title);
        AppHost.type(R.id.asoscreen___edittext_title_name_2, title);
        AppHost.type(R.id.asoscreen___edittext_title_name_3, title);
        AppHost.type(R.id.asoscreen___edittext_short_description, shortText);
        AppHost.type(R.id.asoscreen___edittext_long_description, longText);
        AppHost.tap(R.id.asoscreen___button_submit);
    }

    private static String dialogContent() {
        // The result dialog's content view appears only after the request answers, so the wait
        // covers both the dialog and that view.
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.custom_alert_dialog_content) != null, 5000);
        return InstallTest.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.custom_alert_dialog_content);
    }

    @Test
    public void theKeywordListShowsTheFetchedCampaignsAndOpensTheStoreForAMissingApp() {
        ListView list = openKeywords();
        View row = list.getChildAt(0);
        assertEquals("Notes", InstallTest.text(row, R.id.googleplayasoscreen_custom_listview_text_title));
        assertEquals("Write store texts for Notes", InstallTest.text(row, R.id.googleplayasoscreen_custom_listview_text_content));
        // Pay and bonus are shown in dollars with one decimal.
        assertEquals("2.0 $", InstallTest.text(row, R.id.googleplayasoscreen_custom_listview_text_money));
        assertEquals("1.0 $", InstallTest.text(row, R.id.googleplayasoscreen_custom_listview_text_bonus));
        ImageView icon = (ImageView) row.findViewById(R.id.googleplayasoscreen_custom_listview_imageview);
        assertTrue(AppHost.waitFor(() -> icon.getDrawable() != null, 5000));
        // The fetched campaign count is saved so CampaignCache can read the list back later.
        assertEquals(2, RomConfigPrefs.getInt(app, "KEYWORD_NUMBER_CAMPAGNE"));
        // with every icon in, the next download waits for none
        assertTrue(AppHost.waitFor(() -> AppListAdapter.nextLoadDelay == 0L, 5000));

        // The first row's package isn't installed, so the tap sends a store intent, which ends up
        // in outside.
        list.performItemClick(row, 0, 0);
        AppHost.waitFor(() -> true, 0);
        assertEquals("market://details?id=com.example.notes", AppHost.outside.get(0).getDataString());
    }

    @Test
    public void storedKeywordCampaignsAreFetchedOnlyDailyAndFlaggedOnesDropped() {
        // 86,000,000 ms is just under a day's 86,400,000, so the stored campaigns count as fresh
        // and nothing is fetched.
        RomConfigPrefs.putLong(app, "LAST_TIME_GET_KEYWORD", System.currentTimeMillis() - 86000000L);
        RomConfigPrefs.putInt(app, "KEYWORD_NUMBER_CAMPAGNE", 2);
        RomConfigPrefs.putString(app, "KEYWORD_PACKAGE_NAME0", "com.example.flagged");
        RomConfigPrefs.putString(app, "KEYWORD_PACKAGE_NAME1", "com.example.stored");
        RomConfigPrefs.putString(app, "KEYWORD_TEXT_TITLE1", "Stored");
        // The CHECK_KEYWORD flag on the first stored package drops it, which leaves one row.
        RomConfigPrefs.putBoolean(app, "CHECK_KEYWORDcom.example.flagged", true);

        // A nonzero USERID makes the relaunch open home directly.
        RomConfigPrefs.putLong(app, "USERID", 7L);
        relaunchHome();
        ListView list = keywordList(1);

        assertEquals("Stored", InstallTest.text(list.getChildAt(0), R.id.googleplayasoscreen_custom_listview_text_title));

        // At a full day old the stored list is stale, so loadKeywordCampaigns fetches the server's
        // two campaigns again.
        RomConfigPrefs.putLong(app, "LAST_TIME_GET_KEYWORD", System.currentTimeMillis() - 86400000L);
        CampaignCache.loadKeywordCampaigns();
        assertTrue(AppHost.waitFor(() -> RomConfigPrefs.getInt(app, "KEYWORD_NUMBER_CAMPAGNE") == 2, 5000));
    }

    private static void relaunchHome() {
        AppHost.launch();
        AppHost.waitForScreen(HomeActivity.class);
        // settle lets the splash delay and the request threads end before the list is opened.
        AppHost.settle();
    }

    @Test
    public void submittedTextsEarnOnceAndAreFetchedBackWithTheirDateAndAddress() {
        AsoActivity aso = openAso();
        assertEquals("Chess", InstallTest.text(aso.getWindow().getDecorView(), R.id.asoscreen___textview_apptitle));
        assertTrue(((ImageView) aso.findViewById(R.id.asoscreen___imageview_icon)).getDrawable() != null);

        // A title unique to this run, so what is fetched back can only be this run's text.
        String language = "Sub" + System.nanoTime();
        // Language index 60 starts with no stored texts, hence the toast.
        chooseLanguage(60);
        assertTrue(AppHost.waitForToast("Data not exist"));
        AppHost.type(R.id.asoscreen___edittext_contact_fullname, "Ann Smith");
        fill(language, "Short text", LONG_TEXT);
        // The first submit pays 500: the dialog shows 1.5 USD and the balance goes from 1000 to
        // 1500.
        assertEquals("1.5 USD", dialogContent());
        assertTrue(AppHost.waitFor(() -> RomConfigPrefs.getInt(app, "money") == 1500, 5000));

        fill(language, "Short text", LONG_TEXT);
        // Submitting the same package and language again is answered with code -1.
        AppHost.waitFor(() -> dialogContent().endsWith("(code -1)"), 5000);
        assertTrue(dialogContent().endsWith("(code -1)"));

        relaunchHome();
        AsoActivity again = openChess(keywordList(2));
        // The contact name typed earlier is restored after the relaunch.
        assertEquals("Ann Smith", InstallTest.text(again.getWindow().getDecorView(), R.id.asoscreen___edittext_contact_fullname));
        chooseLanguage(60);
        assertTrue(AppHost.waitFor(() -> language.equals(InstallTest.text(again.getWindow().getDecorView(), R.id.asoscreen___edittext_title_name_1)), 5000));
        // The fetched-back toast ends with the address the texts were submitted from.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(") - 127.0.0.1"));
    }

    @Test
    public void aSubmitIsRefusedInTheCodesOrder() {
        openAso();
        fill("Title", "Short", LONG_TEXT);
        // With no language chosen, submit is refused before any field is looked at, and the toast
        // is the button's own text.
        assertEquals(app.getString(R.string.asoscreen___button_choose_language), ShadowToast.getTextOfLatestToast());
        chooseLanguage(61);
        assertTrue(AppHost.waitForToast("Data not exist"));
        // Each case breaks one field while the earlier ones are valid. The expected toasts give
        // the rules: title 1 non-empty, short description 1 to 80 characters, long description 100
        // to 4000. Wrong lengths add the length after -->.
        String[][] cases = {
            {"", "Short", LONG_TEXT, app.getString(R.string.asoscreen___edittext_name_1)},
            {"Title", "", LONG_TEXT, app.getString(R.string.asoscreen___edittext_short_description)},
            {"Title", new String(new char[81]).replace('\0', 's'), LONG_TEXT, app.getString(R.string.asoscreen___edittext_short_description) + " -->81"},
            {"Title", "Short", "", app.getString(R.string.asoscreen___edittext_long_description)},
            {"Title", "Short", LONG_TEXT.substring(1), app.getString(R.string.asoscreen___edittext_long_description) + " -->99"},
            {"Title", "Short", new String(new char[4001]).replace('\0', 'l'), app.getString(R.string.asoscreen___edittext_long_description) + " -->4001"},
        };
        for (String[] c : cases) {
            fill(c[0], c[1], c[2]);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // The long description is still the 4001-character one, yet the toast names title 2, so
        // title 2 is checked before the long description.
        AppHost.type(R.id.asoscreen___edittext_title_name_1, "Title");
        AppHost.type(R.id.asoscreen___edittext_title_name_2, "");
        AppHost.tap(R.id.asoscreen___button_submit);
        assertEquals(app.getString(R.string.asoscreen___edittext_name_2), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPackageThatIsNoKeywordCampaignGetsTheCodeMinusTwoDialog() throws IOException {
        AsoActivity aso = openAso();
        // The handler gets a built answer with code -2 directly, and no request is sent.
        new AsoSubmitRequest(aso).handleResponse(Packets.answer(16012, true, false, -2));

        assertTrue(dialogContent().endsWith("(code -2)"));
    }

    @Test
    public void backLeavesOnlyWhenPressedTwiceWithinASecond() {
        AsoActivity aso = openAso();
        aso.onBackPressed();
        // Waiting 1.1 s puts the first two presses more than a second apart, so the second only
        // arms the exit again.
        AppHost.waitFor(() -> false, 1100);
        aso.onBackPressed();
        AppHost.waitFor(() -> true, 0);
        assertSame(aso, AppHost.top());

        // This press comes within a second of the previous one, so the screen finishes back to the
        // list.
        aso.onBackPressed();
        assertTrue(AppHost.waitForScreen(GooglePlayAsoActivity.class) instanceof GooglePlayAsoActivity);
    }
}

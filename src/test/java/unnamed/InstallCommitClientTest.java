/*
 * Feeds InstallCommitClient.handleResponse answers built with Packets under code 16006 and checks
 * the toast, dialog, campaign list, flag and balance each leads to. It also checks how
 * RatingDialog.formatTime renders a wait.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import earn.money.AppHost;
import earn.money.HostedTest;
import earn.money.Packets;

import java.io.IOException;
import java.util.ArrayList;

import make.money2017.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class InstallCommitClientTest extends HostedTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Launches the app and puts a single Notes campaign in the shared list, so a dropped campaign
     * shows as an empty list.
     */
    private InstallCampaign listed() {
        AppHost.launch();
        InstallCampaign campaign = new InstallCampaign();
        campaign.packageName = "com.example.notes";
        campaign.textTitle = "Notes";
        CampaignCache.installCampaigns = new ArrayList();
        CampaignCache.installCampaigns.add(campaign);
        return campaign;
    }

    private static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void eachRefusalShowsItsMessage() throws IOException {
        InstallCampaign campaign = listed();
        // A refusal is the false flag followed by an error code. -2, -4 and -5 each show their own
        // toast and leave the campaign listed.
        new InstallCommitClient(campaign).handleResponse(Packets.answer(16006, false, -2));
        assertTrue(AppHost.waitForToast("Hack server"));
        new InstallCommitClient(campaign).handleResponse(Packets.answer(16006, false, -4));
        assertTrue(AppHost.waitForToast("Campagne changed"));
        new InstallCommitClient(campaign).handleResponse(Packets.answer(16006, false, -5));
        assertTrue(AppHost.waitForToast("Error install commit"));
        assertEquals(1, CampaignCache.installCampaigns.size());

        // -3 removes the campaign, flags its package and titles the dialog with the campaign name
        // in brackets.
        new InstallCommitClient(campaign).handleResponse(Packets.answer(16006, false, -3));
        AppHost.waitFor(() -> CampaignCache.installCampaigns.isEmpty(), 5000);
        assertEquals(app.getString(R.string.custom_dialog_text_title_install_fail_old) + " (Notes)", dialogText(R.id.custom_alert_dialog_title));
        assertTrue(RomConfigPrefs.getBoolean(app, "CHECK_INSTALL_com.example.notes"));
    }

    @Test
    public void aFullCampaignPaysNothing() throws IOException {
        RomConfigPrefs.putInt(app, "money", 700);
        // A success with -1 as the amount shows the fail_old title without a name and leaves the
        // balance at 700, so -1 is never stored as money.
        new InstallCommitClient(listed()).handleResponse(Packets.answer(16006, true, -1, ""));
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null, 5000);

        assertEquals(app.getString(R.string.custom_dialog_text_title_install_fail_old), dialogText(R.id.custom_alert_dialog_title));
        assertEquals(700, RomConfigPrefs.getInt(app, "money"));
    }

    @Test
    public void theRatingWaitShowsHoursOnlyPastAnHour() {
        AppHost.launch();
        RatingDialog dialog = new RatingDialog(new InstallCampaign());

        // 3599000 ms is 59 min 59 s, shown without hours; 3723000 ms is 1 h 2 min 3 s; 5999 ms
        // shows as 0:05, with the part second dropped.
        assertEquals("59:59", dialog.formatTime(3599000));
        assertEquals("1:02:03", dialog.formatTime(3723000));
        assertEquals("0:05", dialog.formatTime(5999));
    }
}

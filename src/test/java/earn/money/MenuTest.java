/*
 * Checks the bottom menu and the user bar: each tab opens its activity with its own icon in the
 * light variant and the others plain. Tapping the tab already shown starts nothing, and the
 * mission tab needs a balance of at least 1000 (one dollar). Help opens its dialog, and the avatar
 * resets the campaign fetch stamp.
 */
package earn.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import make.money2017.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.RomConfigPrefs;

public class MenuTest extends HostedTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Returns the resource id the shown bitmap was decoded from, read through Robolectric's
     * shadow, so icons are compared as resource ids. It throws if the drawable is not a
     * BitmapDrawable.
     */
    static int shownImage(Activity screen, int id) {
        return shadowOf(((BitmapDrawable) ((ImageView) screen.findViewById(id)).getDrawable()).getBitmap()).getCreatedFromResId();
    }

    private static Activity open(int tab, Class<? extends Activity> screen) {
        AppHost.tap(tab);
        return AppHost.waitForScreen(screen);
    }

    @Test
    public void eachTabOpensItsScreenWithItsIconHighlighted() {
        HomeActivity home = TestUser.register();
        assertEquals(R.drawable.bottommenu_home_light, shownImage(home, R.id.bottom_menu_imageview_home));
        assertEquals(R.drawable.bottommenu_install, shownImage(home, R.id.bottom_menu_imageview_install));

        Activity install = open(R.id.bottom_menu_install, InstallActivity.class);
        assertEquals(R.drawable.bottommenu_install_light, shownImage(install, R.id.bottom_menu_imageview_install));
        assertEquals(R.drawable.bottommenu_home, shownImage(install, R.id.bottom_menu_imageview_home));

        Activity castOut = open(R.id.bottom_menu_castout, CastOutActivity.class);
        assertEquals(R.drawable.bottommenu_castout_light, shownImage(castOut, R.id.bottom_menu_imageview_castout));

        // 1000 thousandths, one dollar, is enough to open the mission screen.
        RomConfigPrefs.putInt(app, "money", 1000);
        Activity mission = open(R.id.bottom_menu_mission, GooglePlayAsoActivity.class);
        assertEquals(R.drawable.bottommenu_mission_light, shownImage(mission, R.id.bottom_menu_imageview_mission));

        assertTrue(open(R.id.bottom_menu_home, HomeActivity.class) instanceof HomeActivity);
    }

    @Test
    public void theTabShownDoesNothingAndMissionNeedsOneUsd() {
        HomeActivity home = TestUser.register();
        AppHost.tap(R.id.bottom_menu_home);
        // The same instance still on top and not finishing shows that tapping home on home started
        // nothing.
        assertSame(home, AppHost.top());
        assertTrue(!home.isFinishing());

        // 999, one below a dollar, gets the update toast and leaves home on top.
        RomConfigPrefs.putInt(app, "money", 999);
        AppHost.tap(R.id.bottom_menu_mission);
        assertEquals(app.getString(R.string.update), ShadowToast.getTextOfLatestToast());
        assertSame(home, AppHost.top());
    }

    @Test
    public void helpOpensTheHelpDialogAndTheAvatarClearsTheFetchTime() {
        TestUser.register();
        AppHost.tap(R.id.custom_userinfo_help_button);
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        assertEquals(app.getString(R.string.top_menu_button_help_text_title_dialog), ((TextView) help.findViewById(R.id.custom_alert_dialog_title)).getText().toString());

        // Waits for a fetch stamp to exist, so its reset to 0 by the avatar tap can be seen.
        AppHost.waitFor(() -> RomConfigPrefs.getLong(app, "LAST_TIME_GET_CAMPAGNE") > 0, 5000);
        AppHost.tap(R.id.custom_userinfo_avatar_icon);
        assertEquals(0L, RomConfigPrefs.getLong(app, "LAST_TIME_GET_CAMPAGNE"));
    }
}

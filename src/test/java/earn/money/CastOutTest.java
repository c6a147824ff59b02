/*
 * Robolectric tests of the cash-out screen. They cover the phone-card image chosen from the
 * COUNTRYCODE preference, and the refusal under 100 USD, both through a tap and by handing
 * CastOutCheckRequest answers directly to its handler. openCastOut registers a user, sets the
 * country and opens the screen from the bottom menu.
 */
package earn.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Looper;

import java.io.IOException;

import make.money2017.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.RomConfigPrefs;

public class CastOutTest extends HostedTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private CastOutActivity openCastOut(String countryCode) {
        TestUser.register();
        RomConfigPrefs.putString(app, "COUNTRYCODE", countryCode);
        AppHost.tap(R.id.bottom_menu_castout);
        return (CastOutActivity) AppHost.waitForScreen(CastOutActivity.class);
    }

    @Test
    public void aTapUnder100UsdSaysCashOutNeedsThem() {
        CastOutActivity castOut = openCastOut("jp");
        assertEquals(R.drawable.cards_japan, MenuTest.shownImage(castOut, R.id.castoutscreen_imageview_phone_cards));

        AppHost.tap(R.id.castoutscreen_button_castout);
        // A progress dialog shows while the check runs; it is cleared once the refusal toast
        // appears.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);

        assertTrue(AppHost.waitForToast(app.getString(R.string.castoutscreen_toask)));
        assertNull(BaseActivity.progressDialog);
    }

    @Test
    public void theCardMatchesTheCountryInAnyCaseElseThePrepaidOne() {
        // The upper-case code MX still selects that country's card.
        assertEquals(R.drawable.cards_mexico, MenuTest.shownImage(openCastOut("MX"), R.id.castoutscreen_imageview_phone_cards));

        // An unmatched code falls back to the prepaid-phones image; going home and back rebuilds
        // the screen with the new code.
        RomConfigPrefs.putString(app, "COUNTRYCODE", "zz");
        AppHost.tap(R.id.bottom_menu_home);
        AppHost.waitForScreen(HomeActivity.class);
        AppHost.tap(R.id.bottom_menu_castout);
        assertEquals(R.drawable.castout_prepaid_phones, MenuTest.shownImage(AppHost.waitForScreen(CastOutActivity.class), R.id.castoutscreen_imageview_phone_cards));
    }

    @Test
    public void cashOutIsRefusedOnlyUnder100Usd() throws IOException {
        CastOutActivity castOut = openCastOut("us");

        // Balances count thousandths of a USD, so 100000 is exactly 100 USD and passes, while
        // 99999 is just under and is refused.
        new CastOutCheckRequest(castOut).handleResponse(Packets.answer(16002, 100000));
        // Idling the main looper runs any toast the handler posted, so the null check below means
        // none was shown.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());

        new CastOutCheckRequest(castOut).handleResponse(Packets.answer(16002, 99999));
        assertTrue(AppHost.waitForToast(app.getString(R.string.castoutscreen_toask)));
    }
}

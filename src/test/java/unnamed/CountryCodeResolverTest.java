/*
 * Checks how CountryCodeResolver keeps the country code. On launch the geo service's answer is
 * stored in lower case. setCountryCode lets a two-letter code replace any other, but keeps a
 * longer one only while none is held.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import earn.money.AppHost;
import earn.money.HostedTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class CountryCodeResolverTest extends HostedTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void theGeoServicesAnswerIsStoredInLowerCase() {
        AppHost.launch();

        assertTrue(AppHost.waitFor(() -> "vn".equals(RomConfigPrefs.getString(app, "COUNTRYCODE")), 5000));
    }

    @Test
    public void aTwoLetterCodeReplacesALongerOneKeptOnlyWhileThereIsNone() {
        // initialize reads the stored "vn", so the three-letter "USA" is ignored.
        RomConfigPrefs.putString(app, "COUNTRYCODE", "vn");
        CountryCodeResolver resolver = new CountryCodeResolver();
        resolver.initialize(app);
        resolver.setCountryCode("USA");
        assertEquals("vn", resolver.countryCode);

        resolver.countryCode = null;
        resolver.setCountryCode("USA");
        assertEquals("usa", RomConfigPrefs.getString(app, "COUNTRYCODE"));
        // After an empty code, the two-letter "GB" replaces "usa"; the three-letter "FRA" then
        // does not replace "gb".
        resolver.setCountryCode("");
        resolver.setCountryCode("GB");
        assertEquals("gb", RomConfigPrefs.getString(app, "COUNTRYCODE"));
        resolver.setCountryCode("FRA");
        assertEquals("gb", resolver.countryCode);
    }
}

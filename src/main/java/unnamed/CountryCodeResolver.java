/*
 * Finds the device's country code and caches it in the "romconfig" preferences under
 * "COUNTRYCODE". initialize loads the cached value. When that value is not a two-letter code,
 * initialize starts a thread that launches three parallel lookups against public IP geolocation
 * services. Each lookup gets JSON through fetchJson and passes one field to setCountryCode.
 * setCountryCode is synchronized because the three threads may answer at once. A later two-letter
 * answer overwrites an earlier one, so the stored value comes from whichever valid reply arrived
 * last.
 */
package unnamed;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class CountryCodeResolver {
    /**
     * Set only by initialize. setCountryCode writes preferences through it, so initialize must run
     * before any lookup reports back.
     */
    private Context context;
    public String countryCode;

    final void lookupIpApi(Context context) {
        new Thread(new IpApiCountryRunnable(this)).start();
    }

    /**
     * Lowercases the candidate with Locale.ROOT, so "US" is stored as "us". A code of another
     * length, such as "usa", is kept only while nothing is stored, so it never replaces a
     * two-letter code. Null or empty input is ignored.
     */
    final synchronized void setCountryCode(String countryCode) {
        if (countryCode != null && !countryCode.equals("")) {
            countryCode = countryCode.toLowerCase(Locale.ROOT);
            if (countryCode.length() == 2) {
                this.countryCode = countryCode;
                RomConfigPrefs.putString(context, "COUNTRYCODE", this.countryCode);
            } else if (this.countryCode == null || this.countryCode.equals("")) {
                this.countryCode = countryCode;
                RomConfigPrefs.putString(context, "COUNTRYCODE", this.countryCode);
            }
        }
    }

    final void lookupIpApiCom(Context context) {
        new Thread(new IpApiComCountryRunnable(this)).start();
    }

    final void lookupIpInfo(Context context) {
        new Thread(new IpInfoCountryRunnable(this)).start();
    }

    /**
     * Joins the response lines with no separators, then parses the result. A network failure
     * leaves the body empty, which fails to parse and yields null; any other non-JSON body also
     * yields null.
     */
    public JSONObject fetchJson(String str) {
        String url_json_string = "";
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(str).openConnection();
            connection.setRequestMethod("GET");
            connection.connect();
            BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            while (true) {
                String line = in.readLine();
                if (line == null) {
                    break;
                }
                url_json_string = url_json_string + line;
            }
            in.close();
            connection.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
        JSONObject json = null;
        try {
            json = new JSONObject(url_json_string);
        } catch (JSONException e) {
        }
        return json;
    }

    public final void initialize(Context context) {
        this.context = context;
        countryCode = RomConfigPrefs.getString(context, "COUNTRYCODE");
        // A network lookup starts only when the cached value is missing, empty or not exactly two
        // characters long.
        if (countryCode == null || countryCode.equals("") || countryCode.length() != 2) {
            new Thread(new CountryResolveRunnable(this, context)).start();
        }
    }
}

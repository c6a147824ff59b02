/*
 * Calls a report URL supplied by the server until it answers with JSON whose "result" is true. run
 * makes up to three GET requests, pausing 3 seconds after the first and 5 seconds after the
 * second. Each of these counts as a failed attempt: a missing or false "result", a non-JSON body,
 * or a network failure. requestJson keeps the body and the parsed object in fields that each call
 * resets.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class InstallReportThread extends Thread
{
    public String url;
    private JSONObject lastResponse = null;
    private String responseBody = "";

    public InstallReportThread(String url) {
        this.url = url;
        this.lastResponse = null;
        this.responseBody = "";
    }

    public JSONObject requestJson(String reportUrl) {
        // Cleared on each call so a retry never appends to the previous body.
        responseBody = "";
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(reportUrl).openConnection();
            conn.setRequestMethod("GET");
            conn.connect();
            BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            while (true) {
                String line = in.readLine();
                if (line == null) {
                    break;
                }
                responseBody = responseBody + line;
            }
            in.close();
            conn.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            lastResponse = new JSONObject(this.responseBody);
        } catch (JSONException e) {
            // Returns null instead of throwing for non-JSON bodies, including the empty body a
            // failed connection leaves.
            return null;
        }
        return lastResponse;
    }

    public void run() {
        // URLs shorter than five characters are skipped without any request.
        if (url == null || url.length() < 5) {
            return;
        }
        JSONObject response = this.requestJson(url);
        try {
            // getBoolean throws JSONException when "result" is absent or not a boolean. The catch
            // below turns that into a failed attempt.
            if (response != null && response.getBoolean("result")) {
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            sleep(3000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        response = requestJson(url);
        try {
            if (response != null && response.getBoolean("result")) {
                return ;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            sleep(5000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        response = requestJson(url);
        try {
            if (response != null && response.getBoolean("result")) {
                return ;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        // Thread.run does nothing here because this thread was created without a Runnable.
        super.run();
    }
}

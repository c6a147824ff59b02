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

    public JSONObject requestJson(String reportUrl_) {
        responseBody = "";
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(reportUrl_).openConnection();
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
        } catch (JSONException e2) {
            return null;
        }
        return lastResponse;
    }

    public void run() {
        if (url == null || url.length() < 5) {
            return;
        }
        JSONObject response = this.requestJson(url);
        try {
            if (response != null && response.getBoolean("result")) {
                return;
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        try {
            sleep(3000);
        } catch (InterruptedException e2) {
            e2.printStackTrace();
        }
        response = requestJson(url);
        try {
            if (response != null && response.getBoolean("result")) {
                return ;
            }
        } catch (JSONException e3) {
            e3.printStackTrace();
        }
        try {
            sleep(5000);
        } catch (InterruptedException e4) {
            e4.printStackTrace();
        }
        response = requestJson(url);
        try {
            if (response != null && response.getBoolean("result")) {
                return ;
            }
        } catch (JSONException e5) {
            e5.printStackTrace();
        }
        
        super.run();
    }
}

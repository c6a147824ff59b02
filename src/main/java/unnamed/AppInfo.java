package unnamed;

import android.graphics.Bitmap;

/**
 * A keyword (store text) campaign, as KeywordCampaignTask reads it from the server and
 * CampaignCache from preferences.
 */
public class AppInfo {
	public int id;
	public String packageName;
	public int countKeyword;
	public int sumKeyword;
	public int moneyPayToUser;
	public int maxBonus;
	public String textTitle;
	public String textContent;
	public String linkIcon;

	/**
	 * Null until assigned; only the link is read from the server or preferences.
	 */
	public Bitmap icon;
}

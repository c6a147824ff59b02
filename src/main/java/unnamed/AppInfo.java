package unnamed;

import android.graphics.Bitmap;

/**
 * A keyword (store text) campaign. The server and preference fields are set by CampaignCache and
 * KeywordCampaignTask; refresh() copies them into the names the screens read.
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

	public String title;
	public String label;
	public String content;
	public String iconUrl;
	public int money;
	public int reward;
	public int bonus;
	public Bitmap icon;

	public void refresh() {
		title = textTitle;
		label = textTitle;
		content = textContent;
		iconUrl = linkIcon;
		money = moneyPayToUser;
		reward = moneyPayToUser;
		bonus = maxBonus;
	}
}

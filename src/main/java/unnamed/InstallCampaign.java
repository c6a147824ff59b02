package unnamed;

import android.graphics.Bitmap;

/**
 * An install campaign. The server and preference fields are set by CampaignCache and
 * InstallCampaignTask; refresh() copies them into the names the screens read.
 */
public class InstallCampaign {
	public int id;
	public String packageName;
	public String linkIcon;
	public int sumInstall;
	public int countInstall;
	public int moneyPayToUser;
	public boolean isRating;
	public boolean isOpenGooglePlay;
	// Milliseconds to wait after the install before it can be committed.
	public int timeWait;
	public String keyword;
	public String textTitle;
	public String textContent;

	public String title;
	public String name;
	public String content;
	public String iconUrl;
	public int money;
	public int reward;
	public long waitTime;
	public long installTime;
	public boolean useInstallDialog;
	public boolean openStore;
	public boolean openMarket;
	public Bitmap icon;

	public void refresh() {
		title = textTitle;
		name = textTitle;
		content = textContent;
		iconUrl = linkIcon;
		money = moneyPayToUser;
		reward = moneyPayToUser;
		waitTime = timeWait;
		installTime = timeWait;
		useInstallDialog = isRating;
		openStore = isOpenGooglePlay;
		openMarket = isOpenGooglePlay;
	}
}

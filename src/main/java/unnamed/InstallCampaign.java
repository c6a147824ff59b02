package unnamed;

import android.graphics.Bitmap;

/**
 * An install campaign, as InstallCampaignTask reads it from the server and CampaignCache from
 * preferences.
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

	/**
	 * Null until assigned; the server and preferences supply only linkIcon, never the image.
	 */
	public Bitmap icon;
}

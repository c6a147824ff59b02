/*
 * Fetches the install campaign list from the server, merges it into CampaignCache and saves it
 * under the indexed keys that CampaignCache.loadInstallCampaigns reads back. buildRequest sends
 * only a request code. handleResponse stamps the fetch time, reads count records in a fixed field
 * order, drops flagged packages and reuses cached objects for packages it already knows. When the
 * cache was empty it also posts InstallRefreshRunnable so the visible list reloads.
 */
package unnamed;

import earn.money.BaseActivity;

import java.util.ArrayList;

class InstallCampaignTask extends SocketClientThread {
	@Override
	public PacketWriter buildRequest() {
		return new PacketWriter((short) 16009);
	}

	@Override
	public void handleResponse(PacketReader in) {
		// The stamp is written before parsing, so the five-minute throttle in loadInstallCampaigns
		// counts from this reply even if reading stops partway.
		RomConfigPrefs.putLong(BaseActivity.currentActivity, "LAST_TIME_GET_CAMPAGNE", System.currentTimeMillis());
		int count = in.readInt();
		ArrayList input = new ArrayList();
		for (int i = 0; i < count; i++) {
			InstallCampaign install = new InstallCampaign();
			// Fields must be read in the server's record order; each of the two flags arrives as
			// one byte, and any nonzero value means true.
			install.id = in.readInt();
			install.packageName = in.readString();
			install.linkIcon = in.readString();
			install.sumInstall = in.readInt();
			install.countInstall = in.readInt();
			install.moneyPayToUser = in.readInt();
			install.isRating = (in.readByte() != 0);
			install.isOpenGooglePlay = (in.readByte() != 0);
			install.timeWait = in.readInt();
			install.keyword = in.readString();
			install.textTitle = in.readString();
			install.textContent = in.readString();
			if (!RomConfigPrefs.getBoolean(BaseActivity.currentActivity, "CHECK_INSTALL_" + install.packageName)) {
				// Updating the cached object in place keeps its identity for anything already
				// holding it; packageName is not copied because the match was made on that name.
				InstallCampaign found = CampaignCache.findInstallCampaign(install.packageName);
				if (found == null) {
					input.add(install);
				}

				else {
					found.id = install.id;
					found.linkIcon = install.linkIcon;
					found.sumInstall = install.sumInstall;
					found.countInstall = install.countInstall;
					found.moneyPayToUser = install.moneyPayToUser;
					found.isRating = install.isRating;
					found.isOpenGooglePlay = install.isOpenGooglePlay;
					found.timeWait = install.timeWait;
					found.keyword = install.keyword;
					found.textTitle = install.textTitle;
					found.textContent = install.textContent;
					input.add(found);
				}
			}
		}
		int length = input.size();
		// Only when nothing was cached is the list published early, followed by a UI reload;
		// otherwise the list is swapped in silently at the end.
		if (CampaignCache.installCampaigns == null || CampaignCache.installCampaigns.size() == 0) {
			CampaignCache.installCampaigns = new ArrayList();
			for (int i = 0; i < length; i++) {
				CampaignCache.installCampaigns.add((InstallCampaign) input.get(i));
			}
			BaseActivity.currentActivity.runOnUiThread(new InstallRefreshRunnable(this));
		}

		// The count is written first and then the per-index keys, matching the reader loop; 3 kept
		// campaigns write INSTALL_ID0 through INSTALL_ID2.
		RomConfigPrefs.putInt(BaseActivity.currentActivity, "INSTALL_NUMBER_CAMPAGNE", length);
		for (int i = 0; i < length; i++) {
			InstallCampaign install = (InstallCampaign) input.get(i);
			RomConfigPrefs.putInt(BaseActivity.currentActivity, "INSTALL_ID" + i, install.id);
			RomConfigPrefs.putString(BaseActivity.currentActivity, "INSTALL_PACKAGENAME" + i, install.packageName);
			RomConfigPrefs.putString(BaseActivity.currentActivity, "INSTALL_LINK_ICON" + i, install.linkIcon);
			RomConfigPrefs.putInt(BaseActivity.currentActivity, "INSTALL_SUM_INSTALL" + i, install.sumInstall);
			RomConfigPrefs.putInt(BaseActivity.currentActivity, "INSTALL_COUNT_INSTALL" + i, install.countInstall);
			RomConfigPrefs.putInt(BaseActivity.currentActivity, "INSTALL_MONEY_PAY_TO_USER" + i, install.moneyPayToUser);
			RomConfigPrefs.putBoolean(BaseActivity.currentActivity, "INSTALL_IS_RATING" + i, install.isRating);
			RomConfigPrefs.putBoolean(BaseActivity.currentActivity, "INSTALL_IS_OPEN_GOOGLEPLAY" + i, install.isOpenGooglePlay);
			RomConfigPrefs.putInt(BaseActivity.currentActivity, "INSTALL_TIMEWAIT" + i, install.timeWait);
			RomConfigPrefs.putString(BaseActivity.currentActivity, "INSTALL_KEY_SEARCH" + i, install.keyword);
			RomConfigPrefs.putString(BaseActivity.currentActivity, "INSTALL_TEXT_TITLE" + i, install.textTitle);
			RomConfigPrefs.putString(BaseActivity.currentActivity, "INSTALL_TEXT_CONTENT" + i, install.textContent);
		}
		// Replaces the cache with the merged list, including any reused objects.
		CampaignCache.installCampaigns = input;
	}
}

/*
 * Fetches keyword campaigns from the server, merges them into CampaignCache.keywordCampaigns and
 * saves them under the indexed KEYWORD_ keys that loadKeywordCampaigns reads back. Unlike the
 * install task, it replaces the cached list directly and starts no UI refresh.
 */
package unnamed;

import earn.money.BaseActivity;

import java.util.ArrayList;

class KeywordCampaignTask extends SocketClientThread {
	@Override
	public PacketWriter buildRequest() {
		return new PacketWriter((short) 16010);
	}

	@Override
	public void handleResponse(PacketReader in) {
		// Stamped before parsing, so the 24-hour window in loadKeywordCampaigns counts from this
		// reply.
		RomConfigPrefs.putLong(BaseActivity.currentActivity, "LAST_TIME_GET_KEYWORD", System.currentTimeMillis());
		int count = in.readInt();
		ArrayList input = new ArrayList();
		for (int i = 0; i < count; i++) {
			AppInfo app = new AppInfo();
			// Read order must match the server's record layout field for field.
			app.id = in.readInt();
			app.packageName = in.readString();
			app.countKeyword = in.readInt();
			app.sumKeyword = in.readInt();
			app.moneyPayToUser = in.readInt();
			app.maxBonus = in.readInt();
			app.textTitle = in.readString();
			app.textContent = in.readString();
			app.linkIcon = in.readString();
			// Packages with a CHECK_KEYWORD flag are dropped; known packages keep their existing
			// AppInfo object with every field overwritten.
			if (!RomConfigPrefs.getBoolean(BaseActivity.currentActivity, "CHECK_KEYWORD" + app.packageName)) {
				AppInfo found = CampaignCache.findKeywordCampaign(app.packageName);
				if (found == null) {
					input.add(app);
				}

				else {
					found.id = app.id;
					found.packageName = app.packageName;
					found.countKeyword = app.countKeyword;
					found.sumKeyword = app.sumKeyword;
					found.moneyPayToUser = app.moneyPayToUser;
					found.maxBonus = app.maxBonus;
					found.textTitle = app.textTitle;
					found.textContent = app.textContent;
					found.linkIcon = app.linkIcon;
					input.add(found);
				}
			}
		}
		// The list is published before it is saved, so in-memory readers see it first.
		CampaignCache.keywordCampaigns = input;
		int length = input.size();
		// Stores the count and then one key per field per index; 2 kept entries write KEYWORD_ID0
		// and KEYWORD_ID1.
		RomConfigPrefs.putInt(BaseActivity.currentActivity, "KEYWORD_NUMBER_CAMPAGNE", length);
		for (int i = 0; i < length; i++) {
			AppInfo app = (AppInfo) input.get(i);
			RomConfigPrefs.putInt(BaseActivity.currentActivity, "KEYWORD_ID" + i, app.id);
			RomConfigPrefs.putString(BaseActivity.currentActivity, "KEYWORD_PACKAGE_NAME" + i, app.packageName);
			RomConfigPrefs.putInt(BaseActivity.currentActivity, "KEYWORD_COUNT_KEYWORD" + i, app.countKeyword);
			RomConfigPrefs.putInt(BaseActivity.currentActivity, "KEYWORD_SUM_KEYWORD" + i, app.sumKeyword);
			RomConfigPrefs.putInt(BaseActivity.currentActivity, "KEYWORD_MONEY_PAY_TO_USER" + i, app.moneyPayToUser);
			RomConfigPrefs.putInt(BaseActivity.currentActivity, "KEYWORD_MAX_BONUS" + i, app.maxBonus);
			RomConfigPrefs.putString(BaseActivity.currentActivity, "KEYWORD_TEXT_TITLE" + i, app.textTitle);
			RomConfigPrefs.putString(BaseActivity.currentActivity, "KEYWORD_TEXT_CONTENT" + i, app.textContent);
			RomConfigPrefs.putString(BaseActivity.currentActivity, "KEYWORD_LINK_ICON" + i, app.linkIcon);
		}
	}
}

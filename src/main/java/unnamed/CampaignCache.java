/*
 * Keeps two process-wide campaign lists, install offers and keyword offers, in static raw
 * ArrayLists, plus a table of language labels. Each load method rebuilds its list from indexed
 * RomConfigPrefs keys when the list is still null. It then starts a network task when the stored
 * fetch stamp is old enough, and that task replaces the list and rewrites the same keys. The find
 * methods look up entries by package name, and the fetch tasks also use them to reuse existing
 * objects. All loads read BaseActivity.currentActivity, so an activity must be set before any
 * call.
 */
package unnamed;

import earn.money.BaseActivity;

import java.util.ArrayList;

public class CampaignCache {
	/**
	 * Null until loadInstallCampaigns or InstallCampaignTask assigns a list; it holds
	 * InstallCampaign objects with no generic type, so readers cast each element.
	 */
	public static ArrayList installCampaigns = null;
	/**
	 * Null until loadKeywordCampaigns or KeywordCampaignTask assigns a list of AppInfo objects.
	 */
	public static ArrayList keywordCampaigns = null;

	/**
	 * Scans the list in order and returns the first entry whose packageName equals pkg; it returns
	 * null when the list is not loaded, pkg is null or nothing matches. An entry with a null
	 * packageName can't match, because equals is called on pkg.
	 */
	public static final InstallCampaign findInstallCampaign(String pkg) {
		if (installCampaigns != null && pkg != null) {
			// Copies the static into a local so the loop keeps working on one list even if a fetch
			// task assigns a new one in the meantime.
			ArrayList input = installCampaigns;
			int length = input.size();
			for (int i = 0; i < length; i++) {
				if (pkg.equals(((InstallCampaign) input.get(i)).packageName)) {
					return (InstallCampaign) input.get(i);
				}
			}
		}
		return null;
	}

	public static final void loadInstallCampaigns() {
		// Install campaigns are only offered while the balance is at most 98000
		if (RomConfigPrefs.getInt(BaseActivity.currentActivity, "money") > 98000) {
			// A balance of 98000 lets loading go on, but 98001 returns here, so nothing is cached
			// or fetched and installCampaigns keeps its previous value, possibly null.
			return;
		}
		// Only the first call rebuilds from storage; later calls keep the in-memory list, which
		// InstallCampaignTask may already have replaced.
		if (installCampaigns == null) {
			ArrayList input = new ArrayList();
			// This count is written by InstallCampaignTask, and every field key ends with the
			// index, so a count of 2 reads INSTALL_ID0 and INSTALL_ID1. Keys with higher indexes
			// left from an earlier, longer list are ignored because the loop stops at count.
			int count = RomConfigPrefs.getInt(BaseActivity.currentActivity, "INSTALL_NUMBER_CAMPAGNE");
			for (int i = 0; i < count; i++) {
				InstallCampaign install = new InstallCampaign();
				install.id = RomConfigPrefs.getInt(BaseActivity.currentActivity, "INSTALL_ID" + i);
				install.packageName = RomConfigPrefs.getString(BaseActivity.currentActivity, "INSTALL_PACKAGENAME" + i);
				install.linkIcon = RomConfigPrefs.getString(BaseActivity.currentActivity, "INSTALL_LINK_ICON" + i);
				install.sumInstall = RomConfigPrefs.getInt(BaseActivity.currentActivity, "INSTALL_SUM_INSTALL" + i);
				install.countInstall = RomConfigPrefs.getInt(BaseActivity.currentActivity, "INSTALL_COUNT_INSTALL" + i);
				install.moneyPayToUser = RomConfigPrefs.getInt(BaseActivity.currentActivity, "INSTALL_MONEY_PAY_TO_USER" + i);
				install.isRating = RomConfigPrefs.getBoolean(BaseActivity.currentActivity, "INSTALL_IS_RATING" + i);
				install.isOpenGooglePlay = RomConfigPrefs.getBoolean(BaseActivity.currentActivity, "INSTALL_IS_OPEN_GOOGLEPLAY" + i);
				install.timeWait = RomConfigPrefs.getInt(BaseActivity.currentActivity, "INSTALL_TIMEWAIT" + i);
				install.keyword = RomConfigPrefs.getString(BaseActivity.currentActivity, "INSTALL_KEY_SEARCH" + i);
				install.textTitle = RomConfigPrefs.getString(BaseActivity.currentActivity, "INSTALL_TEXT_TITLE" + i);
				install.textContent = RomConfigPrefs.getString(BaseActivity.currentActivity, "INSTALL_TEXT_CONTENT" + i);
				// Packages whose CHECK_INSTALL_ flag is set are skipped, so a list position can
				// differ from the stored index i.
				if (!RomConfigPrefs.getBoolean(BaseActivity.currentActivity, "CHECK_INSTALL_" + install.packageName)) {
					input.add(install);
				}
			}
			installCampaigns = input;
		}
		// 300000 ms is five minutes. The stamp is written only when InstallCampaignTask handles a
		// reply, so a call inside that window uses the cached list alone.
		if ((System.currentTimeMillis() - RomConfigPrefs.getLong(BaseActivity.currentActivity, "LAST_TIME_GET_CAMPAGNE")) >= 300000L) {
			// When offline the fetch is skipped, and because the stamp is unchanged the next call
			// tries again.
			if (BaseActivity.currentActivity.isNetworkAvailable()) {
				new InstallCampaignTask().start();
			}
		}
	}

	/**
	 * Starts an InstallCommitClient built around the chosen campaign.
	 */
	public static final void startInstall(InstallCampaign inst) {
		new InstallCommitClient(inst).start();
	}

	/**
	 * Does the same first-match scan as findInstallCampaign, but over keywordCampaigns;
	 * KeywordCampaignTask uses it to keep existing AppInfo objects.
	 */
	public static final AppInfo findKeywordCampaign(String pkg) {
		if (keywordCampaigns != null && pkg != null) {
			ArrayList input = keywordCampaigns;
			int length = input.size();
			for (int i = 0; i < length; i++) {
				if (pkg.equals(((AppInfo) input.get(i)).packageName)) {
					return (AppInfo) input.get(i);
				}
			}
		}
		return null;
	}

	/**
	 * Starts UserInfoTask, which stores the balance and two time values and may refresh the user
	 * info view.
	 */
	public static final void fetchUserInfo() {
		new UserInfoTask().start();
	}

	/**
	 * Works like loadInstallCampaigns for keyword offers, but with no balance limit and a refresh
	 * window of 86400000 ms, which is 24 hours.
	 */
	public static final void loadKeywordCampaigns() {
		if (keywordCampaigns == null) {
			ArrayList input = new ArrayList();
			int count = RomConfigPrefs.getInt(BaseActivity.currentActivity, "KEYWORD_NUMBER_CAMPAGNE");
			for (int i = 0; i < count; i++) {
				AppInfo app = new AppInfo();
				app.id = RomConfigPrefs.getInt(BaseActivity.currentActivity, "KEYWORD_ID" + i);
				app.packageName = RomConfigPrefs.getString(BaseActivity.currentActivity, "KEYWORD_PACKAGE_NAME" + i);
				app.countKeyword = RomConfigPrefs.getInt(BaseActivity.currentActivity, "KEYWORD_COUNT_KEYWORD" + i);
				app.sumKeyword = RomConfigPrefs.getInt(BaseActivity.currentActivity, "KEYWORD_SUM_KEYWORD" + i);
				app.moneyPayToUser = RomConfigPrefs.getInt(BaseActivity.currentActivity, "KEYWORD_MONEY_PAY_TO_USER" + i);
				app.maxBonus = RomConfigPrefs.getInt(BaseActivity.currentActivity, "KEYWORD_MAX_BONUS" + i);
				app.textTitle = RomConfigPrefs.getString(BaseActivity.currentActivity, "KEYWORD_TEXT_TITLE" + i);
				app.textContent = RomConfigPrefs.getString(BaseActivity.currentActivity, "KEYWORD_TEXT_CONTENT" + i);
				app.linkIcon = RomConfigPrefs.getString(BaseActivity.currentActivity, "KEYWORD_LINK_ICON" + i);
				// The flag key is CHECK_KEYWORD followed directly by the package name, with no
				// underscore as in the install flag, so the two flags are separate keys.
				if (!RomConfigPrefs.getBoolean(BaseActivity.currentActivity, "CHECK_KEYWORD" + app.packageName)) {
					input.add(app);
				}
			}
			keywordCampaigns = input;
		}
		// With a stamp 23 hours old the fetch is skipped; at 24 hours or more it runs, if the
		// network is up.
		if (System.currentTimeMillis() - RomConfigPrefs.getLong(BaseActivity.currentActivity, "LAST_TIME_GET_KEYWORD") >= 86400000L) {
			if (BaseActivity.currentActivity.isNetworkAvailable()) {
				new KeywordCampaignTask().start();
			}
		}
	}

	/**
	 * Starts PackageNameTask, which stores the string it receives under PACKAGE_NAME_KEEP.
	 */
	public static final void fetchPackageName() {
		new PackageNameTask().start();
	}

	/**
	 * MoneyRewardTask and MoneyBonusTask both request the balance and, when the reply is positive,
	 * show the gain and store the new value under money.
	 */
	public static final void fetchMoneyReward() {
		new MoneyRewardTask().start();
	}

	public static final void fetchMoneyBonus() {
		new MoneyBonusTask().start();
	}

	/**
	 * Null until initLanguageNames runs; it follows the same index order as languageDisplayNames.
	 */
	public static String[] languageNames;

	public static String[] languageDisplayNames;

	/**
	 * Fills two parallel arrays of 74 entries, indexes 0 to 73, where index i of both arrays
	 * describes the same language and both strings end with the same tag after the dash. A choice
	 * made in one list therefore maps to the other by index. Each call allocates fresh arrays.
	 */
	public static final void initLanguageNames() {
		languageNames = new String[74];
		languageDisplayNames = new String[74];

		languageNames[0] = "Afrikaans \u2013 af";
		languageDisplayNames[0] = "Afrikaans \u2013 af";

		languageNames[1] = "Amharic \u2013 am";
		languageDisplayNames[1] = "\u12a0\u121b\u122d\u129b \u2013 am";

		languageNames[2] = "Arabic \u2013 ar";
		languageDisplayNames[2] = "\u0627\u0644\u0639\u0631\u0628\u064a\u0629 \u2013 ar";

		languageNames[3] = "Armenian \u2013 hy-AM";
		languageDisplayNames[3] = "\u0570\u0561\u0575\u0565\u0580\u0565\u0576 \u2013 hy-AM";

		languageNames[4] = "Azerbaijani \u2013 az-AZ";
		languageDisplayNames[4] = "Az\u0259rbaycan \u2013 az-AZ";

		languageNames[5] = "Basque \u2013 eu-ES";
		languageDisplayNames[5] = "Euskara \u2013 eu-ES";

		languageNames[6] = "Belarusian \u2013 be";
		languageDisplayNames[6] = "\u0431\u0435\u043b\u0430\u0440\u0443\u0441\u043a\u0456 \u2013 be";

		languageNames[7] = "Bengali \u2013 bn-BD";
		languageDisplayNames[7] = "\u09ac\u09be\u0982\u09b2\u09be \u2013 bn-BD";

		languageNames[8] = "Bulgarian \u2013 bg";
		languageDisplayNames[8] = "\u0431\u044a\u043b\u0433\u0430\u0440\u0441\u043a\u0438 \u2013 bg";

		languageNames[9] = "Burmese \u2013 my-MM";
		languageDisplayNames[9] = "\u1019\u103c\u1014\u103a\u1019\u102c\u1018\u102c\u101e\u102c \u2013 my-MM";

		languageNames[10] = "Catalan \u2013 ca";
		languageDisplayNames[10] = "Catal\u00e0 \u2013 ca";

		languageNames[11] = "Chinese (Hong Kong) \u2013 zh-HK";
		languageDisplayNames[11] = "\u4e2d\u6587 (\u9999\u6e2f) \u2013 zh-HK";

		languageNames[12] = "Chinese (Simplified) \u2013 zh-CN";
		languageDisplayNames[12] = "\u4e2d\u6587 (\u7b80\u4f53) \u2013 zh-CN";

		languageNames[13] = "Chinese (Traditional) \u2013 zh-TW";
		languageDisplayNames[13] = "\u4e2d\u6587 (\u7e41\u9ad4) \u2013 zh-TW";

		languageNames[14] = "Croatian \u2013 hr";
		languageDisplayNames[14] = "hrvatski \u2013 hr";

		languageNames[15] = "Czech \u2013 cs-CZ";
		languageDisplayNames[15] = "\u010de\u0161tina \u2013 cs-CZ";

		languageNames[16] = "Danish \u2013 da-DK";
		languageDisplayNames[16] = "Dansk \u2013 da-DK";

		languageNames[17] = "Dutch \u2013 nl-NL";
		languageDisplayNames[17] = "Nederlands \u2013 nl-NL";

		languageNames[18] = "English \u2013 en-AU";
		languageDisplayNames[18] = "English \u2013 en-AU";

		languageNames[19] = "English \u2013 en-IN";
		languageDisplayNames[19] = "English \u2013 en-IN";

		languageNames[20] = "English (United Kingdom) \u2013 en-GB";
		languageDisplayNames[20] = "English (United Kingdom) \u2013 en-GB";

		languageNames[21] = "Estonian \u2013 et";
		languageDisplayNames[21] = "Eesti \u2013 et";

		languageNames[22] = "Filipino \u2013 fil";
		languageDisplayNames[22] = "Pilipino \u2013 fil";

		languageNames[23] = "Finnish \u2013 fi-FI";
		languageDisplayNames[23] = "Suomi \u2013 fi-FI";

		languageNames[24] = "French \u2013 fr-FR";
		languageDisplayNames[24] = "Fran\u00e7ais \u2013 fr-FR";

		languageNames[25] = "French (Canada) \u2013 fr-CA";
		languageDisplayNames[25] = "Fran\u00e7ais (Canada) \u2013 fr-CA";

		languageNames[26] = "Galician \u2013 gl-ES";
		languageDisplayNames[26] = "Galego \u2013 gl-ES";

		languageNames[27] = "Georgian \u2013 ka-GE";
		languageDisplayNames[27] = "\u10e5\u10d0\u10e0\u10d7\u10e3\u10da\u10d8 \u2013 ka-GE";

		languageNames[28] = "German \u2013 de-DE";
		languageDisplayNames[28] = "Deutsche \u2013 de-DE";

		languageNames[29] = "Greek \u2013 el-GR";
		languageDisplayNames[29] = "\u03b5\u03bb\u03bb\u03b7\u03bd\u03b9\u03ba\u03ac \u2013 el-GR";

		languageNames[30] = "Hebrew \u2013 iw-IL";
		languageDisplayNames[30] = "\u05e2\u05b4\u05d1\u05e8\u05b4\u05d9\u05ea \u2013 iw-IL";

		languageNames[31] = "Hindi \u2013 hi-IN";
		languageDisplayNames[31] = "\u0939\u093f\u0902\u0926\u0940 \u2013 hi-IN";

		languageNames[32] = "Hungarian \u2013 hu-HU";
		languageDisplayNames[32] = "Magyar \u2013 hu-HU";

		languageNames[33] = "Icelandic \u2013 is-IS";
		languageDisplayNames[33] = "Icelandic \u2013 is-IS";

		languageNames[34] = "Indonesian \u2013 id";
		languageDisplayNames[34] = "Bahasa Indonesia \u2013 id";

		languageNames[35] = "Italian \u2013 it-IT";
		languageDisplayNames[35] = "italiano \u2013 it-IT";

		languageNames[36] = "Japanese \u2013 ja-JP";
		languageDisplayNames[36] = "\u65e5\u672c\u8a9e \u2013 ja-JP";

		languageNames[37] = "Kannada \u2013 kn-IN";
		languageDisplayNames[37] = "\u0c95\u0ca8\u0ccd\u0ca8\u0ca1 \u2013 kn-IN";

		languageNames[38] = "Khmer \u2013 km-KH";
		languageDisplayNames[38] = "\u1797\u17b6\u179f\u17b6\u1781\u17d2\u1798\u17c2\u179a \u2013 km-KH";

		languageNames[39] = "Korean (South Korea) \u2013 ko-KR";
		languageDisplayNames[39] = "\ud55c\uad6d\uc5b4 (South Korea) \u2013 ko-KR";

		languageNames[40] = "Kyrgyz \u2013 ky-KG";
		languageDisplayNames[40] = "\u041a\u044b\u0440\u0433\u044b\u0437\u0447\u0430 \u2013 ky-KG";

		languageNames[41] = "Lao \u2013 lo-LA";
		languageDisplayNames[41] = "\u0ea5\u0eb2\u0ea7 \u2013 lo-LA";

		languageNames[42] = "Latvian \u2013 lv";
		languageDisplayNames[42] = "Latvijas \u2013 lv";

		languageNames[43] = "Lithuanian \u2013 lt";
		languageDisplayNames[43] = "Lietuvos \u2013 lt";

		languageNames[44] = "Macedonian \u2013 mk-MK";
		languageDisplayNames[44] = "\u041c\u0430\u043a\u0435\u0434\u043e\u043d\u0441\u043a\u0438 \u2013 mk-MK";

		languageNames[45] = "Malay \u2013 ms";
		languageDisplayNames[45] = "Malay \u2013 ms";

		languageNames[46] = "Malayalam \u2013 ml-IN";
		languageDisplayNames[46] = "\u0d2e\u0d32\u0d2f\u0d3e\u0d33\u0d02 \u2013 ml-IN";

		languageNames[47] = "Marathi \u2013 mr-IN";
		languageDisplayNames[47] = "\u092e\u0930\u093e\u0920\u0940 \u2013 mr-IN";

		languageNames[48] = "Mongolian \u2013 mn-MN";
		languageDisplayNames[48] = "\u041c\u043e\u043d\u0433\u043e\u043b \u2013 mn-MN";

		languageNames[49] = "Nepali \u2013 ne-NP";
		languageDisplayNames[49] = "\u0928\u0947\u092a\u093e\u0932\u0940 \u2013 ne-NP";

		languageNames[50] = "Norwegian \u2013 no-NO";
		languageDisplayNames[50] = "Norsk Bokm\u00e5l \u2013 no-NO";

		languageNames[51] = "Persian \u2013 fa";
		languageDisplayNames[51] = "\u0641\u0627\u0631\u0633\u06cc \u2013 fa";

		languageNames[52] = "Polish \u2013 pl-PL";
		languageDisplayNames[52] = "Polski \u2013 pl-PL";

		languageNames[53] = "Portuguese (Brazil) \u2013 pt-BR";
		languageDisplayNames[53] = "Portugu\u00eas (Brazil) \u2013 pt-BR";

		languageNames[54] = "Portuguese (Portugal) \u2013 pt-PT";
		languageDisplayNames[54] = "Portugu\u00eas (Portugal) \u2013 pt-PT";

		languageNames[55] = "Romanian \u2013 ro";
		languageDisplayNames[55] = "Rom\u00e2n\u0103 \u2013 ro";

		languageNames[56] = "Romansh \u2013 rm";
		languageDisplayNames[56] = "Rumantsch \u2013 rm";

		languageNames[57] = "Russian \u2013 ru-RU";
		languageDisplayNames[57] = "P\u0443\u0441\u0441\u043a\u0438\u0439 \u2013 ru-RU";

		languageNames[58] = "Serbian \u2013 sr";
		languageDisplayNames[58] = "\u0421\u0440\u043f\u0441\u043a\u0438 \u2013 sr";

		languageNames[59] = "Sinhala \u2013 si-LK";
		languageDisplayNames[59] = "\u0dc3\u0dd2\u0d82\u0dc4\u0dbd \u2013 si-LK";

		languageNames[60] = "Slovak \u2013 sk";
		languageDisplayNames[60] = "Slovensk\u00fd \u2013 sk";

		languageNames[61] = "Slovenian \u2013 sl";
		languageDisplayNames[61] = "Slovenski \u2013 sl";

		languageNames[62] = "Spanish (Latin America) \u2013 es-419";
		languageDisplayNames[62] = "Espa\u00f1ol (Latin America) \u2013 es-419";

		languageNames[63] = "Spanish (Spain) \u2013 es-ES";
		languageDisplayNames[63] = "Espa\u00f1ol (Spain) \u2013 es-ES";

		languageNames[64] = "Spanish (United States) \u2013 es-US";
		languageDisplayNames[64] = "Espa\u00f1ol (United States) \u2013 es-US";

		languageNames[65] = "Swahili \u2013 sw";
		languageDisplayNames[65] = "Kiswahili \u2013 sw";

		languageNames[66] = "Swedish \u2013 sv-SE";
		languageDisplayNames[66] = "Svenska \u2013 sv-SE";

		languageNames[67] = "Tamil \u2013 ta-IN";
		languageDisplayNames[67] = "\u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u2013 ta-IN";

		languageNames[68] = "Telugu \u2013 te-IN";
		languageDisplayNames[68] = "\u0c24\u0c46\u0c32\u0c41\u0c17\u0c41 \u2013 te-IN";

		languageNames[69] = "Thai \u2013 th";
		languageDisplayNames[69] = "\u0e44\u0e17\u0e22 \u2013 th";

		languageNames[70] = "Turkish \u2013 tr-TR";
		languageDisplayNames[70] = "T\u00fcrk \u2013 tr-TR";

		languageNames[71] = "Ukrainian \u2013 uk";
		languageDisplayNames[71] = "\u0443\u043a\u0440\u0430\u0457\u043d\u0441\u044c\u043a\u0438\u0439 \u2013 uk";

		languageNames[72] = "Vietnamese \u2013 vi";
		languageDisplayNames[72] = "Ti\u1ebfng Vi\u1ec7t \u2013 vi";

		languageNames[73] = "Zulu \u2013 zu";
		languageDisplayNames[73] = "Zulu \u2013 zu";
	}
}

/*
 * Socket request that sends the edited listing for the selected app and language as request type
 * 16012. The payload is the user id, package name and language name, then three titles and two
 * descriptions read from AsoActivity's static fields, so those must be set before start. A
 * successful reply either carries a new money balance, which is saved before the earnings dialog
 * is shown, or an error code that picks one of two failure dialogs.
 */
package earn.money;

import unnamed.CampaignCache;
import unnamed.PacketReader;
import unnamed.PacketWriter;
import unnamed.RomConfigPrefs;
import unnamed.SocketClientThread;

class AsoSubmitRequest extends SocketClientThread {

	@Override
	public PacketWriter buildRequest() {
		PacketWriter request = new PacketWriter((short) 16012);
		request.writeLong(RomConfigPrefs.getLong(AsoActivity.currentActivity, "USERID"));
		request.writeString(AsoActivity.appInfo.packageName);
		request.writeString(CampaignCache.languageNames[activity.selectedLanguageIndex]);
		request.writeString(AsoActivity.titleName1);
		request.writeString(AsoActivity.titleName2);
		request.writeString(AsoActivity.titleName3);
		request.writeString(AsoActivity.shortDescription);
		request.writeString(AsoActivity.longDescription);
		return request;
	}

	@Override
	public void handleResponse(final PacketReader reader) {
		// A false first flag ends handling with no dialog and no toast.
		if (reader.readBoolean()) {
			boolean showDialog = reader.readBoolean();
			if (showDialog) {
				int money = reader.readInt();
				RomConfigPrefs.putInt(AsoActivity.currentActivity, "money", money);

				activity.runOnUiThread(new EarningsDialogRunnable(this));
			} else {
				int errorCode = reader.readInt();
				// Only -1 selects the code -1 dialog; every other code, -2 or anything else, gets
				// the code -2 dialog.
				if (errorCode == -1) {
					activity.runOnUiThread(new InstallFailDialogCode1Runnable(this));
				} else {
					activity.runOnUiThread(new InstallFailDialogCode2Runnable(this));
				}
			}
		}
	}

	final AsoActivity activity;

	AsoSubmitRequest(final AsoActivity asoActivity) {
		super();
		activity = asoActivity;
	}
}

/*
 * Socket request that fetches the saved listing text for the selected app and language.
 * buildRequest sends request type 16011 with the stored user id, the app's package name and the
 * language name. handleResponse reads a success flag, then two longs and five strings in that
 * exact order, which must match the server's reply. On success it stores them in AsoActivity's
 * static fields and posts AsoInfoUpdater to the UI thread; otherwise it toasts that no data
 * exists.
 */
package earn.money;

import unnamed.CampaignCache;
import unnamed.PacketReader;
import unnamed.PacketWriter;
import unnamed.RomConfigPrefs;
import unnamed.SocketClientThread;

class AsoInfoRequest extends SocketClientThread {

	@Override
	public PacketWriter buildRequest() {
		PacketWriter request = new PacketWriter((short) 16011);
		request.writeLong(RomConfigPrefs.getLong(AsoActivity.currentActivity, "USERID"));
		request.writeString(AsoActivity.appInfo.packageName);
		request.writeString(CampaignCache.languageNames[confirmListener.activity.selectedLanguageIndex]);
		return request;
	}

	@Override
	public void handleResponse(final PacketReader reader) {
		if (reader.readBoolean()) {
			AsoActivity.submitTime = reader.readLong();
			AsoActivity.submitIpAddress = reader.readLong();

			AsoActivity.titleName1 = reader.readString();
			AsoActivity.titleName2 = reader.readString();
			AsoActivity.titleName3 = reader.readString();
			AsoActivity.shortDescription = reader.readString();
			AsoActivity.longDescription = reader.readString();

			// Views may only be changed on the UI thread, so the text fields are filled from a
			// Runnable rather than here.
			confirmListener.activity.runOnUiThread(new AsoInfoUpdater(this));
		} else {
			confirmListener.activity.showToastOnUiThread("Data not exist");
		}
	}

	final LanguageConfirmListener confirmListener;

	AsoInfoRequest(final LanguageConfirmListener listener) {
		super();
		confirmListener = listener;
	}
}

/*
 * Requests user info for the stored USERID and saves the fetch time, the balance and two long time
 * values in the order the reply carries them. When the app is in the foreground it posts
 * UserInfoRefreshRunnable so the view refreshes on the UI thread.
 */
package unnamed;

import earn.money.BaseActivity;

class UserInfoTask extends SocketClientThread {
	@Override
	public PacketWriter buildRequest() {
		PacketWriter out = new PacketWriter((short) 16002);
		out.writeLong(RomConfigPrefs.getLong(BaseActivity.currentActivity, "USERID"));
		return out;
	}

	@Override
	public void handleResponse(PacketReader in) {
		RomConfigPrefs.putLong(BaseActivity.currentActivity, "LAST_TIME_GET_USERINFO", System.currentTimeMillis());
		// These reads must follow the reply layout: an int balance first, then the two longs.
		RomConfigPrefs.putInt(BaseActivity.currentActivity, "money", in.readInt());
		RomConfigPrefs.putLong(BaseActivity.currentActivity, "time_share", in.readLong());
		RomConfigPrefs.putLong(BaseActivity.currentActivity, "time_open", in.readLong());
		if (BaseActivity.currentActivity.isAppInForeground()) {
			BaseActivity.currentActivity.runOnUiThread(new UserInfoRefreshRunnable(this));
		}
	}
}

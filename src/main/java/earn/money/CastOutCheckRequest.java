/*
 * Sends request type 16002 with the saved user id and reads back a single int. When that value is
 * below 100000, CastOutToastRunnable is posted to the UI thread to end CastOutActivity's loading
 * state and show a toast; otherwise nothing happens.
 */
package earn.money;

import unnamed.PacketReader;
import unnamed.PacketWriter;
import unnamed.RomConfigPrefs;
import unnamed.SocketClientThread;

class CastOutCheckRequest extends SocketClientThread {

	@Override
	public PacketWriter buildRequest() {
		PacketWriter request = new PacketWriter((short) 16002);
		request.writeLong(RomConfigPrefs.getLong(BaseActivity.currentActivity, "USERID"));
		return request;
	}

	@Override
	public void handleResponse(final PacketReader reader) {
		int errorCode = reader.readInt();
		if (errorCode < 100000) {
			activity.runOnUiThread(new CastOutToastRunnable(this));
		}
	}

	final CastOutActivity activity;

	CastOutCheckRequest(final CastOutActivity castOutActivity) {
		super();
		activity = castOutActivity;
	}
}

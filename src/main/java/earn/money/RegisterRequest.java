/*
 * Registers a new account: buildRequest sends the app's package name, the resolved country code,
 * the username and the password, and handleResponse reads back two flags and a user id. On success
 * the id and credentials are saved in RomConfigPrefs. The UI outcome is then handed to
 * RegisterResultTask on the UI thread, but only while the app is in the foreground.
 */
package earn.money;

import unnamed.CountryCodeResolver;
import unnamed.PacketReader;
import unnamed.PacketWriter;
import unnamed.RomConfigPrefs;
import unnamed.SocketClientThread;

class RegisterRequest extends SocketClientThread {
   private final String username;
   private final String password;
   final RegisterAccountActivity activity;

   RegisterRequest(RegisterAccountActivity activity, String username, String password) {
      this.activity = activity;
      this.username = username;
      this.password = password;
   }

   @Override
   public PacketWriter buildRequest() {
      PacketWriter writer = new PacketWriter((short) 16000);
      writer.writeString(this.activity.getPackageName());
      writer.writeString((new CountryCodeResolver()).countryCode);
      writer.writeString(this.username);
      writer.writeString(this.password);
      return writer;
   }

   @Override
   public void handleResponse(PacketReader reader) {
      this.activity.hideLoading();
      // Unlike login, the reply is read in full (two booleans, then a long) before any branching,
      // so all three fields are consumed on every reply.
      boolean dbOk = reader.readBoolean();
      boolean created = reader.readBoolean();
      long userId = reader.readLong();
      if (dbOk && created) {
         RomConfigPrefs.putLong(RegisterAccountActivity.currentActivity, "USERID", userId);
         RomConfigPrefs.putString(RegisterAccountActivity.currentActivity, "USERNAME", this.username);
         RomConfigPrefs.putString(RegisterAccountActivity.currentActivity, "PASSWORD", this.password);
      }
      if (this.activity.isAppInForeground()) {
         this.activity.runOnUiThread(new RegisterResultTask(this, dbOk, created, userId));
      }

   }
}

/*
 * Sends a username and password to the server and turns the reply into either navigation or a
 * toast on the login screen. buildRequest writes the two strings in a fixed order. handleResponse
 * reads a chain of booleans, and the meaning of each depends on the ones before it. Only on full
 * success does it read a user id, save it under "USERID" and open HomeActivity.
 */
package earn.money;

import unnamed.PacketReader;
import unnamed.PacketWriter;
import unnamed.RomConfigPrefs;
import unnamed.SocketClientThread;

class LoginRequest extends SocketClientThread {
   private final String username;
   private final String password;
   final LoginActivity activity;

   LoginRequest(LoginActivity activity, String username, String password) {
      this.activity = activity;
      this.username = username;
      this.password = password;
   }

   @Override
   public PacketWriter buildRequest() {
      PacketWriter writer = new PacketWriter((short) 16001);
      writer.writeString(this.username);
      writer.writeString(this.password);
      return writer;
   }

   @Override
   public void handleResponse(PacketReader reader) {
      this.activity.hideLoading();
      // Each readBoolean consumes the next field, so the branch order mirrors the reply layout;
      // the long is present only after three true flags.
      if (reader.readBoolean()) {
         if (reader.readBoolean()) {
            if (reader.readBoolean()) {
               RomConfigPrefs.putLong(LoginActivity.currentActivity, "USERID", reader.readLong());
               this.activity.startActivityOnUiThread(HomeActivity.class);
            } else {
               this.activity.showToastOnUiThread(this.activity.incorrectPasswordMessage);
            }
         } else {
            this.activity.showToastOnUiThread(this.activity.usernameNotExistMessage);
         }
      } else if (reader.readBoolean()) {
         this.activity.showToastOnUiThread("input invalidate");
      } else {
         this.activity.showToastOnUiThread("Database Error");
      }

   }
}

/*
 * Runs on the UI thread after a registration reply and turns its two flags into either a move to
 * HomeActivity or an error toast. A database failure wins over the created flag. A created account
 * saves its id again and leaves the register screen only if that screen is still the top activity.
 */
package earn.money;

import android.app.ActivityManager;
import android.content.Context;

import make.money2017.R;

import unnamed.RomConfigPrefs;

class RegisterResultTask implements Runnable {
   private final boolean dbOk;
   private final boolean created;
   private final long userId;
   final RegisterRequest owner;

   RegisterResultTask(RegisterRequest owner, boolean dbOk, boolean created, long userId) {
      this.owner = owner;
      this.dbOk = dbOk;
      this.created = created;
      this.userId = userId;
   }

   @Override
   public void run() {
      if (this.dbOk) {
         if (this.created) {
            RomConfigPrefs.putLong(RegisterAccountActivity.currentActivity, "USERID", this.userId);
            // Only navigate if the register screen is still on top
            if (((ActivityManager)this.owner.activity.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1).get(0).topActivity.toString().endsWith("RegisterAccountActivity}")) {
               // ComponentName.toString wraps the class name in braces, which is why the match
               // above ends with "}".
               this.owner.activity.startActivityAndFinish(HomeActivity.class);
            }
         } else {
            this.owner.activity.showToast(this.owner.activity.getString(R.string.signupscreen_username_exist));
         }
      } else {
         this.owner.activity.showToast(this.owner.activity.getString(R.string.database_error));
      }

   }
}

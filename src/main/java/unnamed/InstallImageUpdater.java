/*
 * Sets a downloaded campaign icon on its ImageView from the UI thread, but only while the top
 * activity's component name ends with "InstallActivity}", which also matches any class whose name
 * ends that way.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.widget.ImageView;

import earn.money.BaseActivity;

class InstallImageUpdater implements Runnable {
   private final ImageView view;
   private final InstallCampaign item;
   final InstallImageLoader loader;

   InstallImageUpdater(InstallImageLoader loader, ImageView view, InstallCampaign item) {
      this.loader = loader;
      this.view = view;
      this.item = item;
   }

   @Override
   public void run() {
      if (((ActivityManager)BaseActivity.currentActivity.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1).get(0).topActivity.toString().endsWith("InstallActivity}")) {
         this.view.setImageBitmap(this.item.icon);
      }

   }
}

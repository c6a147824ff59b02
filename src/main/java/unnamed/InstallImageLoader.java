/*
 * Downloads one campaign icon on a background thread, caches it on the InstallCampaign and posts
 * InstallImageUpdater to show it. Starts are spaced out through InstallListAdapter.nextLoadDelay,
 * which is changed only under that class's lock.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

import earn.money.BaseActivity;

import java.io.InputStream;
import java.net.URL;

class InstallImageLoader implements Runnable {
   private final InstallCampaign item;
   private final ImageView imageView;
   final InstallListAdapter adapter;

   InstallImageLoader(InstallListAdapter adapter, InstallCampaign item, ImageView imageView) {
      this.adapter = adapter;
      this.item = item;
      this.imageView = imageView;
   }

   @Override
   public void run() {
      long step;
      // Stagger the icon downloads, more widely when the flag is off: each one waits a step for every download still under way
      if (BaseActivity.currentActivity.hasNetwork) {
         step = 100L;
      } else {
         step = 2000L;
      }
      long delay;
      synchronized (InstallListAdapter.class) {
         // Example with the flag off: three loaders starting together wait 0, 2000 and 4000 ms.
         delay = InstallListAdapter.nextLoadDelay;
         InstallListAdapter.nextLoadDelay += step;
      }
      if (delay > 0L) {
         try {
            Thread.sleep(delay);
         } catch (InterruptedException e) {
            e.printStackTrace();
         }
      }

      try {
         URL url = new URL(this.item.linkIcon);
         InputStream in = (InputStream)url.getContent();
         this.item.icon = BitmapFactory.decodeStream(in);
         in.close();
         BaseActivity.currentActivity.runOnUiThread(new InstallImageUpdater(this, this.imageView, this.item));
      } catch (Exception e) {
         e.printStackTrace();
      }

      synchronized (InstallListAdapter.class) {
         // The local step is subtracted rather than a fresh read of the flag, so the counter stays
         // balanced even if the flag changes in the meantime.
         InstallListAdapter.nextLoadDelay -= step;
      }
   }
}

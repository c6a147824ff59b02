/*
 * Downloads one list icon on a background thread, caches the decoded bitmap on the AppInfo and
 * posts AppImageUpdater to show it. Loaders space out their starts through
 * AppListAdapter.nextLoadDelay, which they read and change under the class lock.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

import earn.money.BaseActivity;

import java.io.InputStream;
import java.net.URL;

class AppImageLoader implements Runnable {
   private final AppInfo item;
   private final ImageView imageView;
   final AppListAdapter adapter;

   AppImageLoader(AppListAdapter adapter, AppInfo item, ImageView imageView) {
      this.adapter = adapter;
      this.item = item;
      this.imageView = imageView;
   }

   @Override
   public void run() {
      long delay;
      // Stagger the icon downloads: each one waits 100 ms for every download still under way
      synchronized (AppListAdapter.class) {
         // Example: three loaders starting together read 0, 100 and 200 ms and leave the counter
         // at 300; each subtracts its 100 when done, so it returns to 0.
         delay = AppListAdapter.nextLoadDelay;
         AppListAdapter.nextLoadDelay += 100L;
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
         BaseActivity.currentActivity.runOnUiThread(new AppImageUpdater(this, this.imageView, this.item));
      } catch (Exception e) {
         e.printStackTrace();
      }

      // The decrement runs even when the download throws, because the exception is caught above;
      // without it every later load would wait longer.
      synchronized (AppListAdapter.class) {
         AppListAdapter.nextLoadDelay -= 100L;
      }
   }
}

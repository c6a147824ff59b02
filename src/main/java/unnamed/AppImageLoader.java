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
      if (AppListAdapter.nextLoadDelay > 0L) {
         try {
            Thread.sleep(AppListAdapter.nextLoadDelay);
         } catch (InterruptedException e) {
            e.printStackTrace();
         }
      }

      // Stagger the icon downloads
      AppListAdapter.nextLoadDelay += 100L;

      try {
         URL url = new URL(this.item.iconUrl);
         this.item.icon = BitmapFactory.decodeStream((InputStream)url.getContent());
         BaseActivity.currentActivity.runOnUiThread(new AppImageUpdater(this, this.imageView, this.item));
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}

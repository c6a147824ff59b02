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
      if (InstallListAdapter.nextLoadDelay > 0L) {
         try {
            Thread.sleep(InstallListAdapter.nextLoadDelay);
         } catch (InterruptedException e) {
            e.printStackTrace();
         }
      }

      // Stagger the icon downloads, more widely when the flag is off
      if (BaseActivity.currentActivity.hasNetwork) {
         InstallListAdapter.nextLoadDelay += 100L;
      } else {
         InstallListAdapter.nextLoadDelay += 2000L;
      }

      try {
         URL url = new URL(this.item.iconUrl);
         this.item.icon = BitmapFactory.decodeStream((InputStream)url.getContent());
         BaseActivity.currentActivity.runOnUiThread(new InstallImageUpdater(this, this.imageView, this.item));
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}

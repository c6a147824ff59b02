package earn.money;

import unnamed.CampaignCache;

class SplashDelayTask implements Runnable {
   private final long startTime;
   final SplashActivity activity;

   SplashDelayTask(SplashActivity activity, long startTime) {
      this.activity = activity;
      this.startTime = startTime;
   }

   @Override
   public void run() {
      CampaignCache.initLanguageNames();

      try {
         Thread.sleep(1000L);
      } catch (InterruptedException e) {
         e.printStackTrace();
      }

      this.activity.runOnUiThread(new SplashNavigateTask(this, this.startTime));
   }
}

/*
 * Loads language names, waits one second and then posts SplashNavigateTask to the UI thread with
 * the stored user id; an interrupted sleep still navigates.
 */
package earn.money;

import unnamed.CampaignCache;

class SplashDelayTask implements Runnable {
   private final long userId;
   final SplashActivity activity;

   SplashDelayTask(SplashActivity activity, long userId) {
      this.activity = activity;
      this.userId = userId;
   }

   @Override
   public void run() {
      CampaignCache.initLanguageNames();

      try {
         // The sleep blocks whichever thread runs this task, so running it on the UI thread would
         // freeze the screen for that second.
         Thread.sleep(1000L);
      } catch (InterruptedException e) {
         e.printStackTrace();
      }

      this.activity.runOnUiThread(new SplashNavigateTask(this, this.userId));
   }
}

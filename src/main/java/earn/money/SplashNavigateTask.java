package earn.money;

class SplashNavigateTask implements Runnable {
   private final long startTime;
   final SplashDelayTask owner;

   SplashNavigateTask(SplashDelayTask owner, long startTime) {
      this.owner = owner;
      this.startTime = startTime;
   }

   @Override
   public void run() {
      if (this.startTime < 1L) {
         this.owner.activity.startActivityOnUiThread(LoginActivity.class);
      } else {
         this.owner.activity.startActivityOnUiThread(HomeActivity.class);
      }

   }
}

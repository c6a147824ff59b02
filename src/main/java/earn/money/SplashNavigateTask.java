/*
 * Chooses the first real screen after the splash: a user id below 1, such as 0, opens
 * LoginActivity, and any positive id opens HomeActivity.
 */
package earn.money;

class SplashNavigateTask implements Runnable {
   private final long userId;
   final SplashDelayTask owner;

   SplashNavigateTask(SplashDelayTask owner, long userId) {
      this.owner = owner;
      this.userId = userId;
   }

   @Override
   public void run() {
      if (this.userId < 1L) {
         this.owner.activity.startActivityOnUiThread(LoginActivity.class);
      } else {
         this.owner.activity.startActivityOnUiThread(HomeActivity.class);
      }

   }
}

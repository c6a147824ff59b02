/*
 * Handles the install button of an InstallDialog using the campaign in dialog.info. When
 * isOpenGooglePlay is set, it opens a Play Store search for the keyword, or the app's details page
 * when there is no keyword. Otherwise it copies the keyword to the clipboard or shows a hint, then
 * finishes the current activity. The dialog is cancelled on every path.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import earn.money.BaseActivity;

class InstallConfirmListener implements View.OnClickListener {
   final InstallDialog dialog;

   InstallConfirmListener(InstallDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void onClick(View v) {
      if (this.dialog.info.isOpenGooglePlay) {
         Intent intent;
         if (this.dialog.info.keyword != null && !this.dialog.info.keyword.equals("")) {
            try {
               intent = new Intent(Intent.ACTION_VIEW);
               // The keyword is URI-encoded so that spaces and symbols survive in the query;
               // startActivity throws when no app handles the market scheme, which leads to the
               // toast.
               intent.setData(Uri.parse("market://search?q=" + Uri.encode(this.dialog.info.keyword) + "&c=apps"));
               BaseActivity.currentActivity.startActivity(intent);
            } catch (Exception e) {
               BaseActivity.currentActivity.showToast("Your device does not contain CH Play.");
            }
         } else {
            try {
               intent = new Intent(Intent.ACTION_VIEW);
               intent.setData(Uri.parse("market://details?id=" + this.dialog.info.packageName));
               BaseActivity.currentActivity.startActivity(intent);
            } catch (Exception e) {
               BaseActivity.currentActivity.showToast("Your device does not contain CH Play.");
            }
         }
      } else {
         if (this.dialog.info.keyword != null && !this.dialog.info.keyword.equals("")) {
            this.dialog.copyToClipboard(this.dialog.info.keyword);
            BaseActivity.currentActivity.showToast(BaseActivity.currentActivity.getString(android.R.string.copy) + " : " + this.dialog.info.keyword);
         } else {
            BaseActivity.currentActivity.showToast("Install app from Google Play Store (CH Play)");
         }

         BaseActivity.currentActivity.finish();
      }

      this.dialog.cancel();
   }
}

/*
 * Shows one install campaign in a full-width, untitled dialog with its icon, title, content and
 * two buttons. The campaign is kept in info, which InstallConfirmListener reads. copyToClipboard
 * lets that listener put the keyword on the clipboard, using the API that suits the device's SDK
 * level.
 */
package unnamed;

import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import earn.money.BaseActivity;

import make.money2017.R;

public class InstallDialog extends Dialog {
   InstallCampaign info;

   public InstallDialog(InstallCampaign info) {
      super(BaseActivity.currentActivity);
      this.info = info;
   }

   public void copyToClipboard(String text) {
      // Before Honeycomb only android.text.ClipboardManager exists; from Honeycomb on, the content
      // version takes a labelled ClipData.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
         ClipboardManager manager = (ClipboardManager)BaseActivity.currentActivity.getSystemService(Context.CLIPBOARD_SERVICE);
         manager.setText(text);
      } else {
         android.content.ClipboardManager manager = (android.content.ClipboardManager)BaseActivity.currentActivity.getSystemService(Context.CLIPBOARD_SERVICE);
         ClipData clip = ClipData.newPlainText("Your OTP", text);
         manager.setPrimaryClip(clip);
      }

   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // A window feature must be requested before setContentView, so this call has to stay ahead
      // of it.
      this.requestWindowFeature(Window.FEATURE_NO_TITLE);
      this.setContentView(R.layout.installscreen_custom_dialog_install);
      this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      // The icon is set only once its download has cached a bitmap; otherwise the layout's default
      // image stays.
      if (this.info.icon != null) {
         ((ImageView)this.findViewById(R.id.customdialog_installscreen_imageview_icon)).setImageBitmap(this.info.icon);
      }

      ((EditText)this.findViewById(R.id.customdialog_installscreen_edittext_search)).setText(this.info.textTitle);
      ((TextView)this.findViewById(R.id.customdialog_installscreen_textview_title)).setText(this.info.textTitle);
      ((TextView)this.findViewById(R.id.customdialog_installscreen_textview_content)).setText(this.info.textContent);
      ((Button)this.findViewById(R.id.customdialog_installscreen_button_cancel)).setOnClickListener(new InstallCancelListener(this));
      Button installButton = (Button)this.findViewById(R.id.customdialog_installscreen_button_install);
      installButton.setOnClickListener(new InstallConfirmListener(this));
      // Back presses and outside taps do not close the dialog, so only the two buttons end it.
      this.setCancelable(false);
   }
}

/*
 * Feeds AppInfo rows into a list: each getView inflates a fresh row, fills in title, content, pay
 * and bonus, and asks loadImage for the icon. Each icon is fetched on an AppImageLoader thread and
 * cached in item.icon, so later rows show the bitmap directly. nextLoadDelay is the shared stagger
 * counter those loaders raise and lower under the AppListAdapter class lock.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import earn.money.BaseActivity;

import java.util.ArrayList;

import make.money2017.R;

public class AppListAdapter extends ArrayAdapter {
   public ArrayList items;
   public static long nextLoadDelay = 0L;

   public AppListAdapter(Context context, ArrayList items) {
      super(context, R.layout.googleplayasoscreen_custom_list_item_install, items);
      this.items = items;
   }

   private final void loadImage(ImageView icon, AppInfo item) {
      // Items with a null or empty icon link keep the layout's default image and start no thread.
      if (item.linkIcon != null && !item.linkIcon.equals("")) {
         if (item.icon == null) {
            (new Thread(new AppImageLoader(this, item, icon))).start();
         } else {
            icon.setImageBitmap(item.icon);
         }
      }

   }

   @Override
   @SuppressLint({"ViewHolder"})
   public View getView(int position, View convertView, ViewGroup parent) {
      LayoutInflater inflater = (LayoutInflater)BaseActivity.currentActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      // convertView is not reused, so every call inflates a new row.
      View rowView = inflater.inflate(R.layout.googleplayasoscreen_custom_list_item_install, parent, false);
      if (position < this.items.size()) {
         AppInfo item = (AppInfo)this.items.get(position);
         ImageView icon = (ImageView)rowView.findViewById(R.id.googleplayasoscreen_custom_listview_imageview);
         TextView title = (TextView)rowView.findViewById(R.id.googleplayasoscreen_custom_listview_text_title);
         TextView content = (TextView)rowView.findViewById(R.id.googleplayasoscreen_custom_listview_text_content);
         TextView money = (TextView)rowView.findViewById(R.id.googleplayasoscreen_custom_listview_text_money);
         TextView bonus = (TextView)rowView.findViewById(R.id.googleplayasoscreen_custom_listview_text_bonus);
         this.loadImage(icon, item);
         title.setText(item.textTitle);
         content.setText(item.textContent);
         // Amounts are stored in thousandths: a moneyPayToUser of 1500 shows as "1.5 $".
         float m = item.moneyPayToUser / 1000.0F;
         money.setText(String.valueOf(m) + " $");
         m = item.maxBonus / 1000.0F;
         bonus.setText(String.valueOf(m) + " $");
      }

      return rowView;
   }
}

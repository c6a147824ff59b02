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
      if (item.iconUrl != null && !item.iconUrl.equals("")) {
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
      LayoutInflater inflater = (LayoutInflater)BaseActivity.currentActivity.getSystemService("layout_inflater");
      View rowView = inflater.inflate(R.layout.googleplayasoscreen_custom_list_item_install, parent, false);
      if (position < this.items.size()) {
         AppInfo item = (AppInfo)this.items.get(position);
         item.refresh();
         ImageView icon = (ImageView)rowView.findViewById(R.id.googleplayasoscreen_custom_listview_imageview);
         TextView title = (TextView)rowView.findViewById(R.id.googleplayasoscreen_custom_listview_text_title);
         TextView content = (TextView)rowView.findViewById(R.id.googleplayasoscreen_custom_listview_text_content);
         TextView money = (TextView)rowView.findViewById(R.id.googleplayasoscreen_custom_listview_text_money);
         TextView bonus = (TextView)rowView.findViewById(R.id.googleplayasoscreen_custom_listview_text_bonus);
         this.loadImage(icon, item);
         title.setText(item.title);
         content.setText(item.content);
         float m = (float)item.money / 1000.0F;
         money.setText(String.valueOf(m) + " $");
         m = (float)item.bonus / 1000.0F;
         bonus.setText(String.valueOf(m) + " $");
      }

      return rowView;
   }
}

/*
 * List adapter that shows each menu Item as an icon and a title, both held as resource ids. The
 * item id is simply its position.
 */
package com.quasaza.chacha.app.widget.menu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vungle.warren.R;

import java.util.List;

public class AppMenuAdapter extends BaseAdapter{

    private List<Item> items;
    private LayoutInflater inflater;

    public static class Item {
        public int iconRes;
        public int titleRes;
    }

    @Override
    public Item getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A row is inflated only when no convertView is passed. Both views are set again every
        // time, so a reused row shows the new item.
        if (convertView == null) {
            convertView = inflater.inflate(2131558494, parent, false);
        }
        ((ImageView) convertView.findViewById(R.id.icon)).setImageResource(getItem(position).iconRes);
        ((TextView) convertView.findViewById(2131363232)).setText(getItem(position).titleRes);

        return convertView;
    }
}

/*
 * Feeds a GridView from a list of more_model cells. getView inflates more_item only when no
 * recycled view is offered, then fills the icon, its tint and the name from the item at that
 * position. Item ids are the positions themselves.
 */
package app.fonts.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabeto.text.stylish.fonts.models.more_model;
import com.text.design.stylish.fancytext.generator.R;

import java.util.ArrayList;

/**
 * One cell of the More grid: the icon tinted in its colour above its name.
 */
public class MoreItemsAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList<more_model> items;

    public MoreItemsAdapter(Context context, ArrayList<more_model> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell already has the layout, so only new cells are inflated. The lookups
        // below run on every call and overwrite whatever the old cell showed.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.more_item, parent, false);
        }
        more_model item = items.get(position);
        ImageView icon = convertView.findViewById(R.id.icon);
        icon.setImageResource(item.icon);
        // setColorFilter tints the whole drawable with the item's colour.
        icon.setColorFilter(item.color);
        ((TextView) convertView.findViewById(R.id.name)).setText(item.name);
        return convertView;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return items.size();
    }
}

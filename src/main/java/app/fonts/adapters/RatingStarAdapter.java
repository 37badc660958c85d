/*
 * Turns an array of labels into star cells for a grid, one per label, with the position as the
 * item id. The adapter reads the caller's array directly.
 */
package app.fonts.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.text.design.stylish.fancytext.generator.R;

/**
 * One star cell a label, in the order of the labels.
 */
public class RatingStarAdapter extends BaseAdapter {
    public final String[] labels;
    public final Context context;

    public RatingStarAdapter(String[] labels, Context context) {
        this.labels = labels;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.star_item, parent, false);
        }
        ((TextView) convertView).setText("\u2605\n" + labels[position]);
        return convertView;
    }

    @Override
    public Object getItem(int position) {
        return labels[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return labels.length;
    }
}

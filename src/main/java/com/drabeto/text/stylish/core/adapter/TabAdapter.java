/*
 * Renders a list of TabItem as tab titles and tracks the selection in two places. Each tab's
 * selected flag drives drawing, and selectedPosition is used to clear the old flag on the next
 * tap. The two must agree, so selection should change only through a tap. The hosting context must
 * implement NavigationListener.
 */
package com.drabeto.text.stylish.core.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabeto.text.stylish.core.callback.NavigationListener;
import com.drabeto.text.stylish.core.model.TabItem;
import com.text.design.stylish.fancytext.generator.R;

import java.util.List;

/**
 * The tab bar: each tab shows its title in its colour, the selected one filled with that colour.
 * Tapping a tab selects it and opens its screen.
 */
public class TabAdapter extends RecyclerView.Adapter<TabAdapter.ViewHolder> {
    public final Context context;
    public final List<TabItem> tabs;
    // buildTabs selects the first tab
    public int selectedPosition = 0;

    public TabAdapter(Context context, List<TabItem> tabs) {
        this.context = context;
        this.tabs = tabs;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder((TextView) LayoutInflater.from(context).inflate(R.layout.tab_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        TabItem tab = tabs.get(position);
        holder.title.setText(tab.title);
        holder.title.setTextColor(tab.selected ? Color.WHITE : tab.color);
        holder.title.setBackgroundColor(tab.selected ? tab.color : Color.TRANSPARENT);
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the holder's current position rather than the bound one, because holders
                // are reused for other positions.
                int clicked = holder.getAdapterPosition();
                // Tapping tab 2 while tab 0 is selected clears tab 0, sets tab 2 and stores 2.
                // Tapping the selected tab clears and then resets the same flag, and its screen is
                // shown again.
                tabs.get(selectedPosition).selected = false;
                tabs.get(clicked).selected = true;
                selectedPosition = clicked;
                // Rebinds every tab, so both the old and the new tab swap their colours.
                notifyDataSetChanged();
                ((NavigationListener) context).showFragment(clicked);
            }
        });
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;

        public ViewHolder(TextView title) {
            super(title);
            this.title = title;
        }
    }
}

/*
 * Binds a list of text-and-colour models to a RecyclerView, one TextView row each, and forwards
 * taps to the hosting context as a ShareListener. The adapter holds the caller's list itself, so
 * the caller must call the notify methods after changing it.
 */
package app.fonts.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabeto.text.stylish.core.callback.ShareListener;
import com.drabeto.text.stylish.fonts.models.listModel;
import com.text.design.stylish.fancytext.generator.R;

import java.util.ArrayList;

/**
 * One row a text in its colour; tapping a row opens the activity's share sheet for it.
 */
public class ListItemAdapter extends RecyclerView.Adapter<ListItemAdapter.ViewHolder> {
    public final Context context;
    public final ArrayList<listModel> models;

    public ListItemAdapter(Context context, ArrayList<listModel> models) {
        this.context = context;
        this.models = models;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The griditem layout's root must be a TextView, or this cast throws ClassCastException.
        return new ViewHolder((TextView) LayoutInflater.from(context).inflate(R.layout.griditem, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final listModel model = models.get(position);
        holder.text.setText(model.text);
        holder.text.setTextColor(model.color);
        // Each bind sets a new listener that captures this position's model, so a recycled row
        // shares the text it shows now, not an earlier one. The context must implement
        // ShareListener.
        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ShareListener) context).showShareDialog(model.text, model.color);
            }
        });
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public ViewHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}

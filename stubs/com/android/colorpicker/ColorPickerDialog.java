// Stand-in for the colour picker dialog library com.android.colorpicker, which is not served: a grid
// of the given colours, the selected one ticked; a tap reports its colour to the listener and closes
// the dialog.
package com.android.colorpicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

public class ColorPickerDialog extends DialogFragment {
    private ColorPickerSwatch.OnColorSelectedListener listener;

    /**
     * A picker titled titleId over colors, in columns columns, with selected ticked; size 1 gives
     * large swatches, any other value small ones.
     */
    public static ColorPickerDialog newInstance(int titleId, int[] colors, int selected, int columns, int size) {
        ColorPickerDialog dialog = new ColorPickerDialog();
        Bundle args = new Bundle();
        args.putInt("title", titleId);
        args.putIntArray("colors", colors);
        args.putInt("selected", selected);
        args.putInt("columns", columns);
        args.putInt("size", size);
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnColorSelectedListener(ColorPickerSwatch.OnColorSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final int[] colors = getArguments().getIntArray("colors");
        final int selected = getArguments().getInt("selected");
        final int swatch = (int) ((getArguments().getInt("size") == 1 ? 64 : 48) * getResources().getDisplayMetrics().density);
        GridView grid = new GridView(getActivity());
        grid.setNumColumns(getArguments().getInt("columns"));
        grid.setAdapter(new BaseAdapter() {
            public int getCount() {
                return colors.length;
            }

            public Object getItem(int position) {
                return colors[position];
            }

            public long getItemId(int position) {
                return position;
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                // Each swatch is a square text cell with a tick character, whereas the library
                // draws round swatch views with a tick image.
                TextView cell = new TextView(getActivity());
                cell.setLayoutParams(new GridView.LayoutParams(swatch, swatch));
                cell.setGravity(Gravity.CENTER);
                cell.setBackgroundColor(colors[position]);
                // the tick takes the colour that stands out on the swatch
                int c = colors[position];
                boolean light = Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114 > 128000;
                cell.setTextColor(light ? Color.BLACK : Color.WHITE);
                cell.setText(colors[position] == selected ? "\u2713" : "");
                return cell;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onColorSelected(colors[position]);
                }
                dismiss();
            }
        });
        return new AlertDialog.Builder(getActivity())
                .setTitle(getArguments().getInt("title"))
                .setView(grid)
                .create();
    }
}

/*
 * Builds its dialog from arguments set before it is shown. It reports back only through the public
 * strokeListener field, which the host sets.
 */
package app.stylish.text.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;

/**
 * Picks a stroke width with a seek bar that starts at the argument CurrentStroke and ends at
 * MaxStroke; OK reports the width to strokeListener.
 */
public class StrokeSelectorDialog extends DialogFragment {

    public interface StrokeSelectedListener {
        void onStrokeSelected(int width);
    }

    public StrokeSelectedListener strokeListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final SeekBar seekBar = new SeekBar(requireActivity());
        // requireArguments throws when no arguments were set, and a missing key reads as 0. With
        // MaxStroke 50 and CurrentStroke 10, the bar runs from 0 to 50 and starts at 10.
        seekBar.setMax(requireArguments().getInt("MaxStroke"));
        seekBar.setProgress(requireArguments().getInt("CurrentStroke"));
        return new AlertDialog.Builder(requireActivity())
                .setTitle("Stroke width")
                .setView(seekBar)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // With no listener set, OK just closes the dialog; Cancel closes it
                        // without reporting.
                        if (strokeListener != null) {
                            strokeListener.onStrokeSelected(seekBar.getProgress());
                        }
                    }
                })
                .setNegativeButton("Cancel", null)
                .create();
    }
}

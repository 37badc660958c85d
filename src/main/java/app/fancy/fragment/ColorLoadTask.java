/*
 * Builds the font size choices for the fragment's size spinner on a worker thread and passes them
 * to the UI thread. It writes the fragment's public lists directly, and the fragment later reads
 * textSizes by spinner position once the adapter set here is in place.
 */
package app.fancy.fragment;

import android.os.Handler;
import android.os.Looper;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.text.design.stylish.fancytext.generator.R;

import java.util.ArrayList;

public class ColorLoadTask implements Runnable {

    public final FancyTextFragment owner;
    public final Spinner spinner;

    public ColorLoadTask(FancyTextFragment fancyTextFragment, Spinner spinner) {
        this.owner = fancyTextFragment;
        this.spinner = spinner;
    }

    @Override
    public void run() {
        owner.texts = new ArrayList<>();
        owner.textSizes = new ArrayList<>();
        final ArrayList<String> labels = new ArrayList<>();
        owner.colorIds = new int[]{
                R.color.white, R.color.red, R.color.purple, R.color.darkblue, R.color.darkgreen, R.color.darkyellow, R.color.pink, R.color.black};
        // Only even values are kept, giving 30 sizes from 20 to 78, so position 0 is 20f and
        // position 29 is 78f in both textSizes and labels.
        for (int i = 20; i < 80; i++) {
            if (i % 2 == 0) {
                owner.textSizes.add((float) i);
                labels.add("" + i);
            }
        }
        // Both lists are complete before this post, and the adapter is set through the main looper
        // because views may only be changed on the UI thread.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                spinner.setAdapter(new ArrayAdapter<>(owner.getActivity(), android.R.layout.simple_list_item_1, labels));
            }
        });
    }

}

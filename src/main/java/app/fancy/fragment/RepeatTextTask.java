/*
 * Runs in the background for a count edit. It parses the edited count, repeats the current text
 * with the checkbox's separator, and posts the result to the main thread for display.
 */
package app.fancy.fragment;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;

public class RepeatTextTask  implements Runnable {
    public final RepeatCountWatcher watcher;
    public final Editable editable;

    public RepeatTextTask(RepeatCountWatcher watcher, Editable editable) {
        this.watcher = watcher;
        this.editable = editable;
    }

    @Override
    public void run() {
        // An empty count means nothing to repeat, so no work is posted and the output keeps its
        // previous text.
        if (!editable.toString().isEmpty()) {
            try {
                final String repeated = watcher.fragment.repeatText(watcher.text.getText().toString(), Integer.valueOf(editable.toString()), watcher.checkBox.isChecked());
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new PostCountRunnable(this, repeated));
            } catch (NumberFormatException e) {
                // A count past the int range leaves the output as it was
                e.printStackTrace();
            }
        }
    }
}

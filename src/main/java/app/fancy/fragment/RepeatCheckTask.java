package app.fancy.fragment;

import android.os.Handler;
import android.os.Looper;

/**
 * Recomputes the output after a toggle, using the checked value captured at toggle time rather
 * than reading the box again.
 */
public class RepeatCheckTask implements Runnable {
    public final RepeatCheckListener listener;
    public final boolean checked;

    public RepeatCheckTask(RepeatCheckListener listener, boolean checked) {
        this.listener = listener;
        this.checked = checked;
    }

    @Override
    public void run() {
        // Nothing to repeat while the count field is empty
        if (listener.count.getText().toString().isEmpty()) {
            return;
        }
        try {
            final String repeated = listener.fragment.repeatText(listener.text.getText().toString(), Integer.valueOf(listener.count.getText().toString()), checked);
            Handler mainHandler = new Handler(Looper.getMainLooper());
            // Only the view update is posted to the main looper.
            mainHandler.post(new PostCheckRunnable(this, repeated));
        } catch (NumberFormatException e) {
            // A count past the int range leaves the output as it was
            e.printStackTrace();
        }
    }
}

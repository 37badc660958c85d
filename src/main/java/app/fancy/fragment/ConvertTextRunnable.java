/*
 * Worker-thread step of the emoji preview. It renders the query text together with the emoji input
 * through the fragment's converter, away from the main thread, then posts the result to the main
 * looper, where PostTextRunnable writes it into the preview.
 */
package app.fancy.fragment;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;

public class ConvertTextRunnable implements Runnable {
    public final EmojiTextWatcher watcher;
    public final Editable editable;

    public ConvertTextRunnable(EmojiTextWatcher watcher, Editable editable) {
        this.watcher = watcher;
        this.editable = editable;
    }

    @Override
    public void run() {
        final String emojiText = watcher.fragment.emojiConverter.render(watcher.query.getText().toString(), editable.toString());

        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new PostTextRunnable(this, emojiText));
    }

}

/*
 * Watches the emoji input field. After each change it starts a new thread running
 * ConvertTextRunnable, which reads this watcher's fragment, query and preview fields to render and
 * display the text. Only afterTextChanged does any work.
 */
package app.fancy.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

public class EmojiTextWatcher implements TextWatcher {
    public final EmojiFragment fragment;
    public final EditText query;
    public final TextView preview;

    public EmojiTextWatcher(EmojiFragment fragment, EditText query, TextView preview) {
        this.fragment = fragment;
        this.query = query;
        this.preview = preview;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        new Thread(new ConvertTextRunnable(this, editable)).start();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}
}

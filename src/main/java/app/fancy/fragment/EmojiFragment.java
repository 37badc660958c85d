/*
 * Builds the emoji-letter screen. The query text is rendered through BigLetters together with the
 * emoji input, and the result appears in a preview that can be shared as plain text. Each change
 * to either field starts a new background thread for the render: an inline watcher handles the
 * query, and EmojiTextWatcher handles the emoji field. The result is posted back to the main
 * looper, and one initial render runs when the view is created.
 */
package app.fancy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.stylish.text.AdManager;
import app.stylish.text.BigLetters;

import com.text.design.stylish.fancytext.generator.R;

public class EmojiFragment extends Fragment {
    /**
     * Shared by the query watcher, the initial render, and ConvertTextRunnable, which reaches it
     * through this field.
     */
    public BigLetters emojiConverter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.emoji_text_frag, container, false);

        FrameLayout containerLayout = view.findViewById(R.id.adView);
        AdManager.getInstance(getActivity()).loadBanner(getActivity(), containerLayout);

        // When getActivity() returns null, none of the widgets below are wired and the view is returned
        // bare.
        if (getActivity() != null) {
            final TextView preview = view.findViewById(R.id.text);
            final EditText query = view.findViewById(R.id.edit_query);
            // The sample text is set before any watcher is attached, so it triggers no render; the
            // initial thread below renders it.
            query.setText("LOVE");
            EditText emojiInput = view.findViewById(R.id.editEmoji);

            View btnShare = view.findViewById(R.id.share);
            btnShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sharing happens only when the preview holds text.
                    if (!preview.getText().toString().isEmpty()) {
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.putExtra(Intent.EXTRA_TEXT, preview.getText());
                        share.setType("text/plain");
                        startActivity(share);
                    }
                }
            });

            // Must exist before the watchers and the initial thread use it, hence its place ahead
            // of them.
            emojiConverter = new BigLetters();
            query.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                @Override
                public void onTextChanged(final CharSequence s, int start, int before, final int count) {}

                @Override
                public void afterTextChanged(final Editable editable) {
                    // A new thread per edit keeps the render off the main thread. Both fields are
                    // read as strings when the thread runs.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            final String emojiText = emojiConverter.render(editable.toString(), emojiInput.getText().toString());
                            // The result is posted to the main looper because the TextView may
                            // only be changed on the UI thread.
                            android.os.Handler handler = new android.os.Handler(Looper.getMainLooper());
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    preview.setText(emojiText);
                                }
                            });
                        }
                    }).start();
                }
            });

            // The emoji field uses a separate watcher class that performs the same render and
            // post.
            emojiInput.addTextChangedListener(new EmojiTextWatcher(this, query, preview));

            // Renders the preset query once, so the preview is filled before the user types.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final String emojiText = emojiConverter.render(query.getText().toString(), emojiInput.getText().toString());
                    android.os.Handler handler = new android.os.Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The preview is set only when the app's package name equals this
                            // fixed string. Otherwise the preview stays empty until the next edit.
                            if (getContext().getPackageName().equals("com.text.design.stylish.fancytext.generator"))
                                preview.setText(emojiText);
                        }
                    });
                }
            }).start();
        }

        return view;
    }

}

/*
 * Builds the repeat screen: text to repeat, a count, a checkbox that picks line breaks over
 * spaces, an output view and a share button. Each input change starts a thread that calls
 * repeatText and posts the result to the main looper, which sets the output. The count field and
 * checkbox use helper listener classes, while the text field uses an inline watcher. A banner ad
 * loads on creation, and the share button sends the output as plain text.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.stylish.text.AdManager;
import androidx.fragment.app.Fragment;
import com.text.design.stylish.fancytext.generator.R;

public class RepeatFragment extends Fragment {
    /**
     * Appends str and then a separator count times, so a non-empty result always ends with one
     * separator. For example, "ab" with count 3 unchecked gives "ab ab ab ", and checked gives
     * three lines that each end in a newline. A count of zero or below gives an empty string.
     */
    public String repeatText(String str, int count, boolean isChecked) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(str);
            sb.append( isChecked ? "\n" : " " );
        }
        return sb.toString();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.repeat_me_frag, container,false);
        FrameLayout adContainerView = view.findViewById(R.id.adView);
        AdManager.getInstance(getActivity()).loadBanner(getActivity(), adContainerView);
        // When getActivity() is null, the view is returned before any input, share or checkbox handling is
        // wired.
        if( getActivity()==null){
            return view;
        }

        final EditText text = view.findViewById(R.id.edit_query);
        final EditText numberField = view.findViewById(R.id.number);
        final TextView output = view.findViewById(R.id.text);
        final CheckBox checkBox = view.findViewById(R.id.checkbox);
        View share = view.findViewById(R.id.share);
        share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // An empty output sends nothing, but the interstitial below is still shown on
                // every tap.
                if (!output.getText().toString().isEmpty()) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.putExtra(Intent.EXTRA_TEXT, output.getText());
                        intent.setType("text/plain");
                        RepeatFragment.this.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                AdManager.getInstance(getActivity()).showInterstitial();
            }
        });
        text.addTextChangedListener(new TextWatcher(){
            @Override
            public void afterTextChanged(final Editable editable) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The count is parsed fresh on each text edit. If it is empty or not a
                            // number, parsing throws, the broad catch below logs it, and the
                            // output keeps its previous text.
                            String repeated = repeatText(editable.toString(), Integer.valueOf(numberField.getText().toString()), checkBox.isChecked());
                            Handler mainHandler = new Handler(Looper.getMainLooper());
                            Runnable myRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    output.setText(repeated);
                                }
                            };
                            mainHandler.post(myRunnable);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

        });

        // Count edits and checkbox toggles recompute the same output through helper classes that
        // hold these same views.
        numberField.addTextChangedListener(new RepeatCountWatcher(this, text, checkBox, output));
        checkBox.setOnCheckedChangeListener(new RepeatCheckListener(this,text,numberField,output));
       Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Fills the output once at creation from whatever the fields hold at that moment,
                // using the same repeatText path as the listeners.
                String repeated = repeatText(text.getText().toString(), Integer.valueOf(numberField.getText().toString()), checkBox.isChecked());
                Handler handler = new Handler(Looper.getMainLooper());
                // A zero delay just queues the update on the main thread.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(output!=null)
                            output.setText(repeated);
                    }
                }, 0);

            }
        };
        Thread mythread = new Thread(runnable);
        mythread.start();
        return view;
    }
}

/*
 * Shows a list of styled versions of the typed text, each row with a random colour. The list in
 * models is shared with the adapter: buildModels clears and refills it, and refreshList does that
 * on the main thread and then notifies the adapter. Typing, or tapping go, calls refreshList,
 * which swaps in a placeholder when the field is empty. At creation, a StylishLoadTask fills the
 * list with a fixed sample and attaches the adapter, and a banner ad loads.
 */
package app.fancy.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.stylish.text.AdManager;
import app.stylish.text.TextStyleMapper;
import app.fonts.adapters.ListItemAdapter;
import androidx.fragment.app.Fragment;
import com.text.design.stylish.fancytext.generator.R;

import com.drabeto.text.stylish.fonts.models.listModel;

import java.util.ArrayList;
import java.util.Random;

public class StylishFragment extends Fragment {

    public ListItemAdapter adapter;
    public RecyclerView recyclerView;
    public ArrayList<listModel> models;
    public TextStyleMapper styleMapper;
    /**
     * Set true after each rebuild that refreshList posts; nothing here sets it back to false.
     */
    public boolean dataReady;
    public View rootView;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        rootView = layoutInflater.inflate(R.layout.stylish_text_frag, viewGroup, false);
        FrameLayout adContainerView = rootView.findViewById(R.id.adView);
        AdManager.getInstance(getActivity()).loadBanner(getActivity(), adContainerView);
        // When getActivity() is null, the view is returned before any input handling or list loading is set
        // up.
        if(getActivity()==null){
            return rootView;
        }
        // Any exception while wiring the views is logged, and the partly set-up view is still
        // returned.
        try {
            EditText editText = rootView.findViewById(R.id.edit_query);
            models = new ArrayList<>();
            // styleMapper must exist before any rebuild, since buildModels calls it to produce the
            // styled variants.
            styleMapper = new TextStyleMapper(getActivity());
            recyclerView = rootView.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            rootView.findViewById(R.id.go).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String word = editText.getText().toString();
                    if (word.isEmpty()) {
                        refreshList("type something");
                        Log.i("textchanged", "empty");
                        // An empty field shows the placeholder list and returns before the
                        // interstitial, so only non-empty searches show an ad.
                        return;
                    }
                    else {
                        Log.i("textchanged", "length "+word.length());
                        refreshList(word);
                    }

                    AdManager.getInstance(getActivity()).showInterstitial();

                }
            });
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                @Override
                public void onTextChanged(final CharSequence s, int start, int before, int after) {
                    // Every keystroke rebuilds the whole list, and clearing the field shows the
                    // placeholder rather than an empty list.
                    String word = editText.getText().toString();
                    if (word.isEmpty()) {
                        refreshList("type something");
                        Log.i("textchanged", "empty");
                    }
                    else {
                        Log.i("textchanged", "length "+word.length());
                        refreshList(word);
                    }

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            // Initial fill with a fixed sample, done off the main thread; that task then attaches
            // the adapter to the recycler view.
            Thread mythread = new Thread(new StylishLoadTask(this,"fancy text"));
            mythread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Marks the base lifecycle callback as handled
        super.onDestroy();
        Log.d("Stylist", "onDestroy: ");
    }

    /**
     * Refills the existing list in place, so an adapter already holding it sees the new rows.
     * Returns an empty list when getActivity() is null.
     */
    public ArrayList<listModel> buildModels(String text) {
        if (this.models != null) {
            this.models.clear();
        } else {
            this.models = new ArrayList<>();
        }
        if (getActivity() != null) {
            // Each row gets a colour picked at random from the colors array, so the same text can
            // change colour on every rebuild. The array must not be empty, or nextInt throws.
            int[] intArray = getActivity().getResources().getIntArray(R.array.colors);
            ArrayList<String> strings = this.styleMapper.convert(text);
            Random random = new Random();
            // One row per string the mapper returns, kept in the mapper's order.
            for (int i = 0; i < strings.size(); i++) {
                this.models.add(new listModel(strings.get(i), intArray[random.nextInt(intArray.length)]));
            }
        } else {
            Log.i("stylish_tag", "null");
        }
        return this.models;
    }

    /**
     * Does nothing while models is null or the text is empty. The list is rebuilt on the main
     * thread, where the adapter reads it.
     */
    public void refreshList(final String text) {

        Thread mythread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The null check runs on the worker thread. models stays null until onCreateView
                // creates it, so earlier calls only log.
                if (models != null) {
                    // An empty string is ignored, which is why callers pass a placeholder instead
                    // of clearing the list.
                    if (!text.equals("")) {
                        Handler mainHandler = new Handler(Looper.getMainLooper());
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                models.clear();
                                models = buildModels(text);
                                // No adapter exists until StylishLoadTask attaches one, so earlier
                                // rebuilds change the list without notifying anything.
                                if(adapter!=null)
                                    adapter.notifyDataSetChanged();
                                dataReady = true;
                            }
                        });
                    }
                } else {
                    Log.i("list_tag", "list null");
                }
            }
        });
        mythread.start();
    }
}

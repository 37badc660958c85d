/*
 * Shows a list of styled variants of the typed text, each with a random color, plus a grid of
 * style names that can be inserted at the cursor. A background LoadStylesRunnable fills
 * styleNames, and after a delay SetGridAdapterRunnable sets the grid and performs the first
 * refresh. Later refreshes come from every text change and from the Go button. refreshResults
 * refills listModels on the main thread and either creates the adapter over that list or updates
 * it in place.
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
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.stylish.text.AdManager;
import app.stylish.text.StyleHelper;
import app.stylish.text.TextStyleMapper;
import app.fonts.adapters.ListItemAdapter;

import com.drabeto.text.stylish.fonts.models.listModel;
import com.text.design.stylish.fancytext.generator.R;

import java.util.ArrayList;
import java.util.Random;

public class ProNameFragment extends Fragment {
    public RecyclerView recyclerView;
    /**
     * Null until LoadStylesRunnable finishes; grid clicks index into it by position.
     */
    public String[] styleNames;
    /**
     * Null until the first refresh creates it. Its presence decides which branch refreshResults
     * takes.
     */
    public ListItemAdapter adapter;
    public StyleHelper styleProvider ;
    public TextStyleMapper suggestionProvider ;
    /**
     * The same list object is reused across refreshes, so the adapter built over it sees every
     * refill.
     */
    public ArrayList<listModel> listModels;
    /**
     * Mirrors the grid's visibility; the choose text and grid clicks keep the two in step.
     */
    public boolean gridVisible = false;

    /**
     * Clears and refills listModels with the query first and then each suggestion from
     * suggestionProvider, each paired with a color drawn at random from the colors array. For
     * example, three suggestions give four items. The colors array must be non-empty, since
     * Random.nextInt(0) throws.
     */
    public ArrayList fillListModels(String style) {
        if (listModels != null) {
            listModels.clear();
        } else {
            listModels = new ArrayList<>();
        }
        int[] colors = styleProvider.context.getResources().getIntArray(R.array.colors);
        ArrayList<String> suggestions = suggestionProvider.convert(style);
        suggestions.add(0, style);
        Random random = new Random();

        for(int i = 0; i < suggestions.size(); i++) {
            listModels.add(new listModel(suggestions.get(i), colors[random.nextInt(colors.length)]));
        }
        return listModels;
    }

    public void refreshResults(int position, final String query) {
        if (adapter != null) {
            // The new thread only posts back to the main looper, so the refill and
            // notifyDataSetChanged run on the main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            fillListModels(query);
                            // Cached views are dropped from the recycled pool before the change is
                            // announced, so rows are created again for the new data.
                            recyclerView.getRecycledViewPool().clear();
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }).start();
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // An empty query, which the grid loader can pass for blank input, is
                            // replaced by a default sample phrase.
                            String s = "pro gamer";
                            if (!query.equals("")) s = query;
                            fillListModels(s);
                            try {
                                // The adapter wraps listModels itself, which is why later refills
                                // in the other branch appear without a new adapter.
                                adapter = new ListItemAdapter(getActivity(), listModels);
                                recyclerView.setAdapter(adapter);
                            } catch (Exception e) {
                                // If the constructor fails, adapter stays null, so the next
                                // refresh takes this branch again.
                                Log.i("error_tag", e.toString());
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }).start();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pro_name_frag, container, false);

        FrameLayout containerLayout = view.findViewById(R.id.adView);
        AdManager.getInstance(getActivity()).loadBanner(getActivity(), containerLayout);

        // When getActivity() returns null, nothing below is set up.
        if(getActivity() != null) {
            // styleProvider must exist before the LoadStylesRunnable thread below reads it, hence
            // this order.
            styleProvider = new StyleHelper(getActivity());
            suggestionProvider = new TextStyleMapper(getActivity());
            final EditText queryInput = view.findViewById(R.id.edit_query);
            final TextView chooseText = view.findViewById(R.id.textChoose1);
            final GridView gridView = view.findViewById(R.id.gridView);
            recyclerView = view.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    gridView.setVisibility(View.GONE);
                    gridVisible = false;
                    // Inserts the tapped style name at the cursor. That edit fires the text
                    // watcher, which refreshes the results.
                    queryInput.getText().insert(queryInput.getSelectionStart(), styleNames[position]);
                }
            });
            chooseText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (gridVisible) {
                        gridView.setVisibility(View.GONE);
                        gridVisible = false;
                    } else {
                        gridView.setVisibility(View.VISIBLE);
                        gridVisible = true;
                    }
                }
            });

            // Loads style names off the main thread. The grid adapter and the first refresh follow
            // from it after a delay.
            new Thread(new LoadStylesRunnable(this, gridView, queryInput)).start();

            View buttonGo = view.findViewById(R.id.go);
            buttonGo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty field is refreshed with a placeholder phrase instead of nothing.
                    refreshResults(0, (queryInput.getText().toString().isEmpty()) ? "Write something":queryInput.getText().toString());
                    AdManager.getInstance(getActivity()).showAd();
                }
            });

            queryInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Every keystroke triggers a full refresh of the list.
                    refreshResults(0, (queryInput.getText().toString().isEmpty()) ? "Write something":queryInput.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) {}
            });
        }

        return view;
    }

}

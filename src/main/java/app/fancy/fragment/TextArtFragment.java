/*
 * Shows decorated versions of the user's text in a RecyclerView. onCreateView sets up the recycler
 * and starts StyleLoadTask, which later wires the controls to refreshList. refreshList runs on the
 * main thread, where generateTexts refills the shared models list and the adapter is either
 * created once or notified.
 */
package app.fancy.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.stylish.text.AdManager;
import app.stylish.text.StyleHelper;
import app.fonts.adapters.ListItemAdapter;

import androidx.fragment.app.Fragment;

import com.drabeto.text.stylish.fonts.models.listModel;
import com.text.design.stylish.fancytext.generator.R;

import java.util.ArrayList;
import java.util.Random;

public class TextArtFragment extends Fragment {

    // Characters a style replaces, in the order of its comma-separated symbols
    private static final String STYLED_CHARACTERS = "abcdefghijklmnopqrstuvwxyz1234567890";

    public RecyclerView recyclerView;
    public ListItemAdapter adapter;
    /**
     * Reused list: generateTexts clears and refills it, so the adapter built over it shows the new
     * rows after notifyDataSetChanged.
     */
    public ArrayList<listModel> models;

    public StyleHelper styleHelper;

    /**
     * Returns the models instance it fills. Needs styleHelper set, at least as many suffixes as
     * prefixes, and a non-empty colors array; otherwise indexing or nextInt throws.
     */
    public ArrayList<listModel> generateTexts(String text, int style){

        if (models != null){
            models.clear();
        }else {
            models = new ArrayList<>();
        }

        int[] arrayColors = styleHelper.context.getResources().getIntArray(R.array.colors);

        String styledText;
        if (style != 0){
            // Real styles count from 1, so style 3 reads entry 2 of the texts array; its
            // comma-split symbols must cover every STYLED_CHARACTERS position.
            String[] symbols = styleHelper.context.getResources().getStringArray(R.array.texts)[style - 1].split(",");
            StringBuilder builder = new StringBuilder();
            for (char c : text.toCharArray()){
                // Lowercasing maps 'A' and 'a' to the same symbol. For "Hi!", H and i take
                // symbols[7] and symbols[8], while '!' is appended as is.
                char lower = Character.toLowerCase(c);
                int index = STYLED_CHARACTERS.indexOf(lower);
                // Characters without a symbol are kept as they are
                builder.append(index >= 0 ? symbols[index] : String.valueOf(lower));
            }
            styledText = builder.toString();
        }else {
            // Style 0 is Normal: the text is used unchanged, including its case.
            styledText = text;
        }

        ArrayList<String> textList = new ArrayList<>();
        for (int i = 0; i < styleHelper.prefixes.length; i++){
            // Builds one row per prefix/suffix pair, so the row count equals prefixes.length.
            textList.add(styleHelper.prefixes[i] + styledText + styleHelper.suffixes[i]);
        }

        Random random = new Random();

        for (int i = 0; i < textList.size();i++){
            // Colors are drawn at random on every call, so they change with each refresh.
            models.add(new listModel(textList.get(i), arrayColors[random.nextInt(arrayColors.length)]));
        }

        return models;
    }

    /**
     * The list is built and views are touched only in the runnable posted to the main thread. The
     * first call creates the adapter; later calls refill models and refresh the existing adapter.
     */
    public void refreshList(int style, String text){

        if (adapter != null){
            Thread pb = new Thread(new Runnable() {
                @Override
                public void run() {
                    // UI thread
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            generateTexts(text, style);
                            // Clearing the pool makes rows rebind through fresh views rather than
                            // cached ones.
                            recyclerView.getRecycledViewPool().clear();
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            });
            pb.start();

        }else {
            Thread pb = new Thread(new Runnable() {
                @Override
                public void run() {
                    // UI thread
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Only the first build swaps in a default for an empty query; later
                            // empty queries from the spinner produce bare prefix and suffix rows.
                            if (text.equals("")){
                                generateTexts("text decoration", style);
                            }else {
                                generateTexts(text, style);
                            }
                            try {
                                // Failures are only logged. If the constructor throws, adapter
                                // stays null and the next call takes this branch again.
                                adapter = new ListItemAdapter(getActivity(), models);
                                recyclerView.setAdapter(adapter);

                            }catch (Exception e){
                                Log.i("error_tag", e.toString());
                                e.printStackTrace();
                            }

                        }
                    });
                }
            });
            pb.start();

        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // Inflate the layout
        View view = inflater.inflate(R.layout.text_art_frag, container, false);

        FrameLayout adView = view.findViewById(R.id.adView);
        // The banner is loaded whether or not the rest of the setup runs.
        AdManager.getInstance(getActivity()).loadBanner(getActivity(), adView);

        // With getActivity() null the view is still returned, but without helper, list or listeners.
        if (getActivity() != null){

            styleHelper = new StyleHelper(getActivity());

            EditText edit_query = view.findViewById(R.id.edit_query);
            Spinner textStyleSpinner = view.findViewById(R.id.spinner1);

            recyclerView = view.findViewById(R.id.recyclerView);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(linearLayoutManager);

            // The spinner, edit text and root view are handed to the background task so the
            // delayed setup can attach listeners to them.
            new Thread(new StyleLoadTask(this, textStyleSpinner, edit_query, view)).start();

        }



        return view;
    }

}

package app.fancy.fragment;

import app.fonts.adapters.ListItemAdapter;

/**
 * Builds the first list off the main thread, then creates and attaches the adapter on the UI
 * thread.
 */
public class StylishLoadTask implements Runnable {
    public final StylishFragment fragment;
    public final String text;

    public void run() {
            // buildModels returns the same list it filled, so models and the adapter's data stay
            // the same instance.
            fragment.models = fragment.buildModels(text);
            this.fragment.requireActivity().runOnUiThread(new Runnable() {
                public void run() {
                    // Skips attaching when getActivity() has become null by the time this runs.
                    if(fragment.getActivity()==null)
                        return;
                    // The adapter is only attached when running under the expected package name
                    if( fragment.recyclerView!=null  && "com.text.design.stylish.fancytext.generator".equals(fragment.getContext().getPackageName())){
                        fragment.adapter = new ListItemAdapter(fragment.requireActivity(), fragment.models);
                        fragment.recyclerView.setAdapter(fragment.adapter);
                    }

                }
            });

    }

    public StylishLoadTask(StylishFragment fragment,String text) {
        this.fragment = fragment;
        this.text = text;
    }
}

/*
 * Reads the prefix and suffix arrays once, in the constructor. getStyles reads the symbols array
 * from resources on every call, so callers should keep its result rather than call it for each
 * item.
 */
package app.stylish.text;

import android.content.Context;

import com.text.design.stylish.fancytext.generator.R;

/**
 * The decorations of the Text art screen, as prefix and suffix pairs read at the same index, and
 * the symbols of the Pro name grid.
 */
public class StyleHelper {
    public final Context context;
    public final String[] prefixes;
    public final String[] suffixes;

    public StyleHelper(Context context) {
        this.context = context;
        prefixes = context.getResources().getStringArray(R.array.prefixes);
        suffixes = context.getResources().getStringArray(R.array.suffixes);
    }

    public String[] getStyles() {
        return context.getResources().getStringArray(R.array.symbols);
    }
}

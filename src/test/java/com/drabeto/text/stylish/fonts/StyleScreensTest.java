/*
 * Tests the three list screens that restyle typed text: the first screen (one row per style), the
 * text art screen (one row per decoration in a style chosen from a spinner) and the name screen
 * (the plain name, then each style, with a symbol grid that inserts at the cursor). row and rows
 * read the adapter without throwing, so settle can poll them. typeWhileTheMainThreadWaits types
 * text and checks that the shown rows are not swapped until the main looper runs.
 */
package com.drabeto.text.stylish.fonts;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import app.fancy.fragment.TextArtFragment;
import app.fonts.adapters.ListItemAdapter;
import app.stylish.text.StyleHelper;

import com.text.design.stylish.fancytext.generator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StyleScreensTest {

    static String row(RecyclerView list, int i) {
        ListItemAdapter adapter = (ListItemAdapter) list.getAdapter();
        // This returns null while there is no adapter or fewer than i + 1 rows, so a settle
        // condition can poll it before the list is built.
        return adapter != null && adapter.models.size() > i ? adapter.models.get(i).text : null;
    }

    static int rows(RecyclerView list) {
        // -1 tells "no adapter yet" apart from an adapter with zero rows.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** Types while only worker threads run: the rows the adapter reads change on the main thread alone. */
    static void typeWhileTheMainThreadWaits(RecyclerView list, EditText query, String text) throws InterruptedException {
        // Sleeping 300 ms without idling the looper lets worker threads run but no posted
        // main-thread work. Row 0 must still be the old text, so the adapter's list is only
        // replaced on the main thread.
        String shown = row(list, 0);
        query.setText(text);
        Thread.sleep(300);
        assertEquals(shown, row(list, 0));
    }

    @Test
    public void stylishListsTheTypedTextInEachStyleAndAnEmptyFieldShowsTypeSomething() throws Exception {
        Main2Activity activity = Launcher.start();
        // There is one row per entry of R.array.texts.
        int styles = activity.getResources().getStringArray(R.array.texts).length;
        RecyclerView list = Launcher.find(activity, R.id.recyclerView);
        EditText query = Launcher.find(activity, R.id.edit_query);
        Launcher.settle(() -> rows(list) == styles);
        typeWhileTheMainThreadWaits(list, query, "Ab 1");
        // Each row is the typed text in one style. Rows 0 and 1 are compared with fixed expected
        // strings for "Ab 1".
        Launcher.settle(() -> rows(list) == styles && "\u24D0\u24D1 \u2460".equals(row(list, 0))
                && "\uFF41\uFF42 \uFF11".equals(row(list, 1)));

        // An empty field lists a placeholder phrase in each style instead of an empty list.
        query.setText("");
        Launcher.settle(() -> rows(list) == styles
                && "\u24E3\u24E8\u24DF\u24D4 \u24E2\u24DE\u24DC\u24D4\u24E3\u24D7\u24D8\u24DD\u24D6".equals(row(list, 0)));

        query.setText("xy");
        // The go button also refreshes the list from the field.
        Launcher.find(activity, R.id.go).performClick();
        Launcher.settle(() -> "\u24E7\u24E8".equals(row(list, 0)));
    }

    @Test
    public void textArtWrapsTheTextInEachDecorationInTheChosenStyle() throws Exception {
        Main2Activity activity = Launcher.start();
        Launcher.tapTab(activity, 1);
        // A separate StyleHelper built from the activity gives the same prefix and suffix arrays
        // the screen uses, so the expected rows can be derived from them.
        StyleHelper decorations = new StyleHelper(activity);
        RecyclerView list = Launcher.find(activity, R.id.recyclerView);
        Spinner spinner = Launcher.find(activity, R.id.spinner1);
        Launcher.settle(() -> spinner.getAdapter() != null && rows(list) > 0);
        // Spinner item 0 is the unstyled choice, and item 1 names the first style written in that
        // style.
        assertEquals("Normal", spinner.getAdapter().getItem(0));
        assertEquals("\u24E3\u24D4\u24E7\u24E3 \u24E2\u24E3\u24E8\u24DB\u24D4", spinner.getAdapter().getItem(1));

        typeWhileTheMainThreadWaits(list, Launcher.find(activity, R.id.edit_query), "Hi");
        int last = decorations.prefixes.length - 1;
        // There are as many rows as decorations. Row 0 is the first prefix, the text unchanged,
        // and the first suffix.
        Launcher.settle(() -> rows(list) == last + 1 && (decorations.prefixes[0] + "Hi" + decorations.suffixes[0]).equals(row(list, 0)));

        spinner.setSelection(2);
        // Selecting spinner item 2 restyles every row. The last row wraps the styled text in the
        // last decoration.
        Launcher.settle(() -> rows(list) == last + 1 && (decorations.prefixes[last] + "\uFF48\uFF49" + decorations.suffixes[last]).equals(row(list, last)));

        // A refresh that reaches the main thread after another screen has replaced this one
        TextArtFragment art = (TextArtFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        Launcher.tapTab(activity, 0);
        // refreshList runs after another screen has replaced this fragment. The test passes only
        // if the posted work that idle then runs throws nothing.
        art.refreshList(2, "Bye");
        Launcher.idle();
    }

    @Test
    public void proNameListsTheNameAndItsStylesAndInsertsASymbolAtTheCursor() throws Exception {
        Main2Activity activity = Launcher.start();
        Launcher.tapTab(activity, 2);
        RecyclerView list = Launcher.find(activity, R.id.recyclerView);
        EditText query = Launcher.find(activity, R.id.edit_query);
        GridView symbols = Launcher.find(activity, R.id.gridView);
        Launcher.settle(() -> symbols.getAdapter() != null && rows(list) > 0);

        typeWhileTheMainThreadWaits(list, query, "Neo");
        int styles = activity.getResources().getStringArray(R.array.texts).length;
        // The list has 1 + styles rows: the name as typed, then the name in each style.
        Launcher.settle(() -> rows(list) == 1 + styles && "Neo".equals(row(list, 0)) && "\u24DD\u24D4\u24DE".equals(row(list, 1)));

        query.setText("");
        // An empty field shows the "Write something" placeholder as row 0.
        Launcher.settle(() -> "Write something".equals(row(list, 0)));

        query.setText("Neo");
        Launcher.settle(() -> "Neo".equals(row(list, 0)));
        // The cursor is placed after the first character, so the symbol must go between "N" and
        // "eo".
        query.setSelection(1);
        assertEquals(View.GONE, symbols.getVisibility());
        // The textChoose1 button reveals the symbol grid, which starts GONE.
        Launcher.find(activity, R.id.textChoose1).performClick();
        assertEquals(View.VISIBLE, symbols.getVisibility());
        String symbol = (String) symbols.getAdapter().getItem(3);
        // Picking a symbol inserts it at the cursor and hides the grid again. The list then
        // refreshes from the edited field.
        symbols.performItemClick(symbols.getAdapter().getView(3, null, symbols), 3, 3);
        assertEquals("N" + symbol + "eo", query.getText().toString());
        assertEquals(View.GONE, symbols.getVisibility());
        Launcher.settle(() -> ("N" + symbol + "eo").equals(row(list, 0)));
    }
}

/*
 * Produces every styled variant of a piece of text in one call. The constructor loads an array of
 * style definitions from an Android string-array resource. convert lowercases the input, then for
 * each style maps each letter and digit to that style's replacement and passes any other character
 * through unchanged. The result holds one string per style, in resource-array order, so callers
 * can pair each output with its style by index.
 */
package app.stylish.text;

import android.content.Context;

import com.text.design.stylish.fancytext.generator.R;

import java.util.ArrayList;

public class TextStyleMapper {
    // Each entry is a comma-separated list of replacements for a-z, then 1-9 and 0.
    public String[] styles;

    /**
     * Reads the texts string-array once; convert re-splits each entry on every call rather than
     * keeping the split parts.
     */
    public TextStyleMapper(Context context) {
        styles = context.getResources().getStringArray(R.array.texts);
    }

    /**
     * Work grows with the number of styles times the input length. For example, "Ab1!" becomes
     * "ab1!", and each style yields mapped[0] + mapped[1] + mapped[26] + "!".
     */
    public ArrayList<String> convert(String base) {
        // Lowercasing makes upper-case letters share the lower-case replacement, since the switch
        // matches only a-z and 0-9.
        StringBuilder buffer = new StringBuilder();
        for (char c : base.toCharArray()) {
            buffer.append(Character.toLowerCase(c));
        }
        char[] chars = buffer.toString().toCharArray();

        ArrayList<String> styled = new ArrayList<>();
        for (int loop = 0; loop < styles.length; loop++) {
            // split(",") drops trailing empty fields and allows no comma inside a replacement.
            // Each entry needs at least 36 fields, or a digit or late letter indexes past the
            // array and throws ArrayIndexOutOfBoundsException.
            String[] mapped = styles[loop].split(",");

            StringBuilder text = new StringBuilder();

            // Input is read one char at a time, so both halves of a surrogate pair fall to the
            // default branch and end up adjacent again.
            for (char c : chars) {
                String r;
                switch (String.valueOf(c)) {
                    case "a" :
                        r = mapped[0];
                        break;
                    case "b" :
                        r = mapped[1];
                        break;
                    case "c" :
                        r = mapped[2];
                        break;
                    case "d" :
                        r = mapped[3];
                        break;
                    case "e" :
                        r = mapped[4];
                        break;
                    case "f" :
                        r = mapped[5];
                        break;
                    case "g" :
                        r = mapped[6];
                        break;
                    case "h" :
                        r = mapped[7];
                        break;
                    case "i" :
                        r = mapped[8];
                        break;
                    case "j" :
                        r = mapped[9];
                        break;
                    case "k" :
                        r = mapped[10];
                        break;
                    case "l" :
                        r = mapped[11];
                        break;
                    case "m" :
                        r = mapped[12];
                        break;
                    case "n" :
                        r = mapped[13];
                        break;
                    case "o" :
                        r = mapped[14];
                        break;
                    case "p" :
                        r = mapped[15];
                        break;
                    case "q" :
                        r = mapped[16];
                        break;
                    case "r" :
                        r = mapped[17];
                        break;
                    case "s" :
                        r = mapped[18];
                        break;
                    case "t" :
                        r = mapped[19];
                        break;
                    case "u" :
                        r = mapped[20];
                        break;
                    case "v" :
                        r = mapped[21];
                        break;
                    case "w" :
                        r = mapped[22];
                        break;
                    case "x" :
                        r = mapped[23];
                        break;
                    case "y" :
                        r = mapped[24];
                        break;
                    case "z" :
                        r = mapped[25];
                        break;
                    // Digits follow the 26 letters in the order 1 through 9 and then 0, so 1 is
                    // index 26 and 0 is index 35.
                    case "1" :
                        r = mapped[26];
                        break;
                    case "2" :
                        r = mapped[27];
                        break;
                    case "3" :
                        r = mapped[28];
                        break;
                    case "4" :
                        r = mapped[29];
                        break;
                    case "5" :
                        r = mapped[30];
                        break;
                    case "6" :
                        r = mapped[31];
                        break;
                    case "7" :
                        r = mapped[32];
                        break;
                    case "8" :
                        r = mapped[33];
                        break;
                    case "9" :
                        r = mapped[34];
                        break;
                    case "0" :
                        r = mapped[35];
                        break;
                    // Spaces, punctuation and other unmatched characters are kept as they appear
                    // after lowercasing.
                    default:
                        r = String.valueOf(c);
                }
                text.append(r);
            }

            // A string is added for every style, even when the input is empty, so the list length
            // always equals styles.length.
            styled.add(text.toString());
        }

        return styled;
    }
}

/*
 * Turns text into large multi-line letter art. The constructor fills a list of templates drawn
 * with the placeholder letter O. render looks up one template per input letter, stacks the
 * templates vertically with a blank line between them, and then swaps every O for the caller's
 * chosen string. The list index is the only link between a letter and its template, so the order
 * of the add calls must match the index each switch case uses. The list is public and mutable, so
 * changing it after construction changes what render produces.
 */
package app.stylish.text;

import java.util.ArrayList;

public class BigLetters {
    // Glyph templates for a-z followed by 1-9 and 0; "O" is the placeholder replaced when rendering.
    public ArrayList<String> glyphs = new ArrayList<>();

    public BigLetters() {
       glyphs.add("       O\n    O \u200AO\n  \u200A\u200AO\u200AO\u200AO\n \u200A\u200AO       O\nO         O");
       glyphs.add("OOOO\nO          O\nOOOO\nO          O\nOOOO");
       // Unlike most templates, this one starts and ends with a newline. As a result, c gets an
       // extra empty line above and below it, compared with letters whose templates have no such
       // padding.
       glyphs.add("\n    OOO\n O         O\nO\n O         O\n    OOO\n");
       glyphs.add("OOOO\nO          O\nO            O\nO          O\nOOOO");
       glyphs.add("OOOO\nO\nOOO\nO\nOOOO");
       glyphs.add("OOOO\nO\nOOO\nO\nO");
       glyphs.add(" OOO\n O\nO       OO\n O        O\n    OOO");
       glyphs.add("O        \u200AO\nO        \u200AO\nOOOO\nO        \u200AO\nO        \u200AO");
       glyphs.add("OOO\n    \u200A\u200AO\n    \u200A\u200AO\n    \u200A\u200AO\nOOO");
       glyphs.add("  \u200AOOO\n       \u200AO\n       \u200AO\nO   \u200AO\n  OO");
       glyphs.add("O     O\nO   O\nOO\nO   O\nO     O");
       glyphs.add("O\nO\nO\nO\nOOOO");
       glyphs.add("O          \u200AO\nO\u200AO  \u200AO\u200AO\nO   \u200A\u200A\u200AO   \u200AO\nO          \u200AO\nO          \u200AO");
       glyphs.add("O          O\nO\u200AO     \u200A\u200AO\nO    O   \u200AO\nO      O\u200AO\nO          O");
       glyphs.add("   OOO\n O        O\nO         O\n O        O\n   OOO");
       // The trailing newline here, as in the r template, adds one more empty line after p than
       // most letters get.
       glyphs.add("OOOO\nO         O\nOOOO\nO\nO\n");
       glyphs.add("   OOO\n O        O\nO    O O\n O       O\n  OOO O");
       glyphs.add("OOOO\nO         O\nOOOO\nO    O\nO      O\n");
       glyphs.add("  OOO\n\u200AO\n  OOO\n           O\n  OOO");
       glyphs.add("OOOO\n      O\n      O\n      O\n      O");
       glyphs.add("O         O\n\u200AO        O\n O        O\n  O      \u200AO\n   OOO");
       glyphs.add("\nO       \u200AO\n O     O\n  \u200AO   O\n   \u200A\u200AO\u200AO\n     O");
       glyphs.add("O        O        O\n O     O O     O\n  O   O    O   O\n   O\u200AO       O\u200AO\n     O           O");
       glyphs.add("O      O\n   O O\n     O\n   O O\nO      O");
       glyphs.add("O     \u200AO\n   O O\n     O\n     O\n     O");
       glyphs.add("OOOO\n         O\n      \u200AO\n   O\nOOOO");
       glyphs.add("  OO\nO  O\n      O\n  OOO");
       glyphs.add(" OOO\nO     O\n      O\n   O\n OOO");
       glyphs.add("OOO\n         O\n    OO\n         O\nOOO");
       glyphs.add("        \u200AO\n    O O\n  O    O\nOOOO\n        \u200AO");
       glyphs.add("OOO\nO\n OOO\n         O\nOOO");
       glyphs.add(" OOO\nO\nOOO\nO      O\n OOO");
       glyphs.add("OOO\n        O\n      O\n    O\n   O");
       glyphs.add(" OOO\nO      O\n OOO\nO      O\n OOO");
       glyphs.add(" OOO\nO     O\n OOO\n        O\n   OO");
       glyphs.add("   OOO\n O        O\nO         O\n O        O\n   OOO");
    }

    /**
     * Builds the result as a single column, appending each letter's template followed by two
     * newlines. For example, render("Hi", "*") lowercases the text to "hi", appends glyphs 7 and 8
     * each followed by "\n\n", and then turns every O into *. Empty text, or text with no letters,
     * returns an empty string.
     */
    public String render(String text, String glyphChar) {
        StringBuilder row = new StringBuilder();

        // Lowercasing first lets upper-case letters pick the same templates as lower-case ones,
        // since every case label below is lower-case.
        StringBuilder buffer = new StringBuilder();
        for (char c : text.toCharArray()) {
            buffer.append(Character.toLowerCase(c));
        }

        // Only letters are rendered; any other character is skipped.
        for (char c : buffer.toString().toCharArray()) {
            // Each case index equals the letter's position in the alphabet, counting a as 0.
            switch (String.valueOf(c)) {
                case "a":
                    // The "\n\n" ends the template's last line and leaves one empty line before
                    // the next letter; it is also appended after the final letter.
                    row.append(glyphs.get(0)).append("\n\n");
                    break;
                case "b":
                    row.append(glyphs.get(1)).append("\n\n");
                    break;
                case "c":
                    row.append(glyphs.get(2)).append("\n\n");
                    break;
                case "d":
                    row.append(glyphs.get(3)).append("\n\n");
                    break;
                case "e":
                    row.append(glyphs.get(4)).append("\n\n");
                    break;
                case "f":
                    row.append(glyphs.get(5)).append("\n\n");
                    break;
                case "g":
                    row.append(glyphs.get(6)).append("\n\n");
                    break;
                case "h":
                    row.append(glyphs.get(7)).append("\n\n");
                    break;
                case "i":
                    row.append(glyphs.get(8)).append("\n\n");
                    break;
                case "j":
                    row.append(glyphs.get(9)).append("\n\n");
                    break;
                case "k":
                    row.append(glyphs.get(10)).append("\n\n");
                    break;
                case "l":
                    row.append(glyphs.get(11)).append("\n\n");
                    break;
                case "m":
                    row.append(glyphs.get(12)).append("\n\n");
                    break;
                case "n":
                    row.append(glyphs.get(13)).append("\n\n");
                    break;
                case "o":
                    row.append(glyphs.get(14)).append("\n\n");
                    break;
                case "p":
                    row.append(glyphs.get(15)).append("\n\n");
                    break;
                case "q":
                    row.append(glyphs.get(16)).append("\n\n");
                    break;
                case "r":
                    row.append(glyphs.get(17)).append("\n\n");
                    break;
                case "s":
                    row.append(glyphs.get(18)).append("\n\n");
                    break;
                case "t":
                    row.append(glyphs.get(19)).append("\n\n");
                    break;
                case "u":
                    row.append(glyphs.get(20)).append("\n\n");
                    break;
                case "v":
                    row.append(glyphs.get(21)).append("\n\n");
                    break;
                case "w":
                    row.append(glyphs.get(22)).append("\n\n");
                    break;
                case "x":
                    row.append(glyphs.get(23)).append("\n\n");
                    break;
                case "y":
                    row.append(glyphs.get(24)).append("\n\n");
                    break;
                case "z":
                    row.append(glyphs.get(25)).append("\n\n");
                    break;
            }
        }
        // The replacement runs once over the joined output. Only template text is ever appended,
        // so every O here is a placeholder, and glyphChar may be longer than one character.
        return row.toString().replace("O", glyphChar);
    }
}

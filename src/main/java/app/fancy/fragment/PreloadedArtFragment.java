/*
 * Shows a scrolling list of thirteen fixed multi-line text-art pieces, each drawn in a color
 * picked at random from the colors array resource. The view is inflated, a banner ad is loaded
 * into its ad container, and then, while an activity is attached, the strings are collected in
 * display order, paired with colors into listModel items, and handed to ListItemAdapter on a
 * vertical RecyclerView. Nothing is kept in fields, so the list and its colors are rebuilt every
 * time the view is created.
 */
package app.fancy.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.stylish.text.AdManager;
import app.fonts.adapters.ListItemAdapter;
import androidx.fragment.app.Fragment;

import com.drabeto.text.stylish.fonts.models.listModel;
import com.text.design.stylish.fancytext.generator.R;

import java.util.ArrayList;
import java.util.Random;

public class PreloadedArtFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.preloaded_art_frag, container, false);

        //region ad
        FrameLayout mAdContainer;
        {
            // Same banner loading as the menu fragment: the shared AdManager fills the adView
            // container for the host activity.
            mAdContainer = v.findViewById(R.id.adView);
            AdManager.getInstance(getActivity()).loadBanner(getActivity(), mAdContainer);
        }
        //endregion
        if (getActivity() != null) {
            // A vertical LinearLayoutManager must be set, or the RecyclerView lays out no items.
            RecyclerView recyclerView = v.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            ArrayList<listModel> arrayList = new ArrayList<>();
            // The colors come from an integer array resource; that array must not be empty,
            // because random.nextInt(0) throws IllegalArgumentException.
            int[] colors = getActivity().getResources().getIntArray(R.array.colors);
            ArrayList<String> texts = new ArrayList<>();
            // Each art piece is one string whose rows are joined with \n, and the order in which
            // pieces are added to texts is the order they appear in the list. This piece ends with
            // \n, so it carries a trailing empty row.
            String str1 = "▀██▀─▄███▄─▀██─██▀██▀▀█\n"
                    + "─██─███─███─██─██─██▄█\n"
                    + "─██─▀██▄██▀─▀█▄█▀─██▀█\n"
                    + "▄██▄▄█▀▀▀─────▀──▄██▄▄█\n";
            texts.add(str1);
            // Unlike the first piece, this one has no closing \n, so its last row is its last line
            // of text.
            String str2 = "╔══╗╔╗ ♡ ♡ ♡\n"
                    + "╚╗╔╝║║╔═╦╦╦╔╗\n"
                    + "╔╝╚╗║╚╣║║║║╔╣\n"
                    + "╚══╝╚═╩═╩═╩═╝\n"
                    + "ஜ۞ஜ YOU ஜ۞ஜ";
            texts.add(str2);
            String str3 = "╔══╗\n"
                    + "╚╗╔╝\n"
                    + "╔╝(¯`v´¯)\n"
                    + "╚══`.¸.[Y NAME]";
            texts.add(str3);
            String str4 = "█▀▀▀▀▀▀▀▀▀▀▀▀▀▀▀▀▀▀▀▀█\n"
                    + "█░░╦─╦╔╗╦─╔╗╔╗╔╦╗╔╗░░█\n"
                    + "█░░║║║╠─║─║─║║║║║╠─░░█\n"
                    + "█░░╚╩╝╚╝╚╝╚╝╚╝╩─╩╚╝░░█\n"
                    + "█▄▄▄▄▄▄▄▄▄▄▄▄▄▄▄▄▄▄▄▄█";
            texts.add(str4);
            String str5 = "╔══╗♥\n"
                    + "╚╗╔╝♥\n"
                    + "╔╝╚╗♥\n"
                    + "╚══╝♥\n"
                    + "╔╗ ♥ღ♥ღ♥ღ♥\n"
                    + "║║╔═╦╦╦╔╗\n"
                    + "║╚╣║║║║╔╣\n"
                    + "╚═╩═╩═╩═╝\n"
                    + "╔╗╔╗♥\n"
                    + "║║║║♥\n"
                    + "║╚╝║♥\n"
                    + "╚══╝♥";
            texts.add(str5);
            String str6 ="♡♡♡♡♡♡♡♡♡♡♡♡♡♡♡\n"
                    + "♡┏┓┈╭━━╮┓┏┓━━┓♡\n"
                    + "♡┃┃┉┃╭╮┃┃┃┃┏━┛♡\n"
                    + "♡┃┃┈┃┃┃┃┃┃┃┗━┓♡\n"
                    + "♡┃┃┉┃┃┃┃┃┃┃┏━┛♡\n"
                    + "♡┃┗━┓╰╯┃╰╯┃┗━┓♡\n"
                    + "♡┗━━┛━━╯━━╯━━┛♡\n"
                    + "♡♡♡♡♡♡♡♡♡♡♡♡♡♡♡";
            texts.add(str6);
            String str7 = "───▄▄▄▄▄▄─────▄▄▄▄▄▄\n"
                    + "─▄████████▄─▄████████▄\n"
                    + "▐█████████████████████▌\n"
                    + "██████╔═╦═╦═╦═╦═╗██████\n"
                    + "██████║╬║╩╣╬║╠╣╩╣██████\n"
                    + "▐█████║╔╩═╩╩╩═╩═╝█████▌\n"
                    + "─▀████╚╝█████████████▀\n"
                    + "───▀███████████████▀\n"
                    + "─────▀███████████▀\n"
                    + "──────▀███████▀\n"
                    + "────────▀███▀\n"
                    + "──────────▀";
            texts.add(str7);
            String str8 = "¸.•°*”˜˜”*°•.¸☆ ★ ☆¸.•°*”˜˜”*°\n"
                    + "╔╗╔╦══╦═╦═╦╗╔╗ ★ ★ \n"
                    + "║╚╝║══║═║═║╚╝║ ☆¸.•°\n"
                    + "║╔╗║╔╗║╔╣╔╩╗╔╝ ★\n"
                    + "╚╝╚╩╝╚╩╝╚╝═╚╝★Birthday!★";
            texts.add(str8);
            String str9 ="╔═╦╦╦══╦══╦╦══╦══╦╦╦═╗\n"
                    + "║╔╩╩╩══╩══╩╩══╩══╩╩╩╗║\n"
                    + "║║╔╦╦╦═╦╗╔═╦══╦══╦═╗║║\n"
                    + "║║║║║║═╣║║╔╣╔╗║║║║═╣║║\n"
                    + "║║║║║║═╣╚╣╚╣╚╝║║║║═╣║║\n"
                    + "║║╚══╩═╩═╩═╩══╩╩╩╩═╝║║\n"
                    + "║╚╦╦╦══╦══╦╦══╦══╦╦╦╝║\n"
                    + "╚═╩╩╩══╩══╩╩══╩══╩╩╩═╝\uFEFF";
            texts.add(str9);
            String str10 = "╭━━━━━━━╮\n"
                    + "┃\u3000\u3000● ══\u3000    ┃\n"
                    + "┃███████┃\n"
                    + "┃███████┃\n"
                    + "┃███████┃\n"
                    + "┃███████┃\n"
                    + "┃███████┃\n"
                    + "┃███████┃\n"
                    + "┃███████┃\n"
                    + "┃███████┃\n"
                    + "┃\u3000\u3000 \u3000O\u3000  \u3000  ┃\n"
                    + "╰━━━━━━━╯";
            texts.add(str10);
            String str11 = "...............,´¯\u00ad\u00ad`,\n"
                    + ".........,´¯`,....\u00ad\u00ad/\n"
                    + "....../¯/.../..../\n"
                    + "..../../.../..../\u00ad\u00ad..,-----,\n"
                    + "../../.../....//\u00ad\u00ad´...........`.\n"
                    + "./../.../..../\u00ad\u00ad......../´¯\\....\\\n"
                    + "('.('..('....('....\u00ad\u00ad...|.....'._.'\n"
                    + ".\\.................\u00ad\u00ad...`\\.../´...)\n"
                    + "...\\...............\u00ad\u00ad......V...../\n"
                    + ".....\\.............\u00ad\u00ad............/\n"
                    + ".......`•............\u00ad\u00ad.......•´\n"
                    + "..........|.........\u00ad\u00ad........|\n"
                    + "........▓▒▒▒▒▒▒▒▓\n"
                    + "........▓▒▒▒▒▒▒▒▓";
            texts.add(str11);
            // The string ends with "\n" + "\n" + "", so two line breaks follow the last row, and
            // the empty string adds nothing.
            String str12 = "╲┏━┳━━━━━━━━┓╲╲ \n"
                    + "╲┃◯┃╭┻┻╮╭┻┻╮┃╲╲ \n"
                    + "╲┃╮┃┃╭╮┃┃╭╮┃┃╲╲ \n"
                    + "╲┃╯┃┗┻┻┛┗┻┻┻┻╮╲ \n"
                    + "╲┃◯┃╭╮╰╯┏━━━┳╯╲ \n"
                    + "╲┃╭┃╰┏┳┳┳┳┓◯┃╲╲ \n"
                    + "╲┃╰┃◯╰┗┛┗┛╯╭┃╲╲\n"
                    + "\n"
                    + "";
            texts.add(str12);
            String str13 = "█░█\u2003█\n" + "█▀█\u2003█";
            texts.add(str13);
            // An unseeded Random gives a new color choice each time the view is built, and two
            // pieces can get the same color. For example, with 5 colors, nextInt(5) returns an
            // index from 0 to 4 for each piece.
            Random random = new Random();
            for (int i = 0; i < texts.size(); i++) {
                String message = texts.get(i);
                int c = colors[random.nextInt(colors.length)];
                arrayList.add(new listModel(message, c));
            }


            // The adapter receives the finished list; nothing is added to it afterwards.
            recyclerView.setAdapter(new ListItemAdapter(getActivity(), arrayList));
        }
        return v;
    }

    /**
     * Overrides with an empty body; all view setup happens in onCreateView.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }
}

/*
 * When an entry in the popup list is tapped, puts the matching string from owner.texts into the
 * preview and closes the dialog if it is still showing.
 */
package app.fancy.fragment;

import android.view.View;
import android.widget.AdapterView;

public class PopupItemClickListener implements AdapterView.OnItemClickListener{

    public final FancyTextFragment owner;

    public PopupItemClickListener(FancyTextFragment owner){
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.previewText.setText(owner.texts.get(position));
        if (owner.textDialog.isShowing()){
            owner.textDialog.cancel();
        }
    }
}

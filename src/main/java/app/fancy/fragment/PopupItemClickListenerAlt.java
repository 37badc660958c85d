/*
 * Puts the tapped popup entry's string from owner.texts into the preview, then cancels the dialog
 * if it is still open.
 */
package app.fancy.fragment;

import android.view.View;
import android.widget.AdapterView;

public class PopupItemClickListenerAlt implements AdapterView.OnItemClickListener{

    public final FancyTextFragment owner;

    public PopupItemClickListenerAlt(FancyTextFragment owner){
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

/*
 * Array adapter for dialog list rows. While rendering each row, it marks that row checked on the
 * given list view when the matching entry of the dialog params' checked-items array is true, so
 * preselected choices appear checked.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertController;

public class CheckedItemAdapter extends ArrayAdapter<CharSequence> {

    public final AlertController.AlertParams dialogBuilder;
    public final AlertController.RecycleListView listView;

    public CheckedItemAdapter(AlertController.AlertParams dialogBuilder, Context context, int resource, int textViewResourceId, CharSequence [] objects,AlertController.RecycleListView listView) {
        super(context, resource, textViewResourceId, objects);
        this.dialogBuilder = dialogBuilder;
        this.listView = listView;

    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View v = super.getView(position, convertView, parent);


        // A null checked-items array means nothing is preselected. The array is indexed by row
        // position, so it must be at least as long as the item list. Rows are only ever set
        // checked here, never cleared.
        if(dialogBuilder.mCheckedItems!=null){
            if(dialogBuilder.mCheckedItems[position]){
                listView.setItemChecked(position,true);
            }
        }

        return v;
    }

}

package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.CursorAdapter;

import androidx.appcompat.app.AlertController;

/**
 * This is the checked cursor adapter
 */
public class CheckedCursorAdapter extends CursorAdapter {

    /**
     * The Builder
     */
    public final AlertController.AlertParams builder;

    /**
     * The List View
     */
    public final AlertController.RecycleListView listView;

    /**
     * The Alert Controller
     */
    public final AlertController controller;

    /**
     * The Label column Index
     */
    public final int labelColumn;

    /**
     * The Checked column Index
     */
    public final int checkedColumn;

    /**
     * Instantiates a new checked cursor adapter
     *
     * @param params the Builder
     * @param context the Context
     * @param dataCursor the Cursor
     * @param autoRequery the flag
     * @param listView the List View
     * @param controller the Alert Controller
     */
    public CheckedCursorAdapter(AlertController.AlertParams params, Context context, Cursor dataCursor, boolean autoRequery, AlertController.RecycleListView listView, AlertController controller) {
        super(context, dataCursor, autoRequery);
        this.builder = params;
        this.listView = listView;
        this.controller = controller;
        Cursor cursor = this.getCursor();
        this.labelColumn = cursor.getColumnIndexOrThrow(this.builder.mLabelColumn);
        this.checkedColumn = cursor.getColumnIndexOrThrow(this.builder.mIsCheckedColumn);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        CheckedTextView textView = (CheckedTextView) view.findViewById(16908308);
        textView.setText(cursor.getString(this.labelColumn));
        this.listView.setItemChecked(cursor.getPosition(), cursor.getInt(this.checkedColumn) == 1);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return this.builder.mInflater.inflate(this.controller.mMultiChoiceItemLayout, parent, false);
    }
}

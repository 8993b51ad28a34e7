/*
 * Handles a shape chosen in ObCShapeListActivity. It packs the shape URL and the activity's image
 * path into a Bundle and stores selection state in PrefsManager. It then starts
 * ObCShapeMainActivity for a result.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.talrono.obshapecrop.ui.activity.ObCShapeListActivity;
import com.talrono.obshapecrop.ui.activity.ObCShapeMainActivity;

import java.util.ArrayList;

/**
 * Opens shape editing after selecting item from list
 */
public class ItemClickHandler implements ShapeAdapterCallback {

    public final ObCShapeListActivity activity;

    public ItemClickHandler(ObCShapeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void openShapeMain(String str, ArrayList<ShapeModel.ImageItem> arrayList, int i) {
        Bundle bundle = new Bundle();
        bundle.putString("shapeUrl", str);
        bundle.putString("img_path", ObCShapeListActivity.getFilePath(activity));
        // Stores index i as the selection and sets position 0 and trans 1 before the next screen
        // opens.
        PrefsManager.getInstance().setSelected(i);
        PrefsManager.getInstance().setTrans(1);
        PrefsManager.getInstance().setPosition(0);

        Intent intent = new Intent(activity, ObCShapeMainActivity.class);
        intent.putExtra("bundle", bundle);
        // Request code 1001 is what the list activity gets back in onActivityResult for this
        // launch.
        activity.startActivityForResult(intent, 1001);
    }
}

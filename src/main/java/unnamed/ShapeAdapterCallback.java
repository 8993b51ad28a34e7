package unnamed;

import java.util.ArrayList;

/**
 * A tap on a shape of the shape list screen: the shape's image URL, the list and its position.
 */
public interface ShapeAdapterCallback {
    void openShapeMain(String shapeUrl, ArrayList<ShapeModel.ImageItem> items, int position);
}

/*
 * Gson-mapped, serializable record of one layer move between two positions, which can also carry a
 * list of further moves. setAllValues copies another record into this one, and clone gives a copy
 * that owns its own list.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class LayerPosition implements Serializable, Cloneable {

    @SerializedName("from_position")
    @Expose
    public Integer fromPosition;

    @SerializedName("to_position")
    @Expose
    public Integer toPosition;

    /**
     * Starts as an empty list rather than null, so a new record can take moves at once;
     * setLayerPositionList can still set null.
     */
    @SerializedName("layer_position_list")
    @Expose
    public ArrayList<LayerPosition> layerPositionList = new ArrayList<>();

    public LayerPosition() {
    }

    public LayerPosition(Integer fromPosition, Integer toPosition) {
        this.fromPosition = fromPosition;
        this.toPosition = toPosition;
    }

    public Integer getFromPosition() {
        return fromPosition;
    }

    public void setFromPosition(Integer fromPosition) {
        this.fromPosition = fromPosition;
    }

    public Integer getToPosition() {
        return toPosition;
    }

    public void setToPosition(Integer toPosition) {
        this.toPosition = toPosition;
    }

    public ArrayList<LayerPosition> getLayerPositionList() {
        return layerPositionList;
    }

    public void setLayerPositionList(ArrayList<LayerPosition> layerPositionList) {
        this.layerPositionList = layerPositionList;
    }

    /**
     * The list is taken by reference, so after this call both records share one list object and a
     * move added through one shows in the other.
     */
    public void setAllValues(LayerPosition layerPosition) {
        setFromPosition(layerPosition.getFromPosition());
        setToPosition(layerPosition.getToPosition());
        setLayerPositionList(layerPosition.getLayerPositionList());
    }

    @Override
    public String toString() {
        return "LayerPosition{fromPosition=" + fromPosition + ", toPosition=" + toPosition + ", layerPositionList=" + layerPositionList + '}';
    }

    @Override
    public LayerPosition clone() throws CloneNotSupportedException {
        // Object.clone copies the fields shallowly. The list is then replaced by a new ArrayList
        // of the same elements, so adding or removing moves on the clone leaves this list alone,
        // although the LayerPosition elements inside are still shared. A null list stays null.
        LayerPosition cloned = (LayerPosition) super.clone();
        cloned.layerPositionList = layerPositionList != null ? new ArrayList<>(layerPositionList) : null;
        return cloned;
    }
}

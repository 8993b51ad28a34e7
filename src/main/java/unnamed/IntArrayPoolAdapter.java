/*
 * Tells the array pool how to handle int arrays: its log tag, length lookup, allocation and 4
 * bytes per element. With these values an int[100] is counted as 400 bytes.
 */
package unnamed;

public final class IntArrayPoolAdapter implements PoolArrayAdapter<int[]> {
    @Override
    public String getTag() {
        return "IntegerArrayPool";
    }

    @Override
    public int getArrayLength(int[] iArr) {
        return iArr.length;
    }

    @Override
    public int getElementSizeInBytes() {
        return 4;
    }

    @Override
    public int[] newArray(int i) {
        return new int[i];
    }
}

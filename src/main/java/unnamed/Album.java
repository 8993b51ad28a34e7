/*
 * Holds one gallery album as an immutable Parcelable, so it can be passed between screens in
 * Intents or bundles. The Parcel constructor and writeToParcel must read and write the five fields
 * in the same order: id, coverId, displayName, count, coverPath.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/*
 * A photo album of the device gallery (a MediaStore bucket). The album with id ALL_ALBUM_ID
 * stands for all photos ("Recent"); MediaCursorLoader then queries without a bucket filter.
 */
public class Album implements Parcelable {
    /**
     * This is the string "-1", and isAll compares ids against it by value.
     */
    public static final String ALL_ALBUM_ID = String.valueOf(-1);

    public static final Parcelable.Creator<Album> CREATOR = new Parcelable.Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel source) {
            return new Album(source);
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };

    public final String id;
    public final long coverId;
    public final String displayName;
    public final long count;
    public final String coverPath;

    public Album(String id, long coverId, String displayName, long count, String coverPath) {
        this.id = id;
        this.coverId = coverId;
        this.displayName = displayName;
        this.count = count;
        this.coverPath = coverPath;
    }

    public Album(Parcel source) {
        // The reads follow the exact order writeToParcel writes; changing one side without the
        // other shifts every later field.
        this.id = source.readString();
        this.coverId = source.readLong();
        this.displayName = source.readString();
        this.count = source.readLong();
        this.coverPath = source.readString();
    }

    public String getId() {
        return id;
    }

    public boolean isAll() {
        // Calling equals on the constant means a null id gives false instead of throwing.
        return ALL_ALBUM_ID.equals(id);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are needed.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeLong(coverId);
        dest.writeString(displayName);
        dest.writeLong(count);
        dest.writeString(coverPath);
    }
}

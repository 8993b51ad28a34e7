/*
 * The selection is kept as an ordered list of file paths that does not depend on the cursor, so it
 * survives swapCursor. Each bind matches its row's path against that list. togglePhoto changes the
 * list, calls the listener, and then redraws the grid so the shown order numbers stay in step.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.covermaker.R;

import java.util.ArrayList;

/*
 * The photo grid of the gallery: one square cell per row of a MediaStore images cursor (the
 * photo's file path is its DATA column). A tap picks a photo, up to the selection limit, or drops
 * it again; a picked photo shows its pick order. The listener hears each pick and drop, the new
 * number of picked photos, and how many photos a loaded album holds.
 */
public class OptionAdapter extends RecyclerView.Adapter<OptionAdapter.PhotoHolder> {

    /**
     * For one tap, onPhotoSelected or onPhotoDeselected is called before onSelectionCountChanged.
     */
    public interface Listener {
        void onPhotoSelected(String path);

        void onPhotoDeselected(String path);

        void onSelectionCountChanged(int photoCount);

        // The photo picker needs nothing when an album has been loaded.
        default void onImagesLoaded(int count) {
        }
    }

    public final Context context;
    public final ImageLoader2 imageLoader;
    public final int mode;
    public final int columnCount;
    public Cursor cursor;
    /**
     * Defaults to 1, so without setSelectionMode only one photo can be picked at a time; a value
     * of 0 or less lets togglePhoto add nothing.
     */
    public int maxSelection = 1;
    public Listener listener;
    /**
     * Pick order is list order: index 0 is the first photo picked and shows the badge 1.
     */
    public final ArrayList<String> selectedImages = new ArrayList<>();

    public OptionAdapter(Context context, Cursor cursor, int mode, int columnCount) {
        this.context = context;
        this.imageLoader = new ImageLoader(context);
        this.cursor = cursor;
        this.mode = mode;
        // A column count of 0 or less falls back to 1, which also keeps the cell-size division in
        // onCreateViewHolder from dividing by zero.
        this.columnCount = columnCount > 0 ? columnCount : 1;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    // The number of photos that can be picked at the same time.
    public void setSelectionMode(int maxSelection) {
        this.maxSelection = maxSelection;
    }

    public ArrayList<String> getSelectedImages() {
        // Returns a copy, so a caller cannot change the selection except through togglePhoto or
        // setSelectedImages.
        return new ArrayList<>(selectedImages);
    }

    /**
     * Replaces the whole selection without calling the listener and without checking maxSelection,
     * then redraws every cell.
     */
    public void setSelectedImages(ArrayList<String> paths) {
        selectedImages.clear();
        selectedImages.addAll(paths);
        notifyDataSetChanged();
    }

    public void swapCursor(Cursor newCursor) {
        // The same cursor is ignored. The old cursor is not closed here, so whoever owns it must
        // close it.
        if (newCursor == cursor) {
            return;
        }
        cursor = newCursor;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A closed cursor counts as empty, so no cell is bound from it.
        return cursor == null || cursor.isClosed() ? 0 : cursor.getCount();
    }

    public String getPath(int position) {
        // Returns null for a missing or closed cursor or for a position the cursor cannot move to;
        // onBindViewHolder then leaves that cell as it is.
        if (cursor == null || cursor.isClosed() || !cursor.moveToPosition(position)) {
            return null;
        }
        return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA));
    }

    @Override
    public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.obgallerylib_item_photo, parent, false);
        // Each cell is a square whose side is the screen width divided by the column count, so
        // 1080 px over 3 columns gives 360 px cells.
        int size = context.getResources().getDisplayMetrics().widthPixels / columnCount;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = size;
        params.height = size;
        view.setLayoutParams(params);
        return new PhotoHolder(view);
    }

    @Override
    public void onBindViewHolder(final PhotoHolder holder, int position) {
        final String path = getPath(position);
        if (path == null) {
            return;
        }
        imageLoader.loadImage(holder.photoView, path, null);
        // The photo's index in the selection gives its badge number: index 2 shows 3.
        int order = selectedImages.indexOf(path);
        if (order >= 0) {
            holder.selectionView.setVisibility(View.VISIBLE);
            holder.selectionView.setText(String.valueOf(order + 1));
        } else {
            holder.selectionView.setVisibility(View.GONE);
        }
        // A fresh listener is set on every bind, so a recycled holder always toggles the path it
        // is showing now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePhoto(path);
            }
        });
    }

    public final void togglePhoto(String path) {
        // remove returns true only when the path was picked, so this both tests for the path and
        // drops it; an add is tried only otherwise.
        if (selectedImages.remove(path)) {
            if (listener != null) {
                listener.onPhotoDeselected(path);
            }
        } else if (selectedImages.size() < maxSelection) {
            selectedImages.add(path);
            if (listener != null) {
                listener.onPhotoSelected(path);
            }
        } else {
            return;
        }
        // The whole grid is redrawn rather than one cell, because dropping a photo shifts the
        // order numbers of every photo picked after it.
        notifyDataSetChanged();
        if (listener != null) {
            listener.onSelectionCountChanged(selectedImages.size());
        }
    }

    public static class PhotoHolder extends RecyclerView.ViewHolder {
        public final ImageView photoView;
        public final TextView selectionView;

        public PhotoHolder(View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.obgallerylib_img_photo);
            selectionView = itemView.findViewById(R.id.obgallerylib_txt_selection);
        }
    }
}

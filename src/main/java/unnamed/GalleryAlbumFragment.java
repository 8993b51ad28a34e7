/*
 * Loads the images of a chosen album through the loader manager and shows them in a grid adapter.
 * setupAlbumGrid must run first: it passes the activity to the base loader and creates the adapter
 * used by the selection methods and the loader callbacks. loadAlbum packs the album into a bundle
 * and restarts loader 1, and onCreateLoader reads it back. Finished cursors are swapped into the
 * adapter, and the listener is told the new item count.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.covermaker.R;

import java.util.ArrayList;

public class GalleryAlbumFragment extends BaseMediaLoader {

    public OptionAdapter.Listener albumListener;


    public OptionAdapter adapter;

    public void initAlbumGrid(Activity activity, RecyclerView recyclerView, OptionAdapter.Listener albumListener, int selectionMode, int imageResize, int spanCount) {
        setupAlbumGrid(activity, recyclerView, albumListener, selectionMode, imageResize, spanCount, null);

    }

    public ArrayList<String> getSelectedPaths() {

        return adapter.getSelectedImages();
    }

    @Override
    public int getLoaderId() {
        return 1;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Album album = args.getParcelable("ARGS_ALBUM");
        // With no album in the arguments, no loader is created and null is returned.
        if (album == null) {
            return null;
        } else {
            return MediaCursorLoader.create(activity, album);
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {

        adapter.swapCursor(data);
        if (albumListener != null) {
            // The listener hears the adapter's item count after every completed load.
            albumListener.onImagesLoaded(adapter.getItemCount());
        }

    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

        adapter.swapCursor((Cursor) null);
    }

    public void loadAlbum(Album album) {
        Bundle args = new Bundle();
        args.putParcelable("ARGS_ALBUM", album);
        // restartLoader discards any earlier load under this ID, so switching albums replaces the
        // old cursor instead of reusing it.
        loaderManager.restartLoader(getLoaderId(), args, this);
    }

    public void loadRecentAlbum(Context context) {

        // Builds an album carrying ALL_ALBUM_ID and the localized recent label, then loads it like
        // any other album.
        loadAlbum(new Album(Album.ALL_ALBUM_ID, -1L, context.getString(R.string.obgallerylib_album_recent), 0L, ""));

    }


    public void setupAlbumGrid(Activity activity, RecyclerView recyclerView, OptionAdapter.Listener albumListener, int selectionMode, int imageResize, int spanCount, Object customSpacingItemDecoration) {
        super.init(activity);
        this.albumListener = albumListener;

        adapter = new OptionAdapter(activity, null, spanCount, imageResize);

        adapter.setListener(this.albumListener);

        adapter.setSelectionMode(selectionMode);
        // The adapter is attached only when no spacing decoration is passed; initAlbumGrid always
        // passes null, so that path always attaches it.
        if (customSpacingItemDecoration == null) {

            recyclerView.setAdapter(adapter);

        }

    }


    public void updateSelection(ArrayList<String> list) {
        adapter.setSelectedImages(list);
    }

}

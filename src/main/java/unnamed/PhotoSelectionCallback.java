/*
 * Passes a photo adapter's events on to a PhotoPickerActivity, which holds the image stickers and
 * their cloned JSON. A picked path goes straight to the activity. Dropping a path undoes the first
 * sticker it filled and then re-renders the stickers from the selected JSON. The selection count
 * decides whether the activity's empty view is shown.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.ui.obgallarylib.activity.PhotoPickerActivity;

public class PhotoSelectionCallback implements OptionAdapter.Listener {

   public final PhotoPickerActivity activity;

   public PhotoSelectionCallback(PhotoPickerActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onPhotoSelected(String path) {
      Log.i("PhotoPickerActivity", "selected path : " + path);
      PhotoPickerActivity.applyImagePath(activity, path);
   }


   // restores the original image of the first modified sticker that uses the deselected path
   @Override
   public void onPhotoDeselected(String path) {
      Log.i("PhotoPickerActivity", "onDeselect() -> " + path);

      Log.i("PhotoPickerActivity", "onDeselect() -> " + activity.imageStickers.toString());

      for (int i = 0; i < activity.imageStickers.size(); i++) {
         // Stickers hold file URIs, so the raw path is converted before comparing; unmodified
         // stickers are skipped even when their image matches.
         if (activity.imageStickers.get(i).isModified() && activity.imageStickers
               .get(i)
               .getImageStickerImage()
               .equals(ImageSaver.toFileUri(path))) {
            // Sticker i is restored from entry i of the cloned JSON, so both lists are read at the
            // same index; a null anywhere in that chain gives an empty string instead.
            activity.imageStickers.get(i).setImageStickerImage(
                  (null != PhotoPickerActivity.getClonedJson(activity) &&
                   null != PhotoPickerActivity.getClonedJson(activity).getImageStickerJson() &&
                   null != PhotoPickerActivity
                         .getClonedJson(activity)
                         .getImageStickerJson()
                         .get(i) &&
                   null != PhotoPickerActivity
                         .getClonedJson(activity)
                         .getImageStickerJson()
                         .get(i)
                         .getImageStickerImage())
                  ? PhotoPickerActivity
                        .getClonedJson(activity)
                        .getImageStickerJson()
                        .get(i)
                        .getImageStickerImage() : "");
            // Clearing the flag keeps this sticker from matching again until it is modified anew.
            activity.imageStickers.get(i).setModified(false);
            Log.e("PhotoPickerActivity", "Remove img @ index " + i);
            PhotoPickerActivity
                  .renderImageStickersFor(activity, PhotoPickerActivity.getSelectedJson(activity));
            // Only the first match is undone, so a path shared by two modified stickers needs two
            // deselections to restore both.
            break;
         }
      }
   }

   @Override
   public void onSelectionCountChanged(int photoCount) {
      // Any count of zero or less shows the empty view.
      if (photoCount > 0) {
         PhotoPickerActivity.getEmptyView(activity).setVisibility(View.GONE);
      }
      else {
         PhotoPickerActivity.getEmptyView(activity).setVisibility(View.VISIBLE);
      }
   }
}

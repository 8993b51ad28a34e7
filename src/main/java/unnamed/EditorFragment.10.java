/*
 * Keeps the card editor's document state in step with edits and saves. Each sticker, text,
 * background or layer edit arrives as an action code plus a card carrying the changed element.
 * applyJsonChange applies that edit to the card returned by cloneMasterJson, stores the result as
 * masterJson, sets cardChanged and calls loadImage. updateStickerImage replaces the picture behind
 * the selected drawable sticker through the image loader. Two AsyncTask subclasses write a bitmap
 * to a timestamped path off the UI thread, then update preview and saved-file state on the UI
 * thread.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;
import com.ui.BusinessCardApplication;
import com.ui.view.MyCardViewNew;
import com.ui.view.sticker.StickerView;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

public class EditorFragment extends BaseFragment2 implements View.OnClickListener, DialogFragmentHost.DialogListener, EditorCallback, MyCardViewNew.CardViewListener {

    private static final String TAG = "NEWEditorFragment";

    public LinearLayoutCompat llStickerPanel;
    public LinearLayoutCompat llTextOption;
    public ImageLoader2 imageLoader;
    public Activity activity;
    public Card cardData;
    public ImageView backgroundImage;
    public ImageView previewImage;
    /**
     * Current card document; applyJsonChange replaces it with the card from cloneMasterJson only
     * after the switch finishes, so an exception before that assignment leaves this field as it
     * was.
     */
    public Card masterJson;
    public int pendingAction = 1;
    /**
     * Set true after each action that reaches the end of applyJsonChange, and reset to false only
     * when SaveImageTask2 finishes; SaveImageTask leaves it unchanged.
     */
    public boolean cardChanged = false;

    // Applies an editor action to a copy of the master json, then stores the copy and reloads.
    public final void applyJsonChange(final int actionType, Card changedCard) {

        // The code is logged before any check, so it appears even when the method then returns
        // early because masterJson or its clone is null.
        Log.e(TAG, "Action in Master json : " + actionType);

        // Throwable is caught, so any exception, such as a NullPointerException from a null
        // changedCard when the target list exists, is printed and swallowed without touching
        // masterJson or cardChanged.
        try {

            // With no master card the method returns silently: no reload happens and cardChanged
            // keeps its value.
            if (masterJson == null) {
                return;
            }
            Card card = cloneMasterJson(masterJson);
            if (card == null) {
                return;
            }

            // All five changed-* slots on the copy are cleared so the card stored as master
            // carries no pending edit; the edit itself is read only from changedCard.
            card.setChangedImageStickerJson(null);
            card.setChangedStickerJson(null);
            card.setChangedTextJson(null);
            card.setChangedBackgroundJson(null);
            card.setChangedLayerJson(null);

            // Codes 0, 4 and 8 append; 1/3, 5/7 and 9/11 update by id; 2, 6 and 10 remove by id;
            // 12 edits the background; 14 swaps layers. Any other code, 13 included, changes
            // nothing but still stores the copy, sets cardChanged and reloads.
            switch (actionType) {
                case 0:
                    // The changed image sticker is appended as given; if the copy has no list,
                    // nothing is added but the copy is still stored as master.
                    if (card.getImageStickerJson() != null) {
                        card.getImageStickerJson().add(changedCard.getChangedImageStickerJson());
                    }

                    break;
                case 1:
                    if (card.getImageStickerJson() != null && card.getImageStickerJson().size() > 0) {
                        // The first element whose id equals the changed sticker's id receives its
                        // values and ends the loop. Each non-matching element before it logs the
                        // "not found in master json" line, so a match at index 2 logs it twice.
                        // Null entries, null ids or a null changed sticker log the other message
                        // instead.
                        for (ImageStickerJson i :
                                card.getImageStickerJson()) {
                            if (i != null && i.getId() != null && changedCard.getChangedImageStickerJson() != null) {
                                if (i.getId().equals(changedCard.getChangedImageStickerJson().getId())) {
                                    i.setAllValues(changedCard.getChangedImageStickerJson());
                                    break;
                                }
                                Log.e(TAG, "ImageSticker not found in master json.");
                            } else {
                                Log.e(TAG, "ImageSticker not found");
                            }

                        }
                    } else {
                        Log.e(TAG, "ImageStickerJson getting null OR size.");
                    }
                    break;
                case 2:
                    if (card.getImageStickerJson() != null && card.getImageStickerJson().size() > 0) {
                        for (ImageStickerJson i :
                                card.getImageStickerJson()) {
                            if (i != null && i.getId() != null && changedCard.getChangedImageStickerJson() != null) {
                                if (i.getId().equals(changedCard.getChangedImageStickerJson().getId())) {
                                    // The break right after removal is required: stepping a
                                    // for-each over an ArrayList after a structural change throws
                                    // ConcurrentModificationException. Only the first element with
                                    // that id is removed.
                                    card.getImageStickerJson().remove(i);
                                    break;
                                }
                                Log.e(TAG, "ImageSticker not found in master json.");
                            } else {
                                Log.e(TAG, "ImageSticker not found");
                            }

                        }
                    } else {
                        Log.e(TAG, "ImageStickerJson getting null OR size 0");
                    }
                    break;
                case 3:
                    // Handled exactly like code 1: the matching image sticker takes all values of
                    // the changed one.
                    if (card.getImageStickerJson() != null && card.getImageStickerJson().size() > 0) {
                        for (ImageStickerJson i :
                                card.getImageStickerJson()) {
                            if (i != null && i.getId() != null && changedCard.getChangedImageStickerJson() != null) {
                                if (i.getId().equals(changedCard.getChangedImageStickerJson().getId())) {
                                    i.setAllValues(changedCard.getChangedImageStickerJson());
                                    break;
                                }
                                Log.e(TAG, "ImageSticker not found in master json.");
                            } else {
                                Log.e(TAG, "ImageSticker not found");
                            }
                        }
                    } else {
                        Log.e(TAG, "ImageStickerJson getting null or size 0");
                    }
                    break;
                case 4:
                    // The logo-sticker codes 4 to 7 mirror the image-sticker codes 0 to 3, working
                    // on getStickerJson and getChangedStickerJson.
                    if (card.getStickerJson() != null) {
                        card.getStickerJson().add(changedCard.getChangedStickerJson());
                    }
                    break;
                case 5:
                    if (card.getStickerJson() != null && card.getStickerJson().size() > 0) {
                        for (StickerData s :
                                card.getStickerJson()) {
                            if (s != null && s.getId() != null && changedCard.getChangedStickerJson() != null) {
                                if (s.getId().equals(changedCard.getChangedStickerJson().getId())) {
                                    s.setAllValues(changedCard.getChangedStickerJson());
                                    break;
                                }
                                Log.e(TAG, "LogoSticker not found in master json.");
                            } else {
                                Log.e(TAG, "LogoSticker not found");
                            }

                        }
                    } else {
                        Log.e(TAG, "StickerJson getting null OR size 0");
                    }
                    break;
                case 6:
                    if (card.getStickerJson() != null && card.getStickerJson().size() > 0) {
                        for (StickerData s :
                                card.getStickerJson()) {
                            if (s != null && s.getId() != null && changedCard.getChangedStickerJson() != null) {

                                if (s.getId().equals(changedCard.getChangedStickerJson().getId())) {
                                    // Same reason as the image-sticker removal: breaking at once
                                    // avoids iterating a list that was just modified.
                                    card.getStickerJson().remove(s);
                                    break;
                                }
                                Log.e(TAG, "LogoSticker not found in master json.");
                            } else {
                                Log.e(TAG, "LogoSticker not found");
                            }

                        }
                    } else {
                        Log.e(TAG, "StickerJson getting null OR size 0");
                    }
                    break;
                case 7:
                    if (card.getStickerJson() != null && card.getStickerJson().size() > 0) {
                        for (StickerData s :
                                card.getStickerJson()) {
                            if (s != null && s.getId() != null && changedCard.getChangedStickerJson() != null) {
                                if (s.getId().equals(changedCard.getChangedStickerJson().getId())) {
                                    s.setAllValues(changedCard.getChangedStickerJson());
                                    break;
                                }
                                Log.e(TAG, "LogoSticker not found in master json.");
                            } else {
                                Log.e(TAG, "LogoSticker not found");
                            }

                        }
                    } else {
                        Log.e(TAG, "StickerJson getting null OR size 0.");
                    }
                    break;
                case 8:
                    if (card.getTextJson() != null) {
                        card.getTextJson().add(changedCard.getChangedTextJson());
                    }
                    break;
                case 9:
                    if (card.getTextJson() != null && card.getTextJson().size() > 0) {
                        for (TextStickerJson t :
                                card.getTextJson()) {
                            if (t != null && t.getId() != null && changedCard.getChangedTextJson() != null) {
                                if (t.getId().equals(changedCard.getChangedTextJson().getId())) {

                                    // The matching text takes its values from a clone of the
                                    // changed text rather than from changedCard's own object.
                                    final TextStickerJson clonedJson = changedCard.getChangedTextJson().clone();
                                    t.setAllValues(clonedJson);

                                    break;
                                }
                                Log.e(TAG, "TextSticker not found in master json.");
                            } else {
                                Log.e(TAG, "TextSticker not found");
                            }

                        }
                    } else {
                        Log.e(TAG, "TextJson getting null OR size 0");
                    }
                    break;
                case 10:
                    if (card.getTextJson() != null && card.getTextJson().size() > 0) {
                        for (TextStickerJson t :
                                card.getTextJson()) {
                            if (t != null && t.getId() != null && changedCard.getChangedTextJson() != null) {
                                if (t.getId().equals(changedCard.getChangedTextJson().getId())) {
                                    // Removal followed by break, for the same iteration reason as
                                    // the sticker removals; duplicates of the id after the first
                                    // stay in the list.
                                    card.getTextJson().remove(t);
                                    break;
                                }
                                Log.e(TAG, "TextSticker not found in master json.");
                            } else {
                                Log.e(TAG, "TextSticker not found");
                            }

                        }
                    } else {
                        Log.e(TAG, "TextJson getting null OR size 0");
                    }
                    break;
                case 11:
                    if (card.getTextJson() != null && card.getTextJson().size() > 0) {
                        for (TextStickerJson t :
                                card.getTextJson()) {

                            if (t != null && t.getId() != null && changedCard.getChangedTextJson() != null) {
                                if (t.getId().equals(changedCard.getChangedTextJson().getId())) {
                                    final TextStickerJson clonedJson = changedCard.getChangedTextJson().clone();
                                    t.setAllValues(clonedJson);

                                    break;
                                }
                                Log.e(TAG, "TextSticker not found in master json.");
                            } else {
                                Log.e(TAG, "TextSticker not found");
                            }

                        }
                    } else {
                        Log.e(TAG, "TextJson getting null OR size 0");
                    }
                    break;

                case 12:
                    // The background is overwritten field by field only when the copy already has
                    // one; a missing background is not created.
                    if (card.getBackgroundJson() != null) {
                        card.getBackgroundJson().setAllValues(changedCard.getChangedBackgroundJson());
                    }
                    break;
                case 14:
                    if (card.getStickerJson() != null) {
                        // The position list must be non-null and non-empty, yet only
                        // getFromPosition and getToPosition drive the swap.
                        if (changedCard.getChangedLayerJson() != null && changedCard.getChangedLayerJson().getLayerPositionList() != null &&
                                changedCard.getChangedLayerJson().getLayerPositionList().size() != 0) {

                            ArrayList<StickerData> logoStickerList = card.getStickerJson();
                            // The swap reorders the copy's sticker list in place and returns that
                            // same list, so setStickerJson stores the reordered list on the copy.
                            final ArrayList<StickerData> integers = swapLayerPositions(logoStickerList, changedCard.getChangedLayerJson().getFromPosition(), changedCard.getChangedLayerJson().getToPosition());
                            card.setStickerJson(integers);
                        }
                    }
                    break;
            }

            // Reached for every action code once the switch completes, including codes that
            // matched no case.
            masterJson = card;
            cardChanged = true;

            loadImage("");
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Exchanges two entries in place and returns the same list. With size 3, from 0 and to 2, the
     * first and last stickers trade places; with to 5 the check fails and the list comes back
     * untouched.
     */
    public final ArrayList<StickerData> swapLayerPositions(ArrayList<StickerData> logoStickerList, int fromPosition, int toPosition) {
        if (logoStickerList.size() >= fromPosition && logoStickerList.size() >= toPosition) {
            Collections.swap(logoStickerList, fromPosition, toPosition);
        }
        return logoStickerList;
    }

    public final void updateStickerImage(String image, StickerView sView) {
        // Only the view's current sticker is considered; a null current sticker fails the
        // instanceof test and just logs the else message.
        Sticker sticker = sView.getCurrentSticker();
        if (sticker instanceof DrawableSticker) {
            Log.i(TAG, "sticker: " + sticker.getMatrix());
            Log.i(TAG, "sticker Dim: " + sticker.getWidth() + "*" + sticker.getHeight());
            // Loads the new image at IMMEDIATE priority; StickerUpdateSuccess receives this
            // fragment, the sticker, the image path and the view, and EmptyImageTarget is passed
            // as the second target.
            imageLoader.load(null, image, new StickerUpdateSuccess(this, sticker, image, sView), new EmptyImageTarget(this), LoadPriority.IMMEDIATE);
            // The child count is read as soon as the load call returns.
            Log.e(TAG, "Updated DrawableSticker -> Total stickers are: " + sView.getChildCount());

        } else {
            Log.e(TAG, "sticker is not instanceof DrawableSticker");
        }
    }


    /**
     * Saves with saveImage and, on completion, reloads the saved file, clears cardChanged and
     * reports completion; it is the only shown path that resets cardChanged.
     */
    class SaveImageTask2 extends AsyncTask<Bitmap, Integer, String> {

        @Override
        public String doInBackground(Bitmap... bitmaps) {
            // The name is day-month-year then hour-minute-second, so two saves in the same second
            // get the same name; it is joined to savedImagePath with no separator or extension
            // added here.
            String timeStamp = new SimpleDateFormat("ddMMyyyy_HHmmss", Locale.getDefault()).format(new Date());
            String fileName = BusinessCardApplication.savedImagePath + timeStamp;
            // Only the first bitmap passed to execute is written; the returned path becomes the
            // argument of onPostExecute.
            String OutputFilePath = saveImage(bitmaps[0], fileName);
            return OutputFilePath;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // AsyncTask runs onPreExecute on the UI thread before doInBackground starts, so the
            // progress bar shows for the whole save.
            showProgressBar();
        }

        @Override
        public void onPostExecute(String filePath) {
            super.onPostExecute(filePath);
            Log.i(TAG, "Image saved at:" + filePath);
            hideProgressBar();
            loadSavedFile("file://" + filePath);
            cardChanged = false;
            setLastIndex(-1);
            invokeSaveComplete();

        }
    }

    /**
     * Writes with saveBitmap instead of saveImage and afterwards switches to preview mode; unlike
     * SaveImageTask2 it shows no progress bar itself and leaves cardChanged as it was.
     */
    class SaveImageTask extends AsyncTask<Bitmap, Integer, String> {

        @Override
        public String doInBackground(Bitmap... bitmaps) {
            String timeStamp = new SimpleDateFormat("ddMMyyyy_HHmmss", Locale.getDefault()).format(new Date());
            String fileName = BusinessCardApplication.savedImagePath + timeStamp;
            String OutputFilePath = saveBitmap(bitmaps[0], fileName);
            return OutputFilePath;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public void onPostExecute(String filePath) {
            super.onPostExecute(filePath);
            // The progress bar is hidden here even though this task never showed it.
            hideProgressBar();
            Log.i(TAG, "Image saved at:" + filePath);
            // Preview mode is turned on and the path recorded before handleSavedImage receives the
            // same path.
            setPreviewMode(true);
            setLastSavedPath(filePath);
            handleSavedImage(filePath);
        }
    }
}

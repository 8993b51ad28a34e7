/*
 * Rebuilds a card editor screen from a saved Card and queues background work from it. loadDesign
 * first applies the background, then sizes the three sticker views to the card. It then replays
 * any pending change for image stickers, logo stickers, text stickers and layer order, and finally
 * refreshes the sticker list. Images are drawn from one of four sources: a full URL, a file path,
 * the image base URL (when the card is online) or bundled assets (when it is offline). Images
 * fetched through imageLoader arrive later in callback objects that hold this fragment.
 * SaveImageTask writes a rendered bitmap to a timestamped file off the main thread, and
 * runOperation runs an undo operation through BackgroundTask.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.google.android.material.snackbar.Snackbar;
import com.ui.BusinessCardApplication;
import com.ui.view.MyCardViewNew;
import com.ui.view.sticker.StickerView;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class EditorFragment extends BaseFragment3 implements View.OnClickListener, EditorDialog.FragmentListener, StickerEditCallback, MyCardViewNew.OnRestartListener {

    /**
     * Card surface whose aspect ratio and size are set in loadDesign; it is also the anchor view
     * for the error Snackbars.
     */
    public MyCardViewNew cardView;
    /**
     * backgroundView2 receives the card background, either a loaded image or a plain color.
     */
    public ImageView backgroundView2, backgroundImage;
    public ImageLoader2 imageLoader;
    /**
     * Static, so one value is shared by every instance; it is passed to each addStickerAt call so
     * placement can account for the display density.
     */
    public static float screenDensity;
    public boolean enabled =true;
    /**
     * Holds the background source as resolved in loadDesign: a full URL, the base URL plus a
     * relative name, or the raw offline path. It is reset to empty when a plain color is used.
     */
    public String backgroundImagePath ="";
    public TextView titleText;
    public Card cardData;
    /**
     * Receives the replayed layer-change values at the end of the layer step in loadDesign.
     */
    public LayerPosition fontStyle =new LayerPosition();

    public Bitmap bitmapTen =null;
    public Bitmap bitmapEleven =null;

    public Activity activity;
    public StickerView imageStickerView,textStickerView,logoStickerView;


    /**
     * Nothing is drawn when selectedObj is null; only a log line is written. Everything else runs
     * inside one try block, so any failure shows the same error Snackbar and skips all later
     * steps, including refreshStickerList.
     */
    public final void loadDesign(Card selectedObj){
        if (selectedObj != null) {
            try {
                // The background is applied before the size check below, so a card with zero width
                // or height still gets its background.
                if (selectedObj.getChangedBackgroundJson() != null) {

                    if (selectedObj.getChangedBackgroundJson().getBackgroundImage() != null && selectedObj.getChangedBackgroundJson().getBackgroundImage().length() > 0) {

                        if (selectedObj.getChangedBackgroundJson().getBackgroundImage().startsWith("http://") || selectedObj.getChangedBackgroundJson().getBackgroundImage().startsWith("https://") || selectedObj.getChangedBackgroundJson().getBackgroundImage().startsWith("file://")) {
                            backgroundImagePath = selectedObj.getChangedBackgroundJson().getBackgroundImage();
                            loadImageInto(backgroundView2, selectedObj.getChangedBackgroundJson().getBackgroundImage());
                        } else {
                            if (selectedObj.getIsOffline() == 0) {
                                backgroundImagePath = AppConstants.IMAGE_BASE_URL + selectedObj.getChangedBackgroundJson().getBackgroundImage();
                                loadImageInto(backgroundView2, AppConstants.IMAGE_BASE_URL + selectedObj.getChangedBackgroundJson().getBackgroundImage());
                            } else {
                                backgroundImagePath = selectedObj.getChangedBackgroundJson().getBackgroundImage();
                                loadImageInto(backgroundView2, selectedObj.getChangedBackgroundJson().getBackgroundImage());
                            }

                        }
                    } else {
                        // An empty or null image name means a color background. The old bitmap is
                        // cleared first so the color is not hidden behind it. A color string that
                        // Color.parseColor rejects throws, and the outer catch turns that into the
                        // error Snackbar.
                        backgroundView2.setImageBitmap(null);
                        backgroundView2.setBackgroundColor(Color.parseColor(selectedObj.getChangedBackgroundJson().getBackgroundColor()));
                        backgroundImagePath = "";
                    }
                    applyJsonChange(12, selectedObj);

                }

                float cardWidth = selectedObj.getWidth();
                float cardHeight = selectedObj.getHeight();

                // Stops here before any division, because cardWidth / cardHeight on floats would
                // give Infinity or NaN instead of throwing. A 1050 by 600 card, for example, gets
                // the aspect ratio 1.75.
                if (cardWidth == 0 || cardHeight == 0) {
                    Log.e("NEWEditorFragment", "Invalid card_width or card_height");
                    Snackbar sb = Snackbar.make(cardView,com.bg.covermaker.R.string.err_process_img, Snackbar.LENGTH_LONG);
                    sb.show();
                    return;
                }


                // All three sticker views get the card size before any sticker is replayed, since
                // addStickerAt below also takes the card size to place stickers.
                imageStickerView.setCardSize(cardWidth, cardHeight);
                logoStickerView.setCardSize(cardWidth, cardHeight);
                textStickerView.setCardSize(cardWidth, cardHeight);
                cardView.setAspectRatio(cardWidth / cardHeight, cardWidth, cardHeight);
                cardView.setRestartActivity(this);
                Log.i("NEWEditorFragment", "Screen Density: " + screenDensity);

                if (selectedObj.getChangedImageStickerJson() != null) {
                    ImageStickerJson changedImageStickerJson = selectedObj.getChangedImageStickerJson();
                    if (changedImageStickerJson != null) {
                        boolean isUndo = changedImageStickerJson.getReEdited();
                        // A change is replayed only when it is marked re-edited and has a status.
                        // The status must not be null, because switching on it unboxes it. Any
                        // status other than 1 to 4 matches no case and does nothing.
                        if (isUndo && changedImageStickerJson.getStatus() != null) {
                            switch (changedImageStickerJson.getStatus()) {
                                case 1:

                                    // Status 1 adds an image sticker. Loading is asynchronous, so
                                    // the sticker is added by the listener object later, and
                                    // applyJsonChange(0) runs before the image arrives. Non-URL
                                    // paths are first passed through ImageSaver.resolvePath.
                                    if (changedImageStickerJson.getImageStickerImage().startsWith("http://") || changedImageStickerJson.getImageStickerImage().startsWith("https://")) {
                                        imageLoader.loadImage(null, changedImageStickerJson.getImageStickerImage(), new RemoteImageStickerLoaded(this,changedImageStickerJson,cardWidth,cardHeight), new RemoteImageStickerLoadFailed(this), LoadPriority.IMMEDIATE);
                                    }else {
                                        imageLoader.loadImage(null, ImageSaver.resolvePath(changedImageStickerJson.getImageStickerImage()), new RelativeImageStickerLoaded(this,changedImageStickerJson,cardWidth,cardHeight), new RelativeImageStickerLoadFailed(this), LoadPriority.IMMEDIATE);
                                    }
                                    applyJsonChange(0,selectedObj);

                                    break;
                                case 2:
                                    // Status 2 rebuilds an existing sticker and is skipped
                                    // entirely when no sticker with this id is on the view. It
                                    // keeps the stored size, position and angle so the replacement
                                    // lands where the old one was.
                                    if (imageStickerView.getStickerById(changedImageStickerJson.getId()) != null) {
                                        if (changedImageStickerJson.getImageStickerImage() != null && changedImageStickerJson.getImageStickerImage().length() > 0) {
                                            float width = changedImageStickerJson.getWidth();
                                            float height = changedImageStickerJson.getHeight();
                                            float posX = changedImageStickerJson.getXPos();
                                            float posY = changedImageStickerJson.getYPos();
                                            double stickerAngle = changedImageStickerJson.getAngle();
                                            Log.i("NEWEditorFragment", "(After) posX*posY : " + posX + "*" + posY);

                                            if (changedImageStickerJson.getImageStickerImage().startsWith("file://")) {
                                                Bitmap stickerBitmap = BitmapFactory.decodeFile(changedImageStickerJson.getImageStickerImage().replace("file://", ""));
                                                bitmapTen = BitmapScaler.scale(stickerBitmap, width, height);
                                                if (bitmapTen != null) {
                                                    BitmapDrawable drawableFill = new BitmapDrawable(getResources(), bitmapTen);
                                                    // The old sticker is removed and the new one is
                                                    // added under the same id, so later changes that
                                                    // refer to this id still find it.
                                                    imageStickerView.removeSticker(changedImageStickerJson.getId());
                                                    DrawableSticker drawableSticker1 = new DrawableSticker(drawableFill);
                                                    drawableSticker1.setPath(changedImageStickerJson.getImageStickerImage());
                                                    drawableSticker1.setOpacity(changedImageStickerJson.getOpacity());
                                                    imageStickerView.addStickerAt(drawableSticker1, changedImageStickerJson.getId(), posX, posY, cardWidth, cardHeight, screenDensity, stickerAngle,false);
                                                }

                                            } else if (changedImageStickerJson.getImageStickerImage().startsWith("http://") || changedImageStickerJson.getImageStickerImage().startsWith("https://")) {
                                                // For URLs, the listener receives the full geometry
                                                // so it can place the sticker once the download
                                                // finishes.
                                                imageLoader.loadImage(null, changedImageStickerJson.getImageStickerImage(), new StickerImageListener(this,changedImageStickerJson,width,height,posX,posY,cardWidth,cardHeight,stickerAngle), new ImageStickerLoadFailed(this), LoadPriority.IMMEDIATE);
                                            }else{
                                                if (selectedObj.getIsOffline() == 0) {

                                                    Log.i("NEWEditorFragment", "Image Sticker : " + AppConstants.IMAGE_BASE_URL + changedImageStickerJson.getImageStickerImage());
                                                    imageLoader.loadImage(null, AppConstants.IMAGE_BASE_URL + changedImageStickerJson.getImageStickerImage(), new StickerImageLoadListener(this,changedImageStickerJson,width,height,posX,posY,cardWidth,cardHeight,stickerAngle), new FragmentDrawableTarget(this), LoadPriority.IMMEDIATE);

                                                } else {
                                                    Drawable stickerDrawable;
                                                    // Offline relative names are read from the app's
                                                    // bundled assets. try-with-resources closes the
                                                    // stream even if decoding fails. A missing asset
                                                    // throws IOException, which skips applyJsonChange(3)
                                                    // and reaches the outer catch.
                                                    try (InputStream stickerStream = activity.getAssets().open(changedImageStickerJson.getImageStickerImage())) {
                                                        stickerDrawable = Drawable.createFromStream(stickerStream, null);
                                                    }
                                                    DrawableSticker drawableSticker1 = new DrawableSticker(stickerDrawable, width, height);
                                                    imageStickerView.removeSticker(changedImageStickerJson.getId());
                                                    drawableSticker1.setPath(changedImageStickerJson.getImageStickerImage());
                                                    drawableSticker1.setOpacity(changedImageStickerJson.getOpacity());
                                                    imageStickerView.addStickerAt(drawableSticker1, changedImageStickerJson.getId(), posX, posY, cardWidth, cardHeight, screenDensity, stickerAngle,true);
                                                }
                                            }
                                        } else {
                                            Log.e("NEWEditorFragment", "Sticker image not found");
                                        }
                                        // Runs whenever the sticker id exists, even when the image
                                        // name was empty and only an error was logged.
                                        applyJsonChange(3, selectedObj);
                                    }

                                    break;
                                case 3:
                                    imageStickerView.removeSticker(changedImageStickerJson.getId());
                                    Log.e("NEWEditorFragment", "TextSticker Removed!!");
                                    applyJsonChange(2, selectedObj);
                                    break;

                                case 4:
                                    // Status 4 selects the sticker first, because
                                    // updateStickerImage receives only a path and a view and works
                                    // on that view's current sticker.
                                    imageStickerView.setCurrentSticker(changedImageStickerJson.getId());
                                    updateStickerImage(changedImageStickerJson.getImageStickerImage(), imageStickerView);
                                    applyJsonChange(1, selectedObj);
                                    break;
                            }

                        } else {
                            Log.e("NEWEditorFragment", "Default Text Sticker");
                        }
                    } else {
                        Log.e("NEWEditorFragment", "Text not found");
                    }
                }

                if (selectedObj.getChangedStickerJson() != null) {
                    StickerData changedStickerJson = selectedObj.getChangedStickerJson();
                    if (changedStickerJson != null) {
                        boolean isUndo = changedStickerJson.getReEdited();
                        // Logo stickers follow the same status scheme as image stickers, on
                        // logoStickerView. They also carry color-change and visibility flags.
                        if (isUndo && changedStickerJson.getStatus() != null) {
                            switch (changedStickerJson.getStatus()) {
                                case 1:
                                    if (changedStickerJson.getStickerImage().startsWith("http://") || changedStickerJson.getStickerImage().startsWith("https://")) {
                                        imageLoader.loadImage(null, changedStickerJson.getStickerImage(), new StickerImageLoadListener2(this,changedStickerJson,cardWidth,cardHeight), new LogoTarget(this), LoadPriority.IMMEDIATE);

                                    }else if(changedStickerJson.getStickerImage().startsWith("file://")){
                                        imageLoader.loadImage(null, ImageSaver.resolvePath(changedStickerJson.getStickerImage()), new LogoFileStickerLoaded(this,changedStickerJson,cardWidth,cardHeight), new EditorImageTarget2(this), LoadPriority.IMMEDIATE);
                                    }else{
                                        // The offline check here tests for 1 first, but the result
                                        // matches the image branch: offline names load as stored,
                                        // and online names get the base URL prefix.
                                        if (selectedObj.getIsOffline() == 1) {

                                            imageLoader.loadImage(null, changedStickerJson.getStickerImage(), new StickerImageLoadListener3(this,changedStickerJson,cardWidth,cardHeight), new StickerImageLoadFailed(this), LoadPriority.IMMEDIATE);
                                        } else {
                                            imageLoader.loadImage(null, AppConstants.IMAGE_BASE_URL + changedStickerJson.getStickerImage(), new StickerLoadListener2(this,changedStickerJson,cardWidth,cardHeight), new DrawableTarget2(this), LoadPriority.IMMEDIATE);
                                        }
                                    }
                                    applyJsonChange(4, selectedObj);

                                    break;
                                case 2:
                                    if (logoStickerView.getStickerById(changedStickerJson.getId()) != null) {
                                        if (changedStickerJson.getStickerImage() != null && changedStickerJson.getStickerImage().length() > 0) {
                                            float width = changedStickerJson.getWidth();
                                            float height = changedStickerJson.getHeight();
                                            float posX = changedStickerJson.getXPos();
                                            float posY = changedStickerJson.getYPos();
                                            double stickerAngle = changedStickerJson.getAngle();

                                            Log.i("NEWEditorFragment", "(After) posX*posY : " + posX + "*" + posY);

                                            if (changedStickerJson.getStickerImage().startsWith("file://")) {
                                                Bitmap stickerBitmap = BitmapFactory.decodeFile(changedStickerJson.getStickerImage().replace("file://", ""));
                                                bitmapEleven = BitmapScaler.scale(stickerBitmap, width, height);
                                                if (bitmapEleven != null) {
                                                    BitmapDrawable drawableFill = new BitmapDrawable(getResources(), bitmapEleven);
                                                    logoStickerView.removeSticker(changedStickerJson.getId());
                                                    DrawableSticker drawableSticker1 = new DrawableSticker(drawableFill);
                                                    drawableSticker1.setPath(changedStickerJson.getStickerImage());
                                                    drawableSticker1.setOpacity(changedStickerJson.getOpacity());
                                                    drawableSticker1.setColorChange(changedStickerJson.getStickerColorChange());
                                                    drawableSticker1.setStickerVisible(changedStickerJson.getStickerVisible());
                                                    // A tint is applied only when color change is
                                                    // enabled and a non-empty color exists.
                                                    // ActivityUtils.prefixHash adjusts the stored value
                                                    // before Color.parseColor reads it, and an
                                                    // unparsable value falls through to the outer catch.
                                                    if (changedStickerJson.getStickerColorChange() && changedStickerJson.getColor() != null && !changedStickerJson.getColor().isEmpty()) {
                                                        Log.e("NEWEditorFragment", "REDO Sticker Color Change 3 :" + ActivityUtils.prefixHash(changedStickerJson.getColor()));
                                                        drawableSticker1.setColor(Color.parseColor(ActivityUtils.prefixHash(changedStickerJson.getColor())));
                                                    }
                                                    logoStickerView.addStickerAt(drawableSticker1, changedStickerJson.getId(), posX, posY, cardWidth, cardHeight, screenDensity, stickerAngle,false);
                                                }

                                            } else if (changedStickerJson.getStickerImage().startsWith("http://") || changedStickerJson.getStickerImage().startsWith("https://")) {
                                                imageLoader.loadImage(null, changedStickerJson.getStickerImage(), new StickerLoadListener4(this,changedStickerJson,width,height,posX,posY,cardWidth,cardHeight,stickerAngle), new StickerLoadFailedListener(this), LoadPriority.IMMEDIATE);
                                            }else{
                                                if (selectedObj.getIsOffline() == 0) {

                                                    Log.i("NEWEditorFragment", "Image Sticker : " + AppConstants.IMAGE_BASE_URL + changedStickerJson.getStickerImage());
                                                    imageLoader.loadImage(null, AppConstants.IMAGE_BASE_URL + changedStickerJson.getStickerImage(), new StickerLoadListener3(this,changedStickerJson,width,height,posX,posY,cardWidth,cardHeight,stickerAngle),new EmptyDrawableTarget(this), LoadPriority.IMMEDIATE);

                                                } else {
                                                    Drawable stickerDrawable;
                                                    try (InputStream stickerStream = activity.getAssets().open(changedStickerJson.getStickerImage())) {
                                                        stickerDrawable = Drawable.createFromStream(stickerStream, null);
                                                    }
                                                    DrawableSticker drawableSticker1 = new DrawableSticker(stickerDrawable, width, height);
                                                    logoStickerView.removeSticker(changedStickerJson.getId());
                                                    drawableSticker1.setPath(changedStickerJson.getStickerImage());
                                                    drawableSticker1.setOpacity(changedStickerJson.getOpacity());
                                                    drawableSticker1.setColorChange(changedStickerJson.getStickerColorChange());
                                                    drawableSticker1.setStickerVisible(changedStickerJson.getStickerVisible());
                                                    if (changedStickerJson.getStickerColorChange() && changedStickerJson.getColor() != null && !changedStickerJson.getColor().isEmpty()) {
                                                        Log.e("NEWEditorFragment", "REDO Sticker Color Change 6 :" + ActivityUtils.prefixHash(changedStickerJson.getColor()));
                                                        drawableSticker1.setColor(Color.parseColor(ActivityUtils.prefixHash(changedStickerJson.getColor())));
                                                    }
                                                    logoStickerView.addStickerAt(drawableSticker1, changedStickerJson.getId(), posX, posY, cardWidth, cardHeight, screenDensity, stickerAngle,true);
                                                }
                                            }
                                            // The logo data goes in the third argument, and true
                                            // is passed as the last flag. Text replays pass their
                                            // data in the first argument instead.
                                            syncTextAndLogoUi(null, null, changedStickerJson, true);
                                        } else {
                                            Log.e("NEWEditorFragment", "Sticker image not found");
                                        }
                                        applyJsonChange(7, selectedObj);
                                    }
                                    break;

                                case 3:
                                    logoStickerView.removeSticker(changedStickerJson.getId());
                                    Log.e("NEWEditorFragment", "LogoSticker Removed!!");
                                    applyJsonChange(6, selectedObj);
                                    // For a removal, applyJsonChange runs before the UI sync. For
                                    // status 4 below, the sync comes first.
                                    syncTextAndLogoUi(null, null, changedStickerJson, true);
                                    break;

                                case 4:
                                    logoStickerView.setCurrentSticker(changedStickerJson.getId());
                                    updateStickerImage(changedStickerJson.getStickerImage(), logoStickerView);
                                    syncTextAndLogoUi(null, null, changedStickerJson, true);
                                    applyJsonChange(5, selectedObj);
                                    break;
                            }
                        } else {
                            Log.e("NEWEditorFragment", "Default Text Sticker");
                        }
                    } else {
                        Log.e("NEWEditorFragment", "Text not found");
                    }
                }

                if (selectedObj.getChangedTextJson() != null) {
                    TextStickerJson changedTextJson = selectedObj.getChangedTextJson();
                    if (changedTextJson != null) {
                        // Text changes are replayed only when they carry non-empty text. An empty
                        // or null text is only logged.
                        if (changedTextJson.getText() != null && changedTextJson.getText().length() > 0) {
                            boolean isUndo = changedTextJson.getReEdited();
                            if (isUndo && changedTextJson.getStatus() != null) {
                                switch (changedTextJson.getStatus()) {
                                    case 1:
                                        Log.e("NEWEditorFragment", "Undo/Redo Text Sticker");
                                        // Status 1 adds a new text sticker. Its matrix is rebuilt
                                        // from the stored values;
                                        // android.graphics.Matrix.setValues needs at least nine
                                        // values and throws otherwise, which lands in the outer
                                        // catch.
                                        Sticker undoneItem = createTextSticker(changedTextJson);
                                        Matrix boundingAreaNew = new Matrix();
                                        boundingAreaNew.setValues(changedTextJson.getValues());
                                        undoneItem.setMatrix(boundingAreaNew);
                                        textStickerView.addSticker(undoneItem, changedTextJson.getId());
                                        Log.e("NEWEditorFragment", "TextSticker json" + boundingAreaNew.toString());
                                        applyJsonChange(8, selectedObj);
                                        syncTextAndLogoUi(changedTextJson, null, null, true);

                                        break;
                                    case 2:
                                        // Status 2 removes the sticker with this id before adding
                                        // the rebuilt one, so the sticker is replaced rather than
                                        // duplicated.
                                        textStickerView.removeSticker(changedTextJson.getId());
                                        Log.e("NEWEditorFragment", "Undo/Redo Text Sticker");
                                        Sticker undoneItem2 = createTextSticker(changedTextJson);
                                        Matrix boundingAreaNew2 = new Matrix();
                                        boundingAreaNew2.setValues(changedTextJson.getValues());
                                        undoneItem2.setMatrix(boundingAreaNew2);
                                        textStickerView.addSticker(undoneItem2, changedTextJson.getId());
                                        Log.e("NEWEditorFragment", "TextSticker json" + boundingAreaNew2.toString());
                                        applyJsonChange(11, selectedObj);
                                        syncTextAndLogoUi(changedTextJson, null, null, true);

                                        break;
                                    case 3:
                                        // Status 3 only removes the sticker; nothing is rebuilt.
                                        textStickerView.removeSticker(changedTextJson.getId());
                                        Log.e("NEWEditorFragment", "TextSticker Removed!!");
                                        applyJsonChange(10, selectedObj);

                                        break;
                                }

                            } else {
                                Log.e("NEWEditorFragment", "Default Text Sticker");
                            }
                        } else {
                            Log.e("NEWEditorFragment", "Text not found");
                        }
                    } else {
                        Log.e("NEWEditorFragment", "Text not found");
                    }
                }

                if (selectedObj.getChangedLayerJson() != null) {

                    if (selectedObj.getChangedLayerJson().getLayerPositionList() != null && selectedObj.getChangedLayerJson().getLayerPositionList().size() != 0) {
                        // ArrayList.clone makes a shallow copy, so the swaps reorder the copy
                        // without changing the order of the card's own sticker list. A null
                        // sticker list throws and reaches the outer catch.
                        ArrayList<StickerData> stickers = (ArrayList<StickerData>) selectedObj.getStickerJson().clone();

                        // Moves are applied in list order to both the copy and logoStickerView,
                        // and each move shifts the positions seen by the next. For example, moving
                        // 0 to 2 and then 2 to 1 differs from doing those moves in the reverse
                        // order.
                        for (int i = 0; i < selectedObj.getChangedLayerJson().getLayerPositionList().size(); i++) {

                            swapLayerPositions(stickers,((LayerPosition) selectedObj.getChangedLayerJson().getLayerPositionList().get(i)).getFromPosition(), ((LayerPosition) selectedObj.getChangedLayerJson().getLayerPositionList().get(i)).getToPosition());
                            logoStickerView.moveLayer(((LayerPosition) selectedObj.getChangedLayerJson().getLayerPositionList().get(i)).getFromPosition(), ((LayerPosition) selectedObj.getChangedLayerJson().getLayerPositionList().get(i)).getToPosition());
                        }
                        fontStyle.setAllValues(selectedObj.getChangedLayerJson());
                        applyJsonChange(14, selectedObj);
                    }
                }

                // Reached only when no earlier step threw or returned.
                refreshStickerList();
            }catch (Throwable ex){

                ex.printStackTrace();
                Snackbar sb = Snackbar.make(cardView,com.bg.covermaker.R.string.err_process_img, Snackbar.LENGTH_LONG);
                sb.show();
            }
        } else {
            Log.e("NEWEditorFragment", "selectedObj is null");
        }

    }


    /**
     * An inner class, so each task holds a reference to its fragment until it finishes.
     * doInBackground runs on a worker thread; onPostExecute runs on the main thread.
     */
    class SaveImageTask extends AsyncTask<Bitmap, Integer, String> {
        public SaveImageTask() {}

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public String doInBackground(Bitmap... params) {
            // The pattern gives day, month and four-digit year, an underscore, then hours, minutes
            // and seconds. Two saves within the same second therefore get the same file name.
            String timeStamp = new SimpleDateFormat("ddMMyyyy_HHmmss", Locale.getDefault()).format(new Date());
            // Only the first bitmap is saved; calling execute with no bitmap throws
            // ArrayIndexOutOfBoundsException here.
            return EditorFragment.saveBitmap(EditorFragment.this, params[0], BusinessCardApplication.FILE_NAME_PREFIX + timeStamp);

        }

        @Override
        public void onPostExecute(String filename) {
            super.onPostExecute(filename);
            // Hides the progress indicator first, then turns on preview mode, records the saved
            // path and hands it on, in that order.
            EditorFragment.this.hideProgress();
            Log.i("NEWEditorFragment","Image saved at:"+filename);
            EditorFragment.setPreviewMode(EditorFragment.this, true);
            EditorFragment.setLastSavedPath(EditorFragment.this, filename);
            EditorFragment.handleSavedImage(EditorFragment.this, filename);
        }
    }

    /**
     * Each call builds and starts a new background task. UndoActionCallable does the work with the
     * operation code and sticker, and OperationListener receives the result for this fragment.
     */
    public final void runOperation(int operation, Sticker sticker){
        BackgroundTask.Builder executor = new BackgroundTask.Builder();
        executor.setCallable(new UndoActionCallable(this,operation,sticker));
        executor.setListener(new OperationListener(this));
        executor.build().execute();
    }
}

/*
 * Rebuilds the card editor's on-screen state from a Card model and saves rendered card bitmaps to
 * storage. loadCard applies the background first, then at most one changed entry each for image
 * stickers, logo stickers and text stickers, and finally a list of layer moves, each on its own
 * StickerView. Sticker images come from file URIs, absolute URLs, server-relative paths or app
 * assets; remote ones arrive through imageLoader callbacks, so those stickers appear only after
 * loadCard has returned. Once the views are updated, the card is cloned into masterJson and the
 * sticker list is refreshed. Two AsyncTask subclasses write a bitmap under a time-stamped name off
 * the main thread and report the path back on it.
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
import com.bg.covermaker.R;
import com.google.android.material.snackbar.Snackbar;
import com.ui.BusinessCardApplication;
import com.ui.view.MyCardViewNew;
import com.ui.view.sticker.StickerView;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

/**
 * Editor screen that owns the card preview views and the three sticker layers. It is its own
 * click, fragment, sticker-edit and card-view listener, and loadCard hands it to cardView through
 * setRestartActivity.
 */
public class EditorFragment extends BaseFragment3 implements
        View.OnClickListener, FragmentListener, StickerEditCallback,
        MyCardViewNew.CardViewListener {

    /**
     * Host activity whose asset manager supplies sticker images for offline cards with relative
     * paths, so it must be set before such a card is loaded.
     */
    public Activity activity;
    public boolean enabled = true;
    /**
     * Set to true at the end of each loadCard call with a non-null card, even when a step inside
     * threw and was caught; the zero-size early return leaves it unchanged.
     */
    public boolean cardChanged = false;

    /**
     * Asynchronous loader for every http, https and server-relative sticker image. Its
     * SuccessListener receives a response whose cached file is then decoded with BitmapFactory.
     */
    public ImageLoader2 imageLoader;
    public TextView titleText;
    /**
     * Resolved location of the current background: the raw value for absolute or file URIs and for
     * offline cards, AppConstants.baseUrl plus the value for online cards, or empty when the
     * background is a plain color.
     */
    public String backgroundImagePath = "";
    public ImageView backgroundImage;
    /**
     * View that receives the card background in loadCard, either as an image or as a solid
     * background color.
     */
    public ImageView backgroundView2;
    /**
     * Card canvas. loadCard gives it the aspect ratio and pixel size, and it anchors both error
     * snackbars.
     */
    public MyCardViewNew cardView;
    /**
     * Layer for picture stickers, driven by the card's image sticker list and its changed image
     * sticker entry.
     */
    public StickerView imageStickerView;
    /**
     * Separate layers for text and logo stickers; layer moves from the card are applied only to
     * logoStickerView.
     */
    public StickerView textStickerView, logoStickerView;


    /**
     * Copy of the last loaded card, produced by cloneMasterJson and replaced by every loadCard
     * call that reaches the end.
     */
    public Card masterJson;
    public Card cardData;
    /**
     * Static, so it is shared by all instances; it is passed unchanged into every add and replace
     * call that places a sticker by x, y and angle.
     */
    public static float screenDensity;

    /**
     * Each holds the latest scaled bitmap decoded from a file URI on one loadCard branch:
     * bitmapFour for image sticker undo, bitmapFive and bitmapSix for image sticker updates
     * without and with re-editing.
     */
    public Bitmap bitmapFour = null;
    public Bitmap bitmapFive = null;
    public Bitmap bitmapSix = null;

    /**
     * Logo sticker counterparts: bitmapSeven and bitmapEight for updates without and with
     * re-editing, bitmapNine for undo.
     */
    public Bitmap bitmapSeven= null;
    public Bitmap bitmapEight= null;
    public Bitmap bitmapNine= null;


    // Applies the card's background, sticker, text and layer changes to the editor views.
    public final void loadCard(Card card) {
        // A null card only logs; the views, masterJson and cardChanged keep their state.
        if (card != null) {
            // The catch takes any Throwable raised synchronously below: a bad color string, a
            // missing asset, or a failed id lookup. The catch then falls through to the clone and
            // refresh steps after it. Work inside loader callbacks runs later and is outside this
            // try.
            try {
                //background
                if (card.getBackgroundJson() != null) {
                    if (card.getBackgroundJson().getBackgroundImage() != null && card.getBackgroundJson().getBackgroundImage().length() > 0) {
                        // Absolute http, https and file URIs are used exactly as stored. Any other
                        // value is a relative path, and the offline flag decides how it is
                        // resolved.
                        if (card.getBackgroundJson().getBackgroundImage().startsWith("http://") || card.getBackgroundJson().getBackgroundImage().startsWith("https://") || card.getBackgroundJson().getBackgroundImage().startsWith("file://")) {
                            backgroundImagePath = card.getBackgroundJson().getBackgroundImage();
                            loadImageInto(backgroundView2, card.getBackgroundJson().getBackgroundImage());
                        } else {
                            // An isOffline of 0 puts the relative path on the server, e.g.
                            // bg/a.jpg becomes AppConstants.baseUrl followed by bg/a.jpg. Any
                            // other value passes the path through unchanged.
                            if (card.getIsOffline() == 0) {
                                // The stored path and the loaded path are built the same way, so
                                // backgroundImagePath always names what backgroundView2 was asked
                                // to load.
                                backgroundImagePath = AppConstants.baseUrl + card.getBackgroundJson().getBackgroundImage();
                                loadImageInto(backgroundView2, AppConstants.baseUrl + card.getBackgroundJson().getBackgroundImage());
                            } else {
                                backgroundImagePath = card.getBackgroundJson().getBackgroundImage();
                                loadImageInto(backgroundView2, card.getBackgroundJson().getBackgroundImage());
                            }
                        }
                    } else {
                        // The old bitmap is cleared first so that the color set below is not
                        // covered by it.
                        backgroundView2.setImageBitmap(null);
                        backgroundImagePath = "";

                        // The string goes straight to Color.parseColor, so it must be in a form
                        // that method accepts, such as #RRGGBB or #AARRGGBB. A malformed value
                        // throws into the outer catch before any sticker is touched.
                        if (card.getBackgroundJson().getBackgroundColor() != null && !card.getBackgroundJson().getBackgroundColor().isEmpty()) {
                            backgroundView2.setBackgroundColor(Color.parseColor(card.getBackgroundJson().getBackgroundColor()));
                        } else {
                            // Fully transparent fallback when the block has neither an image nor a
                            // color.
                            backgroundView2.setBackgroundColor(Color.parseColor("#00000000"));
                        }
                    }
                }

                //sticker & Text Json
                //Image Sticker
                float cardWidth = card.getWidth();
                // Both dimensions feed the aspect ratio below and every placement call; a zero in
                // either stops the load here.
                float cardHeight = card.getHeight();
                // This return leaves the method entirely. Unlike a caught exception, it also skips
                // the masterJson clone, the list refresh, cardChanged and loadImage after the try
                // block.
                if (cardWidth == 0 || cardHeight == 0) {
                    Log.e("NEWEditorFragment", "Invalid card_width or card_height");
                    Snackbar.make(cardView, R.string.err_process_img, Snackbar.LENGTH_LONG).show();
                    return;
                } else {

                    // All three layers share the card's logical width and height, which are also
                    // passed into each position-based placement below.
                    imageStickerView.setViewSize(cardWidth, cardHeight);
                    logoStickerView.setViewSize(cardWidth, cardHeight);
                    textStickerView.setViewSize(cardWidth, cardHeight);
                    // The first argument is the aspect ratio, e.g. 1050 by 600 gives 1.75,
                    // followed by the raw width and height.
                    cardView.setCardSize(cardWidth / cardHeight, cardWidth, cardHeight);

                    cardView.setRestartActivity(this);

                    // Image stickers change only when both the full list and the single changed
                    // entry are present. The status picks the action: 1 removes, 2 rebuilds from
                    // the stored record, 3 restores from the changed entry itself, 4 selects the
                    // sticker and swaps its picture. Any other status does nothing.
                    if (card.getImageStickerJson() != null && card.getChangedImageStickerJson() != null) {
                        ArrayList<ImageStickerJson> stickerJson = card.getImageStickerJson();
                        ImageStickerJson changedStickerJson = card.getChangedImageStickerJson();
                        switch (changedStickerJson.getStatus()) {
                            case 1:
                                //Image Sticker Removed!!
                                imageStickerView.removeSticker(changedStickerJson.getId());
                                Log.e("NEWEditorFragment", "ImageSticker Removed!!");
                                break;
                            case 2:
                                //Image Sticker Update
                                Log.e("NEWEditorFragment", "Image Sticker Update");
                                // Fetches the full stored record for the changed id.
                                // Collections.binarySearch needs stickerJson sorted in the order
                                // IdComparator defines. An id that is not found gives a negative
                                // index, get then throws, and the outer catch shows the snackbar.
                                final ImageStickerJson imageStickerEditData = stickerJson.get(Collections.binarySearch(stickerJson, new ImageStickerJson(card.getChangedImageStickerJson().getId()), new IdComparator(this)));
                                // Stickers not yet re-edited are rebuilt from x, y and angle
                                // through replaceSticker. Re-edited ones are rebuilt only when the
                                // layer already holds that id, and mostly through addSticker.
                                if (!imageStickerEditData.getReEdited()) {

                                        // The sticker is removed before its image is resolved. For
                                        // remote images the layer has no sticker with this id
                                        // until the download finishes, and later removals by the
                                        // same id repeat this step.
                                        imageStickerView.removeSticker(imageStickerEditData.getId());


                                    if (imageStickerEditData.getImageStickerImage() != null && imageStickerEditData.getImageStickerImage().length() > 0) {
                                        // Copied into final locals so the anonymous loader
                                        // callbacks can capture them. Width and height are the
                                        // target size for BitmapScaler; x, y and angle place the
                                        // result on the layer.
                                        final float width = imageStickerEditData.getWidth();
                                        final float height = imageStickerEditData.getHeight();
                                        final float posX = imageStickerEditData.getXPos();
                                        final float posY = imageStickerEditData.getYPos();
                                        final double angle = imageStickerEditData.getAngle();

                                        if (imageStickerEditData.getImageStickerImage().startsWith("file://")) {
                                            Log.e("NEWEditorFragment", "MOVE 1 ");

                                            // BitmapScaler.scale gets whatever decodeFile returns,
                                            // and only a non-null scaled result becomes a sticker.
                                            // If the decode fails, the sticker stays removed.
                                            bitmapFive = BitmapScaler.scale(BitmapFactory.decodeFile(imageStickerEditData.getImageStickerImage().replace("file://", "")), width, height);

                                            if (bitmapFive != null) {
                                                Drawable drawable = null;
                                                drawable = new BitmapDrawable(getResources(), bitmapFive);

                                                // The drawable is already at the target size, so
                                                // this uses the one-argument DrawableSticker
                                                // constructor, unlike the asset branch.
                                                final DrawableSticker sticker1 = new DrawableSticker(drawable);

                                                imageStickerView.removeSticker(imageStickerEditData.getId());

                                                // The source URL and opacity travel with the sticker
                                                // object, so later edits can read them back from the
                                                // layer.
                                                sticker1.setUrl(imageStickerEditData.getImageStickerImage());
                                                sticker1.setOpacity(imageStickerEditData.getOpacity());
                                                // The final false is passed on every file and remote
                                                // branch; the asset branches are the only ones here
                                                // that pass true.
                                                imageStickerView.replaceSticker(sticker1, imageStickerEditData.getId(), posX, posY, cardWidth, cardHeight, screenDensity, angle, false);
                                            }
                                        } else {
                                            // For a remote image the sticker is placed inside
                                            // onSuccess, after loadCard has returned and after
                                            // masterJson has already been cloned.
                                            if (imageStickerEditData.getImageStickerImage().startsWith("http://") || imageStickerEditData.getImageStickerImage().startsWith("https://")) {
                                                Log.e("NEWEditorFragment", "MOVE 2 ");
                                                // Every load in this method passes a null
                                                // postprocessor and IMMEDIATE priority.
                                                imageLoader.load((Postprocessor) null, imageStickerEditData.getImageStickerImage(), new SuccessListener<ImageResponse>() {

                                                    @Override
                                                    public void onSuccess(final ImageResponse response) {

                                                        // Decodes the loader's cached file instead of taking
                                                        // a bitmap from the response.
                                                        Bitmap bitmap2 = BitmapFactory.decodeFile(response.getCacheFile().getPath());

                                                        // Removes again by id right before the replacement,
                                                        // in case a sticker with this id was added while the
                                                        // download ran.
                                                        imageStickerView.removeSticker(imageStickerEditData.getId());

                                                        Bitmap bitmap1 = BitmapScaler.scale(bitmap2, width, height);

                                                        if (bitmap1 != null) {
                                                            BitmapDrawable b_drawable = new BitmapDrawable(getResources(), bitmap1);
                                                            final DrawableSticker sticker1 = new DrawableSticker(b_drawable);
                                                            sticker1.setUrl(imageStickerEditData.getImageStickerImage());
                                                            sticker1.setOpacity(imageStickerEditData.getOpacity());

                                                            imageStickerView.replaceSticker(sticker1, imageStickerEditData.getId(), posX, posY, cardWidth, cardHeight, screenDensity, angle, false);
                                                        }

                                                    }
                                                }, new FailureListener() {

                                                    // A failed download only logs, and the sticker
                                                    // removed before loading stays absent.
                                                    @Override
                                                    public void onFailure(Throwable error) {
                                                        Log.e("NEWEditorFragment", "FIVE 3");

                                                    }
                                                }, LoadPriority.IMMEDIATE);

                                            } else {
                                                // For a relative sticker path, online cards resolve
                                                // it against AppConstants.baseUrl and download it,
                                                // while offline cards read it from the app's assets.
                                                if (card.getIsOffline() == 0) {
                                                    Log.e("NEWEditorFragment", "MOVE 3 ");
                                                    Log.i("NEWEditorFragment", "Image Sticker : " + AppConstants.baseUrl + imageStickerEditData.getImageStickerImage());
                                                    imageLoader.load((Postprocessor) null, AppConstants.baseUrl + imageStickerEditData.getImageStickerImage(), new SuccessListener<ImageResponse>() {
                                                        @Override
                                                        public void onSuccess(final ImageResponse response) {

                                                            Bitmap bitmap2 = BitmapFactory.decodeFile(response.getCacheFile().getPath());

                                                            imageStickerView.removeSticker(imageStickerEditData.getId());

                                                            Bitmap bitmap1 = BitmapScaler.scale(bitmap2, width, height);

                                                            if (bitmap1 != null) {
                                                                BitmapDrawable b_drawable = new BitmapDrawable(getResources(), bitmap1);
                                                                final DrawableSticker sticker = new DrawableSticker(b_drawable);
                                                                sticker.setUrl(imageStickerEditData.getImageStickerImage());
                                                                sticker.setOpacity(imageStickerEditData.getOpacity());

                                                                imageStickerView.replaceSticker(sticker, imageStickerEditData.getId(), posX, posY, cardWidth, cardHeight, screenDensity, angle, false);
                                                            }
                                                        }
                                                    }, new FailureListener() {

                                                        @Override
                                                        public void onFailure(Throwable error) {
                                                            Log.e("NEWEditorFragment", "FIVE 3");

                                                        }
                                                    }, LoadPriority.IMMEDIATE);

                                                } else {
                                                    Log.e("NEWEditorFragment", "MOVE 4 ");

                                                    // The asset is read synchronously through the
                                                    // activity; an IOException for a missing asset
                                                    // reaches the outer catch.
                                                    InputStream stickerStream = activity.getAssets().open(imageStickerEditData.getImageStickerImage());
                                                    final Drawable drawable2 = Drawable.createFromStream(stickerStream, null);
                                                    stickerStream.close();
                                                    // The asset drawable is not pre-scaled; the target
                                                    // width and height go to this DrawableSticker
                                                    // constructor instead.
                                                    final DrawableSticker sticker = new DrawableSticker(drawable2, width, height);
                                                    sticker.setUrl(imageStickerEditData.getImageStickerImage());
                                                    sticker.setOpacity(imageStickerEditData.getOpacity());

                                                    imageStickerView.removeSticker(imageStickerEditData.getId());

                                                    // The true flag is the only argument that differs
                                                    // from the file and remote calls.
                                                    imageStickerView.replaceSticker(sticker, imageStickerEditData.getId(), posX, posY, cardWidth, cardHeight, screenDensity, angle, true);

                                                }

                                            }

                                        }
                                    } else {
                                        // Because the sticker was removed above, an empty image
                                        // path leaves this id off the layer.
                                        Log.e("NEWEditorFragment", "Sticker image not found");
                                    }

                                } else if (imageStickerView.findStickerById(imageStickerEditData.getId()) != null) {

                                    // This re-edited path runs only when findStickerById finds the
                                    // id on the layer; otherwise status 2 leaves a re-edited
                                    // sticker alone.
                                    if (imageStickerEditData.getImageStickerImage() != null && imageStickerEditData.getImageStickerImage().length() > 0) {
                                        final float width = imageStickerEditData.getWidth();
                                        final float height = imageStickerEditData.getHeight();
                                        final float posX = imageStickerEditData.getXPos();
                                        final float posY = imageStickerEditData.getYPos();
                                        final double angle = imageStickerEditData.getAngle();

                                        Log.i("NEWEditorFragment", "(After) posX*posY : " + posX + "*" + posY);

                                        if (imageStickerEditData.getImageStickerImage().startsWith("file://")) {
                                            Log.e("NEWEditorFragment", "MOVE 5 ");

                                            // Same decode and scale as the first branch, kept in
                                            // bitmapSix. Here the old sticker is removed only once
                                            // a usable bitmap exists, so a failed decode leaves it
                                            // in place.
                                            bitmapSix = BitmapScaler.scale(BitmapFactory.decodeFile(imageStickerEditData.getImageStickerImage().replace("file://", "")), width, height);

                                            if (bitmapSix != null) {
                                                Drawable drawable = null;
                                                drawable = new BitmapDrawable(getResources(), bitmapSix);

                                                    imageStickerView.removeSticker(imageStickerEditData.getId());

                                                    final DrawableSticker sticker1 = new DrawableSticker(drawable);
                                                    sticker1.setUrl(imageStickerEditData.getImageStickerImage());
                                                    sticker1.setOpacity(imageStickerEditData.getOpacity());

                                                    // In the re-edited branch the file and asset sources
                                                    // place the sticker with addSticker rather than
                                                    // replaceSticker.
                                                    imageStickerView.addSticker(sticker1, imageStickerEditData.getId(), posX, posY, cardWidth, cardHeight, screenDensity, angle, false);

                                            }

                                        } else {
                                            // The remote callbacks of this re-edited branch still
                                            // use replaceSticker, like those of the first branch.
                                            if (imageStickerEditData.getImageStickerImage().startsWith("http://") || imageStickerEditData.getImageStickerImage().startsWith("https://")) {
                                                Log.e("NEWEditorFragment", "MOVE 6 ");

                                                imageLoader.load((Postprocessor) null, imageStickerEditData.getImageStickerImage(), new SuccessListener<ImageResponse>() {

                                                    @Override
                                                    public void onSuccess(final ImageResponse response) {

                                                        Bitmap bitmap2 = BitmapFactory.decodeFile(response.getCacheFile().getPath());

                                                        // The old sticker stays visible for the whole
                                                        // download and is removed only when the cached file
                                                        // is available.
                                                        imageStickerView.removeSticker(imageStickerEditData.getId());

                                                        Bitmap bitmap1 = BitmapScaler.scale(bitmap2, width, height);

                                                        if (bitmap1 != null) {
                                                            BitmapDrawable b_drawable = new BitmapDrawable(getResources(), bitmap1);
                                                            final DrawableSticker sticker1 = new DrawableSticker(b_drawable);
                                                            sticker1.setUrl(imageStickerEditData.getImageStickerImage());
                                                            sticker1.setOpacity(imageStickerEditData.getOpacity());


                                                            imageStickerView.replaceSticker(sticker1, imageStickerEditData.getId(), posX, posY, cardWidth, cardHeight, screenDensity, angle, false);
                                                        }

                                                    }
                                                }, new FailureListener() {

                                                    @Override
                                                    public void onFailure(Throwable error) {
                                                        Log.e("NEWEditorFragment", "FIVE 3");

                                                    }
                                                }, LoadPriority.IMMEDIATE);

                                            } else {
                                                // The online and offline resolution of relative
                                                // paths matches the non-re-edited branch above.
                                                if (card.getIsOffline() == 0) {
                                                    Log.e("NEWEditorFragment", "MOVE 7 ");
                                                    Log.i("NEWEditorFragment", "Image Sticker : " + AppConstants.baseUrl + imageStickerEditData.getImageStickerImage());
                                                    imageLoader.load((Postprocessor) null, AppConstants.baseUrl + imageStickerEditData.getImageStickerImage(), new SuccessListener<ImageResponse>() {
                                                        @Override
                                                        public void onSuccess(final ImageResponse response) {

                                                            Bitmap bitmap2 = BitmapFactory.decodeFile(response.getCacheFile().getPath());

                                                            imageStickerView.removeSticker(imageStickerEditData.getId());

                                                            Bitmap bitmap1 = BitmapScaler.scale(bitmap2, width, height);

                                                            if (bitmap1 != null) {
                                                                BitmapDrawable b_drawable = new BitmapDrawable(getResources(), bitmap1);
                                                                final DrawableSticker sticker = new DrawableSticker(b_drawable);
                                                                sticker.setUrl(imageStickerEditData.getImageStickerImage());
                                                                sticker.setOpacity(imageStickerEditData.getOpacity());

                                                                imageStickerView.replaceSticker(sticker, imageStickerEditData.getId(), posX, posY, cardWidth, cardHeight, screenDensity, angle, false);
                                                            }

                                                        }
                                                    }, new FailureListener() {

                                                        @Override
                                                        public void onFailure(Throwable error) {
                                                            Log.e("NEWEditorFragment", "FIVE 3");

                                                        }
                                                    }, LoadPriority.IMMEDIATE);

                                                } else {
                                                    Log.e("NEWEditorFragment", "MOVE 8 ");

                                                    // Here the asset drawable is built before the old
                                                    // sticker is removed, so a failed asset read leaves
                                                    // the existing sticker on the layer.
                                                    InputStream stickerStream = activity.getAssets().open(imageStickerEditData.getImageStickerImage());
                                                    final Drawable drawable2 = Drawable.createFromStream(stickerStream, null);
                                                    stickerStream.close();
                                                    final DrawableSticker sticker = new DrawableSticker(drawable2, width, height);
                                                    imageStickerView.removeSticker(imageStickerEditData.getId());

                                                    sticker.setUrl(imageStickerEditData.getImageStickerImage());
                                                    sticker.setOpacity(imageStickerEditData.getOpacity());

                                                    imageStickerView.addSticker(sticker, imageStickerEditData.getId(), posX, posY, cardWidth, cardHeight, screenDensity, angle, true);


                                                }

                                            }

                                        }

                                    } else {
                                        Log.e("NEWEditorFragment", "Sticker image not found");
                                    }

                                }
                                break;
                            // The changed entry carries the full state to restore, so undo and
                            // redo make no lookup and remove nothing first; the restored sticker
                            // is added under its id.
                            case 3:
                                //Image Sticker Undo
                                Log.e("NEWEditorFragment", "Undo/Redo Text Sticker");
                                // An entry without an image path is not restored, and only the log
                                // below is written.
                                if (changedStickerJson != null && changedStickerJson.getImageStickerImage() != null && changedStickerJson.getImageStickerImage().length() > 0) {
                                    final float width = changedStickerJson.getWidth();
                                    final float height = changedStickerJson.getHeight();
                                    final float posX = changedStickerJson.getXPos();
                                    final float posY = changedStickerJson.getYPos();
                                    final double angle = changedStickerJson.getAngle();

                                    Log.i("NEWEditorFragment", "(After) posX*posY : " + posX + "*" + posY);

                                    if (changedStickerJson.getImageStickerImage().startsWith("file://")) {

                                        // Decoded synchronously from the file path and kept in
                                        // bitmapFour.
                                        bitmapFour = BitmapScaler.scale(BitmapFactory.decodeFile(changedStickerJson.getImageStickerImage().replace("file://", "")), width, height);


                                        if (bitmapFour != null) {

                                            Drawable drawable = null;
                                            drawable = new BitmapDrawable(getResources(), bitmapFour);

                                                final DrawableSticker sticker = new DrawableSticker(drawable);
                                                sticker.setUrl(changedStickerJson.getImageStickerImage());
                                                sticker.setOpacity(changedStickerJson.getOpacity());

                                                // Added directly with addSticker, since nothing was
                                                // removed for this status.
                                                imageStickerView.addSticker(sticker, changedStickerJson.getId(), posX, posY, cardWidth, cardHeight, screenDensity, angle, false);

                                        }

                                    } else {
                                        if (changedStickerJson.getImageStickerImage().startsWith("http://") || changedStickerJson.getImageStickerImage().startsWith("https://")) {

                                            // Added only if the download succeeds; a failure logs,
                                            // and nothing is placed for this id.
                                            imageLoader.load((Postprocessor) null, changedStickerJson.getImageStickerImage(), new SuccessListener<ImageResponse>() {

                                                @Override
                                                public void onSuccess(final ImageResponse response) {


                                                    Bitmap bitmap2 = BitmapFactory.decodeFile(response.getCacheFile().getPath());

                                                    Bitmap bitmap1 = BitmapScaler.scale(bitmap2, width, height);

                                                    if (bitmap1 != null) {
                                                        BitmapDrawable b_drawable = new BitmapDrawable(getResources(), bitmap1);
                                                        DrawableSticker sticker = new DrawableSticker(b_drawable);
                                                        sticker.setUrl(changedStickerJson.getImageStickerImage());
                                                        sticker.setOpacity(changedStickerJson.getOpacity());
                                                        imageStickerView.addSticker(sticker, changedStickerJson.getId(), posX, posY, cardWidth, cardHeight, screenDensity, angle, false);

                                                    }

                                                }
                                            }, new FailureListener() {

                                                @Override
                                                public void onFailure(Throwable error) {
                                                    Log.e("Multiple Image", "FIVE FAIL");
                                                }
                                            }, LoadPriority.IMMEDIATE);

                                        } else {
                                            // Relative paths follow the same isOffline rule as the
                                            // background and the other status branches.
                                            if (card.getIsOffline() == 0) {
                                                Log.i("NEWEditorFragment", "Image Sticker : " + AppConstants.baseUrl + changedStickerJson.getImageStickerImage());
                                                imageLoader.load((Postprocessor) null, AppConstants.baseUrl + changedStickerJson.getImageStickerImage(), new SuccessListener<ImageResponse>() {
                                                    @Override
                                                    public void onSuccess(final ImageResponse response) {
                                                        Bitmap bitmap2 = BitmapFactory.decodeFile(response.getCacheFile().getPath());

                                                        Bitmap bitmap1 = BitmapScaler.scale(bitmap2, width, height);

                                                        if (bitmap1 != null) {


                                                            BitmapDrawable b_drawable = new BitmapDrawable(getResources(), bitmap1);
                                                            DrawableSticker sticker = new DrawableSticker(b_drawable);
                                                            sticker.setUrl(changedStickerJson.getImageStickerImage());
                                                            sticker.setOpacity(changedStickerJson.getOpacity());
                                                            imageStickerView.addSticker(sticker, changedStickerJson.getId(), posX, posY, cardWidth, cardHeight, screenDensity, angle, false);
                                                        }

                                                    }
                                                }, new FailureListener() {

                                                    // Failures on this online relative-path branch are
                                                    // not logged.
                                                    @Override
                                                    public void onFailure(Throwable error) {
                                                    }
                                                }, LoadPriority.IMMEDIATE);
                                            } else {

                                                InputStream stickerStream = activity.getAssets().open(changedStickerJson.getImageStickerImage());
                                                final Drawable drawable2 = Drawable.createFromStream(stickerStream, null);
                                                stickerStream.close();

                                                // As in the other asset branches, the drawable is
                                                // sized by the constructor and placed with the asset
                                                // flag set to true.
                                                DrawableSticker sticker = new DrawableSticker(drawable2, width, height);
                                                sticker.setUrl(changedStickerJson.getImageStickerImage());
                                                sticker.setOpacity(changedStickerJson.getOpacity());
                                                imageStickerView.addSticker(sticker, changedStickerJson.getId(), posX, posY, cardWidth, cardHeight, screenDensity, angle, true);

                                            }

                                        }

                                    }

                                } else {
                                    Log.e("NEWEditorFragment", "Sticker image not found");
                                }
                                break;
                            // Status 4 finds the stored record with
                            // ImageStickerUpdateIdComparator, makes that sticker current on the
                            // image layer, then passes its image path to updateStickerImage. As
                            // the last case, it needs no break.
                            case 4:
                                final ImageStickerJson imageStickerEditData2 = stickerJson.get(Collections.binarySearch(stickerJson, new ImageStickerJson(card.getChangedImageStickerJson().getId()), new ImageStickerUpdateIdComparator(this)));
                                imageStickerView.setCurrentSticker(imageStickerEditData2.getId());
                                updateStickerImage(imageStickerEditData2.getImageStickerImage(), imageStickerView);
                        }
                    }

                    //Logo Sticker
                    if (card.getChangedStickerJson() != null && card.getChangedStickerJson() != null) {
                        ArrayList<StickerData> stickerJson = card.getStickerJson();
                        StickerData changedStickerJson = card.getChangedStickerJson();

                        switch (changedStickerJson.getStatus()) {
                            case 1:
                                //Logo Sticker Removed!!
                                logoStickerView.removeSticker(changedStickerJson.getId());
                                Log.e("NEWEditorFragment", "Logo Sticker Removed!!");

                                break;
                            case 2:

                                //Logo Sticker Update
                                Log.e("NEWEditorFragment", "Logo Sticker Update");
                                // The lookup uses LogoStickerIdComparator, so stickerJson must be
                                // sorted consistently with it; a missing id makes get throw into
                                // the outer catch.
                                final StickerData imageStickerEditData = stickerJson.get(Collections.binarySearch(stickerJson, new StickerData(card.getChangedStickerJson().getId()), new LogoStickerIdComparator(this)));

                                if (!imageStickerEditData.getReEdited()) {

                                    // As with image stickers, a logo that has not been re-edited
                                    // is removed before its image is resolved.
                                    logoStickerView.removeSticker(imageStickerEditData.getId());

                                    if (imageStickerEditData.getStickerImage() != null && imageStickerEditData.getStickerImage().length() > 0) {
                                        final float width = imageStickerEditData.getWidth();
                                        final float height = imageStickerEditData.getHeight();
                                        final float posX = imageStickerEditData.getXPos();
                                        final float posY = imageStickerEditData.getYPos();
                                        final double angle = imageStickerEditData.getAngle();

                                        if (imageStickerEditData.getStickerImage().startsWith("file://")) {
                                            Log.e("NEWEditorFragment", "MOVE 1 ");

                                            // Decoded synchronously from the file path and kept in
                                            // bitmapSeven.
                                            bitmapSeven = BitmapScaler.scale(BitmapFactory.decodeFile(imageStickerEditData.getStickerImage().replace("file://", "")), width, height);

                                            if (bitmapSeven != null) {
                                                Drawable drawable = null;
                                                drawable = new BitmapDrawable(getResources(), bitmapSeven);

                                                final DrawableSticker sticker1 = new DrawableSticker(drawable);

                                                logoStickerView.removeSticker(imageStickerEditData.getId());

                                                sticker1.setUrl(imageStickerEditData.getStickerImage());
                                                sticker1.setOpacity(imageStickerEditData.getOpacity());
                                                // The color-change flag and visibility are copied on
                                                // every rebuild; an explicit color is applied only
                                                // when the flag is set and a non-empty color string
                                                // exists.
                                                sticker1.setStickerColorChange(imageStickerEditData.getStickerColorChange());
                                                sticker1.setVisible(imageStickerEditData.getStickerVisible());

                                                if (imageStickerEditData.getStickerColorChange() && imageStickerEditData.getColor() != null && !imageStickerEditData.getColor().isEmpty()) {
                                                    Log.e("NEWEditorFragment", "UNDO Sticker Color Change 1 : " + ActivityUtils.prefixHash(imageStickerEditData.getColor()));
                                                    // The stored color goes through
                                                    // ActivityUtils.prefixHash before Color.parseColor.
                                                    // On this synchronous path, a string that still
                                                    // fails to parse throws into the outer catch.
                                                    sticker1.setColor(Color.parseColor(ActivityUtils.prefixHash(imageStickerEditData.getColor())));
                                                }
                                                Log.i("NEWEditorFragment", "displayUNDO:- 1");


                                                // Placement uses the same card size, density and
                                                // non-asset flag as the image sticker file branch.
                                                logoStickerView.replaceSticker(sticker1, imageStickerEditData.getId(), posX, posY, cardWidth, cardHeight, screenDensity, angle, false);
                                            }
                                        } else {
                                            if (imageStickerEditData.getStickerImage().startsWith("http://") || imageStickerEditData.getStickerImage().startsWith("https://")) {
                                                Log.e("NEWEditorFragment", "MOVE 2 ");
                                                imageLoader.load((Postprocessor) null, imageStickerEditData.getStickerImage(), new SuccessListener<ImageResponse>() {

                                                    @Override
                                                    public void onSuccess(final ImageResponse response) {

                                                        Bitmap bitmap2 = BitmapFactory.decodeFile(response.getCacheFile().getPath());

                                                        // The old logo is removed as soon as the download
                                                        // returns, before the scaled bitmap is checked.
                                                        logoStickerView.removeSticker(imageStickerEditData.getId());

                                                        Bitmap bitmap1 = BitmapScaler.scale(bitmap2, width, height);

                                                        if (bitmap1 != null) {
                                                            BitmapDrawable b_drawable = new BitmapDrawable(getResources(), bitmap1);
                                                            final DrawableSticker sticker1 = new DrawableSticker(b_drawable);
                                                            sticker1.setUrl(imageStickerEditData.getStickerImage());
                                                            sticker1.setOpacity(imageStickerEditData.getOpacity());
                                                            sticker1.setStickerColorChange(imageStickerEditData.getStickerColorChange());
                                                            sticker1.setVisible(imageStickerEditData.getStickerVisible());

                                                            if (imageStickerEditData.getStickerColorChange() && imageStickerEditData.getColor() != null && !imageStickerEditData.getColor().isEmpty()) {
                                                                Log.e("NEWEditorFragment", "UNDO Sticker Color Change 2 : " + ActivityUtils.prefixHash(imageStickerEditData.getColor()));
                                                                sticker1.setColor(Color.parseColor(ActivityUtils.prefixHash(imageStickerEditData.getColor())));
                                                            }
                                                            logoStickerView.replaceSticker(sticker1, imageStickerEditData.getId(), posX, posY, cardWidth, cardHeight, screenDensity, angle, false);
                                                        }

                                                    }
                                                }, new FailureListener() {

                                                    @Override
                                                    public void onFailure(Throwable error) {
                                                        Log.e("NEWEditorFragment", "FIVE 3");

                                                    }
                                                }, LoadPriority.IMMEDIATE);

                                            } else {
                                                // Online cards download a relative path from
                                                // AppConstants.baseUrl; offline cards open it as an
                                                // asset.
                                                if (card.getIsOffline() == 0) {
                                                    Log.e("NEWEditorFragment", "MOVE 3 ");
                                                    Log.i("NEWEditorFragment", "Image Sticker : " + AppConstants.baseUrl + imageStickerEditData.getStickerImage());
                                                    imageLoader.load((Postprocessor) null, AppConstants.baseUrl + imageStickerEditData.getStickerImage(), new SuccessListener<ImageResponse>() {
                                                        @Override
                                                        public void onSuccess(final ImageResponse response) {

                                                            Bitmap bitmap2 = BitmapFactory.decodeFile(response.getCacheFile().getPath());

                                                            logoStickerView.removeSticker(imageStickerEditData.getId());

                                                            Bitmap bitmap1 = BitmapScaler.scale(bitmap2, width, height);

                                                            if (bitmap1 != null) {
                                                                BitmapDrawable b_drawable = new BitmapDrawable(getResources(), bitmap1);
                                                                final DrawableSticker sticker = new DrawableSticker(b_drawable);
                                                                sticker.setUrl(imageStickerEditData.getStickerImage());
                                                                sticker.setOpacity(imageStickerEditData.getOpacity());
                                                                sticker.setStickerColorChange(imageStickerEditData.getStickerColorChange());
                                                                sticker.setVisible(imageStickerEditData.getStickerVisible());
                                                                if (imageStickerEditData.getStickerColorChange() && imageStickerEditData.getColor() != null && !imageStickerEditData.getColor().isEmpty()) {
                                                                    Log.e("NEWEditorFragment", "UNDO Sticker Color Change 3 : " + ActivityUtils.prefixHash(imageStickerEditData.getColor()));
                                                                    sticker.setColor(Color.parseColor(ActivityUtils.prefixHash(imageStickerEditData.getColor())));
                                                                }

                                                                logoStickerView.replaceSticker(sticker, imageStickerEditData.getId(), posX, posY, cardWidth, cardHeight, screenDensity, angle, false);
                                                            }

                                                        }
                                                    }, new FailureListener() {

                                                        @Override
                                                        public void onFailure(Throwable error) {
                                                            Log.e("NEWEditorFragment", "FIVE 3");
                                                        }
                                                    }, LoadPriority.IMMEDIATE);

                                                } else {

                                                    // The asset drawable is sized by its constructor
                                                    // instead of by BitmapScaler.
                                                    Log.e("NEWEditorFragment", "MOVE 4 ");
                                                    InputStream stickerStream = activity.getAssets().open(imageStickerEditData.getStickerImage());
                                                    final Drawable drawable2 = Drawable.createFromStream(stickerStream, null);
                                                    stickerStream.close();
                                                    final DrawableSticker sticker = new DrawableSticker(drawable2, width, height);

                                                    sticker.setUrl(imageStickerEditData.getStickerImage());
                                                    sticker.setOpacity(imageStickerEditData.getOpacity());
                                                    sticker.setStickerColorChange(imageStickerEditData.getStickerColorChange());
                                                    sticker.setVisible(imageStickerEditData.getStickerVisible());
                                                    if (imageStickerEditData.getStickerColorChange() && imageStickerEditData.getColor() != null && !imageStickerEditData.getColor().isEmpty()) {
                                                        Log.e("NEWEditorFragment", "UNDO Sticker Color Change 4 : " + ActivityUtils.prefixHash(imageStickerEditData.getColor()));
                                                        sticker.setColor(Color.parseColor(ActivityUtils.prefixHash(imageStickerEditData.getColor())));
                                                    }
                                                    // The asset branch removes and re-places the logo in
                                                    // back-to-back calls, with the asset flag set to
                                                    // true.
                                                    logoStickerView.removeSticker(imageStickerEditData.getId());
                                                    logoStickerView.replaceSticker(sticker, imageStickerEditData.getId(), posX, posY, cardWidth, cardHeight, screenDensity, angle, true);


                                                }

                                            }

                                        }
                                    } else {
                                        Log.e("NEWEditorFragment", "Sticker image not found");
                                    }

                                } else if (logoStickerView.findStickerById(imageStickerEditData.getId()) != null) {

                                    // Re-edited logos reach this block only when logoStickerView
                                    // already holds the id.
                                    if (imageStickerEditData.getStickerImage() != null && imageStickerEditData.getStickerImage().length() > 0) {
                                        final float width = imageStickerEditData.getWidth();
                                        final float height = imageStickerEditData.getHeight();
                                        final float posX = imageStickerEditData.getXPos();
                                        final float posY = imageStickerEditData.getYPos();
                                        final double angle = imageStickerEditData.getAngle();

                                        Log.i("NEWEditorFragment", "(After) posX*posY : " + posX + "*" + posY);

                                        if (imageStickerEditData.getStickerImage().startsWith("file://")) {
                                            Log.e("NEWEditorFragment", "MOVE 5 ");

                                            // Decoded synchronously and kept in bitmapEight; the
                                            // old logo is removed only if this yields a bitmap.
                                            bitmapEight = BitmapScaler.scale(BitmapFactory.decodeFile(imageStickerEditData.getStickerImage().replace("file://", "")), width, height);

                                            if (bitmapEight != null) {
                                                Drawable drawable = null;
                                                drawable = new BitmapDrawable(getResources(), bitmapEight);

                                                    logoStickerView.removeSticker(imageStickerEditData.getId());

                                                    final DrawableSticker sticker1 = new DrawableSticker(drawable);
                                                    sticker1.setUrl(imageStickerEditData.getStickerImage());
                                                    sticker1.setOpacity(imageStickerEditData.getOpacity());
                                                    sticker1.setStickerColorChange(imageStickerEditData.getStickerColorChange());
                                                    sticker1.setVisible(imageStickerEditData.getStickerVisible());

                                                    if (imageStickerEditData.getStickerColorChange() && imageStickerEditData.getColor() != null && !imageStickerEditData.getColor().isEmpty()) {
                                                        Log.e("NEWEditorFragment", "UNDO Sticker Color Change 5 : " + ActivityUtils.prefixHash(imageStickerEditData.getColor()));
                                                        sticker1.setColor(Color.parseColor(ActivityUtils.prefixHash(imageStickerEditData.getColor())));
                                                    }

                                                    // Re-edited logos are placed with addSticker on
                                                    // every source.
                                                    logoStickerView.addSticker(sticker1, imageStickerEditData.getId(), posX, posY, cardWidth, cardHeight, screenDensity, angle, false);

                                            }

                                        } else {
                                            if (imageStickerEditData.getStickerImage().startsWith("http://") || imageStickerEditData.getStickerImage().startsWith("https://")) {
                                                Log.e("NEWEditorFragment", "MOVE 6 ");
                                                imageLoader.load((Postprocessor) null, imageStickerEditData.getStickerImage(), new SuccessListener<ImageResponse>() {

                                                    @Override
                                                    public void onSuccess(final ImageResponse response) {

                                                        Bitmap bitmap2 = BitmapFactory.decodeFile(response.getCacheFile().getPath());

                                                        Bitmap bitmap1 = BitmapScaler.scale(bitmap2, width, height);

                                                        if (bitmap1 != null) {
                                                            BitmapDrawable b_drawable = new BitmapDrawable(getResources(), bitmap1);
                                                            final DrawableSticker sticker1 = new DrawableSticker(b_drawable);
                                                            sticker1.setUrl(imageStickerEditData.getStickerImage());
                                                            sticker1.setOpacity(imageStickerEditData.getOpacity());
                                                            sticker1.setStickerColorChange(imageStickerEditData.getStickerColorChange());
                                                            sticker1.setVisible(imageStickerEditData.getStickerVisible());
                                                            if (imageStickerEditData.getStickerColorChange() && imageStickerEditData.getColor() != null && !imageStickerEditData.getColor().isEmpty()) {
                                                                Log.e("NEWEditorFragment", "UNDO Sticker Color Change 6 : " + ActivityUtils.prefixHash(imageStickerEditData.getColor()));
                                                                sticker1.setColor(Color.parseColor(ActivityUtils.prefixHash(imageStickerEditData.getColor())));
                                                            }

                                                            // In this remote branch the old logo is removed only
                                                            // after the new bitmap and its color are ready, then
                                                            // the new one is added.
                                                            logoStickerView.removeSticker(imageStickerEditData.getId());
                                                            logoStickerView.addSticker(sticker1, imageStickerEditData.getId(), posX, posY, cardWidth, cardHeight, screenDensity, angle, false);

                                                        }

                                                    }
                                                }, new FailureListener() {

                                                    @Override
                                                    public void onFailure(Throwable error) {
                                                        Log.e("NEWEditorFragment", "FIVE 3");

                                                    }
                                                }, LoadPriority.IMMEDIATE);

                                            } else {
                                                // The online relative path is downloaded from
                                                // AppConstants.baseUrl; the offline one is read from
                                                // assets below.
                                                if (card.getIsOffline() == 0) {
                                                    Log.e("NEWEditorFragment", "MOVE 7 ");
                                                    Log.i("NEWEditorFragment", "Image Sticker : " + AppConstants.baseUrl + imageStickerEditData.getStickerImage());
                                                    imageLoader.load((Postprocessor) null, AppConstants.baseUrl + imageStickerEditData.getStickerImage(), new SuccessListener<ImageResponse>() {
                                                        @Override
                                                        public void onSuccess(final ImageResponse response) {

                                                            Bitmap bitmap2 = BitmapFactory.decodeFile(response.getCacheFile().getPath());

                                                            // This callback removes the old logo before checking
                                                            // the scaled bitmap, unlike the absolute-URL
                                                            // callback above.
                                                            logoStickerView.removeSticker(imageStickerEditData.getId());

                                                            Bitmap bitmap1 = BitmapScaler.scale(bitmap2, width, height);

                                                            if (bitmap1 != null) {
                                                                BitmapDrawable b_drawable = new BitmapDrawable(getResources(), bitmap1);
                                                                final DrawableSticker sticker = new DrawableSticker(b_drawable);
                                                                sticker.setUrl(imageStickerEditData.getStickerImage());
                                                                sticker.setOpacity(imageStickerEditData.getOpacity());
                                                                sticker.setStickerColorChange(imageStickerEditData.getStickerColorChange());
                                                                sticker.setVisible(imageStickerEditData.getStickerVisible());
                                                                if (imageStickerEditData.getStickerColorChange() && imageStickerEditData.getColor() != null && !imageStickerEditData.getColor().isEmpty()) {
                                                                    Log.e("NEWEditorFragment", "UNDO Sticker Color Change 7 : " + ActivityUtils.prefixHash(imageStickerEditData.getColor()));
                                                                    sticker.setColor(Color.parseColor(ActivityUtils.prefixHash(imageStickerEditData.getColor())));
                                                                }


                                                                logoStickerView.addSticker(sticker, imageStickerEditData.getId(), posX, posY, cardWidth, cardHeight, screenDensity, angle, false);
                                                            }

                                                        }
                                                    }, new FailureListener() {

                                                        @Override
                                                        public void onFailure(Throwable error) {
                                                            Log.e("NEWEditorFragment", "FIVE 3");

                                                        }
                                                    }, LoadPriority.IMMEDIATE);

                                                } else {
                                                    Log.e("NEWEditorFragment", "MOVE 8 ");

                                                    InputStream stickerStream = activity.getAssets().open(imageStickerEditData.getStickerImage());
                                                    final Drawable drawable2 = Drawable.createFromStream(stickerStream, null);
                                                    stickerStream.close();
                                                    final DrawableSticker sticker = new DrawableSticker(drawable2, width, height);
                                                    // The old logo is removed only after the asset
                                                    // drawable has been created.
                                                    logoStickerView.removeSticker(imageStickerEditData.getId());

                                                    sticker.setUrl(imageStickerEditData.getStickerImage());
                                                    sticker.setOpacity(imageStickerEditData.getOpacity());
                                                    sticker.setStickerColorChange(imageStickerEditData.getStickerColorChange());
                                                    sticker.setVisible(imageStickerEditData.getStickerVisible());
                                                    if (imageStickerEditData.getStickerColorChange() && imageStickerEditData.getColor() != null && !imageStickerEditData.getColor().isEmpty()) {
                                                        Log.e("NEWEditorFragment", "UNDO Sticker Color Change 8 : " + ActivityUtils.prefixHash(imageStickerEditData.getColor()));
                                                        sticker.setColor(Color.parseColor(ActivityUtils.prefixHash(imageStickerEditData.getColor())));
                                                    }

                                                    logoStickerView.addSticker(sticker, imageStickerEditData.getId(), posX, posY, cardWidth, cardHeight, screenDensity, angle, true);


                                                }

                                            }

                                        }

                                    } else {
                                        Log.e("NEWEditorFragment", "Sticker image not found");
                                    }

                                }
                                // Called right after the rebuild has started, before any remote
                                // image has arrived. It passes the stored logo record as the third
                                // argument and leaves the text slot null.
                                syncTextAndLogoUi(null, null, imageStickerEditData, true);

                                break;
                            // Undo and redo for logos restore from the changed entry alone, with
                            // no lookup and no removal first.
                            case 3:
                                //Logo Sticker Undo
                                Log.e("NEWEditorFragment", "Undo/Redo Text Sticker");
                                if (changedStickerJson != null && changedStickerJson.getStickerImage() != null && changedStickerJson.getStickerImage().length() > 0) {
                                    final float width = changedStickerJson.getWidth();
                                    final float height = changedStickerJson.getHeight();
                                    final float posX = changedStickerJson.getXPos();
                                    final float posY = changedStickerJson.getYPos();
                                    final double angle = changedStickerJson.getAngle();

                                    Log.i("NEWEditorFragment", "(After) posX*posY : " + posX + "*" + posY);

                                    if (changedStickerJson.getStickerImage().startsWith("file://")) {

                                        // Decoded synchronously and kept in bitmapNine.
                                        bitmapNine = BitmapScaler.scale(BitmapFactory.decodeFile(changedStickerJson.getStickerImage().replace("file://", "")), width, height);


                                        if (bitmapNine != null) {

                                            Drawable drawable = null;
                                            drawable = new BitmapDrawable(getResources(), bitmapNine);

                                                final DrawableSticker sticker = new DrawableSticker(drawable);
                                                sticker.setUrl(changedStickerJson.getStickerImage());
                                                sticker.setOpacity(changedStickerJson.getOpacity());
                                                sticker.setStickerColorChange(changedStickerJson.getStickerColorChange());
                                                sticker.setVisible(changedStickerJson.getStickerVisible());

                                                if (changedStickerJson.getStickerColorChange() && changedStickerJson.getColor() != null && !changedStickerJson.getColor().isEmpty()) {
                                                    Log.e("NEWEditorFragment", "UNDO Sticker Color Change 9 : " + ActivityUtils.prefixHash(changedStickerJson.getColor()));
                                                    sticker.setColor(Color.parseColor(ActivityUtils.prefixHash(changedStickerJson.getColor())));
                                                }

                                                // Restored with addSticker, the file source and the
                                                // non-asset flag.
                                                logoStickerView.addSticker(sticker, changedStickerJson.getId(), posX, posY, cardWidth, cardHeight, screenDensity, angle, false);

                                        }

                                    } else {
                                        if (changedStickerJson.getStickerImage().startsWith("http://") || changedStickerJson.getStickerImage().startsWith("https://")) {

                                            // Added only after a successful download, with color
                                            // and visibility copied inside the callback.
                                            imageLoader.load((Postprocessor) null, changedStickerJson.getStickerImage(), new SuccessListener<ImageResponse>() {

                                                @Override
                                                public void onSuccess(final ImageResponse response) {


                                                    Bitmap bitmap2 = BitmapFactory.decodeFile(response.getCacheFile().getPath());

                                                    Bitmap bitmap1 = BitmapScaler.scale(bitmap2, width, height);

                                                    if (bitmap1 != null) {
                                                        BitmapDrawable b_drawable = new BitmapDrawable(getResources(), bitmap1);
                                                        DrawableSticker sticker = new DrawableSticker(b_drawable);
                                                        sticker.setUrl(changedStickerJson.getStickerImage());
                                                        sticker.setOpacity(changedStickerJson.getOpacity());
                                                        sticker.setStickerColorChange(changedStickerJson.getStickerColorChange());
                                                        sticker.setVisible(changedStickerJson.getStickerVisible());
                                                        if (changedStickerJson.getStickerColorChange() && changedStickerJson.getColor() != null && !changedStickerJson.getColor().isEmpty()) {
                                                            Log.e("NEWEditorFragment", "UNDO Sticker Color Change 10 : " + ActivityUtils.prefixHash(changedStickerJson.getColor()));
                                                            sticker.setColor(Color.parseColor(ActivityUtils.prefixHash(changedStickerJson.getColor())));
                                                        }
                                                        logoStickerView.addSticker(sticker, changedStickerJson.getId(), posX, posY, cardWidth, cardHeight, screenDensity, angle, false);

                                                    }

                                                }
                                            }, new FailureListener() {

                                                @Override
                                                public void onFailure(Throwable error) {
                                                    Log.e("Multiple Image", "FIVE FAIL");
                                                }
                                            }, LoadPriority.IMMEDIATE);

                                        } else {
                                            if (card.getIsOffline() == 0) {
                                                Log.i("NEWEditorFragment", "Image Sticker : " + AppConstants.baseUrl + changedStickerJson.getStickerImage());
                                                // The online relative path is downloaded from
                                                // AppConstants.baseUrl; a failure is not logged.
                                                imageLoader.load((Postprocessor) null, AppConstants.baseUrl + changedStickerJson.getStickerImage(), new SuccessListener<ImageResponse>() {
                                                    @Override
                                                    public void onSuccess(final ImageResponse response) {
                                                        Bitmap bitmap2 = BitmapFactory.decodeFile(response.getCacheFile().getPath());

                                                        Bitmap bitmap1 = BitmapScaler.scale(bitmap2, width, height);

                                                        if (bitmap1 != null) {


                                                            BitmapDrawable b_drawable = new BitmapDrawable(getResources(), bitmap1);
                                                            DrawableSticker sticker = new DrawableSticker(b_drawable);
                                                            sticker.setUrl(changedStickerJson.getStickerImage());
                                                            sticker.setOpacity(changedStickerJson.getOpacity());
                                                            sticker.setStickerColorChange(changedStickerJson.getStickerColorChange());
                                                            sticker.setVisible(changedStickerJson.getStickerVisible());

                                                            if (changedStickerJson.getStickerColorChange() && changedStickerJson.getColor() != null && !changedStickerJson.getColor().isEmpty()) {
                                                                Log.e("NEWEditorFragment", "UNDO Sticker Color Change 11 : " + ActivityUtils.prefixHash(changedStickerJson.getColor()));
                                                                sticker.setColor(Color.parseColor(ActivityUtils.prefixHash(changedStickerJson.getColor())));
                                                            }

                                                            logoStickerView.addSticker(sticker, changedStickerJson.getId(), posX, posY, cardWidth, cardHeight, screenDensity, angle, false);
                                                        }

                                                    }
                                                }, new FailureListener() {

                                                    @Override
                                                    public void onFailure(Throwable error) {
                                                    }
                                                }, LoadPriority.IMMEDIATE);
                                            } else {

                                                // The offline relative path is opened from the
                                                // activity's assets and sized through the
                                                // DrawableSticker constructor.
                                                InputStream stickerStream = activity.getAssets().open(changedStickerJson.getStickerImage());
                                                final Drawable drawable2 = Drawable.createFromStream(stickerStream, null);
                                                stickerStream.close();

                                                DrawableSticker sticker = new DrawableSticker(drawable2, width, height);
                                                sticker.setUrl(changedStickerJson.getStickerImage());
                                                sticker.setOpacity(changedStickerJson.getOpacity());
                                                sticker.setStickerColorChange(changedStickerJson.getStickerColorChange());
                                                sticker.setVisible(changedStickerJson.getStickerVisible());

                                                if (changedStickerJson.getStickerColorChange() && changedStickerJson.getColor() != null && !changedStickerJson.getColor().isEmpty()) {
                                                    Log.e("NEWEditorFragment", "UNDO Sticker Color Change 12 : " + ActivityUtils.prefixHash(changedStickerJson.getColor()));
                                                    sticker.setColor(Color.parseColor(ActivityUtils.prefixHash(changedStickerJson.getColor())));
                                                }

                                                logoStickerView.addSticker(sticker, changedStickerJson.getId(), posX, posY, cardWidth, cardHeight, screenDensity, angle, true);

                                            }

                                        }

                                    }

                                } else {
                                    Log.e("NEWEditorFragment", "Sticker image not found");
                                    // This break leaves the switch before syncTextAndLogoUi, so a
                                    // restore without an image path skips the UI sync.
                                    break;
                                }
                                // Syncs with the changed entry itself, since undo and redo never
                                // look up the stored record.
                                syncTextAndLogoUi(null, null, changedStickerJson, true);

                                break;
                            // Status 4 selects the logo and swaps its image as status 4 does for
                            // image stickers, but the lookup uses StickerIdComparator. It then
                            // runs the same UI sync as status 2.
                            case 4:
                                final StickerData imageStickerEditData2 = stickerJson.get(Collections.binarySearch(stickerJson, new StickerData(card.getChangedStickerJson().getId()), new StickerIdComparator(this)));
                                logoStickerView.setCurrentSticker(imageStickerEditData2.getId());
                                updateStickerImage(imageStickerEditData2.getStickerImage(), logoStickerView);
                                syncTextAndLogoUi(null, null, imageStickerEditData2, true);

                        }

                    }

                    //Text Sticker
                    if (card.getTextJson() != null && card.getChangedTextJson() != null) {
                        ArrayList<TextStickerJson> textJson = card.getTextJson();
                        TextStickerJson changedStickerTextJson = card.getChangedTextJson();
                        switch (changedStickerTextJson.getStatus()) {
                            case 1:
                                // Removal needs only the id from the changed entry.
                                textStickerView.removeSticker(changedStickerTextJson.getId());
                                Log.e("NEWEditorFragment", "TextSticker Removed!!");
                                break;
                            case 2:
                                // The lookup relies on textJson being sorted to match
                                // TextStickerIdComparator; a missing id throws into the outer
                                // catch.
                                final TextStickerJson textStickerEditData = textJson.get(Collections.binarySearch(textJson, new TextStickerJson(card.getChangedTextJson().getId()), new TextStickerIdComparator(this)));

                                // The sticker is always removed first, so both the fresh path and
                                // the re-edited path add a new sticker under the same id.
                                textStickerView.removeSticker(textStickerEditData.getId());
                                if (!textStickerEditData.getReEdited()) {
                                    Log.i("NEWEditorFragment", textStickerEditData.toString() + "");

                                    // A text sticker that has not been re-edited is placed from
                                    // its x, y and angle, with the same card size and density as
                                    // the image layers.
                                    TextStickerDrawable sticker1 = createTextSticker(textStickerEditData);

                                    final float posX = textStickerEditData.getXPos();
                                    final float posY = textStickerEditData.getYPos();
                                    final double angle = textStickerEditData.getAngle();

                                    Log.i("NEWEditorFragment", "(After) posX*posY : " + posX + "*" + posY);

                                    textStickerView.addSticker(sticker1, textStickerEditData.getId(), posX, posY, cardWidth, cardHeight, screenDensity, angle);

                                } else {


                                    // A re-edited text sticker keeps its full transform: the
                                    // stored values are loaded into a Matrix and applied before
                                    // the sticker is added by id alone. Android's Matrix.setValues
                                    // reads nine values, so getValues must supply at least nine.
                                    Sticker sticker = createTextSticker(textStickerEditData);

                                    Matrix matrix = new Matrix();
                                    matrix.setValues(textStickerEditData.getValues());

                                    sticker.setMatrix(matrix);


                                    textStickerView.addSticker(sticker, textStickerEditData.getId());

                                    // The nine-element array serves only to report the matrix
                                    // contents and length in the log below.
                                    float[] values = new float[9];
                                    matrix.getValues(values);

                                    Log.e("NEWEditorFragment", "TextSticker json" + matrix.toString() + " isIdentity : " + matrix.isIdentity() + "length : " + values.length);


                                }

                                // Passes the stored text record in the first slot, with the image
                                // and logo slots left null.
                                syncTextAndLogoUi(textStickerEditData, null, null, true);

                                break;
                            // Undo and redo always restore through the stored matrix, whether or
                            // not the entry was re-edited. They add without first removing a
                            // sticker that already has this id.
                            case 3:
                                Log.e("NEWEditorFragment", "Undo/Redo Text Sticker");

                                Sticker sticker = createTextSticker(changedStickerTextJson);

                                Matrix matrix = new Matrix();
                                // Uses the changed entry's own values, not a record looked up in
                                // textJson.
                                matrix.setValues(changedStickerTextJson.getValues());

                                sticker.setMatrix(matrix);

                                textStickerView.addSticker(sticker, changedStickerTextJson.getId());

                                Log.e("NEWEditorFragment", "TextSticker json" + matrix.toString());
                                syncTextAndLogoUi(changedStickerTextJson, null, null, true);

                                break;
                        }
                    }

                    //Layer change
                    if (card.getChangedLayerJson() != null && card.getChangedLayerJson().getLayerPositionList() != null &&
                            card.getChangedLayerJson().getLayerPositionList().size() != 0) {
                        // Every move is applied both to a shallow clone of the logo sticker list
                        // and to logoStickerView, in list order, so each move starts from the
                        // order left by the previous one. Because of the clone, swapLayerPositions
                        // changes the order of the copy and not of card.getStickerJson().
                        ArrayList<StickerData> tempLayerList = (ArrayList<StickerData>) card.getStickerJson().clone();

                        for (int i = 0; i < card.getChangedLayerJson().getLayerPositionList().size(); i++) {
                            swapLayerPositions(tempLayerList, card.getChangedLayerJson().getLayerPositionList().get(i).getFromPosition(), card.getChangedLayerJson().getLayerPositionList().get(i).getToPosition());
                            // moveLayer gets the destination index first and the source second,
                            // the reverse of the order passed to swapLayerPositions.
                            logoStickerView.moveLayer(card.getChangedLayerJson().getLayerPositionList().get(i).getToPosition(), card.getChangedLayerJson().getLayerPositionList().get(i).getFromPosition());
                        }

                        // Refreshed here right after the moves; the refresh after the try block
                        // runs again as well.
                        refreshStickerList();

                    }
                }

            } catch (Throwable e) {
                e.printStackTrace();
                // Same message as the zero-size check, so every failure caught during the load
                // shows one snackbar.
                Snackbar.make(cardView, R.string.err_process_img, Snackbar.LENGTH_LONG).show();
            }

            // Runs after both success and a caught failure. masterJson therefore follows the card
            // as passed in, even when some views were not updated.
            masterJson = cloneMasterJson(card);
            refreshStickerList();
            // Marked changed and followed by loadImage on every load that passed the size check.
            cardChanged = true;
            loadImage("");
        } else
            Log.e("NEWEditorFragment", "selectedObj is null");

    }

    /**
     * Writes one bitmap through saveBitmap on a background thread. On the main thread it then
     * hides progress, enters preview mode, records the path and passes it to handleSavedImage.
     */
    class SaveImageTask extends AsyncTask<Bitmap, Integer, String> {
        @Override
        public String doInBackground(Bitmap... params) {
            // The name is day, month, four-digit year, an underscore and 24-hour time to the
            // second, so two saves in the same second get the same name. A new formatter is made
            // on each call, so no formatter is shared between threads.
            SimpleDateFormat f = new SimpleDateFormat("ddMMyyyy_HHmmss", Locale.getDefault());
            String dateStr = f.format(new Date());
            // The time stamp is appended to imageDirectory with no separator added, and only
            // params[0] is saved, so execute needs at least one bitmap.
            return saveBitmap(params[0], BusinessCardApplication.imageDirectory + dateStr);

        }



        @Override
        public void onPreExecute() {
            // Shows nothing itself, although onPostExecute still calls hideProgress.
            super.onPreExecute();
        }

        @Override
        public void onPostExecute(String savedFile) {
            // Runs on the main thread with the path returned by saveBitmap. Progress is hidden
            // before preview mode is set, and the path is recorded before handleSavedImage
            // receives it.
            super.onPostExecute(savedFile);
            hideProgress();
            Log.i("NEWEditorFragment", "Image saved at:" + savedFile);
            setPreviewMode(true);
            setLastSavedPath(savedFile);
            handleSavedImage(savedFile);

        }

    }

    /**
     * Variant that saves through saveImage, shows and hides its own progress indicator, and ends
     * the saving state instead of entering preview mode.
     */
    class SaveImageTask2 extends AsyncTask<Bitmap, Integer, String> {
        @Override
        public String doInBackground(Bitmap... params) {
            SimpleDateFormat f = new SimpleDateFormat("ddMMyyyy_HHmmss", Locale.getDefault());
            String dateStr = f.format(new Date());
            // Uses the same time-stamp naming and directory joining as SaveImageTask, so it also
            // saves only the first bitmap.
            return saveImage(params[0], BusinessCardApplication.imageDirectory + dateStr);


        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Shown on the main thread before doInBackground starts, and hidden again in
            // onPostExecute.
            showProgress();
        }

        @Override
        public void onPostExecute(String savedFile) {
            super.onPostExecute(savedFile);
            Log.i("NEWEditorFragment", "Image saved at:" + savedFile);
            hideProgress();
            loadSavedFile("file://" + savedFile);
            // The saving flag is cleared and the last index set to -1 before invokeSaveComplete,
            // so the completion call runs after both resets.
            setSaving(false);
            setLastIndex(-1);
            invokeSaveComplete();
        }

    }

}

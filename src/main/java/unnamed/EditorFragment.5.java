/*
 * Loads a card template into the editor and keeps the state that later edits and saves depend on.
 * applyTemplate gives the three sticker layers (image, logo, text) their corner icons and sizes
 * them to the template's dimensions. It then loads the frame, background and sample images and
 * rebuilds every sticker, giving each a running id that is written back into masterJson. The rest
 * handles a switch to a solid background colour and the error dialog, and holds two AsyncTasks
 * that write a bitmap to a timestamped path on a worker thread and update the UI afterwards.
 * applyTemplate needs activity, the sticker views, cardView, cardData, masterJson and imageLoader
 * assigned before it is called.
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

import androidx.appcompat.widget.LinearLayoutCompat;
import com.google.android.material.snackbar.Snackbar;
import com.ui.BusinessCardApplication;
import com.ui.view.MyCardViewNew;
import com.ui.view.sticker.StickerView;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class EditorFragment extends BaseFragment3 implements View.OnClickListener, FragmentHost.FragmentListener, StickerEditCallback, MyCardViewNew.CardViewListener {
    /**
     * Static, so every instance shares it; it is passed as the density argument to each sticker
     * placement call in applyTemplate.
     */
    public static float screenDensity;
    public TextView titleText;
    public LinearLayoutCompat layoutLayers;
    public ImageView backgroundView2, addStickerButton;
    public ImageView frameImageView;
    public ImageLoader2 imageLoader;
    public StickerView imageStickerView, textStickerView, logoStickerView;
    public Activity activity;
    public ImageView backgroundImage;
    public ImageView previewImageView;
    public Card cardData;
    public Card masterJson;
    public MyCardViewNew cardView;

    /**
     * applyTemplate appends masterJson here after each load with a non-null template, except when
     * the template's width or height is zero. The object appended is the same one whose sticker
     * ids were just set.
     */
    public ArrayList<Card> undoStack = new ArrayList<>();
    /**
     * Reset to 0 at the start of applyTemplate and incremented just before each sticker built in
     * that method is added. Ids therefore start at 1 and run across all three layers: two image
     * stickers then one text sticker get 1, 2 and 3.
     */
    public int stickerCount = 0;
    /**
     * copiedText holds the resolved frame image location and backgroundImagePath the resolved
     * background image location. setShadowColor empties backgroundImagePath when a solid colour
     * replaces the image.
     */
    public String copiedText = "", backgroundImagePath = "";
    /**
     * Set to true by setShadowColor; nothing in this class sets it back.
     */
    public boolean backgroundChanged = false;
    /**
     * Records the chosen solid background: setShadowColor blanks its image and stores the colour
     * as a hex string.
     */
    public BackgroundJson background = new BackgroundJson();
    /**
     * Written only through the static setProcessing helper.
     */
    public boolean hintShown = false;

    public Bitmap bitmapTwo = null;
    public Bitmap bitmapThree = null;


    // Relative image paths are resolved against the server base URL for online templates, else read from assets.
    public final void applyTemplate(final Card selectedObj) {
        // Ids restart for every template load, so a reloaded template numbers its stickers from 1
        // again.
        this.stickerCount = 0;
        // If the activity is gone or the fragment is detached, the whole method does nothing, not
        // even the null-template log at the end.
        if (ActivityUtils.isActivityAlive(this.activity) && this.isAdded()) {
            // Each layer gets its own freshly built icon objects and list rather than shared
            // instances, so the three layers are configured the same way but independently.
            CircleStickerIcon imageScaleIcon = new CircleStickerIcon(ColorUtils.loadDrawable(this.activity, com.bg.covermaker.R.drawable.sticker_ic_scale), 3);
            imageScaleIcon.setNextListener(new ScaleIconListener());
            CircleStickerIcon imageRemoveIcon = new CircleStickerIcon(ColorUtils.loadDrawable(this.activity, com.bg.covermaker.R.drawable.sticker_ic_remove), 0);
            imageRemoveIcon.setNextListener(new RemoveIconListener());
            CircleStickerIcon imageRotateIcon = new CircleStickerIcon(ColorUtils.loadDrawable(this.activity, com.bg.covermaker.R.drawable.sticker_ic_rotate), 2);
            imageRotateIcon.setNextListener(new StickerTouchHandler());
            List<CircleStickerIcon> imageIcons = new ArrayList<>();
            imageIcons.add(imageScaleIcon);
            imageIcons.add(imageRemoveIcon);
            imageIcons.add(imageRotateIcon);
            CircleStickerIcon scaleIcon = new CircleStickerIcon(ColorUtils.loadDrawable(this.activity, com.bg.covermaker.R.drawable.sticker_ic_scale), 3);
            scaleIcon.setNextListener(new ScaleIconListener());
            CircleStickerIcon removeIcon = new CircleStickerIcon(ColorUtils.loadDrawable(this.activity, com.bg.covermaker.R.drawable.sticker_ic_remove), 0);
            removeIcon.setNextListener(new RemoveIconListener());
            List<CircleStickerIcon> emojisIcons = new ArrayList<>();
            CircleStickerIcon rotateIcon = new CircleStickerIcon(ColorUtils.loadDrawable(this.activity, com.bg.covermaker.R.drawable.sticker_ic_rotate), 2);
            rotateIcon.setNextListener(new StickerTouchHandler());
            emojisIcons.add(scaleIcon);
            emojisIcons.add(removeIcon);
            emojisIcons.add(rotateIcon);
            // Each layer is made transparent and editable with borders hidden, then refreshed so
            // the new icons take effect before any sticker is added.
            logoStickerView.setIcons(emojisIcons);
            logoStickerView.setBackgroundColor(0);
            logoStickerView.setEditable(true);
            logoStickerView.setBorderVisible(false);
            logoStickerView.refresh();
            imageStickerView.setIcons(imageIcons);
            imageStickerView.setBackgroundColor(0);
            imageStickerView.setEditable(true);
            imageStickerView.setBorderVisible(false);
            imageStickerView.refresh();
            CircleStickerIcon textIcon = new CircleStickerIcon(ColorUtils.loadDrawable(this.activity, com.bg.covermaker.R.drawable.sticker_ic_scale), 3);
            textIcon.setNextListener(new ScaleIconListener());
            CircleStickerIcon rotateIcon1 = new CircleStickerIcon(ColorUtils.loadDrawable(this.activity, com.bg.covermaker.R.drawable.sticker_ic_remove), 0);
            rotateIcon1.setNextListener(new RemoveIconListener());
            CircleStickerIcon moveIcon = new CircleStickerIcon(ColorUtils.loadDrawable(this.activity, com.bg.covermaker.R.drawable.sticker_ic_rotate), 2);
            moveIcon.setNextListener(new StickerTouchHandler());
            List<CircleStickerIcon> textIcons = new ArrayList<>();
            textIcons.add(textIcon);
            textIcons.add(rotateIcon1);
            textIcons.add(moveIcon);
            textStickerView.setIcons(textIcons);
            textStickerView.setBackgroundColor(0);
            textStickerView.setEditable(true);
            textStickerView.setBorderVisible(false);
            textStickerView.refresh();
            // Everything inside runs under one catch, so a failure at any step stops the remaining
            // loading but still reaches shakeControls and the undo push.
            if (selectedObj != null) {
                try {
                    // Absolute http, https or file locations are used as they are. For a relative
                    // path such as "frames/a.png", getIsOffline() == 0 puts AppConstants.baseUrl
                    // in front; any other value passes the path through to loadImageInto
                    // unchanged.
                    if ((selectedObj.getFrameJson() != null) && (selectedObj.getFrameJson().getFrameImage() != null) && (selectedObj.getFrameJson().getFrameImage().length() > 0)) {
                        if ((selectedObj.getFrameJson().getFrameImage().startsWith("http://")) || (selectedObj.getFrameJson().getFrameImage().startsWith("https://")) || (selectedObj.getFrameJson().getFrameImage().startsWith("file://"))) {
                            this.copiedText = selectedObj.getFrameJson().getFrameImage();
                            loadImageInto(this.frameImageView, selectedObj.getFrameJson().getFrameImage());
                        } else if (selectedObj.getIsOffline() == 0) {
                            this.copiedText = AppConstants.baseUrl + selectedObj.getFrameJson().getFrameImage();
                            loadImageInto(this.frameImageView, AppConstants.baseUrl + selectedObj.getFrameJson().getFrameImage());
                        } else {
                            this.copiedText = selectedObj.getFrameJson().getFrameImage();
                            loadImageInto(this.frameImageView, selectedObj.getFrameJson().getFrameImage());
                        }
                    }
                    // A background image takes precedence over a background colour. The colour is
                    // used only when the image string is null or empty, and then the old bitmap is
                    // cleared first.
                    if (selectedObj.getBackgroundJson() != null) {
                        if ((selectedObj.getBackgroundJson().getBackgroundImage() != null) && (selectedObj.getBackgroundJson().getBackgroundImage().length() > 0)) {
                            if ((selectedObj.getBackgroundJson().getBackgroundImage().startsWith("http://")) || (selectedObj.getBackgroundJson().getBackgroundImage().startsWith("https://")) || (selectedObj.getBackgroundJson().getBackgroundImage().startsWith("file://"))) {
                                this.backgroundImagePath = selectedObj.getBackgroundJson().getBackgroundImage();
                                loadImageInto(this.backgroundView2, selectedObj.getBackgroundJson().getBackgroundImage());
                            } else if (selectedObj.getIsOffline() == 0) {
                                this.backgroundImagePath = AppConstants.baseUrl + selectedObj.getBackgroundJson().getBackgroundImage();
                                loadImageInto(this.backgroundView2, AppConstants.baseUrl + selectedObj.getBackgroundJson().getBackgroundImage());
                            } else {
                                this.backgroundImagePath = selectedObj.getBackgroundJson().getBackgroundImage();
                                loadImageInto(this.backgroundView2, selectedObj.getBackgroundJson().getBackgroundImage());
                            }
                        } else {
                            this.backgroundView2.setImageBitmap(null);
                            if ((selectedObj.getBackgroundJson().getBackgroundColor() != null) && (!selectedObj.getBackgroundJson().getBackgroundColor().isEmpty())) {
                                // Color.parseColor throws on a malformed string, and the outer
                                // catch then ends the load and shows the error snackbar.
                                this.backgroundView2.setBackgroundColor(Color.parseColor(selectedObj.getBackgroundJson().getBackgroundColor()));
                            }
                        }
                    }
                    // The sample image comes from cardData rather than selectedObj, and
                    // backgroundImage is hidden only when that sample path is relative, whichever
                    // source it then resolves to.
                    if ((this.cardData.getSampleImg() != null) && (this.cardData.getSampleImg().length() > 0)) {
                        if ((this.cardData.getSampleImg().startsWith("http://")) || (this.cardData.getSampleImg().startsWith("https://")) || (this.cardData.getSampleImg().startsWith("file://"))) {
                            this.loadFrameImage(this.cardData.getSampleImg());
                        } else {
                            if (this.cardData.getIsOffline() == 0) {
                                this.loadFrameImage(AppConstants.baseUrl + this.cardData.getSampleImg());
                            } else {
                                this.loadFrameImage(this.cardData.getSampleImg());
                            }
                            this.backgroundImage.setVisibility(View.GONE);
                        }
                    }
                    // A zero width or height would make the aspect ratio below divide by zero, so
                    // the load stops here with a snackbar. No stickers are added, and neither
                    // shakeControls nor the undo push runs.
                    final float cardWidth = selectedObj.getWidth();
                    final float cardHeight = selectedObj.getHeight();
                    if ((cardWidth == 0F) || (cardHeight == 0F)) {
                        Log.e("NEWEditorFragment", "Invalid card_width or card_height");
                        Snackbar.make(this.cardView, com.bg.covermaker.R.string.err_process_img, Snackbar.LENGTH_LONG).show();
                        return;
                    } else {
                        imageStickerView.setCanvasSize(cardWidth, cardHeight);
                        logoStickerView.setCanvasSize(cardWidth, cardHeight);
                        textStickerView.setCanvasSize(cardWidth, cardHeight);
                        // The aspect is width over height; a 600 by 400 template gives 1.5, and
                        // the raw dimensions are passed along with it.
                        cardView.setAspect(cardWidth / cardHeight, cardWidth, cardHeight);
                        cardView.setRestartActivity(this);
                        Log.i("NEWEditorFragment", "Screen Density: " + screenDensity);
                        if (selectedObj.getImageStickerJson() != null) {
                            final ArrayList<ImageStickerJson> imgStickerJsonList = selectedObj.getImageStickerJson();
                            if ((imgStickerJsonList != null) && (imgStickerJsonList.size() > 0)) {
                                Log.i("NEWEditorFragment", imgStickerJsonList.toString());
                                for (final ImageStickerJson imageStickerJson : imgStickerJsonList) {
                                    if ((imageStickerJson != null) && (imageStickerJson.getImageStickerImage() != null) && (imageStickerJson.getImageStickerImage().length() > 0)) {
                                        final float stickerWidth = imageStickerJson.getWidth();
                                        final float stickerHeight = imageStickerJson.getHeight();
                                        final float posX = imageStickerJson.getXPos();
                                        final float posY = imageStickerJson.getYPos();
                                        final double deltaAngle = imageStickerJson.getAngle();
                                        Log.i("NEWEditorFragment", "(After) posX*posY : " + posX + "*" + posY);
                                        if (imageStickerJson.getImageStickerImage().startsWith("file://")) {
                                            // Stripping the scheme leaves a plain filesystem path
                                            // for BitmapFactory. If BitmapScaler.scale returns
                                            // null, the sticker is skipped and stickerCount is not
                                            // advanced.
                                            final Bitmap bitmap = BitmapFactory.decodeFile(imageStickerJson.getImageStickerImage().replace("file://", ""));
                                            this.bitmapTwo = BitmapScaler.scale(bitmap, stickerWidth, stickerHeight);
                                            if (this.bitmapTwo != null) {
                                                final BitmapDrawable bitmapDrawable = new BitmapDrawable(this.getResources(), this.bitmapTwo);
                                                final DrawableSticker drawableSticker = new DrawableSticker(bitmapDrawable);
                                                // The counter advances before it is used, so the
                                                // first sticker gets id 1. The entry updated in
                                                // masterJson sits at the same index as this entry in
                                                // selectedObj's list, which requires the two lists
                                                // to line up position by position.
                                                this.stickerCount++;
                                                (this.masterJson.getImageStickerJson().get(imgStickerJsonList.indexOf(imageStickerJson))).setId(this.stickerCount);
                                                drawableSticker.setUrl(imageStickerJson.getImageStickerImage());
                                                drawableSticker.setResource(imageStickerJson.getOpacity());
                                                // Choice of placement call: in mode 1,
                                                // addStickerAdjusted is used when isMatrixEmpty is
                                                // true, otherwise addSticker. In other modes, a true
                                                // isMatrixEmpty uses addSticker when the entry is
                                                // re-edited and addStickerAdjusted when it is not,
                                                // and a false isMatrixEmpty always uses addSticker.
                                                if (SessionManager.getInstance().getMode() == 1) {
                                                    if (this.isMatrixEmpty(imageStickerJson.getValues())) {
                                                        this.imageStickerView.addStickerAdjusted(drawableSticker, this.stickerCount, posX, posY, cardWidth, cardHeight, screenDensity, deltaAngle, false);
                                                    } else {
                                                        this.imageStickerView.addSticker(drawableSticker, this.stickerCount, posX, posY, cardWidth, cardHeight, screenDensity, deltaAngle, false);
                                                    }
                                                } else if (this.isMatrixEmpty(imageStickerJson.getValues())) {
                                                    if (imageStickerJson.getReEdited()) {
                                                        this.imageStickerView.addSticker(drawableSticker, this.stickerCount, posX, posY, cardWidth, cardHeight, screenDensity, deltaAngle, false);
                                                    } else {
                                                        this.imageStickerView.addStickerAdjusted(drawableSticker, this.stickerCount, posX, posY, cardWidth, cardHeight, screenDensity, deltaAngle, false);
                                                    }
                                                } else {
                                                    this.imageStickerView.addSticker(drawableSticker, this.stickerCount, posX, posY, cardWidth, cardHeight, screenDensity, deltaAngle, false);
                                                }
                                            }
                                        } else if ((imageStickerJson.getImageStickerImage().startsWith("http://")) || (imageStickerJson.getImageStickerImage().startsWith("https://")) || (imageStickerJson.getImageStickerImage().startsWith("file://"))) {
                                            // The geometry captured above is handed to the
                                            // listener, which receives the loaded image after this
                                            // method may already have returned; stickerCount is
                                            // not advanced at this point.
                                            this.imageLoader.load(null, imageStickerJson.getImageStickerImage(), new RemoteImageStickerLoadListener(this, stickerWidth, stickerHeight, imgStickerJsonList, imageStickerJson, posX, posY, cardWidth, cardHeight, deltaAngle), new DrawableTarget3(this), LoadPriority.IMMEDIATE);
                                        } else if (selectedObj.getIsOffline() == 0) {
                                            Log.i("NEWEditorFragment", "Image Sticker : " + AppConstants.baseUrl + imageStickerJson.getImageStickerImage());
                                            this.imageLoader.load(null, AppConstants.baseUrl + imageStickerJson.getImageStickerImage(), new ImageStickerLoadListener(this, stickerWidth, stickerHeight, imgStickerJsonList, imageStickerJson, posX, posY, cardWidth, cardHeight, deltaAngle), new EditorDrawableTarget(this), LoadPriority.IMMEDIATE);
                                        } else {
                                            final Drawable imageStickerImage;
                                            // try-with-resources closes the asset stream even if
                                            // decoding fails. A missing asset makes open throw,
                                            // which the outer catch handles, ending the load.
                                            try (InputStream assetStream = this.activity.getAssets().open(imageStickerJson.getImageStickerImage())) {
                                                imageStickerImage = Drawable.createFromStream(assetStream, null);
                                            }
                                            final DrawableSticker drawableSticker2 = new DrawableSticker(imageStickerImage, stickerWidth, stickerHeight);
                                            this.stickerCount++;
                                            (this.masterJson.getImageStickerJson().get(imgStickerJsonList.indexOf(imageStickerJson))).setId(this.stickerCount);
                                            drawableSticker2.setUrl(imageStickerJson.getImageStickerImage());
                                            drawableSticker2.setResource(imageStickerJson.getOpacity());
                                            if (SessionManager.getInstance().getMode() == 1) {
                                                if (this.isMatrixEmpty(imageStickerJson.getValues())) {
                                                    // The last argument is true for asset-sourced
                                                    // stickers and false for file-sourced ones; the
                                                    // placement choice otherwise mirrors the file
                                                    // branch.
                                                    this.imageStickerView.addStickerAdjusted(drawableSticker2, this.stickerCount, posX, posY, cardWidth, cardHeight, screenDensity, deltaAngle, true);
                                                } else {
                                                    this.imageStickerView.addSticker(drawableSticker2, this.stickerCount, posX, posY, cardWidth, cardHeight, screenDensity, deltaAngle, true);
                                                }
                                            } else if (this.isMatrixEmpty(imageStickerJson.getValues())) {
                                                if (imageStickerJson.getReEdited()) {
                                                    this.imageStickerView.addSticker(drawableSticker2, this.stickerCount, posX, posY, cardWidth, cardHeight, screenDensity, deltaAngle, true);
                                                } else {
                                                    this.imageStickerView.addStickerAdjusted(drawableSticker2, this.stickerCount, posX, posY, cardWidth, cardHeight, screenDensity, deltaAngle, true);
                                                }
                                            } else {
                                                this.imageStickerView.addSticker(drawableSticker2, this.stickerCount, posX, posY, cardWidth, cardHeight, screenDensity, deltaAngle, true);
                                            }
                                        }
                                    } else {
                                        Log.e("NEWEditorFragment", "Sticker image not found");
                                    }
                                }
                            } else {
                                Log.i("NEWEditorFragment", "imgStickerJsonList is null");
                            }
                        }
                        // Logo stickers follow the same source and placement rules as image
                        // stickers, with extra handling for tint colour and visibility.
                        if (selectedObj.getStickerJson() != null) {
                            final ArrayList<StickerData> logoStickerJsonList = selectedObj.getStickerJson();
                            if ((logoStickerJsonList != null) && (logoStickerJsonList.size() > 0)) {
                                Log.i("NEWEditorFragment", logoStickerJsonList.toString());
                                for (final StickerData stickerData : logoStickerJsonList) {
                                    if ((stickerData != null) && (stickerData.getStickerImage() != null) && (stickerData.getStickerImage().length() > 0)) {
                                        final float stickerWidth = stickerData.getWidth();
                                        final float stickerHeight = stickerData.getHeight();
                                        final float posX = stickerData.getXPos();
                                        final float posY = stickerData.getYPos();
                                        final double deltaAngle = stickerData.getAngle();
                                        Log.i("NEWEditorFragment", "(After) posX*posY : " + posX + "*" + posY);
                                        if (stickerData.getStickerImage().startsWith("file://")) {
                                            final Bitmap bitmap = BitmapFactory.decodeFile(stickerData.getStickerImage().replace("file://", ""));
                                            this.bitmapThree = BitmapScaler.scale(bitmap, stickerWidth, stickerHeight);
                                            if (this.bitmapThree != null) {
                                                final BitmapDrawable bitmapDrawable = new BitmapDrawable(this.getResources(), this.bitmapThree);
                                                final DrawableSticker drawableSticker = new DrawableSticker(bitmapDrawable);
                                                this.stickerCount++;
                                                (this.masterJson.getStickerJson().get(logoStickerJsonList.indexOf(stickerData))).setId(this.stickerCount);
                                                drawableSticker.setUrl(stickerData.getStickerImage());
                                                drawableSticker.setResource(stickerData.getOpacity());
                                                // A non-empty colour marks both the template entry
                                                // and the drawable as colour-changed. The template
                                                // entry is an element of selectedObj's own list, so
                                                // that flag persists on the caller's object.
                                                stickerData.setStickerColorChange(stickerData.getColor() != null && !stickerData.getColor().isEmpty());
                                                drawableSticker.setStickerColorChange(stickerData.getColor() != null && !stickerData.getColor().isEmpty());
                                                drawableSticker.setVisible(stickerData.getStickerVisible());
                                                if (stickerData.getColor() != null && !stickerData.getColor().isEmpty()) {
                                                    Log.e("NEWEditorFragment", "Sticker Color 1 : " + stickerData.getColor());
                                                    // prefixHash is applied before parsing so the stored
                                                    // colour is accepted by Color.parseColor, which
                                                    // needs a leading '#'.
                                                    drawableSticker.setColor(Color.parseColor(ActivityUtils.prefixHash(stickerData.getColor())));
                                                }
                                                if (SessionManager.getInstance().getMode() == 1) {
                                                    if (this.isMatrixEmpty(stickerData.getValues())) {
                                                        this.logoStickerView.addStickerAdjusted(drawableSticker, this.stickerCount, posX, posY, cardWidth, cardHeight, screenDensity, deltaAngle, false);
                                                    } else {
                                                        this.logoStickerView.addSticker(drawableSticker, this.stickerCount, posX, posY, cardWidth, cardHeight, screenDensity, deltaAngle, false);
                                                    }
                                                } else if (this.isMatrixEmpty(stickerData.getValues())) {
                                                    if (stickerData.getReEdited()) {
                                                        this.logoStickerView.addSticker(drawableSticker, this.stickerCount, posX, posY, cardWidth, cardHeight, screenDensity, deltaAngle, false);
                                                    } else {
                                                        this.logoStickerView.addStickerAdjusted(drawableSticker, this.stickerCount, posX, posY, cardWidth, cardHeight, screenDensity, deltaAngle, false);
                                                    }
                                                } else {
                                                    this.logoStickerView.addSticker(drawableSticker, this.stickerCount, posX, posY, cardWidth, cardHeight, screenDensity, deltaAngle, false);
                                                }
                                            }
                                        } else if ((stickerData.getStickerImage().startsWith("http://")) || (stickerData.getStickerImage().startsWith("https://")) || (stickerData.getStickerImage().startsWith("file://"))) {
                                            // Remote logos use their own pair of success and
                                            // failure listeners, separate from the ones used for
                                            // image stickers.
                                            this.imageLoader.load(null, stickerData.getStickerImage(), new RemoteLogoStickerLoadListener(this, stickerWidth, stickerHeight, logoStickerJsonList, stickerData, posX, posY, cardWidth, cardHeight, deltaAngle), new RemoteLogoLoadFailedListener(this), LoadPriority.IMMEDIATE);
                                        } else if (selectedObj.getIsOffline() == 0) {
                                            Log.i("NEWEditorFragment", "Logo : " + AppConstants.baseUrl + stickerData.getStickerImage());
                                            this.imageLoader.load(null, AppConstants.baseUrl + stickerData.getStickerImage(), new StickerLoadListener5(this, stickerWidth, stickerHeight, logoStickerJsonList, stickerData, posX, posY, cardWidth, cardHeight, deltaAngle), new LogoLoadFailedListener(this), LoadPriority.IMMEDIATE);
                                        } else {
                                            final Drawable stickerImg;
                                            try (InputStream assetStream = this.activity.getAssets().open(stickerData.getStickerImage())) {
                                                stickerImg = Drawable.createFromStream(assetStream, null);
                                            }
                                            // Assets are opened relative to the app's asset root,
                                            // using the template's path as given.
                                            final DrawableSticker drawableSticker3 = new DrawableSticker(stickerImg, stickerWidth, stickerHeight);
                                            this.stickerCount++;
                                            (this.masterJson.getStickerJson().get(logoStickerJsonList.indexOf(stickerData))).setId(this.stickerCount);
                                            drawableSticker3.setUrl(stickerData.getStickerImage());
                                            drawableSticker3.setResource(stickerData.getOpacity());
                                            stickerData.setStickerColorChange(stickerData.getColor() != null && !stickerData.getColor().isEmpty());
                                            drawableSticker3.setStickerColorChange(stickerData.getColor() != null && !stickerData.getColor().isEmpty());
                                            drawableSticker3.setVisible(stickerData.getStickerVisible());
                                            if (stickerData.getColor() != null && !stickerData.getColor().isEmpty()) {
                                                Log.e("NEWEditorFragment", "Sticker Color 4 : " + stickerData.getColor());
                                                drawableSticker3.setColor(Color.parseColor(ActivityUtils.prefixHash(stickerData.getColor())));
                                            }
                                            if (SessionManager.getInstance().getMode() == 1) {
                                                if (this.isMatrixEmpty(stickerData.getValues())) {
                                                    this.logoStickerView.addStickerAdjusted(drawableSticker3, this.stickerCount, posX, posY, cardWidth, cardHeight, screenDensity, deltaAngle, true);
                                                } else {
                                                    this.logoStickerView.addSticker(drawableSticker3, this.stickerCount, posX, posY, cardWidth, cardHeight, screenDensity, deltaAngle, true);
                                                }
                                            } else if (this.isMatrixEmpty(stickerData.getValues())) {
                                                if (stickerData.getReEdited()) {
                                                    this.logoStickerView.addSticker(drawableSticker3, this.stickerCount, posX, posY, cardWidth, cardHeight, screenDensity, deltaAngle, true);
                                                } else {
                                                    this.logoStickerView.addStickerAdjusted(drawableSticker3, this.stickerCount, posX, posY, cardWidth, cardHeight, screenDensity, deltaAngle, true);
                                                }
                                            } else {
                                                this.logoStickerView.addSticker(drawableSticker3, this.stickerCount, posX, posY, cardWidth, cardHeight, screenDensity, deltaAngle, true);
                                            }
                                        }
                                    } else {
                                        Log.e("NEWEditorFragment", "Logo Sticker image not found");
                                    }
                                }
                            } else {
                                Log.i("NEWEditorFragment", "logoStickerJsonList is null");
                            }
                        }
                        // Text stickers need non-empty text. When both positions are present they
                        // are placed by coordinates; otherwise the saved matrix values are applied
                        // directly and the sticker is added by id alone.
                        if (selectedObj.getTextJson() != null) {
                            final ArrayList<TextStickerJson> textJsonList = selectedObj.getTextJson();
                            for (final TextStickerJson textStickerJson : textJsonList) {
                                if ((textStickerJson != null) && (textStickerJson.getText() != null) && (textStickerJson.getText().length() > 0)) {
                                    if ((textStickerJson.getXPos() != null) && (textStickerJson.getYPos() != null)) {
                                        Log.i("NEWEditorFragment", textStickerJson.toString());
                                        final TextStickerDrawable stickerDrawable = this.createTextSticker(textStickerJson);
                                        // The positions are boxed values, checked for null above,
                                        // and are unboxed to float here.
                                        final float posX = textStickerJson.getXPos();
                                        final float posY = textStickerJson.getYPos();
                                        final double deltaAngle = textStickerJson.getAngle();
                                        Log.i("NEWEditorFragment", "(After) posX*posY : " + posX + "*" + posY);
                                        // The pre-increment has the same effect as the
                                        // post-increments used for image and logo stickers: the id
                                        // is assigned after the counter moves.
                                        ++this.stickerCount;
                                        (this.masterJson.getTextJson().get(textJsonList.indexOf(textStickerJson))).setId(this.stickerCount);
                                        this.textStickerView.addSticker(stickerDrawable, this.stickerCount, posX, posY, cardWidth, cardHeight, screenDensity, deltaAngle);
                                    } else {
                                        final Sticker stickerDrawable2 = this.createTextSticker(textStickerJson);
                                        final Matrix cardViewMatrix = new Matrix();
                                        // The stored values replace the sticker's matrix
                                        // wholesale, so position, scale and rotation all come from
                                        // the template rather than from the card size.
                                        cardViewMatrix.setValues(textStickerJson.getValues());
                                        stickerDrawable2.setMatrix(cardViewMatrix);
                                        ++this.stickerCount;
                                        (this.masterJson.getTextJson().get(textJsonList.indexOf(textStickerJson))).setId(this.stickerCount);
                                        this.textStickerView.addSticker(stickerDrawable2, this.stickerCount);
                                        Log.e("NEWEditorFragment", "TextSticker json" + cardViewMatrix.toString());
                                    }
                                } else {
                                    Log.e("NEWEditorFragment", "Text not found");
                                }
                            }
                        }
                    }
                } catch (Throwable ex) {
                    ex.printStackTrace();
                    Snackbar.make(this.cardView, com.bg.covermaker.R.string.err_process_img, Snackbar.LENGTH_LONG).show();
                }
                // Reached after both a completed load and a caught failure, so masterJson is
                // pushed onto undoStack even when only part of the template was applied.
                this.shakeControls();
                Log.i("NEWEditorFragment", "Master Json : " + this.masterJson.toString());
                this.undoStack.add(masterJson);
                return;
            }
            // Reached only when the activity is alive, the fragment is attached and the template
            // is null.
            Log.e("NEWEditorFragment", "selectedObj is null");
        }
    }

    /**
     * Static setter that writes hintShown and returns the same value, so it can be used inside an
     * expression.
     */
    public static boolean setProcessing(EditorFragment editorFragment, boolean value) {
        editorFragment.hintShown = value;
        return value;
    }

    /**
     * Static bridge to saveBitmap; SaveImageTask2 calls it from its worker thread.
     */
    public static String saveImage(EditorFragment editorFragment, Bitmap bitmap, String fileName) {
        return editorFragment.saveBitmap(bitmap, fileName);
    }

    @Override
    public void setShadowColor(int colorValue) {
        Log.i("NEWEditorFragment", "OnBackgroundColorChange : " + colorValue);
        backgroundChanged = true;
        this.background.setBackgroundImage("");
        this.backgroundImagePath = "";
        if (colorValue == 0)
            this.background.setBackgroundColor("#00000000");
        else
            this.background.setBackgroundColor(String.format("#%06X", 0xFFFFFF & colorValue));
        backgroundView2.setImageBitmap(null);
        this.backgroundView2.setBackgroundColor(colorValue);

        // The operation code and null sticker are passed to runOperation as they stand; the colour
        // has already been applied to the view by this point.
        runOperation(12, (Sticker) null);
    }


    /**
     * Returns isMatrixEmpty's result unchanged, so callers get exactly what that method reports
     * for the given values.
     */
    public static boolean hasCustomValues(EditorFragment editorFragment, float[] values) {
        return editorFragment.isMatrixEmpty(values);
    }

    @Override
    public void showErrorDialog() {
        try {
            ConfirmDialog2 confirmDialog = ConfirmDialogFragment2.newInstance("Oops!", "Something went wrong.\nPlease try again !", "OK", "");
            confirmDialog.setCallback(new ErrorDialogListener(this));
            if (ActivityUtils.isActivityAlive(activity))
                ConfirmDialog2.show(confirmDialog, activity);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    class SaveImageTask2 extends AsyncTask<Bitmap, Integer, String> {

        public SaveImageTask2() {}

        @Override
        public String doInBackground(Bitmap... params) {
            // The name is the current time as day, month and year, then hour, minute and second,
            // with no extension added here; two saves within the same second produce the same
            // path. Only the first bitmap passed to execute is used.
            SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy_HHmmss", Locale.getDefault());
            String currentDateAndTime = sdf.format(new Date());
            String path = BusinessCardApplication.imageDirectory + currentDateAndTime;
            return saveImage(EditorFragment.this, params[0], path);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground, so progress is visible for the whole
            // write.
            showProgress();
        }

        @Override
        public void onPostExecute(String filePath) {
            super.onPostExecute(filePath);
            Log.i("NEWEditorFragment", "Image saved at:" + filePath);

            hideProgress();

            EditorFragment.loadSavedFile(EditorFragment.this, "file://" + filePath);
            EditorFragment.setSaving(EditorFragment.this, false);
            EditorFragment.setLastIndex(EditorFragment.this, -1);
            EditorFragment.invokeSaveComplete(EditorFragment.this);
        }
    }

    /**
     * Follows the same timestamped-path scheme as SaveImageTask2 but writes through storeBitmap.
     * On completion it switches to preview mode, records the saved path and hands it to
     * handleSavedImage.
     */
    class SaveImageTask extends AsyncTask<Bitmap, Integer, String> {

        public SaveImageTask() {}

        @Override
        public String doInBackground(Bitmap... params) {
            SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy_HHmmss", Locale.getDefault());
            String currentDateAndTime = sdf.format(new Date());
            String path = BusinessCardApplication.imageDirectory + currentDateAndTime;
            return EditorFragment.storeBitmap(EditorFragment.this, params[0], path);
        }

        @Override
        public void onPreExecute() {
            // Does nothing beyond the superclass call; unlike SaveImageTask2, this task shows no
            // progress itself.
            super.onPreExecute();
        }

        @Override
        public void onPostExecute(String filePath) {
            super.onPostExecute(filePath);
            // Progress is hidden before the preview and path updates run, all on the UI thread.
            EditorFragment.this.hideProgress();
            Log.i("NEWEditorFragment", "Image saved at:" + filePath);
            setPreviewMode(EditorFragment.this, true);
            setLastSavedPath(EditorFragment.this, filePath);
            handleSavedImage(EditorFragment.this, filePath);
        }
    }

}

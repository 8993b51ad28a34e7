/*
 * Drives a card-design editor screen that keeps text, image and logo stickers in three separate
 * StickerView layers over background image views, and turns user actions into changes on those
 * layers. Text-style setters update the static FontSelection values and then restyle the current
 * text sticker. Move, rotate and clear commands go to whichever layer the current selection
 * belongs to, unless the editor is locked. Picked images are checked and then added as stickers or
 * used as the background. Two AsyncTasks render the card to a PNG off the main thread and then
 * either finish the save flow or open a preview and share it.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.snackbar.Snackbar;
import com.ui.BusinessCardApplication;
import com.ui.activity.ShareImgActivity;
import com.ui.view.MyCardViewNew;
import com.ui.view.sticker.StickerView;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class EditorFragment extends BaseFragment3 implements View.OnClickListener, FragmentHost.FragmentListener, StickerEditCallback,
        MyCardViewNew.CardViewListener {

    /**
     * Shared by every instance and used as the divisor when converting stored text sizes in
     * createTextSticker, so it must be set to a non-zero value before any text sticker is built.
     */
    public static float screenDensity;
    public Card cardData;
    public MyCardViewNew cardView;
    public StickerView textStickerView, imageStickerView, logoStickerView;
    public ImageView backgroundView, backgroundView2;
    public ImageLoader2 imageLoader;
    public Activity activity;
    public RecyclerView recyclerView;
    public DesignRepository colorHelper;
    public int addImageMode = 1; //1->add_sticker, 2->background_img
    public int pendingAction = 1; //0->replace image sticker, 1->replace logo sticker, 2->add logo sticker

    public boolean locked = false;
    /**
     * -1 makes getJsonFromBundle read the card from the saved bundle instead of asking colorHelper
     * for the card at this index.
     */
    public int jsonIndex = -1;
    public ImageView backButton, clearIcon, btnTextStyle, btnEraser;

    public TextView titleText;
    /**
     * Both this and isBold must be true for shareImage to do anything.
     */
    public boolean canShare = true;
    public CameraImagePicker cameraHelper;
    public String cameraImagePath;
    public LinearLayoutCompat backgroundButton;
    public ImageView addTextButton2;
    public boolean backgroundChanged = false,
            cardChanged = false;
    public Sticker selectedSticker = null;
    /**
     * selectedType is compared with textType (1) and imageType (2) to decide which sticker layer
     * receives a control command.
     */
    public int textType = 1, imageType = 2, selectedType = -1;
    /**
     * Incremented before each new text sticker is added and passed to addSticker, so each new text
     * sticker gets a larger count than the one before.
     */
    public int stickerCount = 0;
    /**
     * Makes the "Unlock your position" tooltip appear once per locked streak; any control action
     * taken while unlocked clears it again.
     */
    public boolean hintShown = false;
    public int currentMenu = -1;
    public boolean isBold = false;

    /**
     * The static helpers below only forward to instance methods, so other classes in the package
     * can call them with the fragment as an explicit argument.
     */
    public static String saveBitmap(EditorFragment fragment, Bitmap bitmap, String name) {
        return fragment.saveImage(bitmap, name);
    }

    public static void addStickerAt(EditorFragment fragment, int index, Card model) {
        fragment.applyJsonChange(index, model);
    }

    public static String getStringFromJson(EditorFragment fragment, Card json, String field) {
        return fragment.resolveImageUrl(json, field);
    }

    public static void loadDesign(EditorFragment fragment, Card json) {
        fragment.loadCard(json);
    }

    public static void addTextSticker(EditorFragment fragment, TextStickerJson json, ImageStickerJson imageSticker, StickerData data, boolean moved) {
        fragment.syncTextAndLogoUi(json, imageSticker, data, moved);
    }

    /**
     * Save path that shows its own progress dialog and, when finished, loads the saved file and
     * runs the save-complete steps.
     */
    class SaveImageTask2 extends AsyncTask<Bitmap, Integer, String> {

        public SaveImageTask2() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        public String doInBackground(Bitmap... bitmaps) {

            // Produces a name such as PREFIX + day, month, four-digit year, underscore, then
            // 24-hour time to the second, so two saves in the same second get the same name.
            String timestamp = new SimpleDateFormat("ddMMyyyy_HHmmss", Locale.getDefault()).format(new Date());
            return exportBitmap(EditorFragment.this, bitmaps[0], BusinessCardApplication.FILE_NAME_PREFIX + timestamp);
        }

        @Override
        public void onPostExecute(String fileName) {
            super.onPostExecute(fileName);
            Log.i("NEWEditorFragment", "Image saved at:" + fileName);
            hideProgressDialog();
            // The bare path from doInBackground is turned into a file URI before it is handed on;
            // the later steps clear the saving flag, reset the last index to -1 and fire the
            // completion callback, in that order.
            loadSavedFile(EditorFragment.this, "file://" + fileName);
            setSaving(EditorFragment.this, false);
            setLastIndex(EditorFragment.this, -1);
            invokeSaveComplete(EditorFragment.this);
        }

    }

    /**
     * Save path used for preview and share; it does not show a progress dialog itself, but hides
     * one when it finishes, so the caller is expected to show it first.
     */
    class SaveImageTask extends AsyncTask<Bitmap, Integer, String> {

        public SaveImageTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public String doInBackground(Bitmap... bitmaps) {

            String timestamp = new SimpleDateFormat("ddMMyyyy_HHmmss", Locale.getDefault()).format(new Date());
            // Goes through saveImage, which runs here on the background thread, so the bitmap
            // write and the template save both happen off the UI thread.
            return saveBitmap(EditorFragment.this, bitmaps[0], BusinessCardApplication.FILE_NAME_PREFIX + timestamp);
        }

        @Override
        public void onPostExecute(final String fileName) {
            super.onPostExecute(fileName);
            hideProgressDialog();
            Log.i("NEWEditorFragment", "Image saved at:" + fileName);
            // Enters preview mode and records the path before handing the file on, so the handler
            // sees the new path.
            setPreviewMode(EditorFragment.this, true);
            setLastSavedPath(EditorFragment.this, fileName);
            handleSavedImage(EditorFragment.this, fileName);
        }

    }

    public void addStickerFromPath(String data) {

        Log.i("NEWEditorFragment", "OnSticker : " + data);
        // Marked changed even for null or empty input; only a non-empty path goes on to
        // replaceStickerOrBgImage2 with dragging enabled.
        backgroundChanged = true;
        if (data != null && data.length() > 0) {
            Log.i("NEWEditorFragment", "path: " + data);
            Log.i("NEWEditorFragment", "OnShapeCropSticker: CURRENT_MENU_ : " + currentMenu);

            replaceStickerOrBgImage2(data, true);

        }
    }

    @Override
    public void openPrimaryColorPicker() {

        Log.i("NEWEditorFragment", "OnBackgroundCustomColorPicker ");
        showColorPicker(0);
    }

    @Override
    public void onControlRight() {
        Log.i("NEWEditorFragment", "OnControlRight");
        if (!locked) {
            hintShown = false;
            if (selectedSticker == null) {
                logoStickerView.moveRight();
            } else if (selectedSticker instanceof TextStickerDrawable && selectedType == textType) {
                textStickerView.moveRight();
            } else if (selectedSticker instanceof DrawableSticker && selectedType == imageType) {
                imageStickerView.moveRight();
            } else {
                logoStickerView.moveRight();
            }
        } else {
            // While locked, only the first attempt shows the tooltip; hintShown stays true until
            // an unlocked action resets it.
            if (!hintShown) {
                showTooltip("Unlock your position");
                hintShown = true;
            }
        }
    }

    /**
     * Shares only once per arming: isBold must be true and is cleared at once, so a second call
     * does nothing until isBold is set again, even if the path turns out to be empty.
     */
    public final void shareImage(String imgPath) {

        if (!canShare) {
            return;
        }

        if (!isBold) {
            return;

        }
        isBold = false;

        if (imgPath == null || imgPath.length() == 0) {
            Snackbar.make(titleText, "Please try again.", Snackbar.LENGTH_LONG).show();
            return;
        }

        // Cleared before launching the share screen, so the card counts as unchanged from here on
        // even if the launch fails.
        cardChanged = false;

        try {
            hideProgressDialog();

            if (ActivityUtils.isActivityAlive(activity)) {
                Intent intent = new Intent(activity, ShareImgActivity.class);
                intent.putExtra("img_path", imgPath);
                intent.putExtra("orientation", getResources().getConfiguration().orientation);
                // Strictly greater than 21, so API 21 itself takes the plain startActivity path
                // without a shared-element transition.
                if (Build.VERSION.SDK_INT > 21) {
                    // The card view gets the same transition name that is paired with it below, so
                    // the share screen can animate from it.
                    cardView.setTransitionName(getString(com.bg.covermaker.R.string.touch_view_transition));
                    @SuppressWarnings("unchecked") If<View, String> p1 =
                            new If<View, String>(cardView, getString(com.bg.covermaker.R.string.touch_view_transition));
                    @SuppressWarnings("unchecked")
                    If<View, String>[] sharedElements = TransitionHelper.createParticipants(activity, true, p1);
                    startActivity(intent, te.a(activity, sharedElements).a());
                } else {
                    startActivity(intent);
                }
            }
        } catch (Throwable e) {
            Snackbar.make(titleText, "Please try again.", Snackbar.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    /**
     * Falls back to the bundle's "json_obj" entry when there is no colorHelper, when jsonIndex is
     * -1, or when colorHelper returns null for the index; in those cases state must not be null.
     */
    public final Card getJsonFromBundle(Bundle state) {
        Card json = null;
        if (colorHelper != null) {
            if (jsonIndex == -1) {
                json = (Card) state.getSerializable("json_obj");
            } else {
                json = colorHelper.getCard(jsonIndex);
                if (json == null) {
                    json = (Card) state.getSerializable("json_obj");
                }
            }
        } else {
            json = (Card) state.getSerializable("json_obj");
        }
        return json;
    }

    /**
     * Copies visibility onto the first logo-layer sticker with the same id and stops there; if the
     * changed sticker is the current selection, the editor panel is hidden too.
     */
    public final void updateSticker(Sticker sticker) {
        if (logoStickerView != null) {
            for (Sticker s : logoStickerView.getAllSticker()) {
                if (s.getId() == sticker.getId()) {
                    s.setVisible(sticker.isVisible());
                    logoStickerView.setStickerVisibility(s);
                    break;
                }
            }
            if (selectedSticker != null && selectedSticker.getId() == sticker.getId()) {
                hideEditorContainer2();
            }
        }
    }

    /**
     * Unlike updateSticker this does not stop at the first match, so every logo-layer sticker
     * sharing the id gets the new state.
     */
    public final void syncSticker(Sticker sticker) {
        if (logoStickerView != null) {
            for (Sticker s : logoStickerView.getAllSticker()) {
                if (s.getId() == sticker.getId()) {
                    s.setState(sticker.getState());
                }
            }
        }
    }

    /**
     * Sorting runs through TaskRunner, with SortStickersCallback taking the result for the same
     * card; a null card is only logged.
     */
    public final void loadStickerList(Card json) {

        if (json != null) {
            TaskRunner.Builder withCallbacks = new TaskRunner.Builder<>();
            withCallbacks.setTask(new SortStickersTask(this, json));
            withCallbacks.setCallback(new SortStickersCallback(this, json));
            withCallbacks.build().execute();
        } else {
            Log.e("NEWEditorFragment", "shortStickrsList: ");
        }

    }

    @Override
    public void onControlClockwiseRotate() {
        Log.i("NEWEditorFragment", "OnControlClockWiseRotate ");
        if (!locked) {
            hintShown = false;
            if (selectedSticker == null) {
                logoStickerView.rotateClockwise();
            } else if (selectedSticker instanceof TextStickerDrawable && selectedType == textType) {
                textStickerView.rotateClockwise();
            } else if (selectedSticker instanceof DrawableSticker && selectedType == imageType) {
                imageStickerView.rotateClockwise();
            } else {
                logoStickerView.rotateClockwise();
            }
        } else {
            if (!hintShown) {
                showTooltip("Unlock your position");
                hintShown = true;
            }
        }
    }

    @Override
    public void setAlpha(int alpha) {
        // Only resets currentMenu to -1; no sticker is changed.
        currentMenu = -1;
    }

    @Override
    public void setText(String text) {

        Log.i("NEWEditorFragment", "OnSticker : " + text);
        backgroundChanged = true;
        if (text != null && text.length() > 0) {
            Log.i("NEWEditorFragment", "path: " + text);
            Log.i("NEWEditorFragment", "OnShapeCropSticker: CURRENT_MENU_ : " + currentMenu);
            // Because currentMenu is set to 6 here, the menu check below passes for every
            // non-empty text, and the outcome depends on pendingAction alone.
            currentMenu = 6;
            if (currentMenu == 2 || currentMenu == 4
                    || currentMenu == 6 || currentMenu == 8) {


                // Any pendingAction other than 0, 1 or 2 leaves the stickers unchanged.
                switch (pendingAction) {
                    case 0:
                        replaceStickerImage(text, imageStickerView, true);
                        break;
                    case 1:
                        replaceStickerImage(text, logoStickerView, true);
                        break;
                    case 2:
                        backgroundChanged = true;
                        addDrawableSticker(text, logoStickerView, true);
                        break;
                }
            }
        }
    }

    @Override
    public void onTextSubmitted(boolean isReplace, String text) {
        Log.i("NEWEditorFragment", "OnTextOk()");
        backgroundChanged = true;

        try {
            // A replace rebuilds the current text sticker from its own JSON with the new text, so
            // its styling carries over; if the current sticker is not text, nothing happens.
            if (isReplace) {
                if (textStickerView != null) {

                    Sticker sticker = textStickerView.getCurrentSticker();

                    if (sticker instanceof TextStickerDrawable) {
                        TextStickerJson newSticker = ((TextStickerDrawable) sticker).toTextJson(text);
                        TextStickerDrawable drawable = createTextSticker(newSticker);
                        textStickerView.replace(drawable);

                        Log.e("NEWEditorFragment", "replace Sticker -> Total stickers are: " + textStickerView.getChildCount());
                    }
                }
            } else {
                TextStickerJson textStickerJson = createTextJson(text);
                TextStickerDrawable drawable = createTextSticker(textStickerJson);

                float xPer = textStickerJson.getXPos();
                float yPer = textStickerJson.getYPos();
                double angle = textStickerJson.getAngle();
                stickerCount++;
                // The sticker count is raised before the call, so the first new text sticker is
                // added with 1.
                textStickerView.addSticker(drawable, stickerCount, 1);

                Log.e("NEWEditorFragment", "Add new TextSticker -> Total stickers are: " + textStickerView.getChildCount());
            }

            // Runs after both the replace and the add branch; if anything above throws, the
            // exception is printed and this menu change is skipped.
            showMenu(3, null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    @Override
    public void openSecondaryColorPicker() {
        Log.i("NEWEditorFragment", "OnBackgroundCustomColorPicker ");
        showColorPicker(1);
    }

    @Override
    public void onControlClearTouch() {

        Log.i("NEWEditorFragment", "OnControlClearTouch");
        if (!locked) {
            hintShown = false;
            if (selectedSticker == null) {
                if (logoStickerView != null) {
                    logoStickerView.clearTouch();
                    // Each layer is paired with its own operation code after the touch is cleared:
                    // 7 for logo, 11 for text, 3 for image, matching the codes used elsewhere in
                    // this class.
                    runOperation(7, logoStickerView.getCurrentSticker());
                }
            } else if (selectedSticker instanceof TextStickerDrawable && selectedType == textType) {
                if (textStickerView != null) {
                    textStickerView.clearTouch();
                    runOperation(11, textStickerView.getCurrentSticker());
                }
            } else if (selectedSticker instanceof DrawableSticker && selectedType == imageType) {
                if (imageStickerView != null) {
                    imageStickerView.clearTouch();
                    runOperation(3, imageStickerView.getCurrentSticker());
                }
            } else {
                if (logoStickerView != null) {
                    logoStickerView.clearTouch();
                    runOperation(7, logoStickerView.getCurrentSticker());
                }
            }
        } else {
            if (!hintShown) {
                showTooltip("Unlock your position");
                hintShown = true;
            }

        }
    }

    @Override
    public void setColor(int color) {
        // The static value is stored even when no text sticker is current; only an existing text
        // sticker is recolored.
        FontSelection.textColor = color;
        backgroundChanged = true;

        StickerView stickerView = textStickerView;

        if (stickerView != null) {
            Sticker sticker = stickerView.getCurrentSticker();
            if (sticker != null && sticker instanceof TextStickerDrawable) {
                ((TextStickerDrawable) sticker).setTextColor(color);
                ((TextStickerDrawable) sticker).resizeText();

                stickerView.postInvalidate();

                // Color and underline changes also run operation 11 on the sticker, while the
                // opacity, letter-spacing and line-spacing setters below only redraw.
                runOperation(11, sticker);
            }
        }
    }

    @Override
    public void setVisible(boolean isEnable) {
        Log.i("NEWEditorFragment", "OnTextUnderline: " + isEnable);
        backgroundChanged = true;
        // Despite the method name, the flag sets the text underline.
        FontSelection.underline = isEnable;

        StickerView stickerView = textStickerView;

        if (stickerView != null) {
            Sticker sticker = stickerView.getCurrentSticker();
            if (sticker != null && sticker instanceof TextStickerDrawable) {
                ((TextStickerDrawable) sticker).setUnderline(isEnable);
                ((TextStickerDrawable) sticker).resizeText();

                stickerView.postInvalidate();

                runOperation(11, sticker);
            }
        }

    }

    @Override
    public void setScale(float x) {
        // The float is stored as opacity and cast to int for the sticker, so 55.9 becomes 55.
        FontSelection.opacity = x;
        backgroundChanged = true;

        StickerView stickerView = textStickerView;

        if (stickerView != null) {
            Sticker sticker = stickerView.getCurrentSticker();
            if (sticker != null && sticker instanceof TextStickerDrawable) {
                ((TextStickerDrawable) sticker).setOpacity((int) x);
                ((TextStickerDrawable) sticker).resizeText();

                stickerView.postInvalidate();
            }
        }
    }

    @Override
    public void setLetterSpacing(float x) {
        FontSelection.letterSpacing = x;
        backgroundChanged = true;

        StickerView stickerView = textStickerView;

        if (stickerView != null) {
            Sticker sticker = stickerView.getCurrentSticker();
            if (sticker != null && sticker instanceof TextStickerDrawable) {
                // Letter spacing needs API 21; on older versions only the static value is stored
                // and the sticker is left as is.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ((TextStickerDrawable) sticker).setLetterSpacing(x);
                    ((TextStickerDrawable) sticker).resizeText();
                    // invalidate, unlike postInvalidate in the sibling setters, has to be called
                    // on the UI thread.
                    stickerView.invalidate();
                }
            }
        }
    }

    @Override
    public void setRotation(float degree) {
        // The degree value is applied as extra line spacing with a multiplier of 1.0, not as a
        // rotation.
        FontSelection.lineSpacing = degree;
        backgroundChanged = true;

        StickerView stickerView = textStickerView;

        if (stickerView != null) {
            Sticker sticker = stickerView.getCurrentSticker();
            if (sticker != null && sticker instanceof TextStickerDrawable) {
                ((TextStickerDrawable) sticker).setLineSpacing(degree, 1.0f);
                ((TextStickerDrawable) sticker).resizeText();

                stickerView.postInvalidate();
            }
        }

    }

    /**
     * All three sticker views and backButton must already exist, because they are used without
     * null checks.
     */
    public final void setLockState(boolean lock, boolean showStickers) {
        locked = lock;

        textStickerView.setLocked(lock);
        imageStickerView.setLocked(lock);
        logoStickerView.setLocked(lock);

        backButton.setImageResource(lock ? com.bg.covermaker.R.drawable.ic_editor_lock : com.bg.covermaker.R.drawable.ic_editor_unlock);

        if (showStickers) {
            // The lock state itself is passed as the visibility flag, so locking with showStickers
            // shows the stickers and unlocking hides them.
            setStickersVisible(lock);
        }
    }

    /**
     * Treats a matrix as empty when it is null, does not have exactly 9 values, or has all 9 equal
     * to zero; an identity matrix contains 1s and so gives false.
     */
    public final boolean isMatrixEmpty(float[] mat) {
        if (mat != null) {
            if (mat.length == 9) {
                boolean bn = false;
                for (float aMat : mat) {
                    if (aMat != 0) {
                        bn = true;
                    }
                }
                boolean b = !bn;
                Log.e("NEWEditorFragment", "isMatrixEmpty 1 : " + b);
                return b;
            } else {
                Log.e("NEWEditorFragment", "isMatrixEmpty 2 : true");
                return true;
            }
        } else {
            Log.e("NEWEditorFragment", "isMatrixEmpty 3 : true");
            return true;
        }
    }

    /**
     * Shown only while the activity is alive and this fragment is attached, as a full-screen
     * no-title dialog that reports back to this fragment and is tagged with the FragmentHost class
     * name.
     */
    public final void showBottomDialog(String title, boolean isApply) {
        if (ActivityUtils.isActivityAlive(getActivity()) && isAdded()) {
            jh fm = getActivity().getSupportFragmentManager();
            if (fm != null) {
                FragmentHost dialog = FragmentHost.newInstance(title, isApply);
                // Show DialogFragment
                dialog.setStyle(0, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
                dialog.setListener(this);
                dialog.show(fm, FragmentHost.class.getName());
            }
        }
    }

    public final void loadImage(String data) {
        try {
            // Bitmap loading runs through TaskRunner with BooleanResultCallback taking the result;
            // exceptions thrown while building or starting the task are only printed.
            TaskRunner.Builder brc = new TaskRunner.Builder<>();
            brc.setTask(new LoadBitmapTask(this, data));
            brc.setCallback(new BooleanResultCallback(this));
            brc.build().execute();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * A null or empty path returns before anything changes; otherwise backgroundView2 is cleared
     * to transparent whichever view is passed in.
     */
    public final void loadImageInto(ImageView imageView, String path) {
        if (path == null || path.length() == 0) {
            return;
        }

        backgroundView2.setBackgroundColor(Color.TRANSPARENT);
        imageLoader.load(imageView, path, new BackgroundLoadListener(this, path));
    }

    /**
     * With no current sticker a new drawable sticker is added; a current DrawableSticker has its
     * image reloaded through StickerLogoLoadListener; any other current sticker, such as text, is
     * only logged.
     */
    public final void replaceStickerImage(String data, StickerView stickerView, boolean dragable) {
        Sticker sticker = stickerView.getCurrentSticker();
        if (sticker == null) {
            Log.i("NEWEditorFragment", "sticker is null so addNewStickerFromStorage");
            addDrawableSticker(data, stickerView, dragable);

        } else {
            if (sticker instanceof DrawableSticker) {
                Log.i("NEWEditorFragment", "sticker: " + sticker.getDescription());

                Log.i("NEWEditorFragment", "sticker Dim: " + sticker.getWidth() + "*" + sticker.getHeight());

                // A null view means the loader delivers the result only to the listener and
                // target, at the loader's immediate priority.
                imageLoader.loadWithTarget(null, data, new StickerLogoLoadListener(this, sticker,
                                data, dragable, stickerView), new DrawableTarget(this),
                        Nm.IMMEDIATE);

                Log.e("NEWEditorFragment", "Updated DrawableSticker -> Total stickers are: " + stickerView.getChildCount());
            } else {
                Log.e("NEWEditorFragment", "sticker is not instanceof DrawableSticker");
            }

        }
    }

    /**
     * Same flow as replaceStickerImage, but the load goes to StickerReplaceLoadListener and
     * ReplaceDrawableTarget.
     */
    public final void replaceStickerDrawable(String dataPath, StickerView stickerView, boolean dragable) {
        Sticker sticker = stickerView.getCurrentSticker();
        if (sticker == null) {
            Log.i("NEWEditorFragment", "sticker is null so addNewStickerFromStorage");
            addDrawableSticker(dataPath, stickerView, dragable);

        } else {
            if (sticker instanceof DrawableSticker) {
                Log.i("NEWEditorFragment", "sticker: " + sticker.getDescription());

                Log.i("NEWEditorFragment", "sticker Dim: " + sticker.getWidth() + "*" + sticker.getHeight());

                imageLoader.loadWithTarget(null, dataPath, new StickerReplaceLoadListener(this, sticker,
                                dataPath, dragable, stickerView), new ReplaceDrawableTarget(this),
                        Nm.IMMEDIATE);

                Log.e("NEWEditorFragment", "Updated DrawableSticker -> Total stickers are: " + stickerView.getChildCount());
            } else {
                Log.e("NEWEditorFragment", "sticker is not instanceof DrawableSticker");
            }

        }
    }

    /**
     * Only jpg, png and jpeg extensions are accepted, and the extension check must not fail on a
     * null path, since it runs before the null check below.
     */
    public final void onImagePicked(String path) {
        String ext = ImageSaver.getExtension(path);
        Log.i("NEWEditorFragment", "EXT: " + ext);
        if (ext.equals("jpg") || ext.equals("png") || ext.equals("jpeg")) {
            if (path != null) {
                File f = new File(path);
                long length = f.length();
                Log.i("NEWEditorFragment", "File size is: " + length);

                // 20971520 bytes is 20 × 1024 × 1024, so files above 20 MiB are rejected.
                if (length > 20971520L) {
                    Snackbar.make(titleText, getString(com.bg.covermaker.R.string.err_img_too_large), Snackbar.LENGTH_LONG).show();
                    // The oversize branch deletes the file stored in cameraImagePath, which at
                    // this point is still the value from an earlier pick.
                    ImageSaver.deleteFile(cameraImagePath);
                    return;
                }
                cameraImagePath = path;
                backgroundChanged = true;
                // The accepted path is stored and turned into a file URI: mode 1 adds it as a
                // fixed, non-draggable logo sticker, mode 2 hands it to replaceStickerOrBgImage2,
                // and any other mode changes nothing.
                switch (addImageMode) {
                    case 1:
                        Log.i("NEWEditorFragment", "Add New Sticker to logoContainer" + ImageSaver.toFileUri(path));
                        addDrawableSticker(ImageSaver.toFileUri(path), logoStickerView, false);
                        break;
                    case 2:
                        replaceStickerOrBgImage2(ImageSaver.toFileUri(path), false);
                        break;
                }
            } else {
                Toast.makeText(activity, com.bg.covermaker.R.string.err_failed_to_pick_img, Toast.LENGTH_SHORT).show();
            }
        } else {
            Snackbar.make(titleText, "Please select valid file", Snackbar.LENGTH_LONG).show();
            Log.e("NEWEditorFragment", "Please select valid file");
        }
    }

    public final TextStickerDrawable createTextSticker(TextStickerJson json) {
        TextStickerDrawable sticker = new TextStickerDrawable(activity);

        // Style 1 uppercases, 2 lowercases and 3 capitalizes the text; any other style keeps it as
        // typed, and null text becomes an empty string.
        switch (json.getTextStyle()) {
            case 1:
                sticker.setText(json.getText() != null ? json.getText().toUpperCase() : "");
                break;
            case 2:
                sticker.setText(json.getText() != null ? json.getText().toLowerCase() : "");
                break;
            case 3:
                sticker.setText(json.getText() != null ? TextStickerDrawable.capitalize(json.getText()) : "");
                break;
            default:
                sticker.setText(json.getText() != null ? json.getText() : "");
                break;
        }

        // One try covers all of these steps, so a bad color string skips the shadow, opacity,
        // letter-spacing and line-spacing steps after it, while alignment, underline and font
        // below still apply.
        try {
            sticker.setTextColor(json.getColor() != null ? Color.parseColor(ActivityUtils.prefixHash(json.getColor())) : Color.BLACK);
            sticker.setShadow(json.getShadowDistance() != null ? json.getShadowDistance() : 0f, json.getShadowColor() != null ? Color.parseColor(ActivityUtils.prefixHash(json.getShadowColor())) : Color.BLACK);
            sticker.setOpacity(json.getOpacity() != null ? json.getOpacity() : 100);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                sticker.setLetterSpacing(json.getLatter_spacing() != null ? json.getLatter_spacing() : 0f);
            }
            sticker.setLineSpacing(json.getLine_spacing() != null ? json.getLine_spacing() : 0f, 1.0f);
        } catch (Throwable e) {
            Log.e("NEWEditorFragment", "Error while parsing color " + json.getColor());
            e.printStackTrace();
        }

        // Missing values fall back to alignment 2 and no underline.
        sticker.setTextAlign(json.getTextAlign() != null ? json.getTextAlign() : 2);

        sticker.setUnderline(json.getUnderline() != null ? json.getUnderline() : false);
        sticker.setTextStyle(json.getTextStyle());

        if (json.getFontName() != null && json.getFontName().length() > 0) {
            try {
                sticker.setFont(json.getFontName(), ActivityUtils.loadTypeface(activity, json.getFontName()));
            } catch (Throwable e) {
                Log.e("NEWEditorFragment", "Error while parsing font " + json.getFontName());
                e.printStackTrace();
            }
        }

        // The stored size is divided by screenDensity and then run through dpToPx; the original
        // JSON size is also kept on the sticker.
        float calcSize = DimensionUtils.dpToPx(activity, json.getSize() / screenDensity);
        Log.i("NEWEditorFragment", "Size: " + json.getSize() + "\t calcSize: " + calcSize);
        sticker.getTextPaint().setTextSize(calcSize);
        sticker.setOriginalTextSize(json.getSize());

        // The first resize measures the text so the placeholder can take those bounds; the second
        // runs once the drawable is attached.
        sticker.resizeText();
        Log.i("NEWEditorFragment", "Before resizeText TextSticker width : " + sticker.getWidth() + "\theight: " + sticker.getHeight() + " TEXT : " + json.getText());

        // Transparent placeholder drawable sized to the measured text
        ShapeDrawable shapeDrawable = new ShapeDrawable(new RectShape());

        shapeDrawable.setIntrinsicWidth(sticker.getWidth());
        shapeDrawable.setIntrinsicHeight(sticker.getHeight());

        shapeDrawable.getPaint().setColor(Color.TRANSPARENT);

        sticker.setDrawable(shapeDrawable);

        sticker.resizeText();

        Log.i("NEWEditorFragment", "After resizeText TextSticker width : " + sticker.getWidth() + "\theight: " + sticker.getHeight() + " TEXT : " + json.getText());

        return sticker;
    }

    /**
     * Returns null when cloning fails, including when json itself is null, so callers must check
     * the result.
     */
    public final Card cloneMasterJson(Card json) {
        Card json2 = null;
        try {
            json2 = json.clone();
            Log.i("NEWEditorFragment", "getNewMasterJson: SUCCESS");
        } catch (Throwable e) {
            Log.e("NEWEditorFragment", "getNewMasterJson: FAIL" + e);
        }

        return json2;
    }

    /**
     * The index goes to ColorPickedListener: 0 comes from openPrimaryColorPicker and 1 from
     * openSecondaryColorPicker.
     */
    public final void showColorPicker(final int i) {
        ColorPickerDialog customPicker = null;
        try {
            if (ActivityUtils.isActivityAlive(activity) && isAdded()) {
                customPicker = ColorPickerDialog.create(activity, ColorPickerDialog.DEFAULT_TYPE);
                customPicker.setListener(new ColorPickedListener(this, i));

                // The picker is set up and its buttons wired before show is called.
                customPicker.setupPicker();
                customPicker.setupButtons();
                customPicker.show();
            } else {
                Log.e("NEWEditorFragment", "activity getting null.");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes a PNG into the app's save directory and returns that path; a second copy from
     * saveBitmapToFile is passed to saveTemplate, and its path is not returned.
     */
    public final String saveImage(Bitmap bitmap, String imageName) {
        String path = null;
        path = ImageSaver.saveBitmap(activity, bitmap, BusinessCardApplication.SAVE_DIRECTORY, imageName, Bitmap.CompressFormat.PNG);

        String savedPath = saveBitmapToFile(bitmap);
        saveTemplate(savedPath);

        Log.i("NEWEditorFragment", "End save Img");

        return path;
    }

    public final UCrop limitCropSize(UCrop crop) {
        // Limits the cropped result to at most 1024 pixels on each side.
        return crop.withMaxResultSize(1024, 1024);
    }
}

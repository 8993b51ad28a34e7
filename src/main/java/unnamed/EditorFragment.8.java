/*
 * Hosts a card editor in which three sticker layers (image, text, logo) sit over a background
 * image view. showMenu turns a menu id into either an option fragment placed in layoutTextFragment
 * through showFragment, or a picker activity started for a result with request code 1712 or 3112.
 * Option fragments call back into the edit methods (font, shadow, colour, opacity, zoom, rotate),
 * which act on the current sticker of one StickerView and set isModified. Picked image paths go
 * through replaceStickerOrBgImage2, where currentMenu and pendingAction decide between a sticker
 * and the background. Two AsyncTasks write rendered bitmaps off the main thread and act on the
 * saved path back on the main thread.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.bg.covermaker.R;
import com.ui.BusinessCardApplication;
import com.ui.fragment.background.new_ui.BackgroundActivityLandscape;
import com.ui.fragment.background.new_ui.BackgroundActivityPortrait;
import com.ui.fragment.my_art.MyArtActivityLandscape;
import com.ui.fragment.my_art.MyArtActivityPortrait;
import com.ui.fragment.sticker.new_ui.StickerActivityLandscape;
import com.ui.fragment.sticker.new_ui.StickerActivityPortrait;
import com.ui.view.MyCardViewNew;
import com.ui.view.sticker.StickerView;
import com.yalantis.ucrop.UCrop;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class EditorFragment extends BaseFragment3 implements
        View.OnClickListener,
        EditorMenuAdapter.FragmentListener,
        StickerEditCallback,
        MyCardViewNew.CardViewListener {
    public static float screenDensity;
    public ImageLoader2 imageLoader;
    public Activity activity;
    public ImageView btnEraser;
    public ImageView copyButton;
    public ImageView addTextButton2;
    public ImageView addStickerButton;
    public TextView titleText;
    public ImageView backgroundView2;
    public StickerView imageStickerView;
    public StickerView textStickerView;
    public StickerView logoStickerView;
    /**
     * Chooses the branch in replaceStickerOrBgImage2: 0 goes to the image layer through
     * addStickerFromStorage, 1 replaces the logo layer's sticker, and 2 adds a new logo sticker;
     * the start value 1 means replace.
     */
    public int pendingAction = 1;
    /**
     * While true, zoomSticker, rotateAntiClockwise and rotateSticker change nothing and show the
     * unlock tooltip instead.
     */
    public boolean locked = false;
    public int orientation = AppConstants.ORIENTATION_PORTRAIT;
    public String backgroundImagePath = "";
    public int isTakeAWayVisible = 0;
    public boolean isModified = false;
    /**
     * Used with selectedType to decide which StickerView gets zoom and rotate calls; see
     * zoomSticker for the routing.
     */
    public Sticker selectedSticker = null;
    public int textType = 1;
    public int imageType = 2;
    /**
     * Compared with textType (1) and imageType (2); the start value -1 matches neither, so
     * transforms go to the logo view.
     */
    public int selectedType = -1;
    /**
     * Id of the menu last opened by showMenu. It stops option fragments from being rebuilt and
     * decides where replaceStickerOrBgImage2 sends a picked image.
     */
    public int currentMenu = -1;
    public int logoStickerType = 1;
    /**
     * Makes the locked tooltip show once per locked stretch; every call made while unlocked sets
     * it back to false.
     */
    public boolean hintShown = false;

    class SaveImageTask2 extends AsyncTask<Bitmap, Integer, String> {
        @Override
        public String doInBackground(Bitmap... bitmapsArray) {
            // Pattern is day, month, year, underscore, hours, minutes, seconds, so saves that
            // start within the same second produce the same name.
            String formattedDate = new SimpleDateFormat("ddMMyyyy_HHmmss", Locale.getDefault()).format(new Date());
            // Only the first bitmap is saved; an empty argument array throws
            // ArrayIndexOutOfBoundsException inside the background thread.
            return saveImage(bitmapsArray[0], BusinessCardApplication.imagePrefix+formattedDate);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        public void onPostExecute(String filePath) {
            super.onPostExecute(filePath);
            Log.i("NEWEditorFragment", "Image saved at:"+filePath);
            hideProgressDialog();
            loadSavedFile("file://"+filePath);
            setSaving(false);
            setLastIndex(-1);
            // Qualified with EditorFragment.this so the outer fragment's method is called from the
            // inner task.
            EditorFragment.this.invokeSaveComplete();
        }
    }

    /**
     * Writes the bitmap through saveBitmap, which also stores a template copy. Back on the main
     * thread it enters preview mode, records the path and passes it to handleSavedImage.
     */
    class SaveImageTask extends AsyncTask<Bitmap, Integer, String> {
        @Override
        public String doInBackground(Bitmap... bitmapsArray) {
            String formattedDate = new SimpleDateFormat("ddMMyyyy_HHmmss", Locale.getDefault()).format(new Date());
            // Runs on the background thread, where saveBitmap writes two PNG files before the path
            // comes back.
            return saveBitmap(bitmapsArray[0], BusinessCardApplication.imagePrefix+formattedDate);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public void onPostExecute(String filePath) {
            super.onPostExecute(filePath);
            hideProgressDialog();
            Log.i("NEWEditorFragment", "Image saved at:"+filePath);
            // Preview mode and the stored path are set before handleSavedImage runs, so that
            // method already sees both.
            setPreviewMode(true);
            setLastSavedPath(filePath);
            handleSavedImage(filePath);
        }
    }

    /**
     * Ids 2, 3, 5 and 6 put option fragments in place, and ids 4, 7 and 8 launch picker
     * activities; any other id does nothing. The fragment ids skip rebuilding when the same id is
     * already current. For 3 and 6 the existing fragment instead gets the new bundle through a tag
     * lookup.
     */
    public void showMenu(int viewId, Bundle bundle) {
        switch (viewId) {
            case 2: {
                // Calling again with id 2 keeps the existing ImageOptFragment and ignores the new
                // bundle.
                if (currentMenu != 2) {
                    currentMenu = 2;
                    ImageOptFragment fragmentNew = new ImageOptFragment();
                    fragmentNew.setListener(this);
                    fragmentNew.setArguments(bundle);
                    showFragment(fragmentNew);
                }
            }
            break;
            case 4: {
                // Sticker picker opens as its own activity, matching the project orientation
                currentMenu = 4;
                if (orientation == AppConstants.ORIENTATION_PORTRAIT) {
                    Intent intent = new Intent(activity, StickerActivityPortrait.class);
                    Bundle myData = new Bundle();
                    myData.putInt("orientation", orientation);
                    myData.putInt("logo_sticker_type", logoStickerType);
                    intent.putExtra("bundle", myData);
                    // Request code 1712 is also used by the my-art picker under id 8, so only
                    // currentMenu tells the two results apart.
                    startActivityForResult(intent, 1712);
                } else {
                    Intent intent = new Intent(activity, StickerActivityLandscape.class);
                    Bundle myData = new Bundle();
                    myData.putInt("orientation", orientation);
                    myData.putInt("logo_sticker_type", logoStickerType);
                    intent.putExtra("bundle", myData);
                    startActivityForResult(intent, 1712);
                }
            }
            break;
            // The background picker gets only the orientation, not the logo sticker type, and
            // returns under request code 3112.
            case 7: {
                currentMenu = 7;
                if (orientation == AppConstants.ORIENTATION_PORTRAIT) {
                    Intent intent = new Intent(activity, BackgroundActivityPortrait.class);
                    Bundle myData = new Bundle();
                    myData.putInt("orientation", orientation);
                    intent.putExtra("bundle", myData);
                    startActivityForResult(intent, 3112);
                } else {
                    Intent intent = new Intent(activity, BackgroundActivityLandscape.class);
                    Bundle myData = new Bundle();
                    myData.putInt("orientation", orientation);
                    intent.putExtra("bundle", myData);
                    startActivityForResult(intent, 3112);
                }

            }
            break;
            case 3: {
                if (currentMenu != 3) {
                    currentMenu = 3;
                    TextOptFragment stickerSubOptFragment = new TextOptFragment();
                    stickerSubOptFragment.setCallback((StickerEditCallback) this);
                    stickerSubOptFragment.setArguments(bundle);
                    showFragment(stickerSubOptFragment);
                }else{
                    // The activity and attachment checks come before getActivity() is used for the
                    // fragment manager.
                    if(AppUtils.isValidActivity(getActivity()) && isAdded()){
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        if (fragmentManager!=null){
                            // The lookup works because showFragment tags each fragment with its
                            // class name.
                            TextOptFragment textOptFragment = (TextOptFragment)fragmentManager.findFragmentByTag(TextOptFragment.class.getName());
                            if (textOptFragment!=null){
                                textOptFragment.applyStickerDefaults(bundle);
                            }else
                                Log.e("NEWEditorFragment","TextOptFragment is null");

                        }
                    }
                }
            }
            break;
            case 5: {
                if (currentMenu != 5) {
                    currentMenu = 5;
                    // SeekBarHost is given this fragment as listener so that its changes come back
                    // to the edit callbacks here.
                    SeekBarHost adjustFragment = new SeekBarHost();
                    adjustFragment.setListener(this);
                    adjustFragment.setArguments(bundle);
                    showFragment(adjustFragment);
                }
            }
            break;
            case 6: {
                if (currentMenu != 6) {
                    currentMenu = 6;
                    StickerSubOptFragment stickerSubOptFragment = new StickerSubOptFragment();
                    stickerSubOptFragment.setCallback((StickerEditCallback) this);
                    stickerSubOptFragment.setArguments(bundle);
                    showFragment(stickerSubOptFragment);
                }else{
                    // As with id 3, an already shown StickerSubOptFragment is refreshed in place
                    // with setDefaultValues instead of being replaced.
                    if(AppUtils.isValidActivity(getActivity()) && isAdded()){
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        if (fragmentManager!=null){
                            StickerSubOptFragment stickerSubOptFragmentNew = (StickerSubOptFragment)fragmentManager.findFragmentByTag(StickerSubOptFragment.class.getName());
                            if (stickerSubOptFragmentNew!=null){
                                stickerSubOptFragmentNew.setDefaultValues(bundle);
                            }else
                                Log.e("NEWEditorFragment","stickerSubOptFragmentNew is null");
                        }
                    }
                }
            }
            break;
            case 8: {
                // Uses request code 1712 like the sticker picker and passes the same orientation
                // and logo sticker type extras.
                currentMenu = 8;
                if (orientation == AppConstants.ORIENTATION_PORTRAIT) {
                    Intent intent = new Intent(activity, MyArtActivityPortrait.class);
                    Bundle myData = new Bundle();
                    myData.putInt("orientation", orientation);
                    myData.putInt("logo_sticker_type", logoStickerType);
                    intent.putExtra("bundle", myData);
                    startActivityForResult(intent, 1712);
                } else {
                    Intent intent = new Intent(activity, MyArtActivityLandscape.class);
                    Bundle myData = new Bundle();
                    myData.putInt("orientation", orientation);
                    myData.putInt("logo_sticker_type", logoStickerType);
                    intent.putExtra("bundle", myData);
                    startActivityForResult(intent, 1712);
                }
            }
            break;
        }
    }

    /**
     * Copies a stored text sticker (kt) and logo sticker (jt) into the static FontSelection
     * fields, then passes each one to the open option fragment. When isUndo is true the fragments
     * get applyStickerDefaults or setDefaultValues, otherwise loadStickerArguments or
     * restoreSticker. The text and logo parts run one after the other, and either is skipped when
     * its argument is null.
     */
    public final void syncTextAndLogoUi(TextStickerJson kt, ImageStickerJson et,StickerData jt,boolean isUndo) {
        Log.i("NEWEditorFragment", "updateUiOnUndoRedo: ");
        if(AppUtils.isValidActivity(getActivity()) && isAdded()){
            if (kt!=null){
                // Each missing field falls back to a default: shadow 0, font "", colour white,
                // opacity 100, letter and line spacing 0, angle 360, underline false and style 0;
                // baseSize is always set to 15.
                FontSelection.shadowDistance = kt!=null && kt.getShadowDistance()!=null?kt.getShadowDistance().floatValue():0.0F;
                FontSelection.fontName = kt!=null && kt.getFontName()!=null?kt.getFontName():"";
                FontSelection.color = kt!=null && kt.getColor()!=null? Color.parseColor(kt.getColor()):Color.parseColor("#FFFFFF");
                // The Integer opacity becomes an int and is then widened to float, so a stored 80
                // gives 80.0.
                FontSelection.opacity = kt!=null && kt.getOpacity()!=null?kt.getOpacity().intValue():100.0F;
                FontSelection.letterSpacing = kt!=null && kt.getLatter_spacing()!=null? kt.getLatter_spacing().floatValue():0.0F;
                FontSelection.lineSpacing = kt!=null && kt.getLine_spacing()!=null?kt.getLine_spacing().floatValue():0.0F;
                FontSelection.angle = kt!=null && kt.getAngle()!=null?kt.getAngle().floatValue():360.0f;
                FontSelection.baseSize = 15.0F;
                FontSelection.underline = kt!=null && kt.getUnderline()!=null?kt.getUnderline().booleanValue():false;
                FontSelection.textStyle = kt!=null && kt.getTextStyle()!=null?kt.getTextStyle().intValue():0;
                Log.i("NEWEditorFragment","updateUiOnUndoRedo: TEXT STICKER : "+kt.toString());
                if (isUndo){
                    Bundle bundle = new Bundle();
                    if(AppUtils.isValidActivity(activity)){
                        // When the activity field is not valid the bundle stays empty, but it is
                        // still handed to the fragment.
                        bundle.putSerializable("text_sticker", kt);
                    }
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    if (fragmentManager!=null){
                        // Looked up by class name, which matches the tag that showFragment uses.
                        TextOptFragment textOptFragment = (TextOptFragment) fragmentManager.findFragmentByTag(TextOptFragment.class.getName());
                        if (textOptFragment!=null){
                            textOptFragment.applyStickerDefaults(bundle);
                        }else
                            Log.e("NEWEditorFragment","TextOptFragment is null");

                    }
                }else{
                    Bundle bundle = new Bundle();
                    if(AppUtils.isValidActivity(activity)){
                        bundle.putSerializable("text_sticker", kt);
                    }
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    if (fragmentManager!=null){
                        TextOptFragment textOptFragment = (TextOptFragment) fragmentManager.findFragmentByTag(TextOptFragment.class.getName());
                        if (textOptFragment!=null){
                            textOptFragment.loadStickerArguments(bundle);
                        }else
                            Log.e("NEWEditorFragment","TextOptFragment is null");

                    }
                }
            }
        }

        // Runs after the text part, so when both kt and jt are given the logo values win for the
        // shared fields colour, opacity, angle and baseSize.
        if(AppUtils.isValidActivity(getActivity()) && isAdded()){
            if (jt!=null){
                // Unlike the text part, an empty colour string also falls back to white here.
                FontSelection.color = jt!=null && jt.getColor()!=null && !jt.getColor().isEmpty()?Color.parseColor(jt.getColor()):Color.parseColor("#FFFFFF");
                FontSelection.opacity = jt!=null && jt.getOpacity()!=null?jt.getOpacity().intValue():100.0F;
                FontSelection.angle = jt!=null && jt.getAngle()!=null?jt.getAngle().floatValue():360.0f;
                FontSelection.baseSize = 15.0F;
                // A null or empty sticker image becomes "", so FontSelection.stickerImage is never
                // null after this line.
                FontSelection.stickerImage = jt!=null && jt.getStickerImage()!=null && !jt.getStickerImage().isEmpty()?jt.getStickerImage():"";
                Log.i("NEWEditorFragment","updateUiOnUndoRedo: LOGO STICKER : "+jt.toString());
                if (isUndo){
                    Bundle bundle = new Bundle();
                    if(AppUtils.isValidActivity(activity)){
                        bundle.putSerializable("logo_sticker", jt);
                    }
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    if (fragmentManager!=null){
                        StickerSubOptFragment stickerSubOptFragmentNew = (StickerSubOptFragment) fragmentManager.findFragmentByTag(StickerSubOptFragment.class.getName());
                        if (stickerSubOptFragmentNew!=null){
                            stickerSubOptFragmentNew.setDefaultValues(bundle);
                        }else
                            Log.e("NEWEditorFragment","stickerSubOptFragmentNew is null");
                    }
                }else{
                    Bundle bundle = new Bundle();
                    if(AppUtils.isValidActivity(activity)){
                        bundle.putSerializable("logo_sticker", jt);
                    }
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    if (fragmentManager!=null){
                        StickerSubOptFragment stickerSubOptFragmentNew = (StickerSubOptFragment) fragmentManager.findFragmentByTag(StickerSubOptFragment.class.getName());
                        if (stickerSubOptFragmentNew!=null){
                            stickerSubOptFragmentNew.restoreSticker(bundle);
                        }else
                            Log.e("NEWEditorFragment","stickerSubOptFragmentNew is null");
                    }
                }
            }
        }
    }

    /**
     * Records the font in FontSelection even when no text sticker is current. It then applies it
     * to the current TextStickerDrawable, redraws and calls runOperation(11, sticker). Any
     * Throwable is printed, and by then FontSelection.fontName and isModified are already updated.
     */
    @Override
    public void setFont(int which, String filepath, Typeface type) {
        FontSelection.fontName = filepath;
        isModified = true;
        try {
            if (textStickerView != null) {
                Sticker sticker = textStickerView.getCurrentSticker();
                if (sticker != null) {
                    if (sticker instanceof TextStickerDrawable) {
                        ((TextStickerDrawable) sticker).setTypeface(which, filepath, type);
                        ((TextStickerDrawable) sticker).refresh();
                        // postInvalidate schedules the redraw, so this line may also be reached
                        // from a thread other than the UI thread.
                        textStickerView.postInvalidate();
                        runOperation(11, sticker);
                    }
                } else {
                    Log.i("NEWEditorFragment", "OnFontChange() -> sticker is null");
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setShadow(float progress, int color) {
        // FontSelection.shadowDistance is updated even when no text sticker is current.
        FontSelection.shadowDistance = progress;
        isModified = true;
        Log.e("NEWEditorFragment", "OnShadow() -> " + progress);
        // The shadow is always drawn in black; the passed color is not used
        if (textStickerView != null) {
            Sticker sticker = textStickerView.getCurrentSticker();
            if (sticker != null) {
                if (sticker instanceof TextStickerDrawable) {
                    ((TextStickerDrawable) sticker).setShadow(progress, Color.BLACK);
                    ((TextStickerDrawable) sticker).refresh();
                    textStickerView.postInvalidate();
                }
            }
        }

    }

    /**
     * Changes only the current text sticker's colour and sends it through runOperation(11,
     * sticker); FontSelection.color is not changed here.
     */
    @Override
    public void setColor2(int color) {
        isModified = true;
        if (textStickerView != null) {
            Sticker sticker = textStickerView.getCurrentSticker();
            if (sticker != null) {
                if (sticker instanceof TextStickerDrawable) {
                    ((TextStickerDrawable) sticker).setTextColor(color);
                    ((TextStickerDrawable) sticker).refresh();
                    textStickerView.postInvalidate();
                    runOperation(11, sticker);
                }
            }
        }
    }

    /**
     * Acts only on the logo layer's current DrawableSticker; FontSelection.opacity is updated
     * either way.
     */
    @Override
    public void setOpacity(float progress) {
        FontSelection.opacity = progress;
        isModified = true;
        if (logoStickerView != null) {
            Sticker sticker = logoStickerView.getCurrentSticker();
            if (sticker != null) {
                if (sticker instanceof DrawableSticker) {
                    // The float is truncated toward zero, so a progress of 127.9 gives an alpha of
                    // 127.
                    sticker.setAlpha((int) progress);
                    logoStickerView.postInvalidate();
                }
            }
        }
    }

    /**
     * Sends the zoom to the text view when selectedSticker is a TextStickerDrawable and
     * selectedType equals textType. It goes to the image view for a DrawableSticker with
     * imageType, and to the logo view otherwise, also when nothing is selected. A
     * TextStickerDrawable with selectedType 2 therefore zooms the logo layer.
     */
    @Override
    public void zoomSticker(boolean check) {
        Log.i("NEWEditorFragment", "OnControlZoomChange : " + check);
        if (!locked) {
            hintShown = false;
            if (selectedSticker != null && selectedSticker instanceof TextStickerDrawable && selectedType == textType) {
                textStickerView.zoom(check);
            } else if (selectedSticker != null && selectedSticker instanceof DrawableSticker && selectedType == imageType) {
                imageStickerView.zoom(check);
            } else
                logoStickerView.zoom(check);
        } else {
            if (!hintShown) {
                showTooltip("Unlock your position");
                hintShown = true;
            }
        }
    }

    /**
     * Does the same as menu 5 in replaceStickerOrBgImage2: it records the path and loads it into
     * backgroundView2.
     */
    public void onBackgroundImageChange(String path) {
        Log.i("NEWEditorFragment", "OnBackgroundImageChange : " + path);
        isModified = true;
        backgroundImagePath = path;
        loadImageInto(backgroundView2, path);
    }

    /**
     * Uses the same locked check and view routing as zoomSticker.
     */
    @Override
    public void rotateAntiClockwise() {
        Log.i("NEWEditorFragment", "OnControlAntiClockWiseRotate ");
        if (!locked) {
            hintShown = false;
            if (selectedSticker != null && selectedSticker instanceof TextStickerDrawable && selectedType == textType) {
                textStickerView.rotateAntiClockwise();
            } else if (selectedSticker != null && selectedSticker instanceof DrawableSticker && selectedType == imageType) {
                imageStickerView.rotateAntiClockwise();
            } else
                logoStickerView.rotateAntiClockwise();
        } else {
            if (!hintShown) {
                showTooltip("Unlock your position");
                hintShown = true;
            }
        }
    }

    /**
     * The angle goes to whichever view zoomSticker would pick, following the same locked and
     * hintShown rules.
     */
    @Override
    public void rotateSticker(float angle) {
        Log.i("NEWEditorFragment", "OnControlRotateChange ");
        if (!locked) {
            hintShown = false;
            if (selectedSticker != null && selectedSticker instanceof TextStickerDrawable && selectedType == textType) {
                textStickerView.rotate(angle);
            } else if (selectedSticker != null && selectedSticker instanceof DrawableSticker && selectedType == imageType) {
                imageStickerView.rotate(angle);
            } else
                logoStickerView.rotate(angle);
        } else {
            if (!hintShown) {
                showTooltip("Unlock your position");
                hintShown = true;
            }
        }
    }


    /**
     * With no current sticker the image is added as a new sticker. With a current DrawableSticker
     * it is loaded through LogoLoadListener, which gets this fragment, the path, the flag and the
     * view. Any other sticker type is logged and left as it is.
     */
    public final void addStickerFromStorage(String path, StickerView stickerView, boolean isMainText) {
        Sticker sticker = stickerView.getCurrentSticker();
        if (sticker == null) {
            Log.i("NEWEditorFragment", "sticker is null so addNewStickerFromStorage");
            addDrawableSticker(path, stickerView, isMainText);
        } else {
            if (sticker instanceof DrawableSticker) {
                Log.i("NEWEditorFragment", "sticker: " + sticker.getMatrix());
                Log.i("NEWEditorFragment", "sticker Dim: " + sticker.getWidth() + "*" + sticker.getHeight());
                // The image is loaded at IMMEDIATE priority, and StickerLoadRequestListener's
                // counterpart LogoLoadRequestListener is given this fragment.
                imageLoader.loadImage(null, path, new LogoLoadListener(this, path, isMainText, stickerView), new LogoLoadRequestListener(this), LoadPriority.IMMEDIATE);
                Log.e("NEWEditorFragment","Updated DrawableSticker -> Total stickers are: " + stickerView.getChildCount());
            } else {
                Log.e("NEWEditorFragment","sticker is not instanceof DrawableSticker");
            }
        }
    }

    /**
     * Replaces the contents of layoutTextFragment, using the class name both as tag and as
     * back-stack name, which is what the tag lookups in showMenu and syncTextAndLogoUi rely on.
     * Every call adds a back-stack entry, and any Throwable is printed.
     */
    public final void showFragment(BaseFragment fragment) {
        try {
            Log.i("NEWEditorFragment", "fragment -> "+fragment.getClass().getName());
            if (AppUtils.isValidActivity(getActivity()) && isAdded()){
                logBackStack();
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                if (fragmentManager!=null){
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.setCustomAnimations(R.anim.bottom_to_top_enter_anim, R.anim.bottom_to_top_exit_anim);
                    transaction.addToBackStack(fragment.getClass().getName());
                    transaction.replace(R.id.layoutTextFragment, fragment, fragment.getClass().getName());
                    // commit() only schedules the transaction, so a findFragmentByTag right after
                    // this may not find the new fragment yet.
                    transaction.commit();
                    showEditorContainer2();
                }
            }
        }catch(Throwable e){
            e.printStackTrace();
        }
    }

    /**
     * Writes the bitmap twice: once under strImageName, and once under a millisecond name through
     * saveBitmapToFile, whose formatted path goes to saveTemplate. The first, unformatted path is
     * returned.
     */
    public final String saveBitmap(Bitmap bitmap, String strImageName) {
        String imgPath = ImageSaver.saveImage(activity, bitmap, BusinessCardApplication.saveFolder, strImageName, Bitmap.CompressFormat.PNG);
        saveTemplate(saveBitmapToFile(bitmap));
        Log.i("NEWEditorFragment", "End save Img");
        return imgPath;
    }

    /**
     * Menus 2, 4, 6 and 8 go by pendingAction, menu 5 sets the background, and any other menu,
     * including 3 and 7, or any other pendingAction leaves everything as it is.
     */
    public final void replaceStickerOrBgImage2(String path, boolean isMainText) {
        Log.i("NEWEditorFragment", "replaceStickerOrBgImage() -> CURRENT_MENU_MODE: " + currentMenu+"\taddStickerTo: "+pendingAction);
        // Menus 2, 4, 6 and 8 place the image as a sticker, menu 5 uses it as background
        if (currentMenu == 2 || currentMenu == 4 || currentMenu == 6 || currentMenu == 8) {
            switch (pendingAction) {
                case 0: {
                    addStickerFromStorage(path, imageStickerView, isMainText);
                }
                break;
                case 1: {
                    replaceStickerDrawable(path, logoStickerView, isMainText);
                }
                break;
                case 2: {
                    // Only the add-to-logo branch sets isModified in this method.
                    isModified = true;
                    addDrawableSticker(path, logoStickerView, isMainText);
                }
                break;
            }
        } else if (currentMenu == 5) {
            isModified = true;
            backgroundImagePath = path;
            loadImageInto(backgroundView2, path);
        }
    }

    /**
     * Sets lossless PNG output and free-style cropping, which lets the user change the aspect
     * ratio, and uses the accent colour for the toolbar, status bar and active widgets.
     * withOptions gives back a UCrop, so callers must use the returned value.
     */
    public final UCrop styleCrop(UCrop uCrop) {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setCompressionQuality(100);
        options.setHideBottomControls(false);
        options.setFreeStyleCropEnabled(true);
        options.setToolbarColor(ColorUtils.getColor(activity, R.color.colorAccent));
        options.setStatusBarColor(ColorUtils.getColor(activity, R.color.colorAccent));
        options.setActiveWidgetColor(ColorUtils.getColor(activity, R.color.colorAccent));
        options.setToolbarWidgetColor(ColorUtils.getColor(activity, R.color.color_app_font_secondary));
        uCrop = uCrop.withOptions(options);
        return uCrop;
    }

    /**
     * Loads the image at the given path as a new sticker on the given view.
     */
    public final void addDrawableSticker(String path, StickerView stickerView, boolean isMainText) {
        // The listener gets this fragment, the path, the flag and the target view, and the request
        // listener gets this fragment; loading runs at IMMEDIATE priority.
        imageLoader.loadImage(null, path, new StickerImageLoadListener4(this, path, isMainText, stickerView), new StickerLoadRequestListener(this), LoadPriority.IMMEDIATE);
    }

    /**
     * Prefixes relative paths of online cards with the resource root.
     */
    public final String resolveImageUrl(Card card, String path) {
        if (!path.startsWith("http://") && !path.startsWith("https://") && !path.startsWith("file://") && card.getIsOffline().intValue() == 0) {
            path = AppConstants.RESOURCE_IMAGE_ROOT_PATH + path;
        }
        return path;
    }

    /**
     * The cast needs a BitmapDrawable and throws ClassCastException for any other drawable. The
     * name is the current millisecond time, so two saves in the same millisecond get the same
     * name.
     */
    public final String saveDrawable(Drawable drawable) {
        String strImageName = Long.valueOf(System.currentTimeMillis()).toString();
        String imgPath = ImageSaver.saveImage(activity, (((BitmapDrawable) drawable).getBitmap()), BusinessCardApplication.saveFolder, strImageName, Bitmap.CompressFormat.PNG);
        imgPath = ImageSaver.formatPath(imgPath);
        return imgPath;
    }

    /**
     * Names the file by millisecond time and returns the path after ImageSaver.formatPath;
     * saveBitmap uses this for the template copy.
     */
    public final String saveBitmapToFile(Bitmap bitmap) {
        String strImageName = Long.valueOf(System.currentTimeMillis()).toString();
        String imgPath = ImageSaver.saveImage(activity, bitmap, BusinessCardApplication.saveFolder, strImageName, Bitmap.CompressFormat.PNG);
        imgPath = ImageSaver.formatPath(imgPath);
        return imgPath;
    }

}

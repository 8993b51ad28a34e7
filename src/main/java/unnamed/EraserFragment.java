/*
 * Erases the background of a loaded image: the picture is fitted to the screen and edited on a
 * working bitmap with four tools, which are a brush erase, a brush restore, a lasso crop and a
 * colour-tolerance flood fill. Each finished stroke or fill becomes one history step, stored at
 * the same index in four parallel undo lists (path, mode, width, fill points). redrawHistory
 * replays those steps over a base bitmap, and undo and redo move entries between the undo and redo
 * lists. onTouch maps screen points into bitmap coordinates using the image view's zoom and pan
 * plus the brush's vertical offset. Saving runs PrepareEditTask to build the output bitmap and
 * then requests storage permission, and SaveImageTask writes a PNG and hands its path back to the
 * activity as the result.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.karumi.dexter.Dexter;
import com.ui.BusinessCardApplication;
import com.ui.eraser.EraserActivity;
import com.ui.eraser.view.BrushView;
import com.ui.eraser.view.TouchImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Queue;
import java.util.Vector;
import com.bumptech.glide.Priority;
import androidx.fragment.app.FragmentTransaction;

/**
 * The fragment is the touch listener of the image view, the panel callback registered with the
 * activity, and both tool listener and callback of the footer tool fragment, so every tool button
 * and slider lands in a method of this class.
 */
public class EraserFragment extends BaseFragment
    implements View.OnTouchListener, PanelCallback, EraserToolListener, EraserCallback {
    /**
     * Static, so the value is shared by every instance and survives the fragment; each background
     * change flips it.
     */
    public static boolean isAlternateBackground;
    /**
     * Largest per-channel difference that isSimilarColor still accepts as the same colour; the
     * slider sets it while auto mode is active.
     */
    public static int colorTolerance = EraserConstants.DEFAULT_TOLERANCE;
    /**
     * Screen pixels subtracted from the touch Y before mapping to the bitmap, so the brush acts
     * above the finger; resetEraseState restores the default.
     */
    public static int brushOffsetY = EraserConstants.DEFAULT_OFFSET;
    /**
     * Brush diameter in screen pixels; startPath divides it by the zoom to get the stroke width in
     * bitmap pixels, and the cursor radius is half of it.
     */
    public static float brushSize = 70.0f;
    /**
     * Static flag set when saving starts, so the activity's options menu is invalidated once per
     * save run.
     */
    public static boolean isOptionsMenuInvalidated = false;
    /**
     * Stroke in progress, in bitmap coordinates; startPath and extendPath build it and
     * pushEraseStep hands the object to the undo list and starts a new one.
     */
    public Path currentPath;
    /**
     * Index-aligned with undoModes, undoStrokeWidths and undoFillPoints: every push, undo, redo
     * and removal touches all four at the same index, and replay relies on that.
     */
    public ArrayList<Path> undoPaths;
    /**
     * Parallel redo lists; entries arrive only from undo and are emptied whenever a new stroke
     * starts or a fill completes.
     */
    public ArrayList<Path> redoPaths;
    /**
     * True once an auto-mode tap hit a pixel inside the bitmap; floodFillRegion clears it for a
     * transparent target, and undo, redo and reset clear it, which stops slider refills.
     */
    public boolean hasSelectedPixel;
    /**
     * When true, FloodFillTask first removes the last auto-fill step, so a tolerance change
     * replaces the previous fill rather than stacking a new one on top.
     */
    public boolean isRefill;
    /**
     * Every pixel the current fill turned transparent; auto steps are replayed and undone pixel by
     * pixel from this list, not from a path.
     */
    public Vector<Point> currentFillPoints;
    public ArrayList<Vector<Point>> undoFillPoints;
    public ArrayList<Vector<Point>> redoFillPoints;
    /**
     * 66 density-independent pixels converted to screen pixels in initScreenMetrics.
     */
    public float touchOffset;
    /**
     * Result of PrepareEditTask: either a full-size composite of the source image or a copy of the
     * edit bitmap.
     */
    public Bitmap outputBitmap;
    public ProgressBar progressBar;
    public String imagePath;
    public String bgImagePath;
    public LinearLayout containerView;
    public BrushView brushView;
    public TouchImageView touchImageView;
    public ImageView bgImageView;
    public ProgressDialog progressDialog;
    public ImageLoader2 imageLoader;
    public EraserActivity activity;
    public int selectedX;
    public int selectedY;
    public float touchX;
    public float touchY;
    /**
     * Moves counted in the current stroke, capped at maxMoveCount; a lift pushes a history step
     * only when this is above zero.
     */
    public int moveCount;
    public int maxMoveCount;
    /**
     * Set when moveCount reaches maxMoveCount; after that a second finger no longer cancels the
     * stroke, because onTouch keeps treating events as drawing.
     */
    public boolean isStrokeLocked;
    /**
     * 1 while a single-finger stroke is in progress, 0 otherwise; move and lift handling only act
     * while it is 1.
     */
    public int touchState;
    /**
     * While true, every touch goes to the image view for pan and zoom and nothing is drawn.
     */
    public boolean isZoomMode;
    // Tool mode: 1 erase, 2 restore, 4 auto, 7 lasso
    public int eraserMode;
    /**
     * Brush size divided by zoom at stroke start, so the stroke in bitmap pixels matches the
     * cursor on screen; e.g. 70 at zoom 2 gives 35.
     */
    public int strokeWidth;
    public Vector<Integer> undoStrokeWidths;
    public Vector<Integer> redoStrokeWidths;
    public Vector<Integer> undoModes;
    public Vector<Integer> redoModes;
    /**
     * Screen-fitted copy of the source that edits never touch; restore strokes paint from it, and
     * undoing an auto fill reads pixels back from it.
     */
    public Bitmap originalBitmap = null;
    /**
     * Floor of the history: a copy of the original into which steps dropped by the 150-step cap
     * are merged; redrawHistory always starts from it.
     */
    public Bitmap baseBitmap = null;
    /**
     * Bitmap shown by the touch image view; editCanvas draws into it, and each redraw rebuilds it
     * from baseBitmap plus the undo steps.
     */
    public Bitmap editBitmap = null;
    public Canvas editCanvas = null;
    /**
     * Set when a stroke point lands strictly inside the bitmap; a stroke that stayed outside
     * pushes no history step.
     */
    public boolean isDrawAnything = false;
    public Point screenSize = null;
    /**
     * Full-size loaded image; createScaledBitmap fits it to the screen and PrepareEditTask
     * composites the erase mask back onto it.
     */
    public Bitmap sourceBitmap = null;
    /**
     * Together with containerHeight, bounds the fitted size computed in createScaledBitmap.
     */
    public int screenWidth = 0;
    public int containerHeight = 0;
    /**
     * True only when createScaledBitmap produced a smaller copy; saving then scales the edit back
     * up onto the source instead of copying the edit bitmap.
     */
    public boolean isBitmapScaled = false;
    /**
     * Set when saving finishes; goToFinalScreen clears it, so the result is delivered once.
     */
    public boolean isShareStart = false;
    public boolean isPendingReload = false;
    /**
     * False between onPause and onResume; while false, goToFinalScreen and reloadIfPending do
     * nothing.
     */
    public boolean isForeground = true;
    public String savedImagePath = "";

    // Accessors for the fragment's load, permission, dialog and delayed-task listeners.
    public static EraserActivity getActivity3(EraserFragment fragment) {
        return fragment.activity;
    }

    public static String getSavedImagePath(EraserFragment fragment) {
        return fragment.savedImagePath;
    }

    public static void goToFinalScreenFor(EraserFragment fragment, String path) {
        fragment.goToFinalScreen(path);
    }

    public static void reloadIfPendingFor(EraserFragment fragment) {
        fragment.reloadIfPending();
    }

    public static ProgressBar getBgProgressBar(EraserFragment fragment) {
        return fragment.progressBar;
    }

    /**
     * Returns the stored value so a caller can use the assignment as an expression.
     */
    public static boolean setPendingReload(EraserFragment fragment, boolean pending) {
        fragment.isPendingReload = pending;
        return pending;
    }

    public static void hideProgressBarFor(EraserFragment fragment) {
        fragment.hideProgressBar();
    }

    /**
     * Returns the bitmap it stored, in the same style as setPendingReload.
     */
    public static Bitmap setSourceBitmap(EraserFragment fragment, Bitmap bitmap) {
        fragment.sourceBitmap = bitmap;
        return bitmap;
    }

    /**
     * Passing false makes loadEditBitmap fall back to a bundled drawable instead of using
     * sourceBitmap.
     */
    public static void triggerLoadEditBitmap(EraserFragment fragment, boolean loaded) {
        fragment.loadEditBitmap(loaded);
    }

    public static void openAppSettingsFor(EraserFragment fragment) {
        fragment.openAppSettings();
    }

    public static Bitmap getEraseResultBitmap(EraserFragment fragment) {
        return fragment.outputBitmap;
    }

    public static void showPermissionRationaleFor(EraserFragment fragment) {
        fragment.showPermissionRationale();
    }

    /**
     * onCreate reads the bundle under the keys "img_path" (image to edit) and "bg_image" (optional
     * background).
     */
    public static EraserFragment newInstance(Bundle bundle) {
        EraserFragment newFragment = new EraserFragment();
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public void selectLassoMode() {
        // Leaving restore mode, the mode is switched before the redraw because redrawHistory draws
        // the green restore preview only while the mode is 2; the redraw therefore wipes that
        // preview.
        if (this.eraserMode == 2) {
            this.eraserMode = 7;
            redrawHistory(false);
        }
        this.isZoomMode = false;
        this.eraserMode = 7;
        this.brushView.setMode(BrushView.MODE_PATH);
        this.brushView.invalidate();
    }

    /**
     * Crops the edit bitmap to the inside of the lasso path: a snapshot is taken, the canvas is
     * cleared, the path is filled with an opaque paint, and the snapshot is drawn with SRC_IN, so
     * only the pixels under the filled path remain.
     */
    public final void applyPathMask() {
        Bitmap bitmap = this.editBitmap;
        if (bitmap == null) {
            return;
        }
        try {
            // The snapshot is needed because the edit bitmap itself is cleared before the masked
            // redraw; without it the pixels would be gone.
            Bitmap copy = bitmap.copy(bitmap.getConfig(), true);
            new Canvas(copy).drawBitmap(this.editBitmap, 0.0f, 0.0f, null);
            this.editCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            this.editCanvas.drawPath(this.currentPath, paint);
            // SRC_IN keeps the snapshot's pixels only where the destination already has alpha,
            // which here means inside the path.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            this.editCanvas.drawBitmap(copy, 0.0f, 0.0f, paint);
            this.touchImageView.invalidate();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Recycles and nulls each bitmap field; onDestroyView and onDetach both call it, and the null
     * checks turn the second call into a no-op.
     */
    public final void recycleBitmaps() {
        if (this.baseBitmap != null) {
            this.baseBitmap.recycle();
            this.baseBitmap = null;
        }
        if (this.sourceBitmap != null) {
            this.sourceBitmap.recycle();
            this.sourceBitmap = null;
        }
        if (this.originalBitmap != null) {
            this.originalBitmap.recycle();
            this.originalBitmap = null;
        }
        if (this.editBitmap != null) {
            this.editBitmap.recycle();
            this.editBitmap = null;
        }
        if (this.outputBitmap != null) {
            this.outputBitmap.recycle();
            this.outputBitmap = null;
        }
    }

    /**
     * Only builds the output bitmap; the permission request follows from
     * PrepareEditTask.onPostExecute.
     */
    public void startSave() {
        new PrepareEditTask().execute(new Void[0]);
    }

    public void showStopEditingDialog() {
        ConfirmDialog2 confirmDialog2 = ConfirmDialogFragment2.newInstance(
                getString(com.bg.covermaker.R.string.dialog_confirm),
                getString(com.bg.covermaker.R.string.stop_editing_dialog),
                getString(com.bg.covermaker.R.string.yes), getString(com.bg.covermaker.R.string.no));
        // StopEditingListener handles the yes and no answers; the dialog is shown only while the
        // activity is alive.
        confirmDialog2.setOnDialogClickListener(new StopEditingListener(this));
        if (ActivityUtils.isActivityAlive(this.activity)) {
            ConfirmDialog2.showDialog(confirmDialog2, this.activity);
        }
    }

    /**
     * Closes the current stroke or fill as one history step, appending its mode, width, path and
     * fill points to the four undo lists, and then starts a fresh path and fill list.
     */
    public final void pushEraseStep() {
        Log.i("EraserFragment", "undoEraseArray " + this.undoPaths.size());
        // History is capped: the oldest step is merged into the base bitmap
        if (this.undoPaths.size() >= 150) {
            // replayHistory merges step 0 into baseBitmap before it is removed, so later redraws
            // still show its effect; at 150 steps the oldest is merged and dropped and the new
            // step becomes the 150th.
            replayHistory();
            this.undoFillPoints.remove(0);
            this.undoPaths.remove(0);
            this.undoModes.remove(0);
            this.undoStrokeWidths.remove(0);
        }
        // The first step of an empty history enables the undo button and dims redo.
        if (this.undoPaths.size() == 0 && ActivityUtils.isActivityAlive(this.activity) && isAdded()) {
            this.activity.setUndoAlpha(1.0f);
            this.activity.setRedoAlpha(0.5f);
        }
        // Mode mapping for history: 1 stays 1, 2 stays 2, 3 and 4 become 6, and 7 stays 7.
        int i = this.eraserMode;
        if (i == 1) {
            this.undoModes.add(1);
        } else if (i != 2) {
            if (i == 3 || i == 4) {
                this.undoModes.add(6);
            } else if (i == 7) {
                this.undoModes.add(7);
            }
        } else {
            this.undoModes.add(2);
        }
        this.undoStrokeWidths.add(Integer.valueOf(this.strokeWidth));
        this.undoPaths.add(this.currentPath);
        // A new Path is created instead of resetting the old one, because the old object now lives
        // in the undo list and must not change.
        this.currentPath = new Path();
        this.undoFillPoints.add(this.currentFillPoints);
        this.currentFillPoints = new Vector<>();
        if (ActivityUtils.isActivityAlive(this.activity) && isAdded()) {
            this.activity.updateUndoRedoCounts(this.undoPaths.size(), this.redoPaths.size());
        }
    }

    /**
     * Pan translation of the image in view coordinates; if the view call fails, (0,0) is returned.
     */
    public PointF getImageOffset() {
        PointF pointF = new PointF();
        try {
            return this.touchImageView.getTransForm();
        } catch (Throwable th) {
            th.printStackTrace();
            pointF.set(0.0f, 0.0f);
            return pointF;
        }
    }

    /**
     * If the view call fails, 0 is returned, and callers divide by this value.
     */
    public float getImageZoom() {
        try {
            return this.touchImageView.getCurrentZoom();
        } catch (Throwable th) {
            th.printStackTrace();
            return 0.0f;
        }
    }

    /**
     * The handler is created on the calling thread's looper; from SaveImageTask.onPostExecute that
     * is the main thread.
     */
    public final void postDelayedCallback() {
        new Handler().postDelayed(new DelayedRunnable(this), 500L);
    }

    /**
     * Restores the tool defaults and allocates empty history lists; the static brush size and
     * offset are reset as well, so values from an earlier screen do not carry over.
     */
    public final void resetEraseState() {
        this.isZoomMode = false;
        // After 20 moves a stroke is locked against multi-touch cancellation (see extendPath).
        this.maxMoveCount = 20;
        this.undoPaths = new ArrayList<>();
        this.undoModes = new Vector<>();
        this.undoStrokeWidths = new Vector<>();
        this.touchState = 0;
        this.eraserMode = 1;
        brushSize = 70.0f;
        brushOffsetY = EraserConstants.DEFAULT_OFFSET;
        this.touchX = 0.0f;
        this.touchY = 0.0f;
        this.undoFillPoints = new ArrayList<>();
        this.redoFillPoints = new ArrayList<>();
        this.redoPaths = new ArrayList<>();
        this.redoModes = new Vector<>();
        this.redoStrokeWidths = new Vector<>();
    }

    /**
     * Computes the height available for the image: screen height minus both footer dimensions
     * minus the action bar height. For example, 1920 - 150 - 120 - 168 gives 1482. If the theme
     * does not resolve actionBarSize, that term stays 0.
     */
    public final void initScreenMetrics() {
        Display defaultDisplay = this.activity.getWindowManager().getDefaultDisplay();
        this.screenSize = new Point();
        this.touchOffset = getResources().getDisplayMetrics().density * 66.0f;
        defaultDisplay.getSize(this.screenSize);
        TypedValue typedValue = new TypedValue();
        int i = 0;
        if (this.activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            i = TypedValue.complexToDimensionPixelSize(typedValue.data, getResources().getDisplayMetrics());
            Log.i("EraserFragment", "actionBarHeight " + i);
        }
        this.containerHeight = this.screenSize.y
                - this.activity.getResources().getDimensionPixelSize(com.bg.covermaker.R.dimen.main_footer_height)
                - this.activity.getResources().getDimensionPixelSize(com.bg.covermaker.R.dimen.sbmain_footer_height)
                - i;
        Log.i("EraserFragment", "BitmapContainerHeight " + this.containerHeight);
    }

    public final void resetCurrentPath() {
        this.currentPath = new Path();
        this.currentFillPoints = new Vector<>();
    }

    /**
     * Opens the system details page for this package with request code 123; onActivityResult only
     * passes the result to the superclass.
     */
    public final void openAppSettings() {
        try {
            if (ActivityUtils.isActivityAlive(this.activity)) {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", this.activity.getPackageName(), null));
                startActivityForResult(intent, 123);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Redraws the whole in-progress path on each move; onTouch calls it only for modes 1 and 2.
     */
    public final void drawCurrentStroke() {
        try {
            Paint paint = new Paint();
            if (this.eraserMode == 1) {
                paint.setStrokeWidth(this.strokeWidth);
                paint.setColor(Color.TRANSPARENT);
                paint.setStyle(Paint.Style.STROKE);
                paint.setAntiAlias(true);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStrokeCap(Paint.Cap.ROUND);
                // SRC writes the transparent colour over the pixels; with the default SRC_OVER,
                // drawing a transparent colour would change nothing.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
            } else if (this.eraserMode == 2) {
                paint.setStrokeWidth(this.strokeWidth);
                paint.setStyle(Paint.Style.STROKE);
                paint.setAntiAlias(true);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStrokeCap(Paint.Cap.ROUND);
                // The shader paints the original pixels back at the same positions, because the
                // edit bitmap has the original's size and the shader is not transformed; the red
                // colour contributes only its full alpha.
                BitmapShader bitmapShader = new BitmapShader(this.originalBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                paint.setColor(Color.RED);
                paint.setShader(bitmapShader);
            }
            this.editCanvas.drawPath(this.currentPath, paint);
            this.touchImageView.invalidate();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Shows the spinner before loading; EraserImageLoadListener and LoadErrorCallback receive the
     * success and failure callbacks.
     */
    public final void loadImageFromPath(String str) {
        showProgressBarWithoutHide();
        if (this.imageLoader == null) {
            this.imageLoader = new ImageLoader(this.activity);
        }
        this.imageLoader.loadBitmap(null, str, new EraserImageLoadListener(this), new LoadErrorCallback(this),
                Priority.IMMEDIATE);
    }

    /**
     * Builds the three working bitmaps from sourceBitmap: original (fitted to the screen), base (a
     * mutable ARGB_8888 copy) and edit (a blank bitmap of the same size with the base drawn in).
     * If any step fails, a toast is shown and the activity finishes.
     */
    public final void initEditBitmaps() {
        try {
            // Reset first because createScaledBitmap only ever sets it to true.
            this.isBitmapScaled = false;
            if (this.originalBitmap != null) {
                this.originalBitmap.recycle();
                this.originalBitmap = null;
            }
            if (this.editBitmap != null) {
                this.editBitmap.recycle();
                this.editBitmap = null;
            }
            this.editCanvas = null;
            this.originalBitmap = createScaledBitmap(true);
            this.baseBitmap = this.originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
            this.editBitmap = Bitmap.createBitmap(this.baseBitmap.getWidth(), this.baseBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            this.editCanvas = new Canvas(this.editBitmap);
            this.editCanvas.drawBitmap(this.baseBitmap, 0.0f, 0.0f, null);
            this.touchImageView.setImageBitmap(this.editBitmap);
        } catch (Throwable th) {
            th.printStackTrace();
            Toast.makeText(this.activity, com.bg.covermaker.R.string.err_process_img, Toast.LENGTH_LONG).show();
            this.activity.finish();
        }
        // Touch handling, the tool footer and an empty history follow the bitmaps, so the first
        // stroke has something to draw into.
        this.touchImageView.setOnTouchListener(this);
        addToolFragment();
        clearAllHistory();
    }

    // Applies the oldest history step permanently to the base bitmap
    public void replayHistory() {
        // The loop covers index 0 only, which is the oldest step; the caller then removes that
        // step from all four lists. The lists must not be empty, and failures are only printed.
        try {
            Canvas canvas = new Canvas(this.baseBitmap);
            for (int i = 0; i < 1; i++) {
                int stepWidth = this.undoStrokeWidths.get(i);
                int stepMode = this.undoModes.get(i);
                Paint paint = new Paint();
                if (stepMode == 1) {
                    Log.i("EraserFragment", "Paint canvas for ERASER_MODE_ERASER");
                    paint.setColor(Color.TRANSPARENT);
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setAntiAlias(true);
                    paint.setStrokeJoin(Paint.Join.ROUND);
                    paint.setStrokeCap(Paint.Cap.ROUND);
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                    paint.setStrokeWidth(stepWidth);
                    canvas.drawPath(this.undoPaths.get(i), paint);
                } else if (stepMode == 2) {
                    Log.i("EraserFragment", "Paint canvas for ERASER_MODE_RESTORE");
                    paint.setStrokeWidth(stepWidth);
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setAntiAlias(true);
                    paint.setStrokeJoin(Paint.Join.ROUND);
                    paint.setStrokeCap(Paint.Cap.ROUND);
                    BitmapShader bitmapShader = new BitmapShader(this.originalBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    paint.setColor(Color.WHITE);
                    paint.setShader(bitmapShader);
                    canvas.drawPath(this.undoPaths.get(i), paint);
                } else if (stepMode == 7) {
                    Log.i("EraserFragment", "Paint canvas for ERASER_MODE_LASSO");
                    // Lasso on the base bitmap: it is cleared, the path is filled, and a snapshot
                    // is drawn with SRC_IN, leaving only the area inside the path.
                    Bitmap copy = this.baseBitmap.copy(this.baseBitmap.getConfig(), true);
                    new Canvas(copy).drawBitmap(this.baseBitmap, 0.0f, 0.0f, null);
                    Canvas canvas2 = new Canvas(this.baseBitmap);
                    canvas2.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    Paint paint2 = new Paint();
                    paint2.setAntiAlias(true);
                    canvas2.drawPath(this.undoPaths.get(i), paint2);
                    paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    canvas2.drawBitmap(copy, 0.0f, 0.0f, paint2);
                } else if (stepMode == 6) {
                    Log.i("EraserFragment", "Paint canvas for ERASER_MODE_AUTO");
                    // Auto-fill steps clear exactly the recorded pixels rather than running the
                    // fill again with the current tolerance.
                    Vector<Point> vector = this.undoFillPoints.get(i);
                    for (int i2 = 0; i2 < vector.size(); i2++) {
                        Point point = vector.get(i2);
                        this.baseBitmap.setPixel(point.x, point.y, Color.TRANSPARENT);
                    }
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Acts only when the newest step is an auto fill: each recorded pixel gets its value back from
     * originalBitmap, and then the step's entry is removed from all four lists. The undo list must
     * not be empty, because index size-1 is read.
     */
    public void removeLastAutoFillStep() {
        Log.e("EraserFragment", "Removing last history");
        int size = this.undoPaths.size() - 1;
        if (this.undoModes.get(size).intValue() == 6) {
            Vector<Point> vector = this.undoFillPoints.get(size);
            for (int i = 0; i < vector.size(); i++) {
                Point point = vector.get(i);
                this.editBitmap.setPixel(point.x, point.y, this.originalBitmap.getPixel(point.x, point.y));
            }
            this.undoFillPoints.remove(size);
            this.undoPaths.remove(size);
            this.undoModes.remove(size);
            this.undoStrokeWidths.remove(size);
            if (ActivityUtils.isActivityAlive(this.activity) && isAdded()) {
                this.activity.updateUndoRedoCounts(this.undoPaths.size(), this.redoPaths.size());
            }
        }
    }

    /**
     * Requests read and write external storage through Dexter; PermissionListener and
     * PermissionErrorListener4 receive the outcome, and onSameThread delivers the callbacks on the
     * calling thread.
     */
    public final void requestStoragePermission() {
        if (ActivityUtils.isActivityAlive(this.activity)) {
            Dexter.withActivity(this.activity).withPermissions("android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE")
                    .withListener(new PermissionListener(this))
                    .withErrorListener(new PermissionErrorListener4(this)).onSameThread().check();
        }
    }

    /**
     * Empties all eight lists and dims both buttons; used after the bitmaps are built and on
     * reset.
     */
    public void clearAllHistory() {
        this.undoFillPoints.clear();
        this.redoFillPoints.clear();
        this.undoPaths.clear();
        this.undoStrokeWidths.clear();
        this.undoModes.clear();
        this.redoPaths.clear();
        this.redoStrokeWidths.clear();
        this.redoModes.clear();
        if (ActivityUtils.isActivityAlive(this.activity) && isAdded()) {
            this.activity.setUndoAlpha(0.5f);
            this.activity.setRedoAlpha(0.5f);
            this.activity.updateUndoRedoCounts(this.undoPaths.size(), this.redoPaths.size());
        }
    }

    /**
     * Runs when a new stroke starts or a fill completes, because the redo entries no longer follow
     * from the current state.
     */
    public void clearRedoHistory() {
        this.redoFillPoints.clear();
        this.redoPaths.clear();
        this.redoStrokeWidths.clear();
        this.redoModes.clear();
        if (ActivityUtils.isActivityAlive(this.activity) && isAdded()) {
            this.activity.setRedoAlpha(0.5f);
            this.activity.updateUndoRedoCounts(this.undoPaths.size(), this.redoPaths.size());
        }
    }

    /**
     * Runs the flood fill off the main thread. onPreExecute shows the spinner and, for a refill,
     * drops the previous fill step. onPostExecute records the new step only if hasSelectedPixel
     * survived the fill.
     */
    private class FloodFillTask extends AsyncTask<Void, Integer, Void> {
        public FloodFillTask() {
        }

        @Override
        public Void doInBackground(Void... voidArr) {
            Point point = new Point(EraserFragment.this.selectedX, EraserFragment.this.selectedY);
            // The seed pixel's own colour becomes the target, so similarity is always measured
            // against the tapped colour, not against each neighbour.
            int pixel = EraserFragment.this.editBitmap.getPixel(EraserFragment.this.selectedX, EraserFragment.this.selectedY);
            EraserFragment eraserFragment = EraserFragment.this;
            eraserFragment.floodFillRegion(eraserFragment.editBitmap, point, pixel, Color.TRANSPARENT);
            return null;
        }

        @Override
        public void onProgressUpdate(Integer... numArr) {
            super.onProgressUpdate(numArr);
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // floodFillRegion clears hasSelectedPixel for a transparent target, and in that case
            // no empty step is pushed.
            if (EraserFragment.this.hasSelectedPixel) {
                EraserFragment.this.pushEraseStep();
                EraserFragment.this.clearRedoHistory();
                if (ActivityUtils.isActivityAlive(EraserFragment.this.activity) && EraserFragment.this.isAdded()) {
                    EraserFragment.this.activity.setUndoAlpha(1.0f);
                    EraserFragment.this.activity.setRedoAlpha(0.5f);
                }
            }
            EraserFragment.this.hideProgressBar();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            EraserFragment.this.showProgressBarWithoutHide();
            if (EraserFragment.this.isRefill) {
                EraserFragment.this.removeLastAutoFillStep();
            }
        }

        @Override
        public void onCancelled(Void result) {
            super.onCancelled(result);
        }
    }

    /**
     * Starts an auto fill at the selected pixel unless that pixel is fully transparent, in which
     * case the selection is dropped and no task runs.
     */
    public final void startFloodFill() {
        try {
            int pixel = this.editBitmap.getPixel(this.selectedX, this.selectedY);
            StringBuilder sb = new StringBuilder();
            sb.append("selectedPixel: ");
            Object[] objArr = new Object[1];
            // Masking with 0xffffff drops the alpha byte, so the log shows only the RGB value.
            objArr[0] = Integer.valueOf(pixel & 0xffffff);
            sb.append(String.format(getString(com.bg.covermaker.R.string.hex_color), objArr));
            Log.i("EraserFragment", sb.toString());
            if (pixel == Color.TRANSPARENT) {
                Log.i("EraserFragment", "selected TRANSPARENT pixel");
                this.hasSelectedPixel = false;
                return;
            }
            new FloodFillTask().execute(new Void[0]);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Without a background path, the progress bar is hidden and nothing is loaded; otherwise
     * ImageLoadListener2 handles the result.
     */
    public final void loadBackgroundImage() {
        String str = this.bgImagePath;
        if (str == null || str.length() == 0) {
            this.progressBar.setVisibility(View.GONE);
            return;
        }
        this.progressBar.setVisibility(View.VISIBLE);
        this.imageLoader.loadImage(this.bgImageView, this.bgImagePath, new ImageLoadListener2(this));
    }

    public final void registerToolListener() {
        if (ActivityUtils.isActivityAlive(this.activity) && isAdded()) {
            this.activity.setEditor((PanelCallback) this);
        }
    }

    /**
     * Replaces whatever fragment is in the footer container with a new tool fragment wired back to
     * this one as both callback and listener.
     */
    public void addToolFragment() {
        try {
            if (ActivityUtils.isActivityAlive(this.activity) && isAdded()) {
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                EraserToolFragment newInstance = EraserToolFragment.newInstance((EraserCallback) this);
                newInstance.setToolListener((EraserToolListener) this);
                transaction.replace(com.bg.covermaker.R.id.menu_footer, newInstance);
                transaction.commit();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * The positive button leads to app settings through SettingsClickListener; CancelClickListener
     * handles cancel.
     */
    public final void showPermissionRationale() {
        if (ActivityUtils.isActivityAlive(this.activity)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setTitle("Need Permissions");
            builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
            builder.setPositiveButton("GOTO SETTINGS", new SettingsClickListener(this));
            builder.setNegativeButton("Cancel", new CancelClickListener(this));
            builder.show();
        }
    }

    /**
     * Reloads only in the foreground and only when a reload was flagged, then clears the flag so
     * the reload runs once.
     */
    public final void reloadIfPending() {
        if (!this.isForeground) {
            return;
        }
        if (!this.isPendingReload) {
            return;
        }
        loadEditBitmap(true);
        this.isPendingReload = false;
    }

    public final void applyBrushOffset() {
        BrushView view = this.brushView;
        view.verticalOffset = brushOffsetY;
        view.invalidate();
    }

    public final void applyBrushSize() {
        BrushView view = this.brushView;
        // The cursor radius is half the brush diameter, e.g. 70 gives a radius of 35.
        view.cursorRadius = brushSize / 2.0f;
        view.invalidate();
    }

    /**
     * The dialog is dismissed but kept, so showProgressBarWithoutHide can show the same instance
     * again.
     */
    public final void hideProgressBar() {
        ProgressDialog progressDialog = this.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be an EraserActivity; any other host throws
        // ClassCastException here.
        this.activity = (EraserActivity) getActivity();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // loadImageFromPath creates a loader only if this one is still null.
        this.imageLoader = new ImageLoader(this.activity);
        Bundle arguments = getArguments();
        Log.i("EraserFragment", "bundle: " + arguments);
        if (arguments != null) {
            this.imagePath = arguments.getString("img_path");
            this.bgImagePath = arguments.getString("bg_image");
        }
        Log.i("EraserFragment", "PATH_EDITED_IMG: " + this.imagePath);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(com.bg.covermaker.R.layout.fragment_eraser, viewGroup, false);
    }

    @Override
    public void onDestroy() {
        hideProgressBar();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Rebuilds the edit bitmap from history without the restore preview and without
        // invalidating, then frees all bitmaps.
        redrawHistory(true);
        recycleBitmaps();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        recycleBitmaps();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.isForeground = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.isForeground = true;
        // DelayedRefreshTask runs 250 ms after resuming.
        new Handler().postDelayed(new DelayedRefreshTask(this), 250L);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        this.touchX = motionEvent.getX();
        this.touchY = motionEvent.getY();
        int action = motionEvent.getAction();
        // Drawing is handled only outside zoom mode, and only with one pointer or with a locked
        // stroke; otherwise control falls to the end, which cancels a partial stroke and lets the
        // image view pan or zoom.
        if (!this.isZoomMode && (motionEvent.getPointerCount() == 1 || this.isStrokeLocked)) {
            if (action == MotionEvent.ACTION_DOWN) {
                Log.d("action", " action_down");
                this.isDrawAnything = false;
                // The image view also receives the down event, so it has a start point if the
                // gesture turns into a pinch.
                this.touchImageView.onTouchEvent(motionEvent);
                this.touchState = 1;
                this.moveCount = 0;
                this.isStrokeLocked = false;
                int mode = this.eraserMode;
                // Erase, restore and lasso start a path; auto mode only moves the cursor until the
                // finger lifts.
                if (mode == 1 || mode == 2 || mode == 7) {
                    startPath(motionEvent.getX(), motionEvent.getY());
                }
                if (this.eraserMode == 7) {
                    this.brushView.startStroke(motionEvent.getX(), motionEvent.getY());
                }
                updateBrushPosition(motionEvent.getX(), motionEvent.getY());
                return true;
            }
            // Moves count only during a stroke. Auto mode only moves the cursor. Lasso extends the
            // path and its on-screen outline but draws nothing until the finger lifts. The brush
            // modes redraw the stroke on each move.
            if (action == MotionEvent.ACTION_MOVE) {
                if (this.touchState != 1) {
                    return true;
                }
                this.touchX = motionEvent.getX();
                this.touchY = motionEvent.getY();
                if (this.eraserMode == 7) {
                    this.brushView.extendStroke(motionEvent.getX(), motionEvent.getY());
                }
                updateBrushPosition(this.touchX, this.touchY);
                if (this.eraserMode == 4) {
                    return true;
                }
                Bitmap bitmap = this.editBitmap;
                if (bitmap != null) {
                    extendPath(bitmap, this.touchX, this.touchY);
                }
                if (this.eraserMode == 7) {
                    return true;
                }
                drawCurrentStroke();
                return true;
            }
            // Any action other than UP and POINTER_UP, as returned by getAction, returns false
            // without changing the state.
            if (action != MotionEvent.ACTION_POINTER_UP && action != MotionEvent.ACTION_UP) {
                if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_POINTER_UP) {
                    return false;
                }
                Log.d("action", " action_up");
                this.touchState = 0;
                return true;
            }
            Log.d("EraserFragment", "action -> ACTION_POINTER_UP || ACTION_UP");
            // On lift, auto mode selects the pixel under the finger and starts a fill. Brush and
            // lasso strokes with at least one move are pushed as a step, but only if some point
            // landed inside the bitmap. A lasso first clears its outline and crops the image.
            if (this.touchState == 1) {
                int mode = this.eraserMode;
                if (mode == 4) {
                    selectPixelAt(motionEvent.getX(), motionEvent.getY());
                } else if (mode == 3) {
                    Log.e("EraserFragment", "@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
                } else if ((mode == 1 || mode == 2 || mode == 7) && this.moveCount > 0) {
                    if (this.eraserMode == 7) {
                        this.brushView.clearPath();
                        this.brushView.invalidate();
                        if (this.isDrawAnything) {
                            applyPathMask();
                        }
                    }
                    Log.i("EraserFragment", "isDrawAnything: " + this.isDrawAnything);
                    if (this.isDrawAnything) {
                        pushEraseStep();
                    }
                }
            }
            // Lock, move count and state are reset on every lift so the next stroke starts clean.
            this.isStrokeLocked = false;
            this.moveCount = 0;
            this.touchState = 0;
            return true;
        }
        // A second finger or zoom mode cancels a partial stroke: brush modes redraw history to
        // wipe it from the edit bitmap, while lasso only clears its outline because it has drawn
        // nothing yet.
        if (this.moveCount > 0) {
            int mode = this.eraserMode;
            if (mode != 1 && mode != 2) {
                if (mode == 7) {
                    this.brushView.clearPath();
                    this.brushView.invalidate();
                    this.currentPath.reset();
                }
            } else {
                redrawHistory(false);
                this.currentPath.reset();
            }
            this.moveCount = 0;
        }
        this.touchImageView.onTouchEvent(motionEvent);
        this.touchState = 0;
        return true;
    }

    /**
     * Finds the views and allocates the path and history first; screenWidth and containerHeight
     * are set before the image load starts because createScaledBitmap reads them.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.containerView = (LinearLayout) view.findViewById(com.bg.covermaker.R.id.container_view);
        this.brushView = (BrushView) view.findViewById(com.bg.covermaker.R.id.imgBrush);
        this.touchImageView = (TouchImageView) view.findViewById(com.bg.covermaker.R.id.imgTouchView);
        this.progressBar = (ProgressBar) view.findViewById(com.bg.covermaker.R.id.progressBar);
        this.bgImageView = (ImageView) view.findViewById(com.bg.covermaker.R.id.bgImageView);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.screenWidth = displayMetrics.widthPixels;
        resetCurrentPath();
        resetEraseState();
        initScreenMetrics();
        this.isPendingReload = false;
        loadImageFromPath(this.imagePath);
    }

    // In auto mode the slider sets the color tolerance, otherwise the brush size
    @Override
    public void onSliderChanged(int value) {
        // In auto mode with a pixel already selected, a new tolerance refills from that pixel,
        // replacing the previous fill.
        if (this.eraserMode == 4) {
            colorTolerance = value;
            if (!this.hasSelectedPixel) {
                return;
            }
            this.isRefill = true;
            startFloodFill();
        } else if (this.eraserMode != 3) {
            // Brush size is the slider value plus 20, so a slider value of 50 gives the default of
            // 70; mode 3 ignores the slider.
            brushSize = value + 20.0f;
            applyBrushSize();
        }
    }

    @Override
    public void onOffsetChanged(int offset) {
        brushOffsetY = offset;
        applyBrushOffset();
    }

    /**
     * Writes the given bitmap to storage off the main thread, then delivers the path to
     * goToFinalScreen.
     */
    class SaveImageTask extends AsyncTask<Bitmap, Integer, String> {
        public SaveImageTask() {
        }

        @Override
        public String doInBackground(Bitmap... bitmapArr) {
            String format = new SimpleDateFormat("ddMMyyyy_HHmmss", Locale.getDefault()).format(new Date());
            // An empty image path is replaced by a temporary path with a timestamp; the saved
            // file's name is still taken from the current time in saveBitmapToFile.
            if (EraserFragment.this.imagePath == null || EraserFragment.this.imagePath.length() == 0) {
                EraserFragment.this.imagePath = BusinessCardApplication.TEMP_IMAGE_PATH + format;
            }
            return EraserFragment.this.saveBitmapToFile(bitmapArr[0]);
        }

        @Override
        public void onPostExecute(String str) {
            super.onPostExecute(str);
            EraserFragment.this.hideProgressBar();
            EraserFragment.this.postDelayedCallback();
            // isShareStart is set before goToFinalScreen, which consumes it; if the fragment is in
            // the background, the call does nothing and the flag stays set.
            EraserFragment.this.isShareStart = true;
            EraserFragment.this.savedImagePath = str;
            EraserFragment.this.goToFinalScreen(str);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            EraserFragment.this.showProgressBarWithoutHide();
            if (!EraserFragment.isOptionsMenuInvalidated) {
                EraserFragment.isOptionsMenuInvalidated = true;
                if (ActivityUtils.isActivityAlive(EraserFragment.this.activity) && EraserFragment.this.isAdded()) {
                    EraserFragment.this.activity.supportInvalidateOptionsMenu();
                }
            }
        }
    }

    /**
     * Creates one spinner dialog that cannot be cancelled, on first use; later calls only show it
     * again if it is hidden. Nothing happens once the activity is gone.
     */
    public final void showProgressBarWithoutHide() {
        if (!ActivityUtils.isActivityAlive(this.activity)) {
            return;
        }
        if (this.progressDialog != null) {
            if (!this.progressDialog.isShowing()) {
                this.progressDialog.show();
            }
            return;
        }
        this.progressDialog = new ProgressDialog(this.activity);
        this.progressDialog.setMessage(getString(com.bg.covermaker.R.string.please_wait));
        this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.progressDialog.setIndeterminate(true);
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
    }

    /**
     * Zoom mode hides the cursor and sends touches to the image view; eraserMode is left
     * unchanged, so picking a tool resumes drawing.
     */
    @Override
    public void onZoomClick() {
        try {
            this.isZoomMode = true;
            this.brushView.setMode(BrushView.MODE_NONE);
            this.brushView.invalidate();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * With loaded false, a bundled drawable replaces the image and an error snackbar is shown. Any
     * non-null sourceBitmap then loads the background, builds the bitmaps, registers the tools and
     * centres the cursor on screen. If no bitmap is available, the activity finishes.
     */
    public final void loadEditBitmap(boolean loaded) {
        if (!loaded) {
            try {
                showSnackbar(getString(com.bg.covermaker.R.string.err_process_img));
                Log.i("EraserFragment", "Generating bitmap from drawable resource");
                this.sourceBitmap = BitmapFactory.decodeResource(getResources(), com.bg.covermaker.R.drawable.app_img_loader);
            } catch (Throwable th) {
                th.printStackTrace();
                this.sourceBitmap = null;
            }
        }
        if (this.sourceBitmap != null) {
            loadBackgroundImage();
            initEditBitmaps();
            registerToolListener();
            Point point = this.screenSize;
            updateBrushPosition(point.x / 2, point.y / 2);
            return;
        }
        showSnackbar(getString(com.bg.covermaker.R.string.err_process_img));
        this.activity.finish();
    }

    @Override
    public void onBackgroundChanged(int resId) {
        Log.i("EraserFragment", "OnBgChangeListener() ->" + isAlternateBackground);
        // Toggles the shared flag on every change, whichever resource is chosen.
        isAlternateBackground = !isAlternateBackground;
        this.containerView.setBackgroundResource(resId);
    }

    /**
     * Discards all history, draws the original over the edit bitmap and replaces the base with a
     * fresh copy of the original, returning the image to its loaded state.
     */
    @Override
    public void onResetClick() {
        if (this.originalBitmap == null) {
            return;
        }
        try {
            clearAllHistory();
            this.editCanvas.drawBitmap(this.originalBitmap, 0.0f, 0.0f, null);
            if (this.baseBitmap != null) {
                this.baseBitmap.recycle();
                this.baseBitmap = null;
            }
            this.baseBitmap = this.originalBitmap.copy(this.originalBitmap.getConfig(), true);
            this.touchImageView.invalidate();
            this.hasSelectedPixel = false;
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Moves the newest redo step back onto the undo lists and redraws; taking the last redo step
     * dims the redo button.
     */
    @Override
    public void onRedoClick() {
        this.hasSelectedPixel = false;
        int size = this.redoPaths.size();
        if (size != 0) {
            if (size == 1 && ActivityUtils.isActivityAlive(this.activity) && isAdded()) {
                this.activity.setRedoAlpha(0.5f);
            }
            int i2 = size - 1;
            this.undoFillPoints.add(this.redoFillPoints.remove(i2));
            this.undoPaths.add(this.redoPaths.remove(i2));
            this.undoModes.add(this.redoModes.remove(i2));
            this.undoStrokeWidths.add(this.redoStrokeWidths.remove(i2));
            if (ActivityUtils.isActivityAlive(this.activity) && isAdded()) {
                this.activity.setUndoAlpha(1.0f);
            }
            redrawHistory(false);
        }
        if (ActivityUtils.isActivityAlive(this.activity) && isAdded()) {
            this.activity.updateUndoRedoCounts(this.undoPaths.size(), this.redoPaths.size());
        }
    }

    /**
     * Rebuilds the edit bitmap by clearing it, drawing baseBitmap, and replaying every undo step
     * in order; order matters because a lasso crops whatever was drawn before it. With skipPreview
     * true, neither the restore tint nor the invalidate happens.
     */
    public void redrawHistory(boolean skipPreview) {
        try {
            this.editCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            this.editCanvas.drawBitmap(this.baseBitmap, 0.0f, 0.0f, null);
            for (int i2 = 0; i2 < this.undoPaths.size(); i2++) {
                int stepWidth = this.undoStrokeWidths.get(i2);
                int stepMode = this.undoModes.get(i2);
                Paint paint = new Paint();
                if (stepMode == 1) {
                    paint.setColor(Color.TRANSPARENT);
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setAntiAlias(true);
                    paint.setStrokeJoin(Paint.Join.ROUND);
                    paint.setStrokeCap(Paint.Cap.ROUND);
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                    paint.setStrokeWidth(stepWidth);
                    this.editCanvas.drawPath(this.undoPaths.get(i2), paint);
                } else if (stepMode == 2) {
                    paint.setStrokeWidth(stepWidth);
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setAntiAlias(true);
                    paint.setStrokeJoin(Paint.Join.ROUND);
                    paint.setStrokeCap(Paint.Cap.ROUND);
                    BitmapShader bitmapShader = new BitmapShader(this.originalBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    paint.setColor(Color.WHITE);
                    paint.setShader(bitmapShader);
                    this.editCanvas.drawPath(this.undoPaths.get(i2), paint);
                } else if (stepMode == 7) {
                    // Same crop as applyPathMask but without anti-aliasing; the snapshot is needed
                    // because the edit bitmap is cleared first.
                    if (this.editBitmap != null) {
                        Bitmap copy = this.editBitmap.copy(this.editBitmap.getConfig(), true);
                        new Canvas(copy).drawBitmap(this.editBitmap, 0.0f, 0.0f, null);
                        Canvas canvas = new Canvas(this.editBitmap);
                        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        Paint paint2 = new Paint();
                        canvas.drawPath(this.undoPaths.get(i2), paint2);
                        paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                        canvas.drawBitmap(copy, 0.0f, 0.0f, paint2);
                    }
                } else if (stepMode == 6 && this.editBitmap != null) {
                    Vector<Point> vector = this.undoFillPoints.get(i2);
                    for (int i3 = 0; i3 < vector.size(); i3++) {
                        Point point = vector.get(i3);
                        this.editBitmap.setPixel(point.x, point.y, Color.TRANSPARENT);
                    }
                }
            }
            if (!skipPreview) {
                // Restore preview: the original is drawn underneath, a translucent green tint is
                // laid over it, and the current edit goes on top, so erased areas show the
                // original in green as a guide for restoring. The copy is needed because the
                // canvas draws into the edit bitmap itself.
                if (this.eraserMode == 2 && this.editBitmap != null && this.originalBitmap != null) {
                    Bitmap copy2 = this.editBitmap.copy(this.editBitmap.getConfig(), false);
                    this.editCanvas.drawBitmap(this.originalBitmap, 0.0f, 0.0f, null);
                    this.editCanvas.drawColor(Color.argb(150, 0, 255, 20));
                    this.editCanvas.drawBitmap(copy2, 0.0f, 0.0f, null);
                }
                this.touchImageView.invalidate();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public void onRestoreClick() {
        Bitmap bitmap = this.editBitmap;
        if (bitmap != null && this.originalBitmap != null) {
            try {
                // The preview is applied only when entering restore mode; while already in
                // restore, it stays as it is.
                if (this.eraserMode != 2) {
                    Bitmap copy = bitmap.copy(bitmap.getConfig(), false);
                    this.editCanvas.drawBitmap(this.originalBitmap, 0.0f, 0.0f, null);
                    this.editCanvas.drawColor(Color.argb(150, 0, 255, 20));
                    this.editCanvas.drawBitmap(copy, 0.0f, 0.0f, null);
                }
                this.isZoomMode = false;
                this.eraserMode = 2;
                this.brushView.setMode(BrushView.MODE_BRUSH);
                this.brushView.invalidate();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    /**
     * Moves the newest undo step to the redo lists and rebuilds the edit bitmap from the rest;
     * taking the last step dims the undo button.
     */
    @Override
    public void onUndoClick() {
        Log.i("EraserFragment", "undoBtnClicked " + this.undoPaths.size());
        this.hasSelectedPixel = false;
        int size = this.undoPaths.size();
        if (size != 0) {
            if (size == 1 && ActivityUtils.isActivityAlive(this.activity) && isAdded()) {
                this.activity.setUndoAlpha(0.5f);
            }
            int i2 = size - 1;
            this.redoFillPoints.add(this.undoFillPoints.remove(i2));
            this.redoPaths.add(this.undoPaths.remove(i2));
            this.redoModes.add(this.undoModes.remove(i2));
            this.redoStrokeWidths.add(this.undoStrokeWidths.remove(i2));
            if (ActivityUtils.isActivityAlive(this.activity) && isAdded()) {
                this.activity.setRedoAlpha(1.0f);
            }
            redrawHistory(false);
        }
        if (ActivityUtils.isActivityAlive(this.activity) && isAdded()) {
            this.activity.updateUndoRedoCounts(this.undoPaths.size(), this.redoPaths.size());
        }
    }

    @Override
    public void onEraserClick() {
        // The mode is set to 1 before the redraw so no preview is drawn; the redraw runs only when
        // there is at least one undo step.
        if (this.eraserMode == 2) {
            this.eraserMode = 1;
            if (this.undoPaths.size() > 0) {
                redrawHistory(false);
            }
        }
        this.isZoomMode = false;
        this.eraserMode = 1;
        this.brushView.setMode(BrushView.MODE_BRUSH);
        this.brushView.invalidate();
    }

    @Override
    public void onAutoClick() {
        // Entering auto mode from another tool drops any earlier selection, so the slider cannot
        // refill an old point.
        if (this.eraserMode != 4) {
            this.hasSelectedPixel = false;
        }
        if (this.eraserMode == 2) {
            this.eraserMode = 4;
            redrawHistory(false);
        }
        this.eraserMode = 4;
        this.isZoomMode = false;
        this.brushView.setMode(BrushView.MODE_BOTH);
        this.brushView.invalidate();
    }

    public final void showSnackbar(String str) {
        try {
            // Anchored to the background image view; failures are only printed.
            Snackbar.make(this.bgImageView, str, Snackbar.LENGTH_LONG).show();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Queue-based scanline fill. Each polled point that still matches is filled leftward, and then
     * rightward from x+1. Matching neighbours above and below each filled pixel are queued. Filled
     * pixels get fillColor, which is transparent here; isSimilarColor never matches transparent,
     * so no pixel is filled twice and the loop ends. Every filled pixel is recorded in
     * currentFillPoints.
     */
    public final void floodFillRegion(Bitmap bitmap, Point point, int targetColor, int fillColor) {
        if (targetColor == Color.TRANSPARENT) {
            this.hasSelectedPixel = false;
            return;
        }
        try {
            Queue<Point> queue = new LinkedList<>();
            queue.add(point);
            while (queue.size() > 0) {
                Point poll = queue.poll();
                // A point may be queued more than once; the recheck when it is polled skips copies
                // already filled.
                if (isSimilarColor(bitmap.getPixel(poll.x, poll.y), targetColor)) {
                    Point point2 = new Point(poll.x + 1, poll.y);
                    // The polled point is reused as the left cursor, and the x >= 0 check runs
                    // before each getPixel.
                    while (poll.x >= 0 && isSimilarColor(bitmap.getPixel(poll.x, poll.y), targetColor)) {
                        bitmap.setPixel(poll.x, poll.y, fillColor);
                        this.currentFillPoints.add(new Point(poll.x, poll.y));
                        if (poll.y > 0 && isSimilarColor(bitmap.getPixel(poll.x, poll.y - 1), targetColor)) {
                            queue.add(new Point(poll.x, poll.y - 1));
                        }
                        if (poll.y < bitmap.getHeight() - 1 && isSimilarColor(bitmap.getPixel(poll.x, poll.y + 1), targetColor)) {
                            queue.add(new Point(poll.x, poll.y + 1));
                        }
                        poll.x--;
                    }
                    // The right scan starts one pixel to the right of the seed, because the left
                    // scan already filled the seed.
                    while (point2.x < bitmap.getWidth() && isSimilarColor(bitmap.getPixel(point2.x, point2.y), targetColor)) {
                        bitmap.setPixel(point2.x, point2.y, fillColor);
                        this.currentFillPoints.add(new Point(point2.x, point2.y));
                        if (point2.y > 0 && isSimilarColor(bitmap.getPixel(point2.x, point2.y - 1), targetColor)) {
                            queue.add(new Point(point2.x, point2.y - 1));
                        }
                        if (point2.y < bitmap.getHeight() - 1 && isSimilarColor(bitmap.getPixel(point2.x, point2.y + 1), targetColor)) {
                            queue.add(new Point(point2.x, point2.y + 1));
                        }
                        point2.x++;
                    }
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Fully transparent pixels never match, so a fill cannot spread into erased areas. Apart from
     * that, alpha is ignored and each RGB channel must differ by at most colorTolerance. For
     * example, with a tolerance of 30, (225,80,50) matches (200,100,50) because the differences
     * are 25, 20 and 0.
     */
    public boolean isSimilarColor(int pixelColor, int targetColor) {
        if (pixelColor == Color.TRANSPARENT || targetColor == Color.TRANSPARENT) {
            return false;
        }
        if (pixelColor == targetColor) {
            return true;
        }
        int redDiff = Math.abs(Color.red(pixelColor) - Color.red(targetColor));
        int greenDiff = Math.abs(Color.green(pixelColor) - Color.green(targetColor));
        int blueDiff = Math.abs(Color.blue(pixelColor) - Color.blue(targetColor));
        return redDiff <= colorTolerance && greenDiff <= colorTolerance && blueDiff <= colorTolerance;
    }

    // Maps a touch point to bitmap coordinates and selects that pixel for auto erase
    public final void selectPixelAt(float x, float y) {
        Bitmap bitmap = this.editBitmap;
        if (bitmap == null) {
            return;
        }
        try {
            // Logging only: raw view coordinates are used here, and out-of-range values throw and
            // are caught.
            int pixel = bitmap.getPixel((int) x, (int) (y - this.brushView.verticalOffset));
            Log.i("EraserFragment", "Touch color: "
                    + String.format(getString(com.bg.covermaker.R.string.hex_color), Integer.valueOf(pixel & 0xffffff)));
        } catch (Throwable th) {
            th.printStackTrace();
        }
        // Cleared first, so a tap outside the bitmap leaves no selection.
        this.hasSelectedPixel = false;
        float imageZoom = getImageZoom();
        PointF imageOffset = getImageOffset();
        // Screen to bitmap mapping: subtract the pan, then divide by the zoom. For example, x 500
        // with pan 100 at zoom 2 gives bitmap x 200; y also subtracts the brush offset.
        int bitmapX = (int) (float) ((double) (x - imageOffset.x) / (double) imageZoom);
        int bitmapY = (int) (float) ((double) (y - this.brushView.verticalOffset - imageOffset.y) / (double) imageZoom);
        if (bitmapX >= 0 && bitmapX < this.editBitmap.getWidth() && bitmapY >= 0 && bitmapY < this.editBitmap.getHeight()) {
            this.hasSelectedPixel = true;
            this.selectedX = bitmapX;
            this.selectedY = bitmapY;
            this.isRefill = false;
            Log.i("EraserFragment", "(Calc) Bitmap Width: " + this.selectedX + "\t Bitmap Height: " + this.selectedY);
            startFloodFill();
        } else {
            Log.i("EraserFragment", "Out of bound pixel");
        }
    }

    /**
     * Starting a stroke discards redo history, then moves the path to the touch point in bitmap
     * coordinates; the stroke width is fixed for the whole stroke, e.g. 70 at zoom 1.75 gives 40.
     */
    public final void startPath(float x, float y) {
        try {
            float imageZoom = getImageZoom();
            float offsetY = y - brushOffsetY;
            if (this.redoPaths.size() > 0) {
                clearRedoHistory();
            }
            PointF imageOffset = getImageOffset();
            int bitmapX = (int) (float) ((double) (x - imageOffset.x) / (double) imageZoom);
            int bitmapY = (int) (float) ((double) (offsetY - imageOffset.y) / (double) imageZoom);
            this.currentPath.moveTo(bitmapX, bitmapY);
            this.strokeWidth = (int) (brushSize / imageZoom);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Counts moves up to the maximum and locks the stroke on reaching it. Any point strictly
     * inside the bitmap (edges 0 excluded) marks the stroke as having drawn. The path extends even
     * to points outside the bitmap.
     */
    public final void extendPath(Bitmap bitmap, float x, float y) {
        int count = this.moveCount;
        int max = this.maxMoveCount;
        if (count < max) {
            this.moveCount = count + 1;
            if (this.moveCount == max) {
                this.isStrokeLocked = true;
            }
        }
        float imageZoom = getImageZoom();
        float offsetY = y - brushOffsetY;
        PointF imageOffset = getImageOffset();
        int bitmapX = (int) ((x - imageOffset.x) / imageZoom);
        int bitmapY = (int) ((offsetY - imageOffset.y) / imageZoom);
        if (!this.isDrawAnything && bitmapX > 0 && bitmapX < bitmap.getWidth() && bitmapY > 0 && bitmapY < bitmap.getHeight()) {
            this.isDrawAnything = true;
        }
        this.currentPath.lineTo(bitmapX, bitmapY);
    }

    public void updateBrushPosition(float x, float y) {
        try {
            // The cursor uses screen coordinates and the same offset and size as the stroke
            // mapping, so the cursor and the drawn line coincide.
            this.brushView.verticalOffset = brushOffsetY;
            this.brushView.centerX = x;
            this.brushView.centerY = y;
            this.brushView.cursorRadius = brushSize / 2.0f;
            this.brushView.invalidate();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Builds outputBitmap in the background from the edited image; onPreExecute invalidates the
     * options menu and onPostExecute requests storage permission.
     */
    private class PrepareEditTask extends AsyncTask<Void, Void, Void> {
        public PrepareEditTask() {
        }

        @Override
        public Void doInBackground(Void... voidArr) {
            if (EraserFragment.this.editBitmap == null) {
                return null;
            }
            try {
                if (EraserFragment.this.eraserMode == 2) {
                    // In restore mode, the history is rebuilt without the green preview before the
                    // output is taken from the edit bitmap.
                    EraserFragment.this.redrawHistory(true);
                    Bitmap copy = EraserFragment.this.editBitmap.copy(EraserFragment.this.editBitmap.getConfig(), false);
                    EraserFragment.this.editCanvas.drawBitmap(EraserFragment.this.originalBitmap, 0.0f, 0.0f, null);
                    EraserFragment.this.editCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    EraserFragment.this.editCanvas.drawBitmap(copy, 0.0f, 0.0f, null);
                }
                if (EraserFragment.this.isBitmapScaled) {
                    // Scale the erased mask back onto the full-size source image
                    try {
                        // A full-size white mask is drawn, then the edit bitmap is scaled over it
                        // with DST_OUT, so the mask stays white only where the edit is
                        // transparent, which is where pixels were erased.
                        Bitmap createBitmap = Bitmap.createBitmap(EraserFragment.this.sourceBitmap.getWidth(), EraserFragment.this.sourceBitmap.getHeight(), EraserFragment.this.sourceBitmap.getConfig());
                        Canvas canvas = new Canvas(createBitmap);
                        Paint paint = new Paint();
                        paint.setColor(Color.argb(255, 255, 255, 255));
                        Rect rect = new Rect(0, 0, EraserFragment.this.editBitmap.getWidth(), EraserFragment.this.editBitmap.getHeight());
                        Rect rect2 = new Rect(0, 0, EraserFragment.this.sourceBitmap.getWidth(), EraserFragment.this.sourceBitmap.getHeight());
                        canvas.drawRect(rect2, paint);
                        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                        canvas.drawBitmap(EraserFragment.this.editBitmap, rect, rect2, paint);
                        EraserFragment.this.outputBitmap = null;
                        EraserFragment eraserFragment = EraserFragment.this;
                        eraserFragment.outputBitmap = Bitmap.createBitmap(eraserFragment.sourceBitmap.getWidth(), EraserFragment.this.sourceBitmap.getHeight(), EraserFragment.this.sourceBitmap.getConfig());
                        Canvas canvas2 = new Canvas(EraserFragment.this.outputBitmap);
                        // The source is drawn, and the mask is drawn with DST_OUT to punch out the
                        // masked areas, so the result keeps full resolution with the erased
                        // regions transparent.
                        canvas2.drawBitmap(EraserFragment.this.sourceBitmap, 0.0f, 0.0f, null);
                        Paint paint2 = new Paint();
                        paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                        canvas2.drawBitmap(createBitmap, 0.0f, 0.0f, paint2);
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                } else {
                    EraserFragment.this.outputBitmap = null;
                    EraserFragment eraserFragment2 = EraserFragment.this;
                    // Unscaled edits already have the source's size, so a mutable copy of the edit
                    // bitmap is the output.
                    eraserFragment2.outputBitmap = eraserFragment2.editBitmap.copy(EraserFragment.this.editBitmap.getConfig(), true);
                }
            } catch (Throwable th2) {
                th2.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            EraserFragment.isOptionsMenuInvalidated = true;
            if (ActivityUtils.isActivityAlive(EraserFragment.this.activity) && EraserFragment.this.isAdded()) {
                EraserFragment.this.activity.supportInvalidateOptionsMenu();
            }
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            EraserFragment.this.requestStoragePermission();
        }
    }

    /**
     * Fits the source to the screen: a landscape image takes screenWidth as its width, any other
     * takes containerHeight as its height, and the other side keeps the aspect ratio. For example,
     * a 4000x3000 source with screenWidth 1080 becomes 1080x810 at scale 0.27. If the target
     * exceeds the source in either dimension, or drawing fails, the source itself is returned and
     * isBitmapScaled stays false.
     */
    public final Bitmap createScaledBitmap(boolean z2) {
        float width = this.sourceBitmap.getWidth();
        float height = this.sourceBitmap.getHeight();
        float f2;
        float f3;
        if (width > height) {
            int i = this.screenWidth;
            f3 = i;
            f2 = i * height / width;
        } else {
            int i = this.containerHeight;
            f3 = i * width / height;
            f2 = i;
        }
        if (f3 > width || f2 > height) {
            return this.sourceBitmap;
        }
        int i2 = (int) f3;
        int i3 = (int) f2;
        try {
            Bitmap createBitmap = Bitmap.createBitmap(i2, i3, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(createBitmap);
            float f4 = f3 / width;
            Matrix matrix = new Matrix();
            // The translation is (target height - scaled height) / 2, which is zero here because
            // the target height itself comes from the same aspect ratio.
            matrix.postTranslate(0.0f, (f2 - (height * f4)) / 2.0f);
            matrix.preScale(f4, f4);
            Paint paint = new Paint();
            paint.setFilterBitmap(true);
            canvas.drawBitmap(this.sourceBitmap, matrix, paint);
            this.isBitmapScaled = true;
            return createBitmap;
        } catch (OutOfMemoryError oom) {
            oom.printStackTrace();
            return this.sourceBitmap;
        } catch (Throwable th) {
            th.printStackTrace();
            return this.sourceBitmap;
        }
    }

    /**
     * The file name is the current time in milliseconds; the PNG goes to the edited-image folder,
     * and the string ImageSaver.toFileUri builds for it is returned.
     */
    public final String saveBitmapToFile(Bitmap bitmap) {
        String l2 = Long.valueOf(System.currentTimeMillis()).toString();
        return ImageSaver.toFileUri(ImageSaver.saveBitmapToExternal(this.activity, bitmap, BusinessCardApplication.EDITED_IMAGE_FOLDER, l2,
                Bitmap.CompressFormat.PNG));
    }

    /**
     * Acts only in the foreground and only once per save, because isShareStart is cleared first. A
     * non-empty path is returned to the activity under "img_path" with RESULT_OK before the
     * activity finishes; an empty or null path shows a save error instead.
     */
    public final void goToFinalScreen(String str) {
        Log.i("EraserFragment", "goToFinalScreen :  isForeground : " + this.isForeground + " isShareStart : " + this.isShareStart);
        if (this.isForeground) {
            if (this.isShareStart) {
                this.isShareStart = false;
                Log.i("EraserFragment", "      ***********************       ");
                if (str != null && str.length() > 0) {
                    if (ActivityUtils.isActivityAlive(this.activity) && isAdded()) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("img_path", str);
                        intent.putExtras(bundle);
                        this.activity.setResult(Activity.RESULT_OK, intent);
                        this.activity.finish();
                    }
                } else {
                    showSnackbar(getString(com.bg.covermaker.R.string.err_save_img));
                }
            }
        }
    }
}

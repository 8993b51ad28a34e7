/*
 * Records one editor action as an undo entry when run as a TaskCallback task. It empties the redo
 * stack and derives a fresh Card from the editor's current card data. It then fills the changed
 * slot for actionType with new sticker, text, background or layer data, passes the card to
 * applyJsonChange with the same type and clears the other changed slots. Finally it pushes the
 * card onto the undo stack and posts an UndoRedoStateUpdater to the UI thread. It returns false
 * only when a Throwable is caught and true otherwise, including when nothing is recorded.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;

public class UndoActionCallable implements TaskCallback.Task<Boolean> {
    /**
     * Selects the switch case, as the log labels show. Cases 0–3 are image stickers, 4–7 logos and
     * 8–11 text, each as add, replace, delete and move; 12 is the background and 14 the layer
     * order.
     */
    public final int actionType;
    public final EditorFragment presenter;
    /**
     * Sticker the action applies to; cases 8–11 cast it to TextStickerDrawable, and cases 12 and
     * 14 ignore it.
     */
    public final Sticker stickerData;

    public UndoActionCallable(EditorFragment editorFragment, int i, Sticker sticker) {
        // Captures the editor, the action type and the sticker; nothing runs until call().
        presenter = editorFragment;
        actionType = i;
        stickerData = sticker;
    }

    @Override
    public Boolean call() {
        // Runs before the try block, so anything it throws leaves call() instead of producing
        // false.
        EditorFragment.invokeRelease(presenter);
        try {
            // Proceeds only when card data exists and the base activity is alive; otherwise
            // nothing changes and true is returned.
            if (!(EditorFragment.getCardData(presenter) == null
                    || !ActivityUtils.isActivityAlive(EditorFragment.getBaseActivity(presenter)))) {
                // Runs before any step that can fail, so a later exception still leaves the redo
                // stack empty with no undo entry added.
                EditorFragment.getRedoStack(presenter).clear();
                // The Card built here becomes the undo entry; a null result skips the switch, the
                // push and the UI update.
                Card card = EditorFragment.updateEditorState(presenter, EditorFragment.getCardData(presenter));
                if (card != null) {
                    // Each branch sets the slot for its kind and nulls the four others. An entry
                    // therefore carries at most one change, apart from whatever updateEditorState
                    // left in the branch's own slot when nothing was set.
                    switch (this.actionType) {
                        case 0:
                            // The add is recorded only when the card has an image sticker list,
                            // although the new sticker is not looked up in it; status 1 marks adds
                            // here and in cases 4 and 8.
                            if (card.getImageStickerJson() != null) {
                                // buildStickerDataWithValues turns the live sticker into its JSON
                                // form using the activity; setStatus is called on the result
                                // directly, so it must be non-null.
                                ImageStickerJson imageStickerJson = EditorFragment.getImageStickerView(presenter).buildStickerDataWithValues(this.stickerData, EditorFragment.getBaseActivity(presenter));
                                imageStickerJson.setStatus(Integer.valueOf(1));
                                Log.e("NEWEditorFragment", "ACTION_ADDED_NEW_STICKER : " + imageStickerJson);
                                card.setChangedImageStickerJson(imageStickerJson);
                                // applyJsonChange runs after the changed slot is set but before
                                // the other slots are nulled, so it sees whatever values
                                // updateEditorState left in them.
                                EditorFragment.applyJsonChange(presenter, 0, card);
                            }
                            // When no image sticker list existed, the image sticker slot keeps
                            // whatever updateEditorState put there.
                            card.setChangedStickerJson(null);
                            card.setChangedTextJson(null);
                            card.setChangedBackgroundJson(null);
                            card.setChangedLayerJson(null);
                            break;
                        case 1:
                            // Replace needs an entry in the card's image sticker list whose
                            // unboxed id equals the id of stickerData.
                            if (card.getImageStickerJson() != null) {
                                // Linear search by id. Entries that are null or lack an id are
                                // logged and skipped, and every other non-matching entry logs
                                // once; with five entries and the match last, four misses are
                                // logged.
                                for (ImageStickerJson imageSticker : card.getImageStickerJson()) {
                                    if (imageSticker == null || imageSticker.getId() == null) {
                                        Log.e("NEWEditorFragment", "ImageSticker not found");
                                    } else if (imageSticker.getId().intValue() == this.stickerData.getId()) {
                                        // Assigning the loop variable only rebinds the local, so
                                        // the card's list entry is left as is and the rebuilt
                                        // object goes only into the changed slot.
                                        imageSticker = EditorFragment.getImageStickerView(presenter).buildStickerDataNoActivity(this.stickerData);
                                        // Status 2 is used both for replace here and for move in
                                        // case 3; the two cases differ only in the log label and
                                        // the type passed on.
                                        imageSticker.setStatus(Integer.valueOf(2));
                                        Log.e("NEWEditorFragment", "ACTION_STICKER_REPLACE : " + imageSticker);
                                        card.setChangedImageStickerJson(imageSticker);
                                        EditorFragment.applyJsonChange(presenter, 1, card);
                                        // This break leaves the for loop, not the switch, so the
                                        // clearing below still runs.
                                        break;
                                    } else {
                                        Log.e("NEWEditorFragment", "ImageSticker not found in master json.");
                                    }
                                }
                            }
                            // When no entry matches, no changed slot is set here, yet the card is
                            // still pushed onto the undo stack.
                            card.setChangedStickerJson(null);
                            card.setChangedTextJson(null);
                            card.setChangedBackgroundJson(null);
                            card.setChangedLayerJson(null);
                            break;
                        case 2:
                            if (card.getImageStickerJson() != null) {
                                for (ImageStickerJson imageSticker : card.getImageStickerJson()) {
                                    if (imageSticker == null || imageSticker.getId() == null) {
                                        Log.e("NEWEditorFragment", "ImageSticker not found");
                                    } else if (imageSticker.getId().intValue() == this.stickerData.getId()) {
                                        // Delete rebuilds the data with the activity, like the add
                                        // in case 0, and marks it with status 3.
                                        imageSticker = EditorFragment.getImageStickerView(presenter).buildStickerDataWithValues(this.stickerData, EditorFragment.getBaseActivity(presenter));
                                        imageSticker.setStatus(Integer.valueOf(3));
                                        Log.e("NEWEditorFragment", "ACTION_STICKER_DELETE : " + imageSticker);
                                        card.setChangedImageStickerJson(imageSticker);
                                        EditorFragment.applyJsonChange(presenter, 2, card);
                                        break;
                                    } else {
                                        Log.e("NEWEditorFragment", "ImageSticker not found in master json.");
                                    }
                                }
                            }
                            card.setChangedStickerJson(null);
                            card.setChangedTextJson(null);
                            card.setChangedBackgroundJson(null);
                            card.setChangedLayerJson(null);
                            break;
                        case 3:
                            Log.e("NEWEditorFragment", " Sticker Move ID " + this.stickerData.getId());
                            // Same search as case 1; a move is stored with status 2.
                            if (card.getImageStickerJson() != null) {
                                for (ImageStickerJson imageSticker : card.getImageStickerJson()) {
                                    if (imageSticker == null || imageSticker.getId() == null) {
                                        Log.e("NEWEditorFragment", "ImageSticker not found");
                                    } else if (imageSticker.getId().intValue() == this.stickerData.getId()) {
                                        // Move builds the data without the activity, like replace.
                                        imageSticker = EditorFragment.getImageStickerView(presenter).buildStickerDataNoActivity(this.stickerData);
                                        imageSticker.setStatus(Integer.valueOf(2));
                                        Log.e("NEWEditorFragment", "ACTION_STICKER_MOVE : " + imageSticker);
                                        card.setChangedImageStickerJson(imageSticker);
                                        EditorFragment.applyJsonChange(presenter, 3, card);
                                        break;
                                    } else {
                                        Log.e("NEWEditorFragment", "ImageSticker not found in master json.");
                                    }
                                }
                            }
                            card.setChangedStickerJson(null);
                            card.setChangedTextJson(null);
                            card.setChangedBackgroundJson(null);
                            card.setChangedLayerJson(null);
                            break;
                        case 4:
                            // The new logo is recorded only if the card has a logo list; status 1
                            // marks it as an add.
                            if (card.getStickerJson() != null) {
                                // Logo adds and deletes use buildLogoStickerForEdit with the
                                // activity; replaces and moves use buildLogoStickerForMove.
                                StickerData stickerData = EditorFragment.getLogoHelper(presenter).buildLogoStickerForEdit(this.stickerData, EditorFragment.getBaseActivity(presenter));
                                stickerData.setStatus(Integer.valueOf(1));
                                Log.e("NEWEditorFragment", "ACTION_ADDED_NEW_LOGO : " + stickerData);
                                card.setChangedStickerJson(stickerData);
                                // Logo cases pass their data as the fourth argument of
                                // syncTextAndLogoUi and text cases as the second, with the rest
                                // left null.
                                EditorFragment.syncTextAndLogoUi(presenter, null, null, stickerData, false);
                                EditorFragment.applyJsonChange(presenter, 4, card);
                            }
                            // Logo cases leave the logo slot and clear the other four.
                            card.setChangedTextJson(null);
                            card.setChangedImageStickerJson(null);
                            card.setChangedBackgroundJson(null);
                            card.setChangedLayerJson(null);
                            break;
                        case 5:
                            if (card.getStickerJson() != null) {
                                // Same search as the image cases, but over getStickerJson, which
                                // holds StickerData entries.
                                for (StickerData logoSticker : card.getStickerJson()) {
                                    if (logoSticker == null || logoSticker.getId() == null) {
                                        Log.e("NEWEditorFragment", "LogoSticker not found");
                                    } else if (logoSticker.getId().intValue() == this.stickerData.getId()) {
                                        logoSticker = EditorFragment.getLogoHelper(presenter).buildLogoStickerForMove(this.stickerData);
                                        logoSticker.setStatus(Integer.valueOf(2));
                                        Log.e("NEWEditorFragment", "ACTION_LOGO_REPLACE : " + logoSticker);
                                        card.setChangedStickerJson(logoSticker);
                                        EditorFragment.syncTextAndLogoUi(presenter, null, null, logoSticker, false);
                                        EditorFragment.applyJsonChange(presenter, 5, card);
                                        // Only the first logo with a matching id is processed.
                                        break;
                                    } else {
                                        Log.e("NEWEditorFragment", "LogoSticker not found in master json.");
                                    }
                                }
                            }
                            // Every logo case clears the text, image sticker, background and layer
                            // slots, so the logo slot carries the change.
                            card.setChangedTextJson(null);
                            card.setChangedImageStickerJson(null);
                            card.setChangedBackgroundJson(null);
                            card.setChangedLayerJson(null);
                            break;
                        case 6:
                            if (card.getStickerJson() != null) {
                                for (StickerData logoSticker : card.getStickerJson()) {
                                    if (logoSticker == null || logoSticker.getId() == null) {
                                        Log.e("NEWEditorFragment", "LogoSticker not found");
                                    } else if (logoSticker.getId().intValue() == this.stickerData.getId()) {
                                        logoSticker = EditorFragment.getLogoHelper(presenter).buildLogoStickerForEdit(this.stickerData, EditorFragment.getBaseActivity(presenter));
                                        logoSticker.setStatus(Integer.valueOf(3));
                                        Log.e("NEWEditorFragment", "ACTION_LOGO_DELETE : " + logoSticker);
                                        card.setChangedStickerJson(logoSticker);
                                        EditorFragment.syncTextAndLogoUi(presenter, null, null, logoSticker, false);
                                        EditorFragment.applyJsonChange(presenter, 6, card);
                                        break;
                                    } else {
                                        Log.e("NEWEditorFragment", "LogoSticker not found in master json.");
                                    }
                                }
                            }
                            card.setChangedTextJson(null);
                            card.setChangedImageStickerJson(null);
                            card.setChangedBackgroundJson(null);
                            card.setChangedLayerJson(null);
                            break;
                        case 7:
                            // The move's id is logged before the search, even when no entry
                            // matches.
                            Log.e("NEWEditorFragment", " Logo Move ID " + this.stickerData.getId());
                            if (card.getStickerJson() != null) {
                                for (StickerData logoSticker : card.getStickerJson()) {
                                    if (logoSticker == null || logoSticker.getId() == null) {
                                        Log.e("NEWEditorFragment", "ImageSticker not found");
                                    } else if (logoSticker.getId().intValue() == this.stickerData.getId()) {
                                        logoSticker = EditorFragment.getLogoHelper(presenter).buildLogoStickerForMove(this.stickerData);
                                        logoSticker.setStatus(Integer.valueOf(2));
                                        Log.e("NEWEditorFragment", "ACTION_LOGO_MOVE : " + logoSticker);
                                        card.setChangedStickerJson(logoSticker);
                                        EditorFragment.syncTextAndLogoUi(presenter, null, null, logoSticker, false);
                                        EditorFragment.applyJsonChange(presenter, 7, card);
                                        break;
                                    } else {
                                        Log.e("NEWEditorFragment", "ImageSticker not found in master json.");
                                    }
                                }
                            }
                            card.setChangedTextJson(null);
                            card.setChangedImageStickerJson(null);
                            card.setChangedBackgroundJson(null);
                            card.setChangedLayerJson(null);
                            break;
                        case 8:
                            // As with the other adds, a missing text list skips the record.
                            if (card.getTextJson() != null) {
                                // The cast throws ClassCastException unless stickerData is a
                                // TextStickerDrawable; the exception is caught below, so the call
                                // returns false with no undo entry.
                                TextStickerJson textStickerJson = ((TextStickerDrawable) this.stickerData).toStickerDataWithId();
                                textStickerJson.setStatus(Integer.valueOf(1));
                                Log.e("NEWEditorFragment", "ACTION_ADDED_NEW_TEXT_STICKER : " + textStickerJson);
                                card.setChangedTextJson(textStickerJson);
                                // Text changes reach the UI through the second argument of
                                // syncTextAndLogoUi.
                                EditorFragment.syncTextAndLogoUi(presenter, textStickerJson, null, null, false);
                                EditorFragment.applyJsonChange(presenter, 8, card);
                            }
                            card.setChangedStickerJson(null);
                            card.setChangedImageStickerJson(null);
                            card.setChangedBackgroundJson(null);
                            card.setChangedLayerJson(null);
                            break;
                        case 9:
                            if (card.getTextJson() != null) {
                                for (TextStickerJson textSticker : card.getTextJson()) {
                                    if (textSticker == null || textSticker.getId() == null) {
                                        Log.e("NEWEditorFragment", "TextSticker not found");
                                    } else if (textSticker.getId().intValue() == ((TextStickerDrawable) this.stickerData).getId()) {
                                        // Text cases compare against the drawable's own getId
                                        // after the cast and rebuild the data with
                                        // toStickerDataWithId.
                                        textSticker = ((TextStickerDrawable) this.stickerData).toStickerDataWithId();
                                        textSticker.setStatus(Integer.valueOf(2));
                                        Log.e("NEWEditorFragment", "ACTION_TEXT_STICKER_REPLACE : " + textSticker);
                                        card.setChangedTextJson(textSticker);
                                        EditorFragment.syncTextAndLogoUi(presenter, textSticker, null, null, false);
                                        EditorFragment.applyJsonChange(presenter, 9, card);
                                        break;
                                    } else {
                                        Log.e("NEWEditorFragment", "TextSticker not found in master json.");
                                    }
                                }
                            }
                            card.setChangedStickerJson(null);
                            card.setChangedImageStickerJson(null);
                            card.setChangedBackgroundJson(null);
                            card.setChangedLayerJson(null);
                            break;
                        case 10:
                            if (card.getTextJson() != null) {
                                for (TextStickerJson textSticker : card.getTextJson()) {
                                    if (textSticker == null || textSticker.getId() == null) {
                                        Log.e("NEWEditorFragment", "TextSticker not found");
                                    } else if (textSticker.getId().intValue() == ((TextStickerDrawable) this.stickerData).getId()) {
                                        textSticker = ((TextStickerDrawable) this.stickerData).toStickerDataWithId();
                                        // Status 3 marks the delete, matching cases 2 and 6.
                                        textSticker.setStatus(Integer.valueOf(3));
                                        Log.e("NEWEditorFragment", "ACTION_TEXT_STICKER_DELETE : " + textSticker);
                                        card.setChangedTextJson(textSticker);
                                        EditorFragment.syncTextAndLogoUi(presenter, textSticker, null, null, false);
                                        EditorFragment.applyJsonChange(presenter, 10, card);
                                        break;
                                    } else {
                                        Log.e("NEWEditorFragment", "TextSticker not found in master json.");
                                    }
                                }
                            }
                            card.setChangedStickerJson(null);
                            card.setChangedImageStickerJson(null);
                            card.setChangedBackgroundJson(null);
                            card.setChangedLayerJson(null);
                            break;
                        case 11:
                            // The cast in this log line runs before the null check on the card's
                            // text list, so a non-text sticker fails here even when that list is
                            // null.
                            Log.e("NEWEditorFragment", " Text Move ID " + ((TextStickerDrawable) this.stickerData).getId());
                            if (card.getTextJson() != null) {
                                for (TextStickerJson textSticker : card.getTextJson()) {
                                    if (textSticker == null || textSticker.getId() == null) {
                                        Log.e("NEWEditorFragment", "TextSticker not found");
                                    } else if (textSticker.getId().intValue() == ((TextStickerDrawable) this.stickerData).getId()) {
                                        textSticker = ((TextStickerDrawable) this.stickerData).toStickerDataWithId();
                                        textSticker.setStatus(Integer.valueOf(2));
                                        Log.e("NEWEditorFragment", "ACTION_TEXT_STICKER_MOVE : " + textSticker);
                                        card.setChangedTextJson(textSticker);
                                        EditorFragment.syncTextAndLogoUi(presenter, textSticker, null, null, false);
                                        EditorFragment.applyJsonChange(presenter, 11, card);
                                        break;
                                    } else {
                                        Log.e("NEWEditorFragment", "TextSticker not found in master json.");
                                    }
                                }
                            }
                            card.setChangedStickerJson(null);
                            card.setChangedImageStickerJson(null);
                            card.setChangedBackgroundJson(null);
                            card.setChangedLayerJson(null);
                            break;
                        case 12:
                            Log.e("NEWEditorFragment", " Bg Change ");
                            // Background values come from the master card, not from stickerData;
                            // both go into a new BackgroundJson with no status set.
                            String backgroundImage = EditorFragment.getMasterCard(presenter).getBackgroundImage();
                            String backgroundColor = EditorFragment.getMasterCard(presenter).getBackgroundColor();

                            BackgroundJson backgroundJson = new BackgroundJson();

                            backgroundJson.setBackgroundColor(backgroundColor);
                            backgroundJson.setBackgroundImage(backgroundImage);
                            Log.e("NEWEditorFragment", "ACTION_BG_CHANGE : " + backgroundJson);
                            card.setChangedBackgroundJson(backgroundJson);
                            EditorFragment.applyJsonChange(presenter, 12, card);

                            card.setChangedStickerJson(null);
                            card.setChangedTextJson(null);
                            card.setChangedImageStickerJson(null);
                            card.setChangedLayerJson(null);
                            break;
                        case 14:
                            // Layer order comes from getLayerMoveInfo, which is called three
                            // times; its from and to positions and its position list fill a new
                            // LayerPosition.
                            Integer fromPosition = EditorFragment.getLayerMoveInfo(presenter).getFromPosition();
                            Integer toPosition = EditorFragment.getLayerMoveInfo(presenter).getToPosition();
                            ArrayList<LayerPosition> layerPositionList = EditorFragment.getLayerMoveInfo(presenter).getLayerPositionList();

                            LayerPosition layerPosition = new LayerPosition();

                            layerPosition.setFromPosition(fromPosition);
                            layerPosition.setToPosition(toPosition);
                            layerPosition.setLayerPositionList(layerPositionList);
                            Log.e("NEWEditorFragment", "ACTION_LOGO_LAYER_UPDATE : " + layerPosition);
                            card.setChangedLayerJson(layerPosition);
                            // If getLayerMoveInfo returned null, the NullPointerException above is
                            // caught below and the call returns false without pushing.
                            EditorFragment.applyJsonChange(presenter, 14, card);

                            card.setChangedStickerJson(null);
                            card.setChangedTextJson(null);
                            card.setChangedImageStickerJson(null);
                            card.setChangedBackgroundJson(null);
                            break;
                        // Any other type, such as 13, changes no slot yet still pushes the card.
                        default:
                            break;
                    }
                    // Each call that reaches this point adds exactly one Card.
                    EditorFragment.getUndoStack(presenter).add(card);
                    Log.e("NEWEditorFragment", "UNDO ARRAY SIZE : " + EditorFragment.getUndoStack(presenter).size());
                    try {
                        // The UI update is posted only while the activity is alive and the
                        // fragment is attached; the undo entry is kept either way.
                        if (ActivityUtils.isActivityAlive(EditorFragment.getBaseActivity(presenter))
                                && presenter.isAdded()) {
                            // The updater gets this task and may run after call() has returned.
                            EditorFragment.getBaseActivity(presenter).runOnUiThread(new UndoRedoStateUpdater(this));
                        }
                    } catch (Throwable ignored) {
                        // A failure in posting is only logged and does not change the result.
                        Log.i("TAG", "Exception in thread");
                    }
                }
            }
        } catch (Throwable e) {
            // Steps already done, such as clearing the redo stack, are not rolled back.
            e.printStackTrace();
            return false;
        }
        // True also covers the early exits where nothing was recorded.
        return true;
    }
}

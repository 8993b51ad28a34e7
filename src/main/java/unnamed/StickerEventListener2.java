package unnamed;

import android.os.Bundle;
import android.util.Log;

import com.ui.view.sticker.StickerView;

public class StickerEventListener2 implements StickerView.StickerListener {
    public final EditorFragment owner;

    public StickerEventListener2(EditorFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onImageStickerClicked(Sticker _sticker) {
        EditorFragment.setSelectedSticker(owner, _sticker);
        EditorFragment.setSelectedType(owner, owner.screenDensity);
        EditorFragment.setPendingAction(owner, 0);
        owner.copyButton.setActive(true);
        owner.btnTextStyle.setActive(true);
        owner.btnEraser.setActive(false);
        owner.showMenu(2, (Bundle) null);
        Log.d("NEWEditorFragment", "onImageStickerClicked");
    }

    @Override
    public void onImageStickerDragFinished(Sticker _sticker) {
        Log.d("NEWEditorFragment", "onImageStickerDragFinished");
        EditorFragment.addStickerAt(owner, 3, _sticker);
    }

    @Override
    public void onImageStickerFlipped(Sticker _sticker) {
        Log.d("NEWEditorFragment", "onImageStickerFlipped");
        EditorFragment.addStickerAt(owner, 3, _sticker);
    }

    @Override
    public void onDoubleTapped(Sticker _sticker) {
        Log.d("NEWEditorFragment", "onDoubleTapped: double tap will be with two click");
    }

    @Override
    public void onImageStickerZoomFinished(Sticker _sticker) {
        Log.d("NEWEditorFragment", "onImageStickerZoomFinished");
        EditorFragment.addStickerAt(owner, 3, _sticker);
    }

    @Override
    public void onImageStickerAdded(Sticker _sticker) {
        Log.d("NEWEditorFragment", "onImageStickerAdded");
        if (EditorFragment.isAddNewEnabled(owner)) {
            EditorFragment.addStickerAt(owner, 0, _sticker);
        } else {
            Log.i("NEWEditorFragment", " addNewByMenual " + EditorFragment.isAddNewEnabled(owner));
        }
    }

    @Override
    public void onImageStickerReplace(Sticker _sticker) {
        Log.d("NEWEditorFragment", "onImageStickerReplace");
        EditorFragment.addStickerAt(owner, 1, _sticker);
    }

    @Override
    public void onImageStickerDeleted(Sticker _sticker) {
        Log.d("NEWEditorFragment", "onImageStickerDeleted");
        EditorFragment.addStickerAt(owner, 2, _sticker);
    }
}

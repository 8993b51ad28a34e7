package unnamed;

/*
 * The sticker view's flip icon: flips the current sticker horizontally.
 */
public class StickerFlipHandler extends AbstractFlipEvent {
    @Override
    public int getFlipDirection() {
        return 1;
    }
}

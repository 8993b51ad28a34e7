/*
 * Maps the ordinal of each PopupMessage.Position constant to a fixed case number, from TOP_BANNER
 * as 1 to FULL_SCREEN as 4, so a switch can branch on these numbers.
 */
package unnamed;

public class BannerPositionSwitchMap {
    public static final int[] $SwitchMap$unnamed$PopupMessage$Position = new int[PopupMessage.Position.values().length];

    static {
        // Each entry sits in its own try, so a constant missing at runtime leaves its slot at 0
        // without stopping the others.
        try {
            $SwitchMap$unnamed$PopupMessage$Position[PopupMessage.Position.TOP_BANNER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PopupMessage$Position[PopupMessage.Position.BOTTOM_BANNER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PopupMessage$Position[PopupMessage.Position.CENTER_MODAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PopupMessage$Position[PopupMessage.Position.FULL_SCREEN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}

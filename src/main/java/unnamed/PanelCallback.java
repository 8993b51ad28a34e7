package unnamed;

public interface PanelCallback {

    void onOpen();

    void onClose();
}

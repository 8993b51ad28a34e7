package unnamed;

public interface OnToggleListener {
    void onToggle(int resId, Boolean status);
}

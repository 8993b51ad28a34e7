package unnamed;

public interface ToggleListener {
    void onToggle(int position, Boolean enabled);
}

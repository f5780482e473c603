package unnamed;

// A widget that can take the focus and act on keys

public interface Focusable {
    void handleKey(int keyCode);
    void activate(boolean changeLabel);
    boolean canFocus();
    void setSelected(boolean flag);
    boolean isSelected();
}

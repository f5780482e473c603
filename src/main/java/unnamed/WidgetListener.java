package unnamed;

// Told when a widget is selected, deselected or changes its value

public interface WidgetListener {
    void onSelect();
    void onDeselect();
    void changed();
}

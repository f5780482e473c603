package unnamed;

// Static list of valid options to cycle through

public final class CycleOption extends TextItem {
    private int index;                        // Current item
    private Option[] items;                   // All options
    private String value;                     // Associated value
    private String[] rawValues;
    private String[] labels;                  // Translated labels
    private String title;                     // Clean display name

    public CycleOption(String name) {
        super(name);
    }

    /**
     * Current cycle entry index
     * @return the active cycle entry
     */
    public final int getIndex() {
        return index;
    }

    /**
     * Select a cycle entry
     * @param index the new active position
     */
    public final void setIndex(int index) {
        // labels must already be set through setRawValues, and index must be within range.
        this.index = index;
        this.setText(title);
    }

    public final String getValue() {
        return value;
    }

    /**
     * The displayed text is the title plus the label at the current index.
     */
    public final void setText(String title) {
        this.title = title;
        super.setText(this.title + " " + labels[index]);
    }

    /**
     * The localized value becomes the title, so the current label is still appended after it.
     */
    public final void setValue(String value, boolean changeLabel) {
        this.value = value;
        this.setText(Localizer.localize(value));
    }

    public final String[] getLabels() {
        return labels;
    }

    /**
     * Apply initial cycle entries that will be translated
     * @param values the new label list
     * @param changeLabel unused
     */
    public final void setRawValues(String[] values, boolean changeLabel) {

        // Translate strings
        rawValues = values;
        String[] translated = new String[rawValues.length];
        for (int i=0; i<values.length; i++) {
            translated[i] = Localizer.localize(rawValues[i]);
        }
        labels = translated;

        // Refresh the displayed text
        this.setText(title);
    }

    public final Option[] getItems() {
        return items;
    }

    public final void setItems(Option[] items) {
        this.items = items;
    }

    public final String[] getRawValues() {
        return rawValues;
    }

    /**
     * Go on to next entry
     */
    public final void activate(boolean changeLabel) {
        super.activate(changeLabel);

        // Wrap around
        if (items == null) {     // Use string table
            // Example: index 2 with 3 labels wraps to 0. labels must not be empty.
            index = ++index % labels.length;
            setText(title);

            if (listener != null) listener.changed();

        } else {                 // Use item table
            index = ++index % items.length;
            // The item path changes selectedOption but does not refresh the text.
            selectedOption = items[index];

            if (listener != null) listener.changed();
        }
    }
}

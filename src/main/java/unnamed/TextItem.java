package unnamed;

import javax.microedition.lcdui.Graphics;

// A line of text drawn through the TextRenderer

public class TextItem extends Widget {

    protected String text = "";
    protected Option selectedOption;

    // Leaves the text empty: CycleOption's setText needs labels that are not set yet
    public TextItem(String name) {
        super(name);
    }

    public void setText(String text) {
        this.text = text;
    }

    // A plain text item does nothing when activated
    public void activate(boolean changeLabel) {
    }

    public void paint(Graphics g) {
        // Hidden items draw nothing.
        if (!visible) return;
        g.setColor(foreColor);
        // x and y are the top left corner of the text.
        TextRenderer.getInstance().drawText(g, text, x, y);
    }
}

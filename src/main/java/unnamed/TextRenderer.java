package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

// Measures and draws text in the system font, in the style set between reset and end

public final class TextRenderer {

    private static final TextRenderer instance = new TextRenderer();
    /**
     * Starts with the default font, not the medium system font that reset gives.
     */
    private Font font = Font.getDefaultFont();

    public static TextRenderer getInstance() { return instance; }
    private TextRenderer() { }

    // Starts a run of text in the plain style
    public final void reset() {
        setStyle(Font.STYLE_PLAIN);
    }

    // A Font style: plain 0, bold 1, italic 2, underlined 4
    public final void setStyle(int style) {
        // Styles combine with OR: bold | italic is 3. Face and size stay fixed.
        font = Font.getFont(Font.FACE_SYSTEM, style, Font.SIZE_MEDIUM);
    }

    // Ends a run of styled text: what follows is plain again
    public final void end() {
        reset();
    }

    public final int getWidth(String text) {
        return font.stringWidth(text);
    }

    public final int getHeight(String text) {
        // text is ignored; every text gets one line's height.
        return font.getHeight();
    }

    public final void drawText(Graphics g, String text, int x, int y) {
        // Set on every draw, since the shared Graphics may carry another font.
        g.setFont(font);
        g.drawString(text, x, y, Graphics.TOP | Graphics.LEFT);
    }
}

package unnamed;

import javax.microedition.lcdui.Graphics;

// Box with one highlighted horizontal segment,
// optionally drawn as a horizontal gradient

final class ShadedBox extends Widget {

    /**
     * Must be nonzero before paint, since segment bounds divide by it.
     */
    private int segments;   // Number of horizontal segments top-to-bottom 
    private int segment=0;   // Currently filled one

    /**
     * Field initialisers run after super(name), so this takes the foreColor the Widget constructor
     * left.
     */
    private int gradientColor=foreColor;

    ShadedBox(String name) {
        super(name);
    }

    public final void paint(Graphics g) {

        if (!visible) return;

        // Background
        if (backColor == 0x00000000) {
            g.setColor(240, 240, 240);
            g.fillRect(x, y, width, height);
        } else if (backColor != 0x00000000 && backColor != 0xFFFFFFFF) {
            g.setColor(backColor);
            g.fillRect(x, y, width, height);
        }

        if (gradientColor == 0x00000000) {
            // Solid fill of the current segment
            if (foreColor == 0x00000000) {
                g.setColor(240, 240, 240);
                g.fillRect(x, y + segment*height/segments, width, (segment+1)*height/segments - segment*height/segments);
            } else if (foreColor != 0x00000000 && foreColor != 0xFFFFFFFF) {
                g.setColor(foreColor);
                g.fillRect(x, y + segment*height/segments, width, (segment+1)*height/segments - segment*height/segments);
            }
        } else {

            // Draw horizontal gradient: one color fading to the other
            for (int j=width-1; j>=0; j--) {
                g.setColor(ScoreRecord.blend(foreColor, gradientColor, width-j, width));
                g.drawLine(x + width - 1 - j, y + segment*height/segments, x + width - 1 - j, y + (segment+1)*height/segments);
            }
        }

        // Draw rounded border
        if (borderWidth != 0 && borderColor != 0xFFFFFFFF) {
            g.setColor(borderColor);
            for (int i=0; i<borderWidth; i++)
                g.drawRoundRect(x + i, y + i, width - i*2 - 1, height - i*2 - 1, 4, 4);
        }
    }

    public final int getSegments() { return segments; }
    final void setSegments(int segments) { this.segments = segments; }

    public final int getSegment() { return segment; }
    final void setSegment(int segment) { this.segment = segment; }

    // The argument is ignored; a fixed light grey is used
    public final void setGradientColor(int color) {
        this.gradientColor = 0xC8C8C8;
    }
}

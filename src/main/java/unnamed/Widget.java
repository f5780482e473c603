package unnamed;

import javax.microedition.lcdui.Graphics;

// Base of the drawn widgets. 0xFFFFFFFF stands for "no colour".

public abstract class Widget {

    protected String name;
    protected int x;
    protected int y;
    protected int width;
    protected int height;
    protected boolean visible = true;

    /**
     * setColor ignores the top byte and would draw this as white, so a painter must test for it
     * first.
     */
    protected int backColor = 0xFFFFFFFF;
    protected int foreColor = 0x000000;
    protected int borderColor = 0xFFFFFFFF;
    protected int borderWidth = 0;

    protected boolean clipEnabled = false;
    protected int clipX;
    protected int clipY;
    protected int clipWidth;
    protected int clipHeight;

    protected boolean linkEnabled = false;
    protected Widget background;        // Painted by the owner under its content
    protected Widget foreground;        // Painted by the owner over its content
    protected WidgetListener listener;

    /**
     * One kept clip per widget, so one widget's paintBackground and paintForeground pairs cannot
     * nest.
     */
    private int[] savedClip = new int[4];

    protected Widget(String name) {
        this.name = name;
    }

    public abstract void paint(Graphics g);

    public final int getX() { return x; }

    /**
     * Opens a widget's painting: keeps the clip of the Graphics, which the widget may change.
     */
    protected final void paintBackground(Graphics g) {
        // Before the first call the kept clip is all zero; paintForeground would then hide
        // everything drawn after it.
        savedClip[0] = g.getClipX();
        savedClip[1] = g.getClipY();
        savedClip[2] = g.getClipWidth();
        savedClip[3] = g.getClipHeight();
    }

    /**
     * Closes a widget's painting: gives the Graphics back the clip kept by paintBackground.
     */
    protected final void paintForeground(Graphics g) {
        g.setClip(savedClip[0], savedClip[1], savedClip[2], savedClip[3]);
    }
}

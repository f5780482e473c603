/*
 * One shared holder for the canvas stored by EMidlet.setUserCanvas; getCanvas returns null until
 * then.
 */
package unnamed;

import com.jarbull.efw.manager.ECanvas;

// Holds the canvas that the MIDlet shows

public final class DisplayManager {

    private static final DisplayManager instance = new DisplayManager();
    private ECanvas canvas;

    public static DisplayManager getInstance() { return instance; }
    private DisplayManager() { }

    /**
     * Read by Screen, Command and destroyApp.
     */
    public final ECanvas getCanvas() { return canvas; }
    public final void setCanvas(ECanvas canvas) { this.canvas = canvas; }
}

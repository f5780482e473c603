/*
 * Reads the size from the canvas held by DisplayManager each time, so the values follow that
 * canvas.
 */
package unnamed;

// Size of the game canvas; getWidth/getHeight and getScreenWidth/getScreenHeight are one size

public final class Screen {

    private static final Screen instance = new Screen();

    public static Screen getInstance() { return instance; }
    private Screen() { }

    /**
     * Needs a canvas set first: before setCanvas, getCanvas returns null and this call throws a
     * NullPointerException.
     */
    public final int getWidth() {
        return DisplayManager.getInstance().getCanvas().getWidth();
    }

    public final int getHeight() {
        return DisplayManager.getInstance().getCanvas().getHeight();
    }

    public final int getScreenWidth() { return getWidth(); }
    public final int getScreenHeight() { return getHeight(); }
}

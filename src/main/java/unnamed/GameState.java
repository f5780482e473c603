package unnamed;

// Flags shared by the game's states and the canvas loop

public final class GameState {
    /**
     * Read by the loop thread on every pass and set from other threads.
     */
    public static boolean paused = false;           // The loop skips update and render
    public static boolean selectionLocked = false;  // A ball was confirmed in the menu
    public static boolean menuFlag = false;
    public static int selectedBall = 0;             // 0 to 3
    public static int currentLevel = 0;

    private GameState() { }
}

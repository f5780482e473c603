package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Layer;

// One timed change that the TweenManager applies frame by frame

public final class Tween {

    public String name;
    public boolean active = true;
    public int kind;                // Operation, 0 to 9, see TweenManager.seekTo
    /**
     * Frames count ECanvas updates, the numbers it hands to seekTo, starting at 1.
     */
    public int startFrame;
    public int endFrame;
    public int loopMode;            // 1 loops
    public int period;              // Frames between the end of a loop and the next start
    public int value;               // Base value for kind 0
    public int[] args;
    public AnimatedSprite target;   // Changed when set, else layer
    public Layer layer;
    public String imageName;        // Source picture of kinds 3, 4 and 7
    public Graphics graphics;       // Changed by kinds 5 and 8

    // Ends the tween: seekTo skips it from now on
    public final void finish() {
        active = false;
    }
}

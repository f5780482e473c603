/*
 * Tests the singleton TweenManager by registering tweens on one sprite and jumping its clock with
 * seekTo instead of letting time pass. quiet stops the game loop first, because it also advances
 * the shared manager, then clears all tweens and sets a 1000 cycle so each test starts from frame
 * 0. The tween helper fills a Tween's fields and registers it; kind selects the effect and args
 * holds the parameters each test supplies.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import com.jarbull.efw.manager.Host;

public class TweenManagerTest {

    TweenManager tweens = TweenManager.getInstance();
    AnimatedSprite sprite;

    @Before
    public void quiet() throws Exception {
        Host.canvas().setRunning(false);    // the game loop hands out frames too
        // Gives the loop thread time to stop before the manager is reset.
        Thread.sleep(50);
        tweens.clear();
        tweens.setCycleLength(1000);
        tweens.seekTo(0);
        sprite = new AnimatedSprite("/pictures/BallAnimation.png", 54, 40);
    }

    Tween tween(int kind, int endFrame, int[] args) {
        Tween tween = new Tween();
        tween.name = "t" + kind;
        tween.kind = kind;
        tween.endFrame = endFrame;
        tween.args = args;
        tween.target = sprite;
        tweens.register(tween);
        return tween;
    }

    @Test
    public void scalesSpriteFrame() {
        tween(0, 6, null).value = 6;
        tweens.seekTo(3);
        assertEquals(3, sprite.getFrame());
    }

    @Test
    public void orbitsAroundCentre() {
        tween(2, 4, new int[] {0, 360, 50, 50, 0, 10, 20});
        tweens.seekTo(1);                   // a quarter turn
        assertEquals(50, sprite.getX());
        assertEquals(40, sprite.getY());
    }

    @Test
    public void finishedTweenStops() {
        Tween move = tween(1, 10, new int[] {0, 0, 100, 50});
        tweens.seekTo(10);
        assertFalse(move.active);
        assertEquals(90, sprite.getX());    // one step short of the end
        // Seeking back after the end leaves the sprite where it stopped, since the tween is no
        // longer active.
        tweens.seekTo(5);
        assertEquals(90, sprite.getX());
    }

    @Test
    public void loopingTweenWraps() {
        Tween blink = tween(9, 10, new int[] {1});
        blink.loopMode = 1;
        blink.period = 5;
        tweens.seekTo(3);
        assertTrue(sprite.isVisible());
        tweens.seekTo(10);                  // past the end until the period is over
        assertFalse(sprite.isVisible());
        tweens.seekTo(18);
        assertTrue(sprite.isVisible());
        assertTrue(blink.active);
    }

    @Test
    public void suspendedTweensWaitAndSurviveClear() {
        tween(1, 10, new int[] {0, 0, 100, 50});
        // Suspended tweens are hidden from find, ignored by seekTo and kept through clear, so
        // after resume the move puts x at 50 by frame 5.
        tweens.suspend();
        assertNull(tweens.find("t1"));
        tweens.seekTo(5);
        assertEquals(0, sprite.getX());
        tweens.clear();
        tweens.resume();
        tweens.seekTo(5);
        assertEquals(50, sprite.getX());
    }
}

/*
 * Drives one shared GameScene through a whole session: menu state, the loop's tween clock, key
 * handling, obstacles, bank and stone collisions, stored times and closing. start sets up the
 * scene once, along with an off-screen 176 by 176 image and its Graphics. tick runs one update
 * then one render, and pixel reads back a colour. The tests depend on each other: a3 expects the
 * ball menu left by a1 and a2, a5 to a9 act on the race that a4 starts, and b1 tears everything
 * down, so the name ordering must be kept when tests are added.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import Canoe.GameScene;

import com.jarbull.efw.manager.EMidlet;
import com.jarbull.efw.manager.Host;
import com.jarbull.efw.manager.Settings;

// The game as the host runs it, from the ball menu through the race to closing it, in order
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RaceTest {

    /**
     * Filled once by start and never reset, so every test sees what the earlier ones left behind.
     */
    static GameScene scene;
    static Image screen;
    static Graphics g;

    @BeforeClass
    public static void start() throws Exception {
        scene = (GameScene)Host.canvas();
        // Rendering goes into this off-screen image instead of the display, so its pixels can be
        // read back with getRGB.
        screen = Image.createImage(176, 176);
        g = screen.getGraphics();
    }

    /**
     * One game step by hand, update before render so the picture shows the advanced state; used
     * once a2 has stopped the loop.
     */
    static void tick() {
        scene.update();
        scene.render(g);
    }

    /**
     * Reads one pixel through a one-element buffer with stride 1; the mask drops the alpha byte so
     * the result compares with plain 0xRRGGBB colours.
     */
    static int pixel(Image image, int x, int y) {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xFFFFFF;
    }

    @Test
    public void a1_startOpensBallMenu() {
        // State 0 is the menu the game opens with; a4 expects 1 once a race begins.
        assertEquals(0, StateManager.getInstance().getCurrentState());
        assertSame(scene, Display.getDisplay(EMidlet.getInstance()).getCurrent());
        scene.render(g);
        assertEquals(0xFF8C00, pixel(screen, 40, 75));     // first ball's picture
    }

    @Test
    public void a2_pauseStopsLoopAndResumeRestartsIt() throws Exception {
        TweenManager tweens = TweenManager.getInstance();
        // With the largest cycle length the elapsed count is not expected to wrap back to a
        // smaller value during these sleeps, so the greater-than checks can hold.
        tweens.setCycleLength(Integer.MAX_VALUE);
        scene.setRunning(true);
        Thread.sleep(200);
        assertTrue(tweens.getElapsed() > 0);
        Host.pause();
        // The extra 100 ms lets a step already under way finish before the paused count is
        // sampled; otherwise the equality below could fail.
        Thread.sleep(100);
        int paused = tweens.getElapsed();
        Thread.sleep(200);
        assertEquals(paused, tweens.getElapsed());
        Host.resume();
        Thread.sleep(200);
        assertTrue(tweens.getElapsed() > paused);
        scene.setRunning(false);        // the tests below drive update and render themselves
        // Waits for the loop thread to stop so it cannot advance the scene alongside the manual
        // ticks of later tests.
        Thread.sleep(100);
    }

    @Test
    public void a3_leftAndRightCycleBallsWrapping() throws Exception {
        // From ball 0, LEFT wraps to index 3, the last of four, and RIGHT from 3 wraps back to 0.
        Host.key(Canvas.LEFT);
        assertEquals(3, GameState.selectedBall);
        Host.key(Canvas.RIGHT);
        assertEquals(0, GameState.selectedBall);
        Host.key(Canvas.RIGHT);
        assertEquals(1, GameState.selectedBall);
    }

    @Test
    public void a4_fireStartsRaceAndDropsMenuPictures() throws Exception {
        // Keeps the cached menu picture so its identity can be compared once the race has begun.
        Image ball = ImageCache.getInstance().getImage("/pictures/BallAnimation1.png");
        Host.key(Canvas.FIRE);
        assertEquals(1, StateManager.getInstance().getCurrentState());
        // A different object means the cache let the menu picture go when the race started, and
        // getImage loaded it afresh.
        assertNotSame(ball, ImageCache.getInstance().getImage("/pictures/BallAnimation1.png"));
    }

    @Test
    public void a5_paddleMovesBoatUpAndObstaclesComeAndGo() throws Exception {
        // Fields are fetched by name, so renaming boat or obstacleField in GameScene breaks these
        // tests.
        AnimatedSprite boat = (AnimatedSprite)Host.get(scene, "boat");
        TileSpawner field = (TileSpawner)Host.get(scene, "obstacleField");
        int y = boat.getY();
        // LEFT counts as a paddle stroke; two ticks are enough for the boat's y to drop, that is,
        // for it to move up the screen.
        Host.key(Canvas.LEFT);
        tick();
        tick();
        assertTrue(boat.getY() < y);

        Object first = null;
        // Alternates LEFT and RIGHT every 10 ticks, with LEFT at i = 0, 20, 40, so the boat keeps
        // paddling; the loop ends once the first obstacle seen has left the visible list, or after
        // 3000 ticks.
        for (int i=0; i<3000 && (first == null || field.getVisible().contains(first)); i++) {
            if (i % 10 == 0) Host.key(i % 20 == 0 ? Canvas.LEFT : Canvas.RIGHT);
            tick();
            // Remembers the first obstacle ever made visible; the loop condition then waits for
            // that same object to be dropped.
            if (first == null && !field.getVisible().isEmpty()) first = field.getVisible().elementAt(0);
        }
        assertNotNull(first);
        assertFalse(field.getVisible().contains(first));
        // The dropped obstacle must also be gone from the field's layer group, not only from the
        // visible list.
        assertEquals(-1, indexIn(field.getScene(), first));
    }

    /**
     * Searches by identity and returns -1 when the layer is absent.
     */
    static int indexIn(LayerGroup layers, Object layer) {
        for (int i=0; i<layers.getSize(); i++) if (layers.getLayerAt(i) == layer) return i;
        return -1;
    }

    @Test
    public void a6_bankPushesBoatBack() throws Exception {
        // Puts the boat far along the course, 40 to the side, with no sideways speed and an upward
        // speed of 5, so one update brings it to the right bank.
        Host.set(scene, "scrollY", new Integer(-1000));
        Host.set(scene, "sideOffset", new Integer(40));
        Host.set(scene, "horizontalSpeed", new Double(0));
        Host.set(scene, "verticalSpeed", new Double(-5));
        scene.update();                 // the boat reaches the right bank
        int side = ((Integer)Host.get(scene, "sideOffset")).intValue();
        int y = ((Integer)Host.get(scene, "scrollY")).intValue();
        // The next update must push the boat 8 back from the bank without moving it along the
        // course.
        scene.update();
        assertEquals(side - 8, ((Integer)Host.get(scene, "sideOffset")).intValue());
        assertEquals(y, ((Integer)Host.get(scene, "scrollY")).intValue());
        // Centres the boat again so the bank does not affect the following tests.
        Host.set(scene, "sideOffset", new Integer(0));
        scene.update();
    }

    @Test
    public void a7_hitSlowsBoat() throws Exception {
        AnimatedSprite boat = (AnimatedSprite)Host.get(scene, "boat");
        TileSpawner field = (TileSpawner)Host.get(scene, "obstacleField");
        // A stone on frame 2 is placed exactly on the boat and added to the visible obstacles, so
        // the next update finds the collision.
        AnimatedSprite stone = new AnimatedSprite("/pictures/stone.png", 20, 16);
        stone.setFrame(2);
        stone.setPosition(boat.getX(), boat.getY());
        field.getVisible().addElement(stone);
        Host.set(scene, "verticalSpeed", new Double(-5));
        scene.update();
        // A hit at speed -5 is expected to leave -1.8, within 0.001; the stone is then removed so
        // later updates see no collision.
        assertEquals(-1.8, ((Double)Host.get(scene, "verticalSpeed")).doubleValue(), 0.001);
        field.getVisible().removeElement(stone);
    }

    @Test
    public void a8_finishStoresTimeOnlyWhenGreater() throws Exception {
        Settings settings = EMidlet.getInstance().getSettings();
        // A huge stored time must survive the finish; resetting it to 0 lets the race time replace
        // it on the next update.
        settings.put(new Setting("scorelevel1", "999999999"));
        Host.set(scene, "scrollY", new Integer(-4300));
        scene.update();
        assertEquals("999999999", settings.get("scorelevel1"));
        settings.put(new Setting("scorelevel1", "0"));
        scene.update();
        // The stopwatch time must be positive and stored as its decimal string.
        int time = ((Stopwatch)Host.get(scene, "stopwatch")).getTime();
        assertTrue(time > 0);
        assertEquals(String.valueOf(time), settings.get("scorelevel1"));
    }

    @Test
    public void a9_fireAfterFinishStoresTotalAndOpensEndMenu() throws Exception {
        // Moves past the earlier finish position before FIRE; the render afterwards paints the end
        // menu whose items are checked.
        Host.set(scene, "scrollY", new Integer(-4400));
        scene.update();
        Host.key(Canvas.FIRE);
        scene.render(g);
        int total = Integer.parseInt(EMidlet.getInstance().getSettings().get("scorelevel1"));
        // The stored total must be the score carried by state 0, the menu state.
        assertEquals(total, StateManager.getInstance().getState(0).getScore());
        Menu menu = (Menu)Host.get(scene, "menu");
        assertEquals("Race over", menu.items[0].text);
        assertEquals("Total " + total, menu.items[1].text);
    }

    @Test
    public void b1_closeReleasesRaceResources() throws Exception {
        // After destroy the level layer must be null and the image cache must hold no pictures.
        Host.destroy();
        assertNull(Host.get(scene, "levelLayer"));
        assertTrue(((java.util.Hashtable)Host.get(ImageCache.getInstance(), "images")).isEmpty());
    }
}

package com.jarbull.efw.manager;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

import unnamed.GameState;
import unnamed.Menu;
import unnamed.TweenManager;

// Game canvas with its own loop: update and render at their intervals while running and not paused

public abstract class ECanvas extends GameCanvas implements Runnable {

    private int updateInterval;
    private int repaintInterval;
    private boolean running = false;
    private Thread loop;
    private int frame = 0;          // Updates so far, handed to the tween processor
    private Menu menu;              // Drawn in place of render once opened

    protected ECanvas() {
        // false leaves key events switched on, so keyPressed still receives the game keys.
        super(false);
    }

    public abstract void update();
    public abstract void render(Graphics g);

    // Hooks for the game: a state entered, a key turned into a game code
    public void enterState(int state) { }
    public void handleKey(int code) { }

    public final void setUpdateInterval(int updateInterval) { this.updateInterval = updateInterval; }
    public final void setRepaintInterval(int repaintInterval) { this.repaintInterval = repaintInterval; }

    // The loop reads the same flag that the game's pause and resume set
    public final void setPaused(boolean paused) { GameState.paused = paused; }

    public final void setRunning(boolean running) {
        this.running = running;
        // Only one loop thread at a time. While it lives, setRunning(true) only sets the flag
        // again.
        if (running && loop == null) {
            loop = new Thread(this);
            loop.start();
        }
    }

    public final void openMenu(Menu menu) { this.menu = menu; }

    public final void run() {
        // Both start at 0, so the first pass both updates and renders.
        long lastUpdate = 0;
        long lastRender = 0;
        Graphics g = getGraphics();
        while (running) {
            long now = System.currentTimeMillis();
            if (!GameState.paused) {
                // An interval of 0 or less updates on every pass, about every 5 ms.
                if (now - lastUpdate >= updateInterval) {
                    lastUpdate = now;
                    // null marks an update rather than a render.
                    step(null);
                }
                if (now - lastRender >= repaintInterval) {
                    lastRender = now;
                    step(g);
                    flushGraphics();
                }
            }
            try {
                // The short sleep yields to other threads, so intervals are met only to about 5
                // ms.
                Thread.sleep(5);
            } catch (InterruptedException e) {
            }
        }
        // Cleared so a later setRunning(true) can start a fresh thread.
        loop = null;
    }

    // One update, or one render into g; keys wait for it to end
    private synchronized void step(Graphics g) {
        if (g == null) {
            update();
            // The tween frame counts updates, not renders; the first update seeks frame 1.
            TweenManager.getInstance().seekTo(++frame);
        } else if (menu != null) {
            // An open menu hides render until openMenu(null).
            menu.paint(g);
        } else {
            render(g);
        }
    }

    /**
     * Game actions UP, DOWN, LEFT, FIRE and RIGHT become 202 to 206, the number keys 2, 8, 4, 6
     * and 5 become 221 to 225.
     */
    protected synchronized void keyPressed(int keyCode) {
        // Number keys are tested first, so a key that is also a game action gives its number code.
        switch (keyCode) {
            case KEY_NUM2: handleKey(221); return;
            case KEY_NUM8: handleKey(222); return;
            case KEY_NUM4: handleKey(223); return;
            case KEY_NUM6: handleKey(224); return;
            case KEY_NUM5: handleKey(225); return;
        }
        switch (getGameAction(keyCode)) {
            case UP:    handleKey(202); break;
            case DOWN:  handleKey(203); break;
            case LEFT:  handleKey(204); break;
            case FIRE:  handleKey(205); break;
            case RIGHT: handleKey(206); break;
        }
    }
}

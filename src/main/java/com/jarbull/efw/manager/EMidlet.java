package com.jarbull.efw.manager;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.DisplayManager;
import unnamed.StateManager;

// Base MIDlet of a game: turns the host's calls into start, resume, pause and destroy

public abstract class EMidlet extends MIDlet {

    private static EMidlet instance;

    private Settings settings;
    private boolean started = false;

    protected EMidlet() {
        // getInstance returns the most recently constructed MIDlet.
        instance = this;
    }

    public static EMidlet getInstance() {
        return instance;
    }

    public abstract void start();
    public abstract void pause();
    public abstract void resume();
    public abstract void destroy();

    // Settings are read from the record store on first use
    public final Settings getSettings() {
        if (settings == null) settings = new Settings();
        return settings;
    }

    /**
     * Shows the canvas, makes it the one DisplayManager hands out and enters the current state
     * on it.
     */
    public final void setUserCanvas(ECanvas canvas) {
        // The canvas goes into DisplayManager before enterState, so code run by enterState finds
        // this canvas there.
        Display.getDisplay(this).setCurrent(canvas);
        DisplayManager.getInstance().setCanvas(canvas);
        canvas.enterState(StateManager.getInstance().getCurrentState());
    }

    protected final void startApp() {
        // The host calls startApp again after every pause
        if (started) {
            resume();
        } else {
            // Set before start(), so a later startApp resumes even if start throws.
            started = true;
            start();
        }
    }

    protected final void pauseApp() {
        pause();
    }

    // The canvas loop is stopped before the game releases what it holds
    protected final void destroyApp(boolean unconditional) {
        ECanvas canvas = DisplayManager.getInstance().getCanvas();
        // There is no canvas when the game never set one.
        if (canvas != null) canvas.setRunning(false);
        destroy();
    }
}

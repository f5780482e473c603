package com.jarbull.efw.manager;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Canvas;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import unnamed.DisplayManager;

// Test helper: the game started once by MicroEmulator's headless device, keys and lifecycle through it
public final class Host {

    public static ECanvas canvas() throws Exception {
        // Only the first call launches the game; later tests share the same running game.
        if (DisplayManager.getInstance().getCanvas() == null) {
            // The canvas appears only once the game calls setUserCanvas, so it is polled for.
            Headless.main(new String[] {"--usesystemclassloader", "Canoe.Midlet"});
            while (DisplayManager.getInstance().getCanvas() == null) Thread.sleep(20);
        }
        return DisplayManager.getInstance().getCanvas();
    }

    // Presses and releases the key of a game action, as the device does; its events are queued
    public static void key(int gameAction) throws Exception {
        // Uses this device's code for the action, so the canvas maps it back to the same action.
        int code = canvas().getKeyCode(gameAction);
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(code);
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyReleased(code);
        // The events are queued; the wait gives the device time to deliver them before the test
        // checks.
        Thread.sleep(50);
    }

    public static void pause() { MIDletBridge.getMIDletAccess().pauseApp(); }
    /**
     * startApp after a pause runs resume, since started is already set.
     */
    public static void resume() throws Exception { MIDletBridge.getMIDletAccess().startApp(); }
    // Called as the host calls it, but leaving the host's context to the tests that follow
    public static void destroy() { EMidlet.getInstance().destroyApp(true); }

    // A private field of the game, read or set
    public static Object get(Object owner, String name) throws Exception {
        return field(owner, name).get(owner);
    }

    public static void set(Object owner, String name, Object value) throws Exception {
        field(owner, name).set(owner, value);
    }

    private static Field field(Object owner, String name) throws Exception {
        // Walks up the superclasses so fields declared in ECanvas or EMidlet are found; the first
        // match from the subclass wins.
        for (Class c = owner.getClass(); ; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // Reached Object: the field exists nowhere in the chain.
                if (c.getSuperclass() == null) throw e;
            }
        }
    }
}

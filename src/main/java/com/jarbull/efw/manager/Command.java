package com.jarbull.efw.manager;

import unnamed.DisplayManager;
import unnamed.Menu;
import unnamed.StateManager;

// A named action raised by a widget or the game: SETCURRENTLEVEL, OPENMENU or OPENURL

public class Command {

    private Object source;
    private String name;
    private String param;

    public Command(Object source, String name, String param) {
        this.source = source;
        this.name = name;
        this.param = param;
    }

    /**
     * An unknown name does nothing. SETCURRENTLEVEL needs a whole number in param, or parseInt
     * throws NumberFormatException.
     */
    public final void execute() {
        if (name.equals("SETCURRENTLEVEL")) {
            StateManager.getInstance().setCurrentState(Integer.parseInt(param));
            // The state is set first, so the canvas enters the new number.
            DisplayManager.getInstance().getCanvas().enterState(StateManager.getInstance().getCurrentState());
        } else if (name.equals("OPENMENU")) {
            DisplayManager.getInstance().getCanvas().openMenu(new Menu(param));
        } else if (name.equals("OPENURL")) {
            try {
                // platformRequest may fail on the host; the failure is swallowed and the game goes
                // on.
                EMidlet.getInstance().platformRequest(param);
            } catch (Exception e) {
                // The host could not open the link
            }
        }
    }
}

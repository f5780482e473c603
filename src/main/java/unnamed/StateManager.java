package unnamed;

import java.util.Hashtable;

// The current state number, and the score record of each state

public final class StateManager {

    private static final StateManager instance = new StateManager();
    private int currentState = 0;
    private Hashtable states = new Hashtable();

    public static StateManager getInstance() { return instance; }
    private StateManager() { }

    public final int getCurrentState() { return currentState; }
    /**
     * No range check; any int is accepted.
     */
    public final void setCurrentState(int currentState) { this.currentState = currentState; }

    /**
     * The record of state n, keyed by n in the settings; its best score is read when first asked
     * for.
     */
    public final ScoreRecord getState(int n) {
        ScoreRecord record = (ScoreRecord)states.get(new Integer(n));
        if (record == null) {
            // The settings key is n as text.
            record = new ScoreRecord(String.valueOf(n), null, null);
            record.loadBestScore();
            states.put(new Integer(n), record);
        }
        return record;
    }
}

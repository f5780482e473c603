package unnamed;

// Counts milliseconds while started and not paused, and shows them on a label

public final class Stopwatch {

    private int time;               // Counted before the current run
    private long since;             // Start of the current run
    private boolean started = false;
    private boolean paused = false;
    private TextItem label;

    /**
     * The label sits x pixels right of the screen's first third, where the caption before it
     * ends, at y; width and height are its size. time is the count to start from.
     */
    public Stopwatch(int x, int y, int width, int height, int time) {
        this.time = time;
        label = new TextItem("stopwatch");
        // Reads Screen, so the canvas must be set before a Stopwatch is made.
        label.x = Screen.getInstance().getWidth() / 3 + x;
        label.y = y;
        label.width = width;
        label.height = height;
    }

    // Adds the time since the last call while counting
    private void settle() {
        long now = System.currentTimeMillis();
        // Example: run started at 1000, read at 1500, adds 500.
        if (started && !paused) time += (int)(now - since);
        // since always moves on, so time spent stopped or paused is never counted later.
        since = now;
    }

    public final void start() {
        settle();
        started = true;
    }

    public final void stop() {
        settle();
        started = false;
    }

    public final void setPaused(boolean paused) {
        settle();
        this.paused = paused;
    }

    public final int getTime() {
        settle();
        return time;
    }

    // The label showing the time counted so far
    public final TextItem getLabel() {
        label.setText(String.valueOf(getTime()));
        return label;
    }
}

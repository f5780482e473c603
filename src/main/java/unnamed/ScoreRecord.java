/*
 * Holds the current and best score of one level set and stores them in the EMidlet settings under
 * "BestScore" and "LevelStatus" followed by keySuffix. loadAssets loads the set's images and
 * sounds into the shared caches. Call loadBestScore before save, since save keeps the larger of
 * score and the bestScore field. The static blend helper mixes two RGB colours and is used for
 * gradients and colour tweens.
 */
package unnamed;

import com.jarbull.efw.manager.EMidlet;

// Score record of a level set, with the assets it uses

public class ScoreRecord {

    private int score;
    private int bestScore;
    private int levelStatus;

    private String keySuffix;
    private String[] imageNames;
    private String[] soundNames;

    public ScoreRecord(String keySuffix, String[] imageNames, String[] soundNames) {
        this.keySuffix = keySuffix;
        this.imageNames = imageNames;
        this.soundNames = soundNames;

        levelStatus = 0;
    }

    public final void loadAssets() {
        // Load only resources used by this level set
        if (imageNames != null) ImageCache.getInstance().load(imageNames);
        if (soundNames != null) SoundCache.getInstance().load(soundNames);
    }

    // Load the stored best score
    public final int loadBestScore() {

        String value;

        // A missing key gives 0; a stored value that is not numeric makes parseInt throw
        // NumberFormatException.
        if ((value = EMidlet.getInstance().getSettings().get("BestScore" + keySuffix)) == null) {
            bestScore = 0;
        } else bestScore = Integer.parseInt(value);

        return bestScore;
    }

    // Store the best score and the level status
    public final void save() {

        // Example: a score of 120 against a best of 150 stores 150 again; a score of 180 replaces
        // it.
        if (score > bestScore) bestScore = score;

        Setting bestScoreSetting = new Setting("BestScore" + keySuffix, String.valueOf(bestScore));
        Setting levelStatusSetting = new Setting("LevelStatus" + keySuffix, String.valueOf(levelStatus));

        EMidlet.getInstance().getSettings().put(bestScoreSetting);
        EMidlet.getInstance().getSettings().put(levelStatusSetting);
    }

    public final int getScore() { return score; }
    public final void setScore(int score) { this.score = score; }

    public final void resetLevelStatus(int levelStatus) { this.levelStatus = 0; }
    final void resetBestScore(int value) { bestScore = 0; }

    private ScoreRecord() {
    }

    // Blends two RGB colors channel by channel, step/maxStep of color1
    public static int blend(int color1, int color2, int step, int maxStep) {
        // maxStep must be non-zero. Only the low 24 bits of each input are read, and the result's
        // alpha byte is 0. Example: 0xFF0000 and 0x0000FF with step 1 of 4 give red 255/4=63 and
        // blue 765/4=191, which is 0x3F00BF.
        int color = (color1>>16&0xFF)*step + (color2>>16&0xFF)*(maxStep - step);
        color /= maxStep;
        color <<= 16;
        color |= ((color1>>8&0xFF)*step + (color2>>8&0xFF)*(maxStep - step))/maxStep << 8;
        color |= ((color1&0xFF)*step + (color2&0xFF)*(maxStep - step))/maxStep;
        return color;
    }

}

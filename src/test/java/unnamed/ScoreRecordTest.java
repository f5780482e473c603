/*
 * Checks that ScoreRecord keeps only the best score: a fresh name starts at 0, and saving 30 after
 * 50 still leaves 50 for a new record of that name.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

import com.jarbull.efw.manager.Host;

public class ScoreRecordTest {

    @Test
    public void keepsBestScoreInSettings() throws Exception {
        Host.canvas();
        ScoreRecord record = new ScoreRecord("Test", null, null);
        assertEquals(0, record.loadBestScore());
        record.setScore(50);
        record.save();
        record.setScore(30);
        record.save();
        assertEquals(50, new ScoreRecord("Test", null, null).loadBestScore());
    }
}

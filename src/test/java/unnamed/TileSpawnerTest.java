/*
 * Moves a spawner up the course one unit at a time with advance, spotting each new tile by the
 * growth of its visible vector. It reads the counter field to know which side rule applies, and at
 * least one tile must appear within 3000 steps.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.Test;

import com.jarbull.efw.manager.Host;

public class TileSpawnerTest {

    // Odd steps place a tile left at 35 to 85, even steps right at 25, empty steps counted too
    @Test
    public void sidesAlternateByStep() throws Exception {
        Host.canvas();
        TileSpawner spawner = new TileSpawner(176, 176, 30, 100, 5);
        Vector tiles = spawner.getVisible();
        int spawned = 0;
        for (int y=0; y>-3000; y--) {
            int before = tiles.size();
            spawner.advance(y);
            if (tiles.size() == before) continue;
            spawned++;
            boolean left = ((Integer)Host.get(spawner, "counter")).intValue() % 2 == 1;
            int x = ((AnimatedSprite)tiles.lastElement()).getX();
            assertTrue(left ? x >= 35 && x <= 85 : x == 25);
        }
        assertTrue(spawned > 0);
    }
}

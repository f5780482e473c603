/*
 * Creates and prefetches a player for each sound resource, keyed by its name, so it is ready to
 * start; clear closes every player and empties the table.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

// Players for sound resources, made ready once and kept until released

public final class SoundCache {

    private static final SoundCache instance = new SoundCache();
    private Hashtable players = new Hashtable();

    public static SoundCache getInstance() { return instance; }
    private SoundCache() { }

    /**
     * A sound the device cannot play is left out.
     */
    public final void load(String[] names) {
        for (int i=0; i<names.length; i++) {
            // A name that is already loaded is skipped, so loading the same list twice makes no
            // second player.
            if (players.get(names[i]) != null) continue;
            try {
                // A null content type leaves the platform to work out the sound's format.
                Player player = Manager.createPlayer(getClass().getResourceAsStream(names[i]), null);
                player.prefetch();
                players.put(names[i], player);
            } catch (Exception e) {
            }
        }
    }

    final void clear() {
        Enumeration all = players.elements();
        while (all.hasMoreElements()) ((Player)all.nextElement()).close();
        players.clear();
    }
}

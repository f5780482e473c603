/*
 * Empties the image cache and closes and drops every cached sound player in one call; later
 * requests must load them again.
 */
package unnamed;

// Releases the cached pictures and sounds together

public final class ResourceManager {

    private static final ResourceManager instance = new ResourceManager();

    public static ResourceManager getInstance() { return instance; }
    private ResourceManager() { }

    public final void releaseAll() {
        ImageCache.getInstance().clear();
        SoundCache.getInstance().clear();
    }
}

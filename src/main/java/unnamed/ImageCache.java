/*
 * Loads pictures by resource name with Image.createImage and keeps each in a table, so later
 * requests for a name return the same Image until removeImage or clear drops it.
 */
package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Image;

// Pictures by resource name, loaded on first use and kept until removed

public final class ImageCache {

    private static final ImageCache instance = new ImageCache();
    private Hashtable images = new Hashtable();

    public static ImageCache getInstance() { return instance; }
    private ImageCache() { }

    /**
     * A missing resource throws a RuntimeException naming it.
     */
    public final Image getImage(String name) {
        Image image = (Image)images.get(name);
        // A picture is loaded only when the name is not in the table; a failed load stores
        // nothing, so the next call tries again.
        if (image == null) {
            try {
                image = Image.createImage(name);
            } catch (java.io.IOException e) {
                throw new RuntimeException(name);
            }
            images.put(name, image);
        }
        return image;
    }

    public final void load(String[] names) {
        for (int i=0; i<names.length; i++) getImage(names[i]);
    }

    public final void put(String name, Image image) {
        images.put(name, image);
    }

    public final void removeImage(String name) {
        images.remove(name);
    }

    /**
     * Package-only: ResourceManager.releaseAll calls it.
     */
    final void clear() {
        images.clear();
    }
}

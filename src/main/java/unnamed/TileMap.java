package unnamed;

import javax.microedition.lcdui.game.TiledLayer;

// Tiled layer whose tiles are cut from a cached picture

public final class TileMap extends TiledLayer {

    public TileMap(int columns, int rows, String imageName, int tileWidth, int tileHeight) {
        // The picture's size must be a multiple of the tile size, or TiledLayer throws
        // IllegalArgumentException.
        super(columns, rows, ImageCache.getInstance().getImage(imageName), tileWidth, tileHeight);
    }
}

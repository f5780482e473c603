package Canoe;

import unnamed.AnimatedSprite;
import unnamed.LayerGroup;
import unnamed.Screen;
import unnamed.TileMap;

/**
 * Sprite for the player's boat that also keeps the vertical scroll offset and moves the river maps
 * as the view climbs.
 */
public final class Boat extends AnimatedSprite {
	private double scrollOffset;
	private int screenWidth;
	private int screenHeight;

	public Boat(final String imageName, final int frameWidth, final int frameHeight) {
		super(imageName, frameWidth, frameHeight);
		this.scrollOffset = 0.0;
		// Stored once; a later change to the screen size is not seen.
		this.screenWidth = Screen.getInstance().getScreenWidth();
		this.screenHeight = Screen.getInstance().getScreenHeight();
	}

	/**
	 * Whenever a map reaches the view top, the map that should sit above it is placed one
	 * map-height higher, cycling A, B, C. From a view top of -4000 or less the slot above B gets
	 * the obstacle map instead of C, ending the river.
	 */
	public final void scrollTiles(final TileMap riverTileA, final TileMap riverTileB,
			final TileMap riverTileC, final TileMap obstacleTiles, final LayerGroup layer, final int viewTop) {
		if (riverTileC.getY() >= viewTop) {
			riverTileA.setPosition(Screen.getInstance().getWidth() /2 - riverTileA.getWidth()
					/ 2, riverTileC.getY() - riverTileC.getHeight());
		}
		if (riverTileA.getY() >= viewTop) {
			riverTileB.setPosition(Screen.getInstance().getWidth() /2 - riverTileA.getWidth()
					/ 2, riverTileA.getY() - riverTileA.getHeight());
		}
		if (riverTileB.getY() >= viewTop) {
			if (viewTop <= -4000) {
				obstacleTiles.setPosition(Screen.getInstance().getWidth() /2 - riverTileA.getWidth()
						/ 2, riverTileB.getY() - riverTileB.getHeight());
			} else {
				riverTileC.setPosition(Screen.getInstance().getWidth() /2 - riverTileA.getWidth()
						/ 2, riverTileB.getY() - riverTileB.getHeight());
			}
		}
		layer.setViewWindow(0, viewTop, this.screenWidth, this.screenHeight);
	}

	public final double getScrollOffset() {
		return this.scrollOffset;
	}

	// only the vertical speed drives the scrolling
	public final void setScrollOffset(final double horizontalSpeed, final double scrollOffset) {
		this.scrollOffset = scrollOffset;
	}
}

/*
 * Shows the ball picked on the menu as an animated sprite cut from one of four sprite sheets, the
 * first split into seven equal frames and the others into three. setFrame swaps the sheet and
 * frame sequence, then places the sprite and appends it to the layer given at construction.
 */
package Canoe;

import unnamed.AnimatedSprite;
import unnamed.ImageCache;
import unnamed.LayerGroup;

public final class BallSprite extends AnimatedSprite {
	
	private int ballIndex;
	private LayerGroup layer;
	/**
	 * The array index matches the ball index passed to setFrame.
	 */
	private static final String[] ANIMATION_PATHS = { "/pictures/BallAnimation.png",
			"/pictures/BallAnimation1.png", "/pictures/BallAnimation2.png",
			"/pictures/BallAnimation3.png" };

	public BallSprite(final LayerGroup layer) {
		// Starts on the second sheet, cut into three frames of a third of the image width and the
		// full image height.
		super(BallSprite.ANIMATION_PATHS[1], ImageCache
				.getInstance().getImage(BallSprite.ANIMATION_PATHS[1])
				.getWidth()
				/ 3, ImageCache
				.getInstance().getImage(BallSprite.ANIMATION_PATHS[1])
				.getHeight());
		this.layer = layer;
	}

	public final void setFrame(final int ballIndex) {
		this.ballIndex = ballIndex;
		switch (this.ballIndex) {
		case 0: {
			this.setImage(BallSprite.ANIMATION_PATHS[0], ImageCache
					.getInstance().getImage(BallSprite.ANIMATION_PATHS[0])
					.getWidth()
					/ 7, ImageCache
					.getInstance().getImage(BallSprite.ANIMATION_PATHS[0])
					.getHeight());
			// Each of the seven frames repeats four times, so 28 entries let each image stay for
			// four nextFrame calls.
			final int[] frames = { 0, 0, 0, 0, 1, 1, 1, 1, 2, 2, 2, 2, 3, 3, 3, 3,
					4, 4, 4, 4, 5, 5, 5, 5, 6, 6, 6, 6 };
			this.setFrameSequence(frames);
			break;
		}
		case 1: {
			this.setImage(BallSprite.ANIMATION_PATHS[1], ImageCache
					.getInstance().getImage(BallSprite.ANIMATION_PATHS[1])
					.getWidth()
					/ 3, ImageCache
					.getInstance().getImage(BallSprite.ANIMATION_PATHS[1])
					.getHeight());
			// Three frames, four entries each, give twelve entries.
			final int[] frames = { 0, 0, 0, 0, 1, 1, 1, 1, 2, 2, 2, 2 };
			this.setFrameSequence(frames);
			break;
		}
		case 2: {
			this.setImage(BallSprite.ANIMATION_PATHS[2], ImageCache
					.getInstance().getImage(BallSprite.ANIMATION_PATHS[2])
					.getWidth()
					/ 3, ImageCache
					.getInstance().getImage(BallSprite.ANIMATION_PATHS[2])
					.getHeight());
			final int[] frames = { 0, 0, 0, 0, 1, 1, 1, 1, 2, 2, 2, 2 };
			this.setFrameSequence(frames);
			break;
		}
		case 3: {
			this.setImage(BallSprite.ANIMATION_PATHS[3], ImageCache
					.getInstance().getImage(BallSprite.ANIMATION_PATHS[3])
					.getWidth()
					/ 3, ImageCache
					.getInstance().getImage(BallSprite.ANIMATION_PATHS[3])
					.getHeight());
			final int[] frames = { 0, 0, 0, 0, 1, 1, 1, 1, 2, 2, 2, 2 };
			this.setFrameSequence(frames);
			break;
		}
		}
		// Runs for any index, so one outside 0 to 3 keeps the previous image and sequence but is
		// still placed and appended.
		this.setPosition(37, 70);
		this.layer.append(this);
	}
}

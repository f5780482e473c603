package unnamed;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

// Sprite cut from a cached picture; its int value is its current frame

public class AnimatedSprite extends Sprite implements IntValue {

    private String imageName;
    private Image image;
    private int frameWidth;
    private int frameHeight;
    private int transform = TRANS_NONE;
    private int[] sequence;         // null while the default frame sequence is used

    public AnimatedSprite(String imageName, int frameWidth, int frameHeight) {
        // The picture comes from ImageCache; a missing resource throws RuntimeException.
        super(ImageCache.getInstance().getImage(imageName), frameWidth, frameHeight);
        keep(imageName, frameWidth, frameHeight);
    }

    // Remembers where the frames come from, for currentFrame
    private void keep(String imageName, int frameWidth, int frameHeight) {
        this.imageName = imageName;
        // This is the same cached picture Sprite draws, so currentFrame cuts from what is shown.
        this.image = ImageCache.getInstance().getImage(imageName);
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
    }

    public final String getImageName() {
        return imageName;
    }

    // Also restores the default frame sequence
    public final void setImage(String imageName, int frameWidth, int frameHeight) {
        keep(imageName, frameWidth, frameHeight);
        // This resolves to Sprite's setImage(Image, int, int), using the picture keep has just
        // looked up.
        setImage(image, frameWidth, frameHeight);
        sequence = null;
    }

    public void setFrameSequence(int[] sequence) {
        super.setFrameSequence(sequence);
        // Kept because Sprite offers no getter for the sequence; currentFrame maps through it.
        this.sequence = sequence;
    }

    public void setTransform(int transform) {
        super.setTransform(transform);
        // Kept because Sprite offers no getter for the transform.
        this.transform = transform;
    }

    public final void setCurrentFrame(int frame) {
        super.setFrame(frame);
    }

    public final int get() {
        return getFrame();
    }

    public final void set(int value) {
        // value is an index into the frame sequence; out of range, Sprite throws
        // IndexOutOfBoundsException.
        super.setFrame(value);
    }

    /**
     * Sprite's test, but the host's pixel-level test reads every frame after the first from the
     * wrong place in the picture, so each sprite's current frame is cut out for it.
     */
    public final boolean collidesWith(AnimatedSprite other, boolean pixelLevel) {
        // Non-pixel tests and hidden sprites use Sprite's own test unchanged.
        if (!pixelLevel || !isVisible() || !other.isVisible()) return super.collidesWith(other, pixelLevel);
        Sprite frame = new Sprite(currentFrame());
        frame.setPosition(getX(), getY());
        // Each pixel test builds two new frame images.
        return frame.collidesWith(other.currentFrame(), other.getX(), other.getY(), true);
    }

    // The current frame as drawn, transform included
    private Image currentFrame() {
        // Example: a picture 96 wide with 32x32 frames has 3 columns; frame 4 is cut at x 32, y
        // 32.
        int frame = sequence == null ? getFrame() : sequence[getFrame()];
        int columns = image.getWidth() / frameWidth;
        return Image.createImage(image, frame % columns * frameWidth, frame / columns * frameHeight,
                frameWidth, frameHeight, transform);
    }
}

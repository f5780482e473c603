package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.game.Sprite;

// Spawns scrolling background tiles and removes them once they leave the view
public final class TileSpawner {

    private Vector pieces;        // Background tiles
    private Vector scrollers;     // Tiles that are animated and scrolled
    private Vector visible;       // Tiles currently drawn on screen

    // Random choices per level: 0 spawns nothing, 2 picks a picture and spawns a tile
    private static int[][] TRANSITION_TABLE = {

         {0, 2, 0, 2, 0, 2},
         {0, 2, 0, 2, 0, 2},
         {0, 2, 0, 2, 0, 2},
         {0, 2, 0, 2, 0, 2},
         {0, 2, 0, 2, 0, 2},
         {0, 2, 0, 2, 0, 2},
         {0, 2, 0, 2, 0, 2},
    };

    // Picture IDs
    private final int[] pictureChoices = {1, 2, 3};

    private int[] stepPattern;

    // State
    private boolean updating=false;
    private boolean alignRight = false;
    private boolean alignLeft = false;

    private boolean waiting = true;
    private boolean spawnEnabled = false;
    private boolean finished = false;

    private int gapWidth = 0;     // Range of the random vertical offset
    private int blockWidth = 0;   // Block size for the current level
    private int stepCount;        // Number of steps since level start
    private int level;            // Row of TRANSITION_TABLE in use

    // Current tile on screen
    private AnimatedSprite currentSprite;
    private LayerGroup scene = new LayerGroup();

    // The current requested picture name
    private String currentPicture;
    private String minePicture;
    private String woodPicture;
    private String stonePicture;

    private int cycles;      // Number of block+gap spans scrolled
    private int lastOffset = 0;
    private int offset = 0;
    private int levelSize;
    private int rightBound;
    private int leftBound;
    private int spawnTop;
    private int baseOffset;
    private int position;
    private int viewHeight;
    private int pictureCount;

    // Global counter used to determine
    // which side to put the piece on
    private int counter;

    /**
     * Starts aligned left. The first step makes counter 1, which is odd, so the first tile spawned
     * is also placed on the left.
     */
    public TileSpawner(int width, int height, int level, int shoreX1, int shoreX2) {

        // Animation frame indices, one per Sprite step. Values 0 to 2 select among the three
        // frames each picture is cut into (pictureCount is 3). The sequence is 6, 6, 10, 6 and 3
        // steps, 31 in all.
        stepPattern = new int[] {0, 0, 0, 0, 0, 0,
                                 1, 1, 1, 1, 1, 1,
                                 2, 2, 2, 2, 2, 2, 2, 2, 2, 2,
                                 1, 1, 1, 1, 1, 1,
                                 0, 0, 0};

        pieces = new Vector();
        scrollers = new Vector();
        visible = new Vector();
        minePicture = "/pictures/mine.png";
        woodPicture = "/pictures/wood.png";
        stonePicture = "/pictures/stone.png";
        lastOffset = 0;
        offset = 0;
        blockWidth = 0;
        gapWidth = 0;

        // The level changes every 6 steps: steps 0 to 5 are level 0, and from step 24 onward it
        // stays at level 4.
        levelSize = 6;
        rightBound = 25;
        // Left tiles are placed at 95 minus RandomUtil.range(10, 60). Right tiles are placed at
        // 25.
        leftBound = 95;

        viewHeight = height;
        counter = 0;
        spawnEnabled = false;
        finished = false;
        waiting = false;
        alignRight = false;
        alignLeft = true;
        // Must start true, or the first call to advance would only set the flag and return.
        updating = true;
    }

    /**
     * A call that finds updating false, because another call is still running, sets it back to
     * true and returns without work. A finished call always leaves it true.
     */
    public final void advance(int viewY) {

        // Synchronization hack
        if (!updating) {
            updating = true;
            return;
        }

        updating = false;

        // Remember base offset
        baseOffset = -viewY;
        position = viewY;

        // Define sizes and gaps
        if (stepCount < levelSize) {
            level = 0;
            blockWidth = viewHeight / 2;
            gapWidth = viewHeight / 5;

        } else if (stepCount >= levelSize && stepCount < levelSize * 2) {
            level = 1;
            blockWidth = viewHeight / 3;
            gapWidth = viewHeight / 6;

        } else if (stepCount >= levelSize * 2 && stepCount < levelSize * 3) {
            level = 2;
            blockWidth = viewHeight / 4;
            gapWidth = viewHeight / 7;

        } else if (stepCount >= levelSize * 3 && stepCount < levelSize * 4) {
            level = 3;
            blockWidth = viewHeight / 5;
            gapWidth = viewHeight / 8;

        } else if (stepCount >= levelSize * 4) {
            level = 4;
            blockWidth = viewHeight / 6;
            gapWidth = viewHeight / 10;
        }

        // Count number of whole block+gap spans
        cycles = viewY / (blockWidth + gapWidth);

        // Convert cycles to pixels
        offset = (cycles * (blockWidth + gapWidth));

        // Step change
        if (lastOffset != offset) {

            stepCount++;
            lastOffset = offset;

            // Apply directive according to current level
            int choice = RandomUtil.choose(TRANSITION_TABLE[level]);

            if (choice == 0) {

                // Marks this step as empty. Only pickPicture clears finished again on a later
                // step.
                finished = true;
                waiting = false;
                spawnEnabled = false;

            } else if (choice == 1) {
                pickPicture();
            } else if (choice == 2) {
                pickPicture();
            }

            // Counts every step, including empty ones, so left and right alternate by step, not by
            // tile.
            counter++;

            // Select new element
            if (!finished) {

                // The sprite's y becomes viewY minus up to gapWidth. Example: viewY 450 with a
                // random value of 20 gives y = 430.
                spawnTop = baseOffset + RandomUtil.range(0, gapWidth);

                if (counter % 2 == 0) {
                    alignRight = true;
                    alignLeft = false;
                } else {
                    alignLeft = true;
                    alignRight = false;
                }

                // Only spawn if a picture was picked
                if (this.spawnEnabled) {

                    // Each picture is a horizontal strip of three frames, so one frame is a third
                    // of the image width.
                    pictureCount = 3;

                    currentSprite = new AnimatedSprite(
                        currentPicture,
                        ImageCache.getInstance().getImage(currentPicture).getWidth() / pictureCount,
                        ImageCache.getInstance().getImage(currentPicture).getHeight());
                    currentSprite.setFrameSequence(stepPattern);

                    // Left tiles get a random offset, right tiles are mirrored
                    if (alignLeft) {
                        currentSprite.setPosition(leftBound - RandomUtil.range(10, 60), -spawnTop);
                    } else if (alignRight) {
                        currentSprite.setTransform(Sprite.TRANS_MIRROR);
                        currentSprite.setPosition(rightBound, -spawnTop);
                    }

                    // Tiles are added to the scene and to both lists. removeOffscreen takes them
                    // out again.
                    scene.append(currentSprite);
                    scrollers.addElement(currentSprite);            // Register for scrolling and removal
                    visible.addElement(currentSprite);
                }

            } // End if not finished
        }

        updating = true;
    }

    // Picture selector
    private void pickPicture() {
        spawnEnabled = true;
        waiting = false;
        finished = false;

        int choice = RandomUtil.choose(pictureChoices);
        if (choice == 1) {
            currentPicture = minePicture;
            return;
        }
        if (choice == 2) {
            currentPicture = woodPicture;
            return;
        }
        if (choice == 3) {
            currentPicture = stonePicture;
        }

    }


    public final Vector getVisible() {
        return visible;
    }

    /**
     * Each loop runs backwards so that removing element i does not skip the next one. The
     * threshold is the bottom of the view recorded by the last advance call.
     */
    public final void removeOffscreen() {

        // Background pieces
        for (int i = pieces.size() - 1; i >= 0; i--) {
            AnimatedSprite piece = (AnimatedSprite)pieces.elementAt(i);

            // Check for vertical overflow
            if (piece.getY() > position + viewHeight) {
                pieces.removeElement(piece);
                scene.remove(piece);
            }
        }

        // All scrolling pieces
        for (int i = scrollers.size() - 1; i >= 0; i--) {
            AnimatedSprite spr = (AnimatedSprite)scrollers.elementAt(i);

            // Check for vertical overflow
            if (spr.getY() > position + viewHeight) {
                scrollers.removeElement(spr);
                scene.remove(spr);
            }
        }

        // Visible only
        for (int i = visible.size() - 1; i >= 0; i--) {
            AnimatedSprite spr = (AnimatedSprite)visible.elementAt(i);

            // Check for vertical overflow
            if (spr.getY() > position + viewHeight) {
                // Removed only from this list. Scene removal is already done through scrollers.
                visible.removeElement(spr);
            }
        }

        // Animation
        for (int i = scrollers.size() - 1; i >= 0; i--) {
            AnimatedSprite spr = (AnimatedSprite)scrollers.elementAt(i);
            spr.nextFrame();
        }

    }

    public final LayerGroup getScene() {
        return scene;
    }

}

package unnamed;

import javax.microedition.lcdui.Image;

// Pictures made from the pixels of others

public final class ImageOps {

    /**
     * The picture of the resource name, offset as offset(Image, int) does.
     */
    public static Image offset(String name, int shift) {
        try {
            // Loaded anew on each call, not through ImageCache.
            return offset(Image.createImage(name), shift);
        } catch (java.io.IOException e) {
            throw new RuntimeException(name);
        }
    }

    /**
     * A copy of the picture with every row moved shift pixels right; what leaves on one side comes
     * back on the other.
     */
    public static Image offset(Image image, int shift) {
        int w = image.getWidth();
        int h = image.getHeight();
        int[] src = new int[w * h];
        int[] dst = new int[w * h];
        image.getRGB(src, 0, w, 0, 0, w, h);
        // Brings any shift into 0 to w-1: with w 10, -3 becomes 7 and 23 becomes 3.
        shift = (shift % w + w) % w;
        for (int y=0; y<h; y++)
            for (int x=0; x<w; x++)
                dst[y*w + (x + shift) % w] = src[y*w + x];
        // true keeps the alpha of the source pixels.
        return Image.createRGBImage(dst, w, h, true);
    }

    /**
     * The top left width x height of the picture; alpha keeps its transparency.
     */
    public static Image slice(Image image, int width, int height, boolean alpha) {
        int[] rgb = new int[width * height];
        // A width or height beyond the picture makes getRGB throw IllegalArgumentException.
        image.getRGB(rgb, 0, width, 0, 0, width, height);
        return Image.createRGBImage(rgb, width, height, alpha);
    }

    private ImageOps() { }
}

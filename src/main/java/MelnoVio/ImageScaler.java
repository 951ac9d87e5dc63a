package MelnoVio;

import javax.microedition.lcdui.Image;

/**
 * Resizes images to the sizes the game derives from the screen, and holds the back icon drawn in
 * the bottom-right corner.
 */
public final class ImageScaler {

    public static Image backIcon;

    static {
        // A missing or unreadable icon leaves backIcon null instead of failing the class's
        // loading.
        try {
            backIcon = Image.createImage("/res/back.png");
        } catch (Exception exception) {
        }
    }

    /**
     * Nearest-neighbour resize; the alpha of every pixel is kept.
     */
    public static Image scale(Image image, int width, int height) {
        int w = image.getWidth();
        int h = image.getHeight();
        int[] source = new int[w * h];
        image.getRGB(source, 0, w, 0, 0, w, h);
        int[] target = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Source row y * h / height, column x * w / width: halving a 100-pixel width makes
                // target x 10 read source x 20.
                target[y * width + x] = source[(y * h / height) * w + x * w / width];
            }
        }
        // true keeps the alpha of the copied pixels.
        return Image.createRGBImage(target, width, height, true);
    }
}

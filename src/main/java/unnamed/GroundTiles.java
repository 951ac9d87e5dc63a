package unnamed;

import MelnoVio.GameCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * Draws two background tiles side by side at the top of the screen.
 */
public final class GroundTiles {

    /** Number of background tiles */
    private int tileCount = 2;
    
    /** Horizontal offsets for each tile */
    private int[] tileXs;
    
    /** Vertical offsets for each tile */
    private int[] tileYs;
    
    /** Sprite tiles for rendering */
    private Sprite[] tiles;

    /**
     * Initializes sprite objects for each tile.
     */
    public final void loadTiles() {
        this.tiles = new Sprite[this.tileCount];
        
        for (int i = 0; i < this.tileCount; i++) {
            this.tiles[i] = new Sprite(GameCanvas.bgImage, GameCanvas.bgImage.getWidth(), GameCanvas.bgImage.getHeight());
        }
    }

    /**
     * Positions each tile at its initial location.
     * Tiles are placed side by side starting at the left edge.
     */
    public final void layoutTiles() {
        // The arrays are rebuilt here, so this must run before paint. Each tile is one image
        // width to the right of the one before it.
        this.tileCount = 2;
        this.tileXs = new int[this.tileCount];
        this.tileYs = new int[this.tileCount];
        
        int xPos = 0;
        for (int i = 0; i < this.tileCount; i++) {
            this.tileXs[i] = xPos;
            xPos += GameCanvas.bgImage.getWidth();
            this.tileYs[i] = 0;
        }
    }

    /**
     * Renders the background tiles.
     */
    public final void paint(Graphics g) {
        // Draw first tile
        this.tiles[0].setFrame(0);
        this.tiles[0].setPosition(this.tileXs[0], this.tileYs[0]);
        this.tiles[0].paint(g);
        
        // Draw second tile next to the first
        this.tiles[1].setFrame(0);
        this.tiles[1].setPosition(this.tileXs[1], this.tileYs[1]);
        this.tiles[1].paint(g);
    }
}

package unnamed;

import java.util.Timer;

import javax.microedition.lcdui.game.Sprite;

import MelnoVio.GameCanvas;
import MelnoVio.GameConfig;

/**
 * Missile launched by a bomber that travels downward toward the player's tank.
 */
public final class Missile {

    Timer moveTimer;
    Sprite sprite;
    
    /** Whether the missile is currently in flight */
    public boolean active = false;
    
    /** Whether the missile has exploded (hit something) */
    public boolean exploded = false;
    
    private int areaWidth = GameConfig.areaWidth;
    private int areaHeight = GameConfig.areaHeight;
    
    /** Current x-position of the missile */
    int posX = this.areaWidth;
    
    /** Current y-position of the missile */
    int posY = this.areaHeight;

    public Missile(GameLevel owner) {
    }

    /**
     * Launches the missile from the specified position.
     * The sprite is made visible and the exploded flag is cleared.
     *
     * @param x launch x-position offset
     * @param y launch y-position
     */
    public final void launch(int x, int y) {
        this.active = false;
        
        // Position missile at center of bomber (offset by half bomber width)
        this.posX = x + GameCanvas.enemyShipBlastImage.getWidth() / 5 / 2;
        this.posY = y;
        this.sprite.setVisible(true);
        this.exploded = false;
    }

    /**
     * Advances the missile downward. Deactivates it when it hits the ground,
     * exits the screen, or is marked as exploded.
     */
    synchronized final void move() {
        if (GameCanvas.overlayState != 1) {
            return;
        }
        if (!this.active) {
            return;
        }
        
        this.posY += 5;
        
        // Deactivate if missile goes off-screen or collides
        if (this.posX > this.areaWidth - GameCanvas.bulletImage.getHeight() - 1
                || this.exploded
                || this.posX < 0
                || this.posY < 50
                || this.posY > this.areaHeight - 50) {
            
            this.exploded = false;
            this.active = false;
            this.posX = -100;
            this.posY = -10;
            this.sprite.setVisible(true);
        }
    }
}

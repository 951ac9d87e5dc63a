package unnamed;

import java.util.Timer;

import javax.microedition.lcdui.game.Sprite;

import MelnoVio.GameCanvas;
import MelnoVio.GameConfig;

/**
 * Bullet fired from the tank's turret, flying straight along the pose it was launched at.
 */
public final class Ball {

    Timer timer;
    Sprite sprite;

    /** Whether the bullet has been fired and moves */
    public boolean launched = false;

    /** Whether the bullet is drawn and can hit */
    public boolean active = false;

    /** Whether the bullet has hit a bomber */
    public boolean exploded = false;

    /** Sprite frame, cycled 0..9 by BulletTask */
    int frame;

    /** Current x-position of the bullet */
    int posX;

    /** Current y-position of the bullet */
    int posY;

    /** Pixels moved per tick along the aim */
    private int stepX;
    private int stepY;

    private int areaWidth = GameConfig.areaWidth;
    private int areaHeight = GameConfig.areaHeight;

    /**
     * owner is not kept; a new bullet starts neither launched nor active.
     */
    public Ball(GameLevel owner) {
    }

    /**
     * Puts the bullet at the middle of the tank's frame, active and not exploded, aimed by the
     * turret's pose: 0 along the ground to the right, 8 straight up, 11.25 degrees a step.
     */
    public final void reset() {
        // Pose 4 is 45 degrees: stepX = floor(12 * 0.707 + 0.5) = 8, and stepY = -8.
        double angle = Shooter.pose * Math.PI / 16.0;
        this.stepX = (int) Math.floor(12.0 * Math.cos(angle) + 0.5);
        // Negated because screen y grows downward, so a positive sine moves the bullet up.
        this.stepY = -(int) Math.floor(12.0 * Math.sin(angle) + 0.5);
        int half = GameCanvas.bulletImage.getHeight() / 2;
        this.posX = Shooter.spriteX + GameCanvas.tankImage.getWidth() / 8 - half;
        this.posY = Shooter.spriteY + GameCanvas.tankImage.getHeight() / 6 - half;
        this.active = true;
        this.exploded = false;
    }

    /**
     * Moves a launched bullet one step along its aim, and retires it once it has left the area or
     * has exploded.
     */
    public final void advance() {
        // An active bullet that has not been launched stays put.
        if (!this.launched) {
            return;
        }
        // The step is taken before the exploded check, so an exploded bullet moves once more
        // before it retires.
        this.posX += this.stepX;
        this.posY += this.stepY;
        if (this.exploded
                || this.posX < 0
                || this.posX > this.areaWidth
                || this.posY < 0
                || this.posY > this.areaHeight) {
            this.explode();
        }
    }

    /**
     * Retires the bullet at once: not drawn, not moving, off the screen.
     */
    public final void explode() {
        // exploded is left as it was, so a caller can still see that the bullet hit; reset clears
        // it.
        this.active = false;
        this.launched = false;
        this.posX = -100;
        this.posY = -10;
    }
}

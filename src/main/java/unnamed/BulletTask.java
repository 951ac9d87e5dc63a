package unnamed;

import java.util.TimerTask;

import MelnoVio.GameCanvas;

/**
 * Timer task that advances the player's bullet each game tick.
 * Updates the bullet's position and frame.
 */
final class BulletTask extends TimerTask {

    private Ball bullet;

    public BulletTask(Ball bullet) {
        this.bullet = bullet;
    }

    public final void run() {
        if (GameCanvas.overlayState != 1) {
            return;
        }
        this.bullet.advance();
        
        // Cycle through sprite frames
        this.bullet.frame++;
        // Frames cycle 0..9, matching the ten-frame bullet sheet.
        if (this.bullet.frame > 9) {
            this.bullet.frame = 0;
        }
    }
}

package unnamed;

import java.util.TimerTask;

import MelnoVio.GameCanvas;

/**
 * Timer task that moves the bomber and updates its animation frame at regular intervals.
 * Only active while the bomber's slot is enabled.
 */
final class BomberAnimTask extends TimerTask {

    /** Reference to the bomber being animated */
    private Bomber bomber;
    
    /** Ticks since last frame change */
    private int frameTick;
    
    /** How often to change frames (every N ticks) */
    private int framePeriod;

    public BomberAnimTask(Bomber bomber) {
        this.bomber = bomber;
        this.frameTick = 0;
        // Change frames roughly every 300 ms
        this.framePeriod = 300 / bomber.animDelay;
    }

    public final void run() {
        // A disabled slot freezes both its movement and its animation.
        if (GameCanvas.bomberEnabled[this.bomber.index]) {
            bomber.update();
            this.frameTick++;
            if (this.frameTick == this.framePeriod) {
                this.frameTick = 0;
                bomber.planeSprite.nextFrame();
                bomber.destroyedSprite.nextFrame();
            }
        }
    }
}

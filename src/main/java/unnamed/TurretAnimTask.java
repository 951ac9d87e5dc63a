package unnamed;

import java.util.TimerTask;

import MelnoVio.GameCanvas;

/**
 * Timer task that advances the shooter's sprite animation and
 * periodically updates the shooter in certain states.
 */
final class TurretAnimTask extends TimerTask {

    /** Reference to the turret being animated */
    private Shooter turret;
    
    /** Counter for animation frame timing */
    private int counter = 0;
    
    /** How often to update animation (every N-th tick) */
    private int tickInterval = 0;

    public TurretAnimTask(Shooter turret) {
        this.turret = turret;
        this.tickInterval = 2;
    }

    public final void run() {
        // The lives animation advances only during play.
        if (GameCanvas.overlayState == 1) {
            this.turret.livesSprite.nextFrame();
        }
        
        // Update the turret only in shooter states 4 and 5 or while the overlay state is 3
        if (Shooter.state != 5 && Shooter.state != 4 && GameCanvas.overlayState != 3) {
            return;
        }
        
        // Increment counter and animate only on specific ticks
        this.counter++;
        // The update runs on every second qualifying tick. The counter keeps its value while
        // updates are skipped.
        if (this.tickInterval == this.counter) {
            this.counter = 0;
            this.turret.update();
        }
    }
}

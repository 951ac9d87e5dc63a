package unnamed;

import java.util.TimerTask;

import MelnoVio.GameCanvas;

/**
 * Timer task that moves a missile downward each game tick.
 * Advances the missile's position by a fixed amount.
 */
final class MissileMoveTask extends TimerTask {

    private Missile missile;

    public MissileMoveTask(Missile missile) {
        this.missile = missile;
    }

    public final void run() {
        // The same check is repeated in move(). Outside play the missile stays where it is.
        if (GameCanvas.overlayState != 1) {
            return;
        }
        this.missile.move();
    }
}

package MelnoVio;

import java.util.TimerTask;

/**
 * The game's tick: repaints the canvas, which runs the hit tests in GameLevel.paint.
 */
final class ScoreTask extends TimerTask {

    private GameCanvas canvas;

    ScoreTask(GameCanvas canvas) {
        this.canvas = canvas;
    }

    public final void run() {
        // Runs on the Timer's thread, not on the UI thread.
        canvas.refresh();
    }
}

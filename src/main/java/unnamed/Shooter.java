/*
 * Draws the player's turret and a row of life icons, and launches bullets from the level's pool of
 * Ball objects. Position, movement state and pose are static, so the static move methods can
 * change them. update() steps the pose and the blast frame from that state, and startTimer()
 * schedules a TurretAnimTask every 50 ms. createSprites() must run before paint().
 */
package unnamed;

import MelnoVio.ApplicationMidlet;

import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class Shooter {

    private GameLevel level;
    public Sprite normalSprite;
    private Sprite actionSprite;
    private int baseX = MelnoVio.GameConfig.baseX;
    private int groundY = MelnoVio.GameConfig.groundY;
    public static int spriteX = 2;
    public static int spriteY = 2;
    public static int state = 0;
    private Timer timer;
    Sprite livesSprite;
    private int frame;
    public static int pose = 0;
    private int[] frameSequence = {0, 1, 2, 3, 4, 5, 6, 7};
    public static boolean lifeFlags[] = {true, true, true};

    public Shooter(GameLevel level, ApplicationMidlet application) {
        this.level = level;
    }
    
    public final void reset() {
        spriteX = 3;
        pose = 0;
        // The frame height is a third of the tank image (see createSprites), so this rests the
        // sprite's bottom edge on top of the platform.
        spriteY = (groundY - MelnoVio.GameCanvas.platformImage.getHeight())
                - MelnoVio.GameCanvas.tankImage.getHeight() / 3;
        state = 0;
        frame = 0;
        for (int i = 0; i < lifeFlags.length; i++)
            lifeFlags[i] = true;
    }
    
    public final void createSprites() {
        // Cuts the tank sheet into 4 columns by 3 rows, giving 12 frames: a 160x90 image yields
        // 40x30 frames with indices 0 to 11, which covers poses 0 to 8.
        normalSprite = new Sprite(MelnoVio.GameCanvas.tankImage,
                MelnoVio.GameCanvas.tankImage.getWidth() / 4,
                MelnoVio.GameCanvas.tankImage.getHeight() / 3);
        actionSprite = new Sprite(MelnoVio.GameCanvas.tankBlastImage,
                MelnoVio.GameCanvas.tankBlastImage.getWidth() / 4,
                MelnoVio.GameCanvas.tankBlastImage.getHeight() / 3);
        livesSprite = new Sprite(MelnoVio.GameCanvas.lifeImage,
                MelnoVio.GameCanvas.lifeImage.getWidth() / 8,
                MelnoVio.GameCanvas.lifeImage.getHeight());
        // The life sheet is one row of 8 frames, and this sequence steps through all of them in
        // order.
        livesSprite.setFrameSequence(frameSequence);
    }
    
    public final void paint(Graphics graphics) {
        // In overlay state 3 the blast sprite is drawn at the current blast frame. An exception
        // from setting the frame is caught and printed, so that painting goes on.
        if (MelnoVio.GameCanvas.overlayState == 3) {
            try {
                actionSprite.setFrame(frame);
                actionSprite.setPosition(spriteX, spriteY);
                actionSprite.paint(graphics);
            } catch (Exception e) {
                System.out.println("Error in display");
            }
        } else {
            normalSprite.setFrame(pose);
            normalSprite.setPosition(spriteX, spriteY);
            normalSprite.paint(graphics);
        }
        // Offset starts three icon heights left of baseX and grows by one height per icon: with
        // 10-pixel icons, x is baseX-30, then baseX-20, then baseX-10.
        int offset = 3 * MelnoVio.GameCanvas.lifeImage.getHeight();
        // draws one life icon per leading true flag
        for (int i = 0; i < lifeFlags.length && lifeFlags[i]; i++) {
            livesSprite.setPosition(baseX - offset, (groundY - 50 + MelnoVio.GameCanvas.topOffset) - MelnoVio.GameCanvas.controlImage.getHeight() - MelnoVio.GameCanvas.lifeImage.getHeight());
            livesSprite.paint(graphics);
            offset += MelnoVio.GameCanvas.lifeImage.getHeight();
        }
    }

    public static void moveDown() {
        state = 5;
    }
    
    public static void moveUp() {
        state = 4;
    }

    public final void launchBall() {
        state = 3;
        // Slots wrap at 20, so level.bullets needs at least 20 entries.
        if (MelnoVio.GameCanvas.bulletSlot >= 20)
            MelnoVio.GameCanvas.bulletSlot = 0;
        level.bullets[MelnoVio.GameCanvas.bulletSlot].reset();
        level.bullets[MelnoVio.GameCanvas.bulletSlot].launched = true;
        Ball bullet = level.bullets[MelnoVio.GameCanvas.bulletSlot];
        // Each ball gets its timer once, and later launches reuse it.
        if (bullet.timer == null) {
            bullet.timer = new Timer();
            bullet.timer.schedule(new BulletTask(bullet), 1L, 50L);
        }
        MelnoVio.GameCanvas.bulletSlot++;
    }

    public static void stopMoving() {
        state = 0;
    }
    
    public final void startTimer() {
        if(timer == null) {
            timer = new Timer();
            timer.schedule(new TurretAnimTask(this), 1L, 50L);
        }
    }

    final void update() {
        // State 5 lowers the pose to no less than 0 and state 4 raises it to no more than 8. Any
        // other state leaves the pose unchanged.
        if(state == 5)
            if(--pose < 0)
                pose = 0;
        if(state == 4)
            if(++pose > 8)
                pose = 8;
        if(MelnoVio.GameCanvas.overlayState == 3) {
            // The blast frame stops at 7 instead of wrapping, and reset() returns it to 0.
            frame++;
            if(frame > 7)
                frame = 7;
        }
    }
}

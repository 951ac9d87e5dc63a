package unnamed;

import java.util.Random;
import java.util.Timer;

import MelnoVio.GameCanvas;
import MelnoVio.GameConfig;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * Enemy plane that flies horizontally and drops bombs on the player's tank.
 * The plane appears beyond the right edge, moves left and respawns when it
 * leaves the left edge or falls low enough.
 */
public final class Bomber {

    Sprite planeSprite;
    Sprite destroyedSprite;
    private int areaWidth = GameConfig.areaWidth;
    private int areaHeight = GameConfig.areaHeight;
    private Timer animTimer;
    
    /** X coordinates for each plane (one per plane slot) */
    private int[] xPositions;
    
    /** Y coordinates for each plane slot */
    private int[] yPositions;
    
    /** Number of plane slots */
    private static int size = 1;
    
    /** Horizontal movement speed */
    private int speedX = 3;
    
    /** Vertical movement speed */
    private int speedY = 2;
    
    /** Animation frame delay */
    int animDelay = 50;
    
    /** The current difficulty level */
    private int level;
    
    /** Whether the plane was shot down (0 = no, 1 = yes) */
    public int destroyed = 0;
    
    /** Whether a bomb has been dropped for the current plane */
    private int dropState = 0;
    
    /** Remaining health of the current plane */
    int health;
    
    /** Plane spawn slot index */
    int index;
    
    /** Current X position */
    int posX;
    
    /** Current Y position */
    int posY;
    
    /** Sprite-sheet frame sequence for plane animation */
    private int[] frameSequence = {0, 1, 2, 3, 4};
    
    /** Reference to the parent game level */
    private GameLevel owner;

    public Bomber(GameLevel owner) {
        
        this.owner = owner;
        
        size = 1;
        
        this.posX = 0;
        this.posY = 0;
    }

    /**
     * Spawns a new plane at a random position beyond the right edge,
     * associated with the given difficulty level and slot index.
     *
     * @param level the difficulty level adjustment
     * @param index the plane slot index
     */
    final void spawn(int level, int index) {
        // Store the level and slot index
        this.level = level;
        this.index = index;
        
        // Initialize speeds and health
        this.speedX = 1;
        this.speedY = 2;
        
        this.health = 3;
        this.destroyed = 0;
        this.dropState = 0;

        // Create arrays for random position sampling
        int numXPositions = 3;
        int[] xSamples = new int[numXPositions];
        
        // Set up one plane with random position
        size = 1;
        this.xPositions = new int[size];
        this.yPositions = new int[size];
        
        // This is overwritten a few lines later by the sampled x, so the +10 has no lasting
        // effect.
        this.xPositions[0] += 10;
        
        // Pick a random x-position beyond the right edge
        this.pickXPositions(xSamples);
        // X samples fall between areaWidth and 2*(areaWidth - frameWidth), so the plane starts off
        // screen to the right. With a width of 240 and a frame width of 40, that range is
        // 240..399.
        this.xPositions[0] = xSamples[2];
        this.posX = this.xPositions[0];
        
        // Pick a random y-position in the upper half of the screen
        this.pickYPositions(xSamples);
        // Y samples fall between 0 and (areaHeight/2 - image height), which keeps the plane in the
        // upper half.
        this.yPositions[0] = xSamples[1];
        this.posY = this.yPositions[0];
    }

    public final void loadSprites() {
        // The sheet holds five frames side by side, so each frame is one fifth of the image width,
        // matching frameSequence 0..4.
        int frameWidth = GameCanvas.enemyShipImage.getWidth() / 5;
        int imageHeight = GameCanvas.enemyShipImage.getHeight();
        planeSprite = new Sprite(GameCanvas.enemyShipImage, frameWidth, imageHeight);
        
        int frameWidthBlast = GameCanvas.enemyShipBlastImage.getWidth() / 5;
        int imageHeightBlast = GameCanvas.enemyShipBlastImage.getHeight();
        destroyedSprite = new Sprite(GameCanvas.enemyShipBlastImage, frameWidthBlast, imageHeightBlast);
        
        planeSprite.setFrameSequence(frameSequence);
        destroyedSprite.setFrameSequence(frameSequence);
    }

    public final void paint(Graphics g) {
        if (this.destroyed == 0) {
            this.planeSprite.setPosition(this.posX, this.posY);
            this.planeSprite.paint(g);
            
            // Draw health bar
            g.setColor(255, 0, 0);
            // The bar is 25 px per health point. Full health of 3 fills the 75 px outline drawn
            // below. The bar is placed under the blast sprite's height, not the plane's.
            g.fillRect(this.posX, this.posY + this.destroyedSprite.getHeight() + 2, this.health * 25, 5);
            g.setColor(0, 0, 0);
            g.drawRect(this.posX, this.posY + this.destroyedSprite.getHeight() + 2, 75, 5);
            g.setColor(255, 0, 0);
        } else {
            this.destroyedSprite.setPosition(this.posX, this.posY);
            this.destroyedSprite.paint(g);
        }
    }

    final void update() {
        // Planes only move while the overlay state is 1. In every other state, a paused plane is
        // neither moved nor respawned.
        if (GameCanvas.overlayState != 1) {
            return;
        }
        
        if (this.destroyed == 0) {
            // Move left
            this.posX -= this.speedX;
            
            // Drop missile when the plane passes the shooter's x-position
            if (this.posX < Shooter.spriteX && this.dropState == 0) {
                this.dropState = 1;
                System.out.println("Missle is dropped");
                
                // The cursor wraps after 4, so only missile slots 0..4 of the ten are ever
                // launched from here.
                if (GameLevel.missileCursor > 4) {
                    GameLevel.missileCursor = 0;
                }
                
                // launch() sets active to false, so active has to be set true after it. Otherwise
                // move() ignores the missile.
                this.owner.missiles[GameLevel.missileCursor].launch(this.posX, this.posY);
                this.owner.missiles[GameLevel.missileCursor].active = true;
                
                Missile m = this.owner.missiles[GameLevel.missileCursor];
                // Each missile gets one timer the first time it is launched, and the timer is
                // reused afterwards. It ticks every 50 ms, moving the missile 5 px each time.
                if (m.moveTimer == null) {
                    m.moveTimer = new Timer();
                    m.moveTimer.schedule(new MissileMoveTask(m), 1L, 50L);
                }
                
                GameLevel.missileCursor++;
                this.dropState = 2;
            }
            
            // Below level 3 the plane drifts down first, above level 3 up first; level 3 flies level
            if (this.level < 3) {
                this.posY += this.speedY;
                
                if (this.posY < 0) {
                    this.posY = 1;
                    this.speedY = -this.speedY;
                }
                
                // The full image height is used as the vertical margin. The plane bounces between
                // y=1 and areaHeight/2 - height - 2.
                int shipHeight = GameCanvas.enemyShipImage.getHeight();
                if (this.posY > areaHeight / 2 - shipHeight) {
                    this.posY = areaHeight / 2 - shipHeight - 2;
                    this.speedY = -this.speedY;
                }
            } else if (this.level != 3) {
                this.posY -= this.speedY;
                
                if (this.posY < 0) {
                    this.posY = 1;
                    this.speedY = -this.speedY;
                }
                
                int shipHeight = GameCanvas.enemyShipImage.getHeight();
                if (this.posY > areaHeight / 2 - shipHeight) {
                    this.posY = areaHeight / 2 - shipHeight - 2;
                    this.speedY = -this.speedY;
                }
            }
        } else {
            // Plane is destroyed — fall down
            this.posY += 10;
        }
        
        // Respawn the plane if it flies off the screen
        int planeWidth = GameCanvas.tankImage.getWidth();
        // The plane respawns once it is a quarter of the tank image width past the left edge, or
        // once its fall brings it within 50 px of the bottom.
        boolean offScreen = this.posX < -(planeWidth / 4) || this.posY > this.areaHeight - 50;
        
        if (!offScreen) {
            return;
        }
        
        this.destroyed = 0;
        this.dropState = 0;
        this.health = 3;
        this.planeSprite.setVisible(true);
        
        // A one-element array gets reused for y and then x. pickXPositions still sees the new y
        // value in its uniqueness check, so it retries on a collision with that value.
        int[] tempX = new int[1];
        this.pickYPositions(tempX);
        this.yPositions[0] = tempX[0];
        this.posY = this.yPositions[0];
        
        this.pickXPositions(tempX);
        this.xPositions[0] = tempX[0];
        this.posX = this.xPositions[0];
    }

    /**
     * Starts the background animation timer for this plane.
     */
    public final void startAnimation() {
        if (this.animTimer == null) {
            this.animTimer = new Timer();
            // The first tick comes after 500 ms, then one every animDelay (50) ms. The null check
            // keeps repeated reset() calls from stacking timers.
            this.animTimer.schedule(new BomberAnimTask(this), 500L, this.animDelay);
        }
    }

    /**
     * Picks unique random y-positions for plane slots.
     */
    private void pickYPositions(int[] output) {
        int count = 0;
        
        boolean collecting = true;
        boolean exists = false;
        
        while (collecting) {
            // The uniqueness check also compares against leftover values in output, including the
            // initial zeros, so a candidate equal to one of them is rejected and sampled again.
            int candidate = randomInRange(0, this.areaHeight / 2 - GameCanvas.enemyShipImage.getHeight());
            
            for (int i = 0; i < output.length; i++) {
                if (output[i] == candidate) {
                    exists = true;
                    break;
                }
            }
            
            if (exists) {
                exists = false;
            } else {
                output[count] = candidate;
                count++;
            }
            
            if (count > output.length - 1) {
                collecting = false;
            }
        }
    }

    /**
     * Picks unique random x-positions for plane slots.
     */
    private void pickXPositions(int[] output) {
        int count = 0;
        boolean collecting = true;
        boolean exists = false;
        
        while (collecting) {
            // If the range width 2*(areaWidth - w) - areaWidth is zero or less, randomInRange
            // divides by zero or returns values outside the range.
            int candidate = randomInRange(this.areaWidth, 2 * (this.areaWidth - GameCanvas.enemyShipImage.getWidth() / 5));
            
            for (int i = 0; i < output.length; i++) {
                if (output[i] == candidate) {
                    exists = true;
                    break;
                }
            }
            
            if (exists) {
                exists = false;
            } else {
                output[count] = candidate;
                count++;
            }
            
            if (count > output.length - 1) {
                collecting = false;
            }
        }
    }

    /**
     * Returns a random integer in the given range (inclusive min, exclusive max).
     */
    private static int randomInRange(int min, int max) {
        Random rand = new Random();
        // Math.abs(Integer.MIN_VALUE) is still negative, so in that rare case the result can fall
        // below min. A new Random is also created on every call.
        int result = Math.abs(rand.nextInt()) % (max - min);
        return min + result;
    }
}

package unnamed;

import MelnoVio.ApplicationMidlet;
import MelnoVio.GameCanvas;
import MelnoVio.GameConfig;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * Game level data container holding all entities in a play session:
 * the player's shooter, enemy bombers with their missiles,
 * and the player's bullets.
 */
public final class GameLevel {

    public Ball[] bullets;
    
    /** The game canvas reference */
    private GameCanvas game;
    
    /** Bottom boundary of the game area */
    private int groundY = GameConfig.areaHeight;

    public Shooter player;
    private Bomber[] bombers;
    Missile[] missiles;
    
    /** Cursor tracking which missile was last fired */
    public static int missileCursor;

    public GameLevel(GameCanvas game, ApplicationMidlet midlet) {
        
        missileCursor = 0;
        this.game = game;
        
        // Create player bullets
        this.bullets = new Ball[20];
        // Twenty bullets are preallocated, one for each slot Shooter.launchBall cycles through.
        for (int i = 0; i < 20; i++) {
            this.bullets[i] = new Ball(this);
        }
        
        // Create bombers
        this.bombers = new Bomber[5];
        
        // Create missiles
        this.missiles = new Missile[10];
        
        for (int i = 0; i < 5; i++) {
            Bomber b = new Bomber(this);
            this.bombers[i] = b;
        }
        
        // Ten missiles are allocated, but Bomber's cursor only ever uses the first five.
        for (int i = 0; i < 10; i++) {
            Missile m = new Missile(this);
            this.missiles[i] = m;
        }
        
        // Create the player's shooter
        Shooter shooter = new Shooter(this, midlet);
        this.player = shooter;
        shooter.startTimer();
    }

    /**
     * Resets all entities to their initial state for a fresh level.
     * Gives each bomber a distinct random level, spawns them, and resets
     * the player, bullets and missiles.
     */
    public final void reset() {
        int numActive = 5;
        int[] positions = new int[numActive];
        
        // Pick distinct random values; 0 already fills the array, so the result is 1..5 shuffled
        boolean collecting = true;
        boolean found = false;
        int count = 0;
        
        while (collecting) {
            int min = 0;
            int range = 6;
            int candidate = min + Math.abs(new Random().nextInt()) % range;
            
            // Check if this value already exists in the array
            for (int i = 0; i < positions.length; i++) {
                if (positions[i] == candidate) {
                    found = true;
                    break;
                }
            }
            
            if (found) {
                found = false;
            } else {
                positions[count] = candidate;
                count++;
            }
            
            if (count > positions.length - 1) {
                collecting = false;
            }
        }
        
        // Spawn each bomber
        for (int i = 0; i < numActive; i++) {
            int level = positions[i];
            this.bombers[i].spawn(level - 1, i);
            this.bombers[i].startAnimation();
        }
        
        // Initialize missiles
        for (int i = 0; i < 10; i++) {
            // launch() positions the missile and clears exploded, and then the missile is
            // deactivated. The sprites must already be loaded by this point.
            Missile m = this.missiles[i];
            m.launch(0, 0);
            m.active = false;
        }
        
        // Reset player and bullets
        this.player.reset();
        
        for (int i = 0; i < 20; i++) {
            Ball b = this.bullets[i];
            b.reset();
            b.active = false;
        }
    }

    public final void loadSprites() {
        this.player.createSprites();
        
        for (int i = 0; i < 20; i++) {
            Ball b = this.bullets[i];
            // The bullet sheet holds ten frames side by side, matching the 0..9 cycle in
            // BulletTask.
            int frameWidth = GameCanvas.bulletImage.getWidth() / 10;
            int height = GameCanvas.bulletImage.getHeight();
            b.sprite = new Sprite(GameCanvas.bulletImage, frameWidth, height);
        }
        
        for (int i = 0; i < 5; i++) {
            this.bombers[i].loadSprites();
        }
        
        for (int i = 0; i < 10; i++) {
            Missile m = this.missiles[i];
            int width = GameCanvas.missileImage.getWidth();
            int height = GameCanvas.missileImage.getHeight();
            m.sprite = new Sprite(GameCanvas.missileImage, width, height);
        }
    }

    /**
     * Renders the entire game level with all active entities and collision
     * detection for player bullets vs bombers and enemy missiles vs player.
     */
    public final void paint(Graphics g) {
        // Draw the platform in the lower quarter
        g.drawImage(GameCanvas.platformImage, 0, this.groundY - this.groundY / 4,
                Graphics.TOP | Graphics.LEFT);
        
        // Render and collision-check all player bullets against all bombers
        for (int i = 0; i < this.bullets.length; i++) {
            Ball bullet = this.bullets[i];
            
            if (bullet.active) {
                bullet.sprite.setFrame(bullet.frame);
                bullet.sprite.setPosition(bullet.posX, bullet.posY);
                bullet.sprite.paint(g);
            }
            
            // Check collision against each bomber
            for (int j = 0; j < 5; j++) {
                // Frame collision between bullet and bomber: MicroEmulator 2.0.4's pixel-level test
                // reads every frame but the first outside a one-row strip and throws.
                boolean collides = this.bullets[i].sprite.collidesWith(this.bombers[j].planeSprite, false);
                
                // Bounds checks after the frame collision restrict hits to bullets whose position
                // lies inside the plane's frame.
                if (collides
                        && GameCanvas.overlayState == 1
                        && this.bullets[i].active
                        && this.bombers[j].planeSprite.isVisible()
                        && this.bullets[i].posX > this.bombers[j].posX
                        && this.bullets[i].posX < this.bombers[j].posX + this.bombers[j].planeSprite.getWidth()
                        && this.bullets[i].posY > this.bombers[j].posY
                        && this.bullets[i].posY < this.bombers[j].posY + this.bombers[j].planeSprite.getHeight()) {

                    this.bombers[j].health -= 1;
                    this.bullets[i].exploded = true;
                    
                    // Health starts at 3 and a plane falls at -1, so it takes four hits. Each hit
                    // also marks the bullet as exploded.
                    if (this.bombers[j].health < 0) {
                        this.bombers[j].planeSprite.setVisible(false);
                        GameCanvas.score += 10.0;
                        this.bombers[j].destroyed = 1;
                        
                        // Score milestones enable further bombers
                        if (GameCanvas.score % 400.0 == 0.0) {
                            GameCanvas.bomberEnabled[4] = true;
                            if (FullScreenAd.adImage != null) {
                                GameCanvas.overlayState = 0;
                                GameCanvas.state = GameCanvas.fullScreenAdState;
                            }
                        } else if (GameCanvas.score % 300.0 == 0.0) {
                            GameCanvas.bomberEnabled[3] = true;
                            if (FullScreenAd.adImage != null) {
                                GameCanvas.overlayState = 0;
                                GameCanvas.state = GameCanvas.fullScreenAdState;
                            }
                        } else if (GameCanvas.score % 200.0 == 0.0) {
                            GameCanvas.bomberEnabled[2] = true;
                            if (FullScreenAd.adImage != null) {
                                GameCanvas.overlayState = 0;
                                GameCanvas.state = GameCanvas.fullScreenAdState;
                            }
                        } else if (GameCanvas.score % 100.0 == 0.0) {
                            GameCanvas.bomberEnabled[1] = true;
                            if (FullScreenAd.adImage != null) {
                                GameCanvas.overlayState = 0;
                                GameCanvas.state = GameCanvas.fullScreenAdState;
                            }
                        }
                        
                        this.bullets[i].explode();
                    }
                }
            }
        }
        
        // Render and collision-check all enemy missiles against the player
        for (int i = 0; i < 10; i++) {
            Missile missile = this.missiles[i];
            
            if (missile.active) {
                missile.sprite.setFrame(0);
                missile.sprite.setPosition(missile.posX, missile.posY);
                missile.sprite.paint(g);
            }
            
            if (this.missiles[i].sprite.collidesWith(this.player.normalSprite, true)
                    && !this.missiles[i].exploded
                    && this.missiles[i].posX > Shooter.spriteX
                    && this.missiles[i].posX < Shooter.spriteX + GameCanvas.tankImage.getWidth() / 4
                    && this.missiles[i].posY > Shooter.spriteY) {

                this.missiles[i].exploded = true;
                System.out.println("turretRight");
                
                // Remove one remaining life, last first; with none left the game is over
                if (Shooter.lifeFlags[2]) {
                    Shooter.lifeFlags[2] = false;
                } else if (Shooter.lifeFlags[1]) {
                    Shooter.lifeFlags[1] = false;
                } else if (Shooter.lifeFlags[0]) {
                    Shooter.lifeFlags[0] = false;
                } else {
                    this.game.gameOver();
                }
            }
        }
        
        // Draw the player's shooter
        this.player.paint(g);
        
        // Render each enabled bomber
        for (int i = 0; i < 5 && GameCanvas.bomberEnabled[i]; i++) {
            this.bombers[i].paint(g);
            
            // Check collision between bomber and player
            if (this.bombers[i].planeSprite.collidesWith(this.player.normalSprite, true)) {
                System.out.println("Collision");
                if (GameCanvas.overlayState != 3) {
                    this.game.gameOver();
                }
            }
        }
    }
}

package MelnoVio;

/**
 * The configured screen, 240x320, with the sizes derived from it, and the ad settings handed to
 * the ad loaders.
 */
public final class GameConfig {

    public static final int screenWidth = 240;
    public static final int screenHeight = 320;
    /** The play area is the whole screen. */
    public static final int areaWidth = screenWidth;
    public static final int areaHeight = screenHeight;
    /** Right edge: lives are drawn leftwards from it. */
    public static final int baseX = screenWidth;
    /** Bottom edge: the platform and the tank stand on it. */
    public static final int groundY = screenHeight;
    public static final String adZone = "tank";
    /** An ad's link is this template followed by the zone. */
    public static final String adLinkTemplate = "http://ads.example/click?zone=";
}

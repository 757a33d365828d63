package app.game;

/**
 * instance stays null until assigned; designWidth defaults to 1280.
 */
public class ScreenConfig {
    public static ScreenConfig instance;
    public int designWidth = 1280;
}

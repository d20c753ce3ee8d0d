package ai.dui.xiaoting.ui.du4w.export.model;

/**
 * All custom widget model base class
 *
 */
public abstract class BaseWidget {

    /**
     * Every subclass shown fixes its own show mode in its constructor, so callers cannot choose
     * it.
     */
    public static final int SHOW_MODE_NEW = 0;
    public static final int SHOW_MODE_SINGLE_BOTTOM = 1;
    public static final int SHOW_MODE_SINGLE_INSTANCE = 2;
    public static final int SHOW_MODE_SINGLE_INSTANCE_BOTTOM = 3;

    /**
     * 0 lets the display decide the time and -1 keeps the screen on indefinitely.
     */
    public static final int KEEP_SCREEN_TIME_AUTO = 0;
    public static final int KEEP_SCREEN_TIME_ALWAYS = -1;

    private final int keepScreenTime;
    private final int showMode;

    /**
     * @param keepScreenTime How long the screen is kept on.
     * @param showMode       How the new widget are handled
     */
    public BaseWidget(int keepScreenTime, int showMode) {
        // Both values are stored unchecked, so values outside the constants pass through.
        this.keepScreenTime = keepScreenTime;
        this.showMode = showMode;
    }

    public int getKeepScreenTime() {
        return keepScreenTime;
    }

    public int getShowMode() {
        return showMode;
    }
}

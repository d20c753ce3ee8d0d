package ai.dui.app.musicbiz.api.model;

/**
 * OTHER covers every player state code that MapUtil.mapPlayState does not list.
 */
public enum PlayState {
    IDLE,
    PAUSE,
    PLAYING,
    OTHER
}

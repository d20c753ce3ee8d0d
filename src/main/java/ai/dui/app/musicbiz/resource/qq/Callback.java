package ai.dui.app.musicbiz.resource.qq;

public interface Callback<T> {
    /**
     * ControlProcessor forwards only errCode and ignores data and complete.
     */
    void onResult(int errCode, T data, boolean complete);
}

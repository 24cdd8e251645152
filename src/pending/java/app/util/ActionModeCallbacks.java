package app.util;

/**
 * Callbacks for support action mode start, finish and window requests.
 */
public interface ActionModeCallbacks {

    /**
     * onSupportActionModeStarted  支持模式动作开始
     */
    void onSupportActionModeStarted(SupportActionMode mode);

    void onSupportActionModeFinished(SupportActionMode mode);

    /**
     * 窗口开始支持动作模式
     */
    SupportActionMode onWindowStartingSupportActionMode(SupportActionMode.Callback callback);
}

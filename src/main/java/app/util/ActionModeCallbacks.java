/*
 * Lets a host observe support action modes starting and finishing, and supply its own mode when a
 * window starts one.
 */
package app.util;

import androidx.appcompat.view.ActionMode;

public interface ActionModeCallbacks {

    /**
     * onSupportActionModeStarted  支持模式动作开始
     */
    void onSupportActionModeStarted(ActionMode mode);

    void onSupportActionModeFinished(ActionMode mode);

    /**
     * 窗口开始支持动作模式
     */
    ActionMode onWindowStartingSupportActionMode(ActionMode.Callback callback);
}

/*
 * Exposes the dialog UI as a DialogUiService by forwarding show and close calls to the UiPlayer
 * singleton.
 */
package ai.dui.xiaoting.ui.du4w;

import ai.dui.xiaoting.ui.du4w.export.DialogUiService;
import ai.dui.xiaoting.ui.du4w.export.State;
import ai.dui.xiaoting.ui.du4w.export.model.BaseWidget;

import android.content.Context;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * ARouter registers this implementation under the given path so it can be looked up by route.
 */
@Route(path = "/du4w/service/dialogUI")
public final class DialogUiServiceImpl implements DialogUiService {

    private static final String TAG = "DialogUiServiceImpl";

    @Override
    public void init(Context context) {
        //do nothing
    }

    @Override
    public void showWidget(BaseWidget widget, State state) {
        // UiPlayer.get throws until the init broadcast has run UiPlayer.init, so early calls are
        // logged and dropped instead of propagating.
        try {
            UiPlayer.get().showWidgetUi(widget, state);
        } catch (Exception e) {
            Log.e(TAG, "dialog ui for phone do not inited");
        }

    }

    @Override
    public void closeUi() {
        try {
            UiPlayer.get().closeWidgetUi();
        } catch (Exception e) {
            Log.e(TAG, "dialog ui for phone do not inited");
        }
    }
}

package ai.dui.xiaoting.ui.du4w.export;

import ai.dui.xiaoting.ui.du4w.export.model.BaseWidget;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * {@link #showWidget(BaseWidget, State)} shows custom widgets
 * together with the current state.
 */
public interface DialogUiService extends IProvider {

    /**
     * Route path for looking up this provider through ARouter; the registration and every lookup
     * must use this exact string.
     */
    String SERVICE_PATH = "/du4w/service/dialogUI";

    /**
     * Intent action strings are matched by exact value, so changing one breaks senders and
     * receivers that still use the old text.
     */
    String ACTION_UI_CLOSE = "ai.dui.xiaoting.du4w.intent.ACTION_UI_CLOSE";
    String ACTION_REPLY_CONTACT = "ai.dui.xiaoting.du4w.intent.ACTION_REPLY_CONTACT";
    String ACTION_ADD_CONTACT = "ai.dui.xiaoting.du4w.intent.ACTION_ADD_CONTACT";

    /**
     * Use this interface to show custom ui
     *
     * @param widget See {@linkplain ai.dui.xiaoting.ui.du4w.export.model}
     * @param state  Current state
     */
    void showWidget(BaseWidget widget, State state);

    /**
     * Closes the dialog ui
     */
    void closeUi();

}

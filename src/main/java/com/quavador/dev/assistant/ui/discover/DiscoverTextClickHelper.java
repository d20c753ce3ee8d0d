/*
 * A process-wide singleton that echoes tapped text as a text-input widget on the injected dialog
 * UI service, in the listening state. Half a second later it sends the same text to the dialog
 * process on the main thread.
 */
package com.quavador.dev.assistant.ui.discover;

import ai.dui.xiaoting.ui.du4w.export.DialogUiService;
import ai.dui.xiaoting.ui.du4w.export.State;
import ai.dui.xiaoting.ui.du4w.export.model.TextInputWidget;

import android.os.Handler;
import android.os.Looper;

import com.quavador.dev.assistant.dds.DuiMainProcess;

public class DiscoverTextClickHelper {

    private static final DiscoverTextClickHelper INSTANCE = new DiscoverTextClickHelper();
    private Handler handler;
    private DialogUiService dialogUiService;


    public DiscoverTextClickHelper() {
        handler = new Handler(Looper.getMainLooper());
    }

    public static DiscoverTextClickHelper get() {
        return INSTANCE;
    }

    public void injectDialogUiService(DialogUiService dialogUiService) {
        this.dialogUiService = dialogUiService;
    }

    public void clickText(String text) {

        // With no service injected, no widget is shown, but the text is still sent.
        if (dialogUiService != null) {
            dialogUiService.showWidget(makeWidget(text), State.LISTENING);
        }
        // The 500 ms delayed send runs on the main looper, whatever thread calls clickText.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                DuiMainProcess.get().sendText(text);
            }
        }, 500);
    }

    private TextInputWidget makeWidget(String text) {
        return new TextInputWidget(text, true);
    }

}

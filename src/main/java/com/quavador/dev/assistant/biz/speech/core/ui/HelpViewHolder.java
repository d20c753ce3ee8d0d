/*
 * Renders a help item with optional text and one button, and turns a button press into navigation.
 * bind stores the widget and its skip action, which onClick later reads, so a press before any
 * bind finds no action and does nothing. An action starting with "/" is treated as an ARouter
 * route path; any other non-empty action is used as an Intent action string.
 */
package com.quavador.dev.assistant.biz.speech.core.ui;

import android.content.Intent;
import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.quavador.dev.assistant.R;
import com.quavador.dev.speech.model.HelpWidget;
import com.quavador.dev.speech.model.SpeechWidget;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

public class HelpViewHolder extends ItemViewHolder implements View.OnClickListener {
    private TextView textView;
    private Button button;
    private String action;
    private HelpWidget helpWidget;

    public HelpViewHolder(LayoutInflater inflater, ViewGroup item) {
        super(inflater, item);
        textView = findViewById(R.id.tv_text);
        button = findViewById(R.id.button3);
        button.setOnClickListener(this);
    }

    @Override
    protected int getResLayout() {
        return R.layout.list_dialog_help_output;
    }

    @Override
    public void bind(SpeechWidget widget, boolean playAnimation, boolean isMainUI , FragmentManager fragmentManager) {
        // The cast relies on the factory pairing this holder only with HelpWidget or its
        // unregistered subclasses.
        helpWidget = (HelpWidget)widget;
        String txt = helpWidget.getText();
        // Null or empty text hides the view completely, so the item shows just the button.
        if (TextUtils.isEmpty(txt)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(txt);
            textView.setVisibility(View.VISIBLE);
        }
        button.setText(helpWidget.getBtn());
        action=helpWidget.getSkipAction();
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(action)) {
            return;
        }
        // For example, "/navi/activity/poi" goes to ARouter below, while a dotted action name is
        // launched as an implicit Intent.
        if (!action.startsWith("/")) {
            Intent intent = new Intent(action);
            // NEW_TASK lets the start succeed from the view's Context even when that Context is
            // not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                v.getContext().startActivity(intent);
            } catch (Exception e) {
                // When no activity handles the action, the failure is only logged and the dialog
                // stays as it is.
                Log.e("dialog", "activity not found, " + action);
            }
        } else {
            Postcard postcard = ARouter.getInstance().build(action);
            // Only this route gets the widget's extra, passed under the key "keyword".
            if ("/navi/activity/poi".equals(action)) {
                postcard.withString("keyword", helpWidget.getExtra());
            }
            postcard.navigation();
        }

    }
}

/*
 * Card with one button that closes the dialog and then opens another screen. bind copies the
 * widget's skip action and skip intent, and onClick opens them in one of three ways: as an intent
 * action, as an ARouter path or as the stored intent.
 */
package ai.dui.xiaoting.ui.du4w.ui.widget;

import ai.dui.xiaoting.ui.du4w.R;
import ai.dui.xiaoting.ui.du4w.UiPlayer;
import ai.dui.xiaoting.ui.du4w.export.model.BaseWidget;
import ai.dui.xiaoting.ui.du4w.export.model.HelpWidget;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

public class HelpViewHolder extends BaseViewHolder implements View.OnClickListener {
    private TextView textView;
    private Button button;

    /**
     * Copied from the widget in bind; onClick reads these instead of the widget, except for the
     * keyword extra.
     */
    private String action;
    private Intent intent;
    private HelpWidget helpWidget;

    public HelpViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent);
        textView = findViewById(R.id.tv_text);
        button = findViewById(R.id.button3);
        button.setOnClickListener(this);
    }

    @Override
    protected int getResLayout() {
        return R.layout.list_dialog_help_output;
    }

    @Override
    public void bind(BaseWidget widget, FragmentManager fm) {
        helpWidget = (HelpWidget) widget;
        // The text view is always hidden; only the button label comes from the widget.
        textView.setVisibility(View.GONE);
        button.setText(helpWidget.getBtn());
        this.action = helpWidget.getSkipAction();
        this.intent = helpWidget.getSkipIntent();
    }

    @Override
    public void onClick(View view) {
        // The dialog is closed before navigating, even when neither action nor intent is set and
        // nothing is opened.
        UiPlayer.get().forceClose();
        if (TextUtils.isEmpty(action) && intent == null) {
            Log.e("dialog", "action is null");
            return;
        }
        // A non-empty action takes priority over the intent. Without a leading slash it is an
        // intent action started in a new task. With one it is an ARouter path.
        if (!TextUtils.isEmpty(action) && !action.startsWith("/")) {
            Intent intent = new Intent(action);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                // Start failures, such as no matching activity, are logged and ignored.
                view.getContext().startActivity(intent);
            } catch (Exception e) {
                Log.e("dialog", "activity not found, " + action);
            }
        } else if (!TextUtils.isEmpty(action)) {
            Postcard postcard = ARouter.getInstance().build(action);
            // Only this one path gets the widget's extra, passed as the keyword string.
            if ("/navi/activity/poi".equals(action)) {
                postcard.withString("keyword", helpWidget.getExtra());
            }
            postcard.navigation();
        } else if (intent != null) {
            // The stored intent is used only when the action is empty, and it starts with the
            // view's context and the flags it already carries.
            try {
                view.getContext().startActivity(intent);
            } catch (Exception e) {
                Log.e("dialog", "activity not found, " + action);
            }
        }
    }
}

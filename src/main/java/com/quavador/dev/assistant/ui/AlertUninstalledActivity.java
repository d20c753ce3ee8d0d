/*
 * Dialog-styled screen on route /main/activity/uninstalled that tells the user an app is missing
 * and offers to open its market page for packageName. Both buttons close the screen, and the
 * positive one also opens the market. Every close goes through the overridden finish, so the
 * dialog_exit animation always plays.
 */
package com.quavador.dev.assistant.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quavador.dev.assistant.R;
import com.quavador.dev.core.common.AppUtils;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/main/activity/uninstalled")
public class AlertUninstalledActivity extends AppCompatActivity {
    @Autowired
    String appName;
    @Autowired
    String packageName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alert_dialog);
        // Injection must happen before appName is read below. Without an extra, the message would
        // show the text "null" in the quotes.
        ARouter.getInstance().inject(this);

        TextView tvMessage = findViewById(R.id.tv_message);
        tvMessage.setText("\"" + appName + "\"未下载，是否前往下载？");
        final Activity self = this;
        findViewById(R.id.btn_negative).setOnClickListener(view -> finish());
        findViewById(R.id.btn_positive).setOnClickListener(view -> {
            finish();
            AppUtils.goToMarket(self, packageName);
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Back presses and both buttons end here, so each exit uses no enter animation and the
        // dialog_exit animation.
        overridePendingTransition(0, R.anim.dialog_exit);
    }
}

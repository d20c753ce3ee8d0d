/*
 * Shows a two-button prompt naming an app passed in by the route; either button closes it, and the
 * positive one also passes the package name to AppUtils.goToMarket.
 */
package com.quavador.dev.assistant.ui2;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.widget.TextView;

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
        // Must come before reading appName and packageName below; until it runs both are null.
        ARouter.getInstance().inject(this);

        TextView msgView = findViewById(R.id.tv_message);
        // String concatenation prints a missing appName as the text null.
        msgView.setText("\"" + appName + "\"未下载，是否前往下载？");
        findViewById(R.id.btn_negative).setOnClickListener(v -> finish());
        findViewById(R.id.btn_positive).setOnClickListener(v -> {
            // finish only schedules the close, so the call after it still has a live activity as
            // its context.
            finish();
            AppUtils.goToMarket(AlertUninstalledActivity.this, packageName);
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Both buttons close through this method, so each close plays no enter animation and
        // dialog_exit for the leaving screen.
        overridePendingTransition(0, R.anim.dialog_exit);
    }
}

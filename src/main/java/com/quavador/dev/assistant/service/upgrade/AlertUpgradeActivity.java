/*
 * Shows the upgrade prompt opened through the router path and reads its arguments from intent
 * extras. The negative button closes the prompt and records the version as ignored. The positive
 * button closes it and starts the background download through UpgradeManager. A forced upgrade
 * hides the negative button and keeps outside touches from closing the prompt.
 */
package com.quavador.dev.assistant.service.upgrade;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.quavador.dev.assistant.R;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/main/activity/upgrade")
public class AlertUpgradeActivity extends AppCompatActivity {

   @Autowired
   String appName;
   @Autowired
   String versionName;
   @Autowired
   String changeLog;
   @Autowired
   String url;
   @Autowired
   boolean force;
   @Autowired
   long versionCode;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_alert_dialog);

       // Must run before versionCode, force and url are read below, since they are filled only by
       // this call.
       ARouter.getInstance().inject(this);

      TextView tv_message = findViewById(R.id.tv_message);
      tv_message.setText(R.string.upgrade_message);

      Button btn_negative = findViewById(R.id.btn_negative);
      btn_negative.setOnClickListener((it)->{
         finish();
         UpgradeManager.get().ignore(versionCode);
      });
      if (force) {
         btn_negative.setVisibility(View.GONE);
         setFinishOnTouchOutside(false);
      } else {
         btn_negative.setVisibility(View.VISIBLE);
         setFinishOnTouchOutside(true);
      }

      View btn_positive = findViewById(R.id.btn_positive);
      btn_positive.setOnClickListener((it)->{
         finish();
         Toast.makeText(this, R.string.download_in_background, Toast.LENGTH_LONG).show();
         UpgradeManager.get().downloadUrl(getApplicationContext(), url, versionCode);
      });
   }

   /**
    * Every close, whether from a button or an outside touch, plays the dialog exit animation in
    * place of the default one.
    */
   @Override
   public void finish() {
      super.finish();
      overridePendingTransition(0, R.anim.dialog_exit);
   }
}

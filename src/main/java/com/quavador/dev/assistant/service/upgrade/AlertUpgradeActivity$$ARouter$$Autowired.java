/*
 * Fills an AlertUpgradeActivity's routed fields from the extras of its launching intent, keyed by
 * field name. String fields become null when their extra is absent, while force and versionCode
 * keep their current values, which are false and 0 unless set earlier.
 */
package com.quavador.dev.assistant.service.upgrade;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AlertUpgradeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AlertUpgradeActivity substitute = (AlertUpgradeActivity)target;
    substitute.appName = substitute.getIntent().getStringExtra("appName");
    substitute.versionName = substitute.getIntent().getStringExtra("versionName");
    substitute.changeLog = substitute.getIntent().getStringExtra("changeLog");
    substitute.url = substitute.getIntent().getStringExtra("url");
    substitute.force = substitute.getIntent().getBooleanExtra("force", substitute.force);
    substitute.versionCode = substitute.getIntent().getLongExtra("versionCode", substitute.versionCode);
  }
}

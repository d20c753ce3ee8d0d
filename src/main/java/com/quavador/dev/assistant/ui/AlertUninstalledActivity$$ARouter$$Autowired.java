/*
 * Fills AlertUninstalledActivity's appName and packageName from the launching Intent's string
 * extras of the same keys whenever ARouter injects into that activity. An absent extra leaves the
 * field null.
 */
package com.quavador.dev.assistant.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AlertUninstalledActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AlertUninstalledActivity substitute = (AlertUninstalledActivity)target;
    substitute.appName = substitute.getIntent().getStringExtra("appName");
    substitute.packageName = substitute.getIntent().getStringExtra("packageName");
  }
}

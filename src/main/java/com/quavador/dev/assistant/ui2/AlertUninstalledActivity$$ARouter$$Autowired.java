/*
 * Fills an AlertUninstalledActivity's autowired fields from its launch intent when ARouter
 * injection runs on it.
 */
package com.quavador.dev.assistant.ui2;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AlertUninstalledActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AlertUninstalledActivity substitute = (AlertUninstalledActivity)target;
    // The keys match the field names, and getStringExtra yields null for a missing key, so either
    // field may stay null.
    substitute.appName = substitute.getIntent().getStringExtra("appName");
    substitute.packageName = substitute.getIntent().getStringExtra("packageName");
  }
}

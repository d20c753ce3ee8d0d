/*
 * Copies the "id" int extra from the launching intent into LsrReadActivity.nodeId. When the extra
 * is absent, the field keeps its current value, which is 0 for a new activity.
 */
package com.quavador.dev.assistant.ui2.profile.lsr;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LsrReadActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LsrReadActivity substitute = (LsrReadActivity)target;
    substitute.nodeId = substitute.getIntent().getIntExtra("id", substitute.nodeId);
  }
}

/*
 * Fills the activity's webType field from the "webType" string extra of its launch intent, when
 * ARouter injection runs for that activity at the start of its onCreate.
 */
package com.quavador.dev.assistant.ui.profile.dca;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DcaActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DcaActivity substitute = (DcaActivity)target;
    substitute.webType = substitute.getIntent().getStringExtra("webType");
  }
}

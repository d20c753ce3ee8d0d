package com.quavador.dev.assistant.ui;

import ai.dui.xiaoting.ui.du4w.export.DialogUiService;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MainActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MainActivity substitute = (MainActivity)target;
    substitute.duiDialogService = ARouter.getInstance().navigation(DialogUiService.class);
  }
}

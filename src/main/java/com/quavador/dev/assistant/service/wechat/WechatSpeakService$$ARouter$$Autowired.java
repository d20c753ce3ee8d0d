package com.quavador.dev.assistant.service.wechat;

import ai.dui.xiaoting.ui.du4w.export.DialogUiService;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WechatSpeakService$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WechatSpeakService substitute = (WechatSpeakService)target;
    substitute.dialogUiService = ARouter.getInstance().navigation(DialogUiService.class);
  }
}

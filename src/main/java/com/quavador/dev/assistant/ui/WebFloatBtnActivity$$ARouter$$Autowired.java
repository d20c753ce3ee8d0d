/*
 * Fills a WebFloatBtnActivity's title and url fields from the "title" and "url" string extras of
 * its current intent. The target is cast, so any other type throws ClassCastException, and a
 * missing extra leaves its field null.
 */
package com.quavador.dev.assistant.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WebFloatBtnActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WebFloatBtnActivity substitute = (WebFloatBtnActivity)target;
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.url = substitute.getIntent().getStringExtra("url");
  }
}

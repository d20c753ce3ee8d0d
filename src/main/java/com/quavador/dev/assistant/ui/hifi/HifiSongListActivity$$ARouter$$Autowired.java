/*
 * Fills the four route arguments of HifiSongListActivity from the string extras of the Intent that
 * started it, keyed by the same names. ARouter calls inject with the activity as target, so the
 * target must be that activity type. A missing extra leaves its field null.
 */
package com.quavador.dev.assistant.ui.hifi;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HifiSongListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HifiSongListActivity substitute = (HifiSongListActivity)target;
    // Each field gets getStringExtra of its own name, so the sender must put the extras as Strings
    // under exactly "id", "title", "coverUrl" and "type".
    substitute.id = substitute.getIntent().getStringExtra("id");
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.coverUrl = substitute.getIntent().getStringExtra("coverUrl");
    substitute.type = substitute.getIntent().getStringExtra("type");
  }
}

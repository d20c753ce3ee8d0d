/*
 * Fills HifiAlbumListActivity's id, menuType and title fields from the string extras of the same
 * names in its launching intent, so it must run after the activity has its intent. The
 * serialization service is fetched from ARouter on each call, but the three strings are read
 * without it.
 */
package com.quavador.dev.assistant.ui.hifi;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HifiAlbumListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HifiAlbumListActivity substitute = (HifiAlbumListActivity)target;
    substitute.id = substitute.getIntent().getStringExtra("id");
    substitute.menuType = substitute.getIntent().getStringExtra("menuType");
    substitute.title = substitute.getIntent().getStringExtra("title");
  }
}

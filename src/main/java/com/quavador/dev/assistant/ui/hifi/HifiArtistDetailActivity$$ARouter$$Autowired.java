/*
 * Copies the string extras id, title, coverUrl and type from the launching Intent into the
 * same-named fields of the artist detail activity. The activity calls inject from onCreate before
 * it reads any of them. getStringExtra returns null for a missing key, so an absent extra leaves
 * its field null.
 */
package com.quavador.dev.assistant.ui.hifi;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HifiArtistDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HifiArtistDetailActivity substitute = (HifiArtistDetailActivity)target;
    substitute.id = substitute.getIntent().getStringExtra("id");
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.coverUrl = substitute.getIntent().getStringExtra("coverUrl");
    substitute.type = substitute.getIntent().getStringExtra("type");
  }
}

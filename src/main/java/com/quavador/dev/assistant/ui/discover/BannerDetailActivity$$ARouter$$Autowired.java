/*
 * Copies the launching intent's serializable "mCarousel" extra into BannerDetailActivity.mCarousel
 * when ARouter injects that activity.
 */
package com.quavador.dev.assistant.ui.discover;

import com.quavador.dca.entity.home.Carousel;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BannerDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BannerDetailActivity substitute = (BannerDetailActivity)target;
    // The key must equal BannerDetailActivity.PARAM. If the extra is absent the field becomes
    // null, and the activity then loads nothing.
    substitute.mCarousel = (Carousel) substitute.getIntent().getSerializableExtra("mCarousel");
  }
}

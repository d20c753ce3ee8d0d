package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * ARouter route table in the form arouter-compiler 1.5 writes it (no annotation processor runs in
 * this build: written from the @Route and @Autowired annotations of the compiled classes).
 */
public class ARouter$$Group$$discover implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/discover/Activity/BannerDetailActivity", RouteMeta.build(RouteType.ACTIVITY, com.quavador.dev.assistant.ui.discover.BannerDetailActivity.class, "/discover/Activity/BannerDetailActivity", "discover", new java.util.HashMap<String, Integer>(){{put("mCarousel", 9); }}, -1, -2147483648));
  }
}

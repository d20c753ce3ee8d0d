package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * ARouter route table in the form arouter-compiler 1.5 writes it (no annotation processor runs in
 * this build: written from the @Route and @Autowired annotations of the compiled classes).
 */
public class ARouter$$Group$$dca implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/dca/activity/container", RouteMeta.build(RouteType.ACTIVITY, com.quavador.dev.assistant.ui.profile.dca.DcaActivity.class, "/dca/activity/container", "dca", new java.util.HashMap<String, Integer>(){{put("webType", 8); }}, -1, 1));
  }
}

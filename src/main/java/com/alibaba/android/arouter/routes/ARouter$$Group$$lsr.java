package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * ARouter route table in the form arouter-compiler 1.5 writes it (no annotation processor runs in
 * this build: written from the @Route and @Autowired annotations of the compiled classes).
 */
public class ARouter$$Group$$lsr implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/lsr/activity/content", RouteMeta.build(RouteType.ACTIVITY, com.quavador.dev.assistant.ui2.profile.lsr.LsrReadActivity.class, "/lsr/activity/content", "lsr", new java.util.HashMap<String, Integer>(){{put("id", 3); }}, -1, -2147483648));
    atlas.put("/lsr/activity/create", RouteMeta.build(RouteType.ACTIVITY, com.quavador.dev.assistant.ui2.profile.lsr.LsrCreateActivity.class, "/lsr/activity/create", "lsr", null, -1, -2147483648));
    atlas.put("/lsr/activity/list", RouteMeta.build(RouteType.ACTIVITY, com.quavador.dev.assistant.ui2.profile.lsr.LsrListActivity.class, "/lsr/activity/list", "lsr", null, -1, -2147483648));
  }
}

package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * ARouter route table in the form arouter-compiler 1.5 writes it (no annotation processor runs in
 * this build: written from the @Route and @Autowired annotations of the compiled classes).
 */
public class ARouter$$Group$$main implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/main/activity/bindPhone", RouteMeta.build(RouteType.ACTIVITY, com.quavador.dev.assistant.ui.BindPhoneActivity.class, "/main/activity/bindPhone", "main", null, -1, -2147483648));
    atlas.put("/main/activity/dialog-web", RouteMeta.build(RouteType.ACTIVITY, com.quavador.dev.assistant.ui.WebFloatBtnActivity.class, "/main/activity/dialog-web", "main", new java.util.HashMap<String, Integer>(){{put("title", 8); put("url", 8); }}, -1, 1));
    atlas.put("/main/activity/ear-select", RouteMeta.build(RouteType.ACTIVITY, com.quavador.dev.assistant.ui.ear.EarConnectActivity.class, "/main/activity/ear-select", "main", null, -1, 1));
    atlas.put("/main/activity/login", RouteMeta.build(RouteType.ACTIVITY, com.quavador.dev.assistant.ui.LoginActivity.class, "/main/activity/login", "main", null, -1, -2147483648));
    atlas.put("/main/activity/ota", RouteMeta.build(RouteType.ACTIVITY, com.quavador.dev.assistant.ui.ota.OtaActivity.class, "/main/activity/ota", "main", new java.util.HashMap<String, Integer>(){{put("key_device", 10); }}, -1, -2147483648));
    atlas.put("/main/activity/uninstalled", RouteMeta.build(RouteType.ACTIVITY, com.quavador.dev.assistant.ui.AlertUninstalledActivity.class, "/main/activity/uninstalled", "main", new java.util.HashMap<String, Integer>(){{put("appName", 8); put("packageName", 8); }}, -1, -2147483648));
    atlas.put("/main/activity/upgrade", RouteMeta.build(RouteType.ACTIVITY, com.quavador.dev.assistant.service.upgrade.AlertUpgradeActivity.class, "/main/activity/upgrade", "main", new java.util.HashMap<String, Integer>(){{put("appName", 8); put("changeLog", 8); put("force", 0); put("url", 8); put("versionCode", 4); put("versionName", 8); }}, -1, -2147483648));
    atlas.put("/main/activity/web", RouteMeta.build(RouteType.ACTIVITY, com.quavador.dev.assistant.ui.WebActivity.class, "/main/activity/web", "main", new java.util.HashMap<String, Integer>(){{put("title", 8); put("url", 8); }}, -1, -2147483648));
  }
}

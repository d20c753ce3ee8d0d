package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * ARouter route table in the form arouter-compiler 1.5 writes it (no annotation processor runs in
 * this build: written from the @Route and @Autowired annotations of the compiled classes).
 */
public class ARouter$$Group$$wechat implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/wechat/Activity/PermissionGudieActivity", RouteMeta.build(RouteType.ACTIVITY, com.quavador.dev.assistant.ui.wechat.PermissionGudieActivity.class, "/wechat/Activity/PermissionGudieActivity", "wechat", null, -1, -2147483648));
    atlas.put("/wechat/activity/settings", RouteMeta.build(RouteType.ACTIVITY, com.quavador.dev.assistant.ui.profile.wechat.WechatSettingsActivity.class, "/wechat/activity/settings", "wechat", null, -1, 1));
    atlas.put("/wechat/service", RouteMeta.build(RouteType.PROVIDER, com.quavador.dev.assistant.service.wechat.WechatServiceImpl.class, "/wechat/service", "wechat", null, -1, -2147483648));
  }
}

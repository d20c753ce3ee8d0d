package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

/**
 * ARouter route table in the form arouter-compiler 1.5 writes it (no annotation processor runs in
 * this build: written from the @Route and @Autowired annotations of the compiled classes).
 */
public class ARouter$$Providers$$app implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("ai.dui.xiaoting.ui.du4w.export.DialogUiService", RouteMeta.build(RouteType.PROVIDER, ai.dui.xiaoting.ui.du4w.DialogUiServiceImpl.class, "/du4w/service/dialogUI", "du4w", null, -1, -2147483648));
    providers.put("com.quavador.dev.core.business.WechatService", RouteMeta.build(RouteType.PROVIDER, com.quavador.dev.assistant.service.wechat.WechatServiceImpl.class, "/wechat/service", "wechat", null, -1, -2147483648));
    providers.put("com.alibaba.android.arouter.facade.service.PretreatmentService", RouteMeta.build(RouteType.PROVIDER, com.quavador.dev.speech.SkillRouterPretreatmentImpl.class, "/navi/pretreatment", "navi", null, -1, -2147483648));
  }
}

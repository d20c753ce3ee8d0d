package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * ARouter route table in the form arouter-compiler 1.5 writes it (no annotation processor runs in
 * this build: written from the @Route and @Autowired annotations of the compiled classes).
 */
public class ARouter$$Group$$du4w implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/du4w/service/dialogUI", RouteMeta.build(RouteType.PROVIDER, ai.dui.xiaoting.ui.du4w.DialogUiServiceImpl.class, "/du4w/service/dialogUI", "du4w", null, -1, -2147483648));
  }
}

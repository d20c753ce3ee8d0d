package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * ARouter route table in the form arouter-compiler 1.5 writes it (no annotation processor runs in
 * this build: written from the @Route and @Autowired annotations of the compiled classes).
 */
public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("dca", ARouter$$Group$$dca.class);
    routes.put("discover", ARouter$$Group$$discover.class);
    routes.put("du4w", ARouter$$Group$$du4w.class);
    routes.put("lsr", ARouter$$Group$$lsr.class);
    routes.put("main", ARouter$$Group$$main.class);
    routes.put("music", ARouter$$Group$$music.class);
    routes.put("navi", ARouter$$Group$$navi.class);
    routes.put("skill", ARouter$$Group$$skill.class);
    routes.put("wechat", ARouter$$Group$$wechat.class);
  }
}

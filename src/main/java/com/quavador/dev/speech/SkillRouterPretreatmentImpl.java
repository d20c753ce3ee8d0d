/*
 * Intercepts two navigation routes before the router opens them and hands them to a navigation
 * helper instead; every other route passes through unchanged.
 */
package com.quavador.dev.speech;

import android.content.Context;

import com.quavador.dev.speech.skill.navi.NaviHelper;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.PretreatmentService;

@Route(path = "/navi/pretreatment")
public class SkillRouterPretreatmentImpl implements PretreatmentService {
    /**
     * 小程序应用路由前预处理
     * @return false 表示当前的路由操作被拦截下来了
     *         true 表示当前的路由操作通过了预处理
     */
    @Override
    public boolean onPretreatment(Context context, Postcard postcard) {
        String routePath = postcard.getPath();

        if ("/navi/activity/mylocation".equals(routePath)) {
            NaviHelper.getInstance().openWithLocation();
            // Returning false stops the router, so no activity for this path is opened.
            return false;
        }

        if ("/navi/activity/poi".equals(routePath)) {
            // Reads the search keyword from the route's extras bundle; it is null if the extra is
            // absent.
            String keyword = postcard.getExtras().getString("keyword");
            NaviHelper.getInstance().openWithKeywod(keyword);
            return false;
        }
        return true;
    }

    @Override
    public void init(Context context) {
    }
}

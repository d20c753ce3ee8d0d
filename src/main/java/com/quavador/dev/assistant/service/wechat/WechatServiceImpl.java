package com.quavador.dev.assistant.service.wechat;

import android.content.Context;
import android.content.Intent;

import com.quavador.dev.core.business.WechatService;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/wechat/service")
public class WechatServiceImpl implements WechatService {

    private Context context;

    @Override
    public void stopSpeakAndClearMessage() {
        // context is only set by init(), so init() must run before this method or the null context
        // fails here.
        Intent intent = new Intent(context, WechatSpeakService.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("com.quavador.dev.assistant.service.wechat.action.STOP");
        // The STOP action stops WechatSpeakService's speaking (the speaking service that runs);
        // DELETE_ALL has it mark all messages read as well.
        intent.putExtra("com.quavador.dev.assistant.service.wechat.extra.DELETE_ALL", true);
        context.startService(intent);
    }

    @Override
    public void init(Context context) {
        this.context = context;
    }
}

/*
 * Callbacks that report actions on a WechatMessageGroup: reply, open, move to the next one, or
 * exit.
 */
package com.quavador.dev.assistant.service.wechat;

import com.quavador.dev.assistant.repo.source.local.WechatMessageGroup;

interface OnAsrDone {
    void onReply(WechatMessageGroup group);

    void onNext();

    void onOpen(WechatMessageGroup group);

    void onExit();

}

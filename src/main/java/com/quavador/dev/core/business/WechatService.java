/*
 * Declares one provider call, stopSpeakAndClearMessage, for lookup through ARouter.
 */
package com.quavador.dev.core.business;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface WechatService extends IProvider {

    void stopSpeakAndClearMessage();

}

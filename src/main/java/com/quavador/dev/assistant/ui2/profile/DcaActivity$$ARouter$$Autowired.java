/*
 * Copies the webType string extra from the launching intent into DcaActivity's field; DcaActivity
 * triggers this with ARouter inject at the start of onCreate. If the extra is missing, the field
 * is set to null.
 */
package com.quavador.dev.assistant.ui2.profile;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DcaActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        DcaActivity substitute = (DcaActivity)target;
        substitute.webType = substitute.getIntent().getStringExtra("webType");
    }
}

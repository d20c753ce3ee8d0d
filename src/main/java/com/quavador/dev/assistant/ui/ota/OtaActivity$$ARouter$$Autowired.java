/*
 * ARouter injector for OtaActivity: inject casts the target, reads the Parcelable extra under
 * "key_device" into device, and logs an error when it is absent instead of failing, so the
 * activity can go on with a null device. It also looks up the SerializationService from ARouter on
 * each call.
 */
package com.quavador.dev.assistant.ui.ota;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OtaActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OtaActivity substitute = (OtaActivity)target;
    substitute.device = substitute.getIntent().getParcelableExtra("key_device");
    if (null == substitute.device) {
      Log.e("ARouter::", "The field 'device' is null, in class '" + OtaActivity.class.getName() + "!");
    }

  }
}

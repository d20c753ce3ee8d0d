/*
 * Copies the folderId, folderType, title and coverUrl intent extras into a SongListActivity on
 * ARouter injection. A missing folderType extra keeps the field's current value, 0 unless set
 * earlier, while a missing string extra becomes null.
 */
package com.quavador.dev.assistant.ui.entertainment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SongListActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        SongListActivity substitute = (SongListActivity) target;
        substitute.folderId = substitute.getIntent().getStringExtra("folderId");
        substitute.folderType = substitute.getIntent().getIntExtra("folderType", substitute.folderType);
        substitute.title = substitute.getIntent().getStringExtra("title");
        substitute.coverUrl = substitute.getIntent().getStringExtra("coverUrl");
    }
}

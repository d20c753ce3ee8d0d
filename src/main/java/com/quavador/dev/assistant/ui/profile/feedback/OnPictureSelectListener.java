/*
 * Callbacks for taps on the take-picture slot, on a chosen picture or on its delete button; each
 * receives the adapter so the receiver can edit the list.
 */
package com.quavador.dev.assistant.ui.profile.feedback;

import androidx.recyclerview.widget.RecyclerView;

public interface OnPictureSelectListener {
    //点击拍照按钮
    void onClickTakePicture(RecyclerView.Adapter adapter);
    //点击已经选择的图片
    void onClickSelectedPicture(int position, RecyclerView.Adapter adapter);
    //点击删除图片
    void onClickDeletePicture(int position, RecyclerView.Adapter adapter);
}

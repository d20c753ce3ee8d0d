/*
 * Looks up a row's name label and checkbox once by id, so callers can reuse them without repeated
 * findViewById calls.
 */
package com.quavador.dev.assistant.ui.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.quavador.dev.assistant.R;

public class WechatNameViewHolder {
    public TextView name;
    public CheckBox checkbox;

    public WechatNameViewHolder(View view) {
        name = view.findViewById(R.id.tv_name);
        checkbox = view.findViewById(R.id.btn_checkbox);
    }
}

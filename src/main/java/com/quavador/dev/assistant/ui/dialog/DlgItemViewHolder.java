/*
 * Adapts a factory-built ItemViewHolder to RecyclerView: its view becomes the row, and bind()
 * forwards the widget, flags and fragment manager unchanged. Inside this class, the private
 * itemView field hides the inherited RecyclerView.ViewHolder.itemView.
 */
package com.quavador.dev.assistant.ui.dialog;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavador.dev.assistant.biz.speech.core.ui.ItemViewHolder;
import com.quavador.dev.speech.model.SpeechWidget;

public class DlgItemViewHolder extends RecyclerView.ViewHolder {

    private ItemViewHolder itemView;

    public DlgItemViewHolder(@NonNull ItemViewHolder itemViewHolder) {
        super(itemViewHolder.getView());
        this.itemView = itemViewHolder;

    }

    public void bind(SpeechWidget widget, boolean isDialogRunning,
                     boolean isLast, FragmentManager fragmentManager) {

        itemView.bind(widget, isDialogRunning, isLast, fragmentManager);
    }
}

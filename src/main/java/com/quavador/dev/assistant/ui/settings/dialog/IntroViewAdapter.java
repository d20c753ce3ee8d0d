/*
 * Shows SkillIntroduction entries in a RecyclerView and turns a row click into a callback carrying
 * the entry itself. It owns its list, which setSkillIntroductions replaces wholesale. Each row
 * holder reports its position back through this adapter, which maps it to the entry before calling
 * the outer OnItemClickedListener. The holder's listener takes an index; this one takes an entry.
 */
package com.quavador.dev.assistant.ui.settings.dialog;

import android.net.Uri;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.repo.entry.SkillIntroduction;

import java.util.ArrayList;
import java.util.List;

public class IntroViewAdapter extends RecyclerView.Adapter<IntroViewHolder> implements IntroViewHolder.OnItemClickedListener {

    /**
     * The adapter's own list; incoming lists are copied in, so changes a caller makes to its list
     * later do not appear until it is set again.
     */
    private List<SkillIntroduction> skillIntroductions = new ArrayList<>();
    private OnItemClickedListener listener;

    IntroViewAdapter(OnItemClickedListener listener) {
        this.listener = listener;
    }

    /**
     * A null argument empties the list; either way the whole list is redrawn through
     * notifyDataSetChanged.
     */
    public void setSkillIntroductions(List<SkillIntroduction> introductions) {
        skillIntroductions.clear();
        if (introductions != null) {
            skillIntroductions.addAll(introductions);
        }
        notifyDataSetChanged();
    }


    @Override
    @NonNull
    public IntroViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_skill_intro_item, parent, false);
        return new IntroViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(@NonNull IntroViewHolder holder, int position) {
        SkillIntroduction introduction = skillIntroductions.get(position);
        // A null icon string becomes a null Uri instead of being parsed.
        holder.bind(introduction.getIcon() == null ? null : Uri.parse(introduction.getIcon()),
                introduction.getTitle(), introduction.getSubTitle());
    }

    @Override
    public int getItemCount() {
        return skillIntroductions.size();
    }

    @Override
    public void onClicked(int index) {
        // A negative index, such as the -1 RecyclerView reports when a holder has no current
        // position during a removal, is dropped rather than used to read the list.
        if (listener != null && index >= 0) {
            listener.onClicked(skillIntroductions.get(index));
        }
    }

    interface OnItemClickedListener {
        void onClicked(SkillIntroduction introduction);
    }
}

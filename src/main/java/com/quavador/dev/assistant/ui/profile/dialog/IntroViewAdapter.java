/*
 * Lists skill introductions in a RecyclerView and turns row taps into item callbacks.
 * setSkillIntroductions replaces the adapter's own list and redraws every row. Each row is bound
 * from that list by position, with the icon string parsed into a Uri. The adapter is the click
 * listener for every IntroViewHolder it creates: it maps the reported position back to an entry
 * and passes that entry to its own OnItemClickedListener.
 */
package com.quavador.dev.assistant.ui.profile.dialog;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.repo.entry.SkillIntroduction;

import java.util.ArrayList;
import java.util.List;

public class IntroViewAdapter extends RecyclerView.Adapter<IntroViewHolder> implements IntroViewHolder.OnItemClickedListener {
    /**
     * The adapter's own list. The caller's items are copied in, so later changes to the passed
     * list show up only after another setSkillIntroductions call.
     */
    private List<SkillIntroduction> skillIntroductions = new ArrayList<>();
    private OnItemClickedListener listener;

    IntroViewAdapter(OnItemClickedListener listener) {
        this.listener = listener;
    }

    public void setSkillIntroductions(List<SkillIntroduction> skillIntroductions) {
        // Clearing before the null check means a null argument empties the list instead of keeping
        // the old rows.
        this.skillIntroductions.clear();
        if (skillIntroductions != null) {
            this.skillIntroductions.addAll(skillIntroductions);
        }
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public IntroViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_skill_intro_item, viewGroup, false);
        return new IntroViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(@NonNull IntroViewHolder holder, int i) {
        SkillIntroduction introduction = skillIntroductions.get(i);
        // A null icon string becomes a null Uri rather than being parsed.
        holder.bind(introduction.getIcon() == null ? null : Uri.parse(introduction.getIcon()), introduction.getTitle(), introduction.getSubTitle());
    }

    @Override
    public int getItemCount() {
        return skillIntroductions.size();
    }

    @Override
    public void onClicked(int position) {
        // NO_POSITION means the tapped row has no current position, for example because it was
        // removed in a pending update. Indexing the list with it would throw.
        if (listener != null && position != RecyclerView.NO_POSITION) {
            listener.onClicked(skillIntroductions.get(position));
        }
    }

    interface OnItemClickedListener {
        void onClicked(SkillIntroduction introduction);
    }
}

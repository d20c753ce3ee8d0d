/*
 * Feeds a RecyclerView with a queue of songs and marks one of them as playing. reset replaces the
 * list, keeps only the first song for each mid, and clears the playing mark. playing and
 * playingPosition then set the mark by mid or by position. Each row is drawn by a
 * QueueItemViewHolder, and a row click reaches this adapter as a position that is passed on to the
 * OnQueueItemClickListener.
 */
package com.quavador.dev.assistant.ui.music;

import ai.dui.app.musicbiz.api.model.Data;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavador.dev.assistant.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

public class QueueItemAdapter extends RecyclerView.Adapter<QueueItemViewHolder> implements QueueItemViewHolder.OnItemClickListener {

    private OnQueueItemClickListener clickListener;
    /**
     * Owned by the adapter and returned as-is by getQueueItems. A change made through that
     * reference triggers no notify call.
     */
    private List<Data.Song> queueItems = new ArrayList<>();
    /**
     * Mid of the highlighted song. Null highlights no row, because onBindViewHolder compares with
     * item.getMid().equals(playingId).
     */
    private String playingId;

    public QueueItemAdapter(OnQueueItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * A null list leaves the queue empty. The playing mark is always cleared, so call playing or
     * playingPosition after reset, not before it.
     */
    public void reset(List<Data.Song> list) {
        queueItems.clear();
        if (list != null) {
            queueItems.addAll(clearRepeatItems(list));
        }
        playingId = null;
        notifyDataSetChanged();
    }

    /**
     * Keeps the first song for each mid in input order. For example, mids A, B, A, C give A, B, C.
     * HashSet.add returns false for a mid already seen.
     */
    private Collection<? extends Data.Song> clearRepeatItems(List<Data.Song> list) {
        List<Data.Song> songs = new ArrayList<>();
        HashSet<String> mids = new HashSet<>();
        for (Data.Song song : list) {
            if (mids.add(song.getMid())) {
                songs.add(song);
            }
        }
        return songs;
    }

    public void playing(String mid) {
        this.playingId = mid;
        notifyDataSetChanged();
    }

    /**
     * position indexes the deduplicated list, and a value outside 0..size-1 throws
     * IndexOutOfBoundsException.
     */
    public void playingPosition(int position) {
        playingId = queueItems.get(position).getMid();
        notifyDataSetChanged();
    }

    public List<Data.Song> getQueueItems() {
        return queueItems;
    }

    @NonNull
    @Override
    public QueueItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.list_media_queue_item, parent, false);
        return new QueueItemViewHolder(itemView, this);
    }

    @Override
    public void onBindViewHolder(@NonNull QueueItemViewHolder holder, int position) {
        Data.Song item = queueItems.get(position);
        boolean isPlaying = item.getMid().equals(playingId);
        // A song with no singer gets an empty string, so the row shows the title followed by " -
        // ".
        String singer = item.getSinger() != null ? item.getSinger().getTitle() : "";
        holder.bind(item.getTitle(), singer, isPlaying);
    }

    @Override
    public int getItemCount() {
        return queueItems.size();
    }

    @Override
    public void onItemClick(int position) {
        if (clickListener != null) {
            clickListener.onQueueItemClick(position);
        }
    }

    public interface OnQueueItemClickListener {
        void onQueueItemClick(int position);
    }
}

/*
 * Keeps the ordered play queue and the index of the current song, moving that index for next,
 * previous, random and direct jumps. Each successful move ends in updateMetadata, which tells the
 * OnQueueChangedListener about the current song. When that song's stored duration is 20000 or
 * less, updateMetadata also asks the MediaProvider for one. The answer returns through
 * onDurationChanged and is written into the song only if it is still current.
 */
package ai.dui.xiaoting.pbsv.player.playback;

import ai.dui.xiaoting.pbsv.player.MediaProvider;
import ai.dui.xiaoting.pbsv.player.export.UriSong;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class QueueManager {

    private static final String TAG = "QueueManager";
    private static final boolean DEBUG = false;

    /**
     * Only ever this one ArrayList: its contents are replaced in place, so getQueue views and
     * lists given to the listener reflect later edits.
     */
    private List<UriSong> queue;
    private String title;
    /**
     * May point past the end, since setCurrentQueue stores it unchecked; getCurrentMusic then
     * returns null.
     */
    private int currentIndex;
    private OnQueueChangedListener listener;
    private MediaProvider mediaProvider;

    private final MediaProvider.OnDurationChanged onDurationChanged = new MediaProvider.OnDurationChanged() {

        @Override
        public void onDurationChanged(String mediaId, long duration) {
            updateMediaMetadataIfOk(mediaId, duration);
        }
    };

    public QueueManager(MediaProvider mediaProvider, OnQueueChangedListener listener) {
        this.mediaProvider = mediaProvider;
        this.listener = listener;
        this.queue = new ArrayList<>();
    }

    public int getSize() {
        return queue.size();
    }

    /**
     * Get unmodifiable queue.
     *
     * @return list of UriSong
     */
    public List<UriSong> getQueue() {
        return Collections.unmodifiableList(queue);
    }

    public String getTitle() {
        return title;
    }

    /**
     * The listener sees the new queue before currentIndex changes; updateMetadata then reports the
     * song at the new index, or nothing if it is past the end.
     */
    public void setCurrentQueue(String title, List<UriSong> newQueue, int currentIndex) {
        this.title = title;
        queue.clear();
        queue.addAll(newQueue);
        if (listener != null) {
            listener.onQueueChanged(title, queue);
        }
        this.currentIndex = currentIndex;
        updateMetadata();
    }

    /**
     * 往播放列表添加歌曲
     *
     * @param title   播放列表名称
     * @param newSong 待添加的歌曲
     * @param append  是否追加到当前播放列表,
     *                false 则补充到第0首歌前面
     */
    public void addCurrentQueue(String title, List<UriSong> newSong, boolean append) {
        // A null title keeps the stored one.
        if (title != null) {
            this.title = title;
        }
        // Removing duplicates first means a song already queued moves to its new position instead
        // of appearing twice.
        deleteSameItemInQueue(newSong);

        // Appending keeps the current index, as adjusted by the duplicate removal, and reports no
        // song change.
        if (append) {
            queue.addAll(newSong);
        } else {
            // Prepending drops every song before the current one, puts the new songs in front and
            // makes the first of them current. Example: [A,B,C,D] at index 2 with [X,Y] becomes
            // [X,Y,C,D] at index 0, so X is current; with an empty newSong, C would be current.
            for (int i = 0; i < currentIndex && !queue.isEmpty(); i++) {
                queue.remove(0);
            }
            queue.addAll(0, newSong);
            currentIndex = 0;
            updateMetadata();
        }
        if (listener != null) {
            listener.onQueueChanged(title, queue);
        }
    }

    /**
     * 去重
     */
    private void deleteSameItemInQueue(List<UriSong> songs) {

        if (queue.isEmpty()) {
            return;
        }

        // Every queue entry whose id matches a new song is removed. index counts only kept
        // entries, so it is the removed entry's position in the shrunken list, and currentIndex
        // drops by one for each removal before it. Example: [A,B,C] at index 2, removing A and B
        // leaves [C] at index 0; removing the current song leaves the index on the song after it.
        for (UriSong song1 : songs) {
            Iterator<UriSong> iterator = queue.iterator();
            int index = 0;
            while (iterator.hasNext()) {
                UriSong song2 = iterator.next();
                if (TextUtils.equals(song1.getId(), song2.getId())) {
                    iterator.remove();
                    if (index < currentIndex) {
                        currentIndex--;
                    }
                } else {
                    index++;
                }
            }
        }
    }

    public boolean skipToPrevious() {
        boolean canSkip = true;
        if (currentIndex == 0) {
            canSkip = false;
        } else {
            currentIndex--;
            updateMetadata();
        }
        Log.d(TAG, "skip to previous, " + canSkip);
        return canSkip;
    }

    /**
     * Returns false on the last song, and on an empty queue, where size minus one is -1.
     */
    public boolean skipToNext() {
        boolean canSkip = true;
        if (currentIndex < queue.size() - 1) {
            currentIndex++;
            updateMetadata();
        } else {
            canSkip = false;
        }
        Log.d(TAG, "skip to next, " + canSkip);
        return canSkip;
    }

    /**
     * updateMetadata runs even when the same index is drawn, so the listener hears about that song
     * again.
     */
    public boolean skipToRandom() {
        int preIndex = currentIndex;
        // Math.random() is in [0,1), so the index is in [0, size).
        // Returns false when the same index is picked again.
        currentIndex = (int) (Math.random() * queue.size());
        updateMetadata();
        Log.d(TAG, "skip to random, " + currentIndex + ", size: " + queue.size());
        return preIndex != currentIndex;
    }

    /**
     * Returns false for an out-of-range index and also for the current index, so skipToIndex(0) on
     * a one-song queue fails; PlaybackManager then falls back to replaying.
     */
    public boolean skipToIndex(int index) {
        if (index < 0 || index >= queue.size()) {
            return false;
        }
        if (index == currentIndex) {
            return false;
        }
        currentIndex = index;
        updateMetadata();
        return true;
    }

    /**
     * Shuffles in place and restarts at the first entry; the listener sees the new order before
     * the index is reset.
     */
    public void setRandom() {
        Collections.shuffle(queue);
        if (listener != null) {
            listener.onQueueChanged(title, queue);
        }
        currentIndex = 0;
        updateMetadata();
    }

    public UriSong getCurrentMusic() {
        if (currentIndex >= queue.size()) {
            return null;
        }
        return queue.get(currentIndex);
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public String getCurrentMediaId() {
        return getCurrentMusic().getId();
    }

    /**
     * Moves to the first entry with the given id; returns false and keeps the index when none
     * matches.
     */
    public boolean setCurrentMusic(String mediaId) {
        for (int i = 0, len = queue.size(); i < len; i++) {
            if (TextUtils.equals(queue.get(i).getId(), mediaId)) {
                currentIndex = i;
                updateMetadata();
                return true;
            }
        }
        return false;
    }

    private UriSong findSongById(String songId) {
        for (UriSong song : queue) {
            if (TextUtils.equals(song.getId(), songId)) {
                return song;
            }
        }
        return null;
    }

    private void updateMetadata() {

        UriSong media = getCurrentMusic();
        if (media == null) {
            return;
        }

        if (listener != null) {
            listener.onSongChanged(queue.get(currentIndex));
        }

        // A stored duration of 20000 or less, 0 included, triggers a lookup; the result arrives
        // later through onDurationChanged.
        if (media.getDuration() <= 20000) {
            //When duration change the listener will receive callback.
            mediaProvider.missDuration(media.getId(), onDurationChanged);
        }
    }

    /**
     * Acts only when the reported id is still the current song, so a late answer for a skipped
     * song is dropped; the duration is written into the first entry with that id and the song is
     * announced again.
     */
    private void updateMediaMetadataIfOk(String mediaId, long duration) {
        if (TextUtils.equals(mediaId, getCurrentMediaId())) {
            UriSong song = findSongById(mediaId);
            if (song != null) {
                song.setDuration(duration);
                if (listener != null) {
                    listener.onSongChanged(song);
                }
            }
        }
    }

    public interface OnQueueChangedListener {
        void onSongChanged(UriSong uriSong);

        void onQueueChanged(String title, List<UriSong> queue);
    }
}

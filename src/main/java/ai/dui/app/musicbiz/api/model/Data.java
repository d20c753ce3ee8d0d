package ai.dui.app.musicbiz.api.model;

/**
 * The app's music model, shared by every resource. Songs travel as JSON in play requests, so the
 * field names are part of the request format.
 */
public class Data {

    public static class Song {
        private String id;
        private String mid;
        private String title;
        private String url;
        private Album album;
        private Singer singer;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMid() {
            return mid;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public Album getAlbum() {
            return album;
        }

        public void setAlbum(Album album) {
            this.album = album;
        }

        public Singer getSinger() {
            return singer;
        }

        public void setSinger(Singer singer) {
            this.singer = singer;
        }
    }

    public static class Album {
        private long id;
        private String title;
        private String coverUri;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCoverUri() {
            return coverUri;
        }

        public void setCoverUri(String coverUri) {
            this.coverUri = coverUri;
        }
    }

    public static class Singer {
        private long id;
        private String title;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * A song list of a resource (rank, playlist, album). type selects how its songs are listed.
     */
    public static class FolderInfo {
        private String id;
        private int type;
        private boolean isSongFolder;
        private String picUrl;
        private String mainTitle;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public boolean isSongFolder() {
            return isSongFolder;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getMainTitle() {
            return mainTitle;
        }
    }

    /**
     * What a resource is playing: song, state, progress and the resource's host name.
     */
    public static class Status {
        private Song song;
        private PlayState state;
        private long currTime;
        private long totalTime;
        private String resource;

        public Song getSong() {
            return song;
        }

        public void setSong(Song song) {
            this.song = song;
        }

        public PlayState getState() {
            return state;
        }

        public void setState(PlayState state) {
            this.state = state;
        }

        public long getCurrTime() {
            return currTime;
        }

        public void setCurrTime(long currTime) {
            this.currTime = currTime;
        }

        public long getTotalTime() {
            return totalTime;
        }

        public void setTotalTime(long totalTime) {
            this.totalTime = totalTime;
        }

        public String getResource() {
            return resource;
        }

        public void setResource(String resource) {
            this.resource = resource;
        }
    }
}

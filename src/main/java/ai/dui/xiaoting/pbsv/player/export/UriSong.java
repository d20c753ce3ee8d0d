package ai.dui.xiaoting.pbsv.player.export;

/**
 * A song of the local player: id, display fields, the URI to play and its duration in ms (0 until
 * known).
 */
public class UriSong {
    private String id;
    private String title;
    private String singer;
    private String coverUrl;
    private String uri;
    private long duration;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public int getDuration() {
        return (int) duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}

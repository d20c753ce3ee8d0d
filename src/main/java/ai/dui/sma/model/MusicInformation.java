package ai.dui.sma.model;

/**
 * What the earphone's phone-side player reports: play status and the track's attributes.
 */
public class MusicInformation {
    public enum PlayStatus {
        UNRECOGNIZED, PAUSED, PLAYING, STOPPED, FWD_SEEK, REV_SEEK, REV_ERROR
    }

    private PlayStatus status;
    private String album;
    private String artist;
    private String genre;
    private String number;
    private String playingTime;
    private String title;
    private String totalNumber;
    private String unused;

    public void setStatus(PlayStatus status) {
        this.status = status;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPlayingTime(String playingTime) {
        this.playingTime = playingTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalNumber(String totalNumber) {
        this.totalNumber = totalNumber;
    }

    public void setUnused(String unused) {
        this.unused = unused;
    }

    @Override
    public String toString() {
        return "MusicInformation{status=" + status + ", title=" + title + ", artist=" + artist + ", album=" + album
                + ", genre=" + genre + ", number=" + number + "/" + totalNumber + ", playingTime=" + playingTime
                + ", unused=" + unused + "}";
    }
}

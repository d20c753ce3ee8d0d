package ai.dui.xiaoting.pbsv.auth.user;

/**
 * Answer of an image upload: where the server keeps the picture.
 */
public class UploadImageResult {
    private String url;

    public String getUrl() {
        return url;
    }
}

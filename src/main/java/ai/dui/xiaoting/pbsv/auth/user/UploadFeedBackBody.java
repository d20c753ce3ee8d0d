package ai.dui.xiaoting.pbsv.auth.user;

/**
 * The feedback form, sent as JSON. imageUrl holds the uploaded pictures' urls as a JSON array.
 */
public class UploadFeedBackBody {
    private String userNickname;
    private String userPhone;
    private String content;
    private String deviceTag;
    private String type;
    private String imageUrl;

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDeviceTag(String deviceTag) {
        this.deviceTag = deviceTag;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}

package com.quavador.dui.dsk.duiwidget;

/**
 * One card of a list: title, subTitle, label, imageUrl, linkUrl and extras.
 */
public class ContentWidget extends DuiWidget {

    public ContentWidget() {
        super("content");
    }

    public ContentWidget setTitle(String title) {
        return (ContentWidget) addContent("title", title);
    }

    public ContentWidget setSubTitle(String subTitle) {
        return (ContentWidget) addContent("subTitle", subTitle);
    }

    public ContentWidget setLabel(String label) {
        return (ContentWidget) addContent("label", label);
    }

    public ContentWidget setImageUrl(String imageUrl) {
        return (ContentWidget) addContent("imageUrl", imageUrl);
    }

    public ContentWidget setLinkUrl(String linkUrl) {
        return (ContentWidget) addContent("linkUrl", linkUrl);
    }

    @Override
    public ContentWidget addExtra(String key, Object value) {
        return (ContentWidget) super.addExtra(key, value);
    }
}

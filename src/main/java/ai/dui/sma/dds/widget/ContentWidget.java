package ai.dui.sma.dds.widget;

import com.quavador.dui.dsk.duiwidget.DuiWidget;

/**
 * 内容卡片
 * 
 * <pre>
 * 	{
 *	  "type": "content",
 *	  "title": "百度百科",
 *	  "subTitle": "全中国最大的中文百科",
 *	  "label": "综合 百科知识",
 *	  "imageUrl": "...",
 *	  "linkUrl": "http://www.baidu.com/test?q=harry",
 *	  "extras": {
 *			  "model": "gc65",
 *			  "price": "23000.00",
 *			  "imgUrl": "...",
 *			  "priceUnit": "CNY",
 *			  "hasAccessory": "true",
 *			  "sku": "123456",
 *			  "count": "0",
 *			  "sn": "100002"
 *		  },
 *	}
 * </pre>
 */
public class ContentWidget extends DuiWidget {

    /**
     * Instantiates a new content widget.
     */
    public ContentWidget() {
        // The type string becomes the widget's "type" field, "content" in the JSON above.
        super("content");
    }

    /**
     * 添加标题
     * 
     * @param title
     *            the title
     * @return the content widget
     */
    public ContentWidget setTitle(String title) {
        // The cast only works if addContent returns this same widget. That is what lets the
        // setters be chained.
        return (ContentWidget) super.addContent("title", title);
    }

    /**
     * 添加副标题
     * 
     * @param subTitle
     *            the sub title
     * @return the content widget
     */
    public ContentWidget setSubTitle(String subTitle) {
        // Sets the "subTitle" key; same chaining rule as setTitle.
        return (ContentWidget) super.addContent("subTitle", subTitle);
    }

    /**
     * Sets the label.
     * 
     * @param label
     *            the label
     * @return the content widget
     */
    public ContentWidget setLabel(String label) {
        return (ContentWidget) super.addContent("label", label);
    }

    /**
     * Sets the image url.
     * 
     * @param imageUrl
     *            the image url
     * @return the content widget
     */
    public ContentWidget setImageUrl(String imageUrl) {
        return (ContentWidget) super.addContent("imageUrl", imageUrl);
    }

    /**
     * Sets the link url.
     * 
     * @param linkUrl
     *            the link url
     * @return the content widget
     */
    public ContentWidget setLinkUrl(String linkUrl) {
        // Sets the "linkUrl" key, which opens from the card in the example.
        return (ContentWidget) super.addContent("linkUrl", linkUrl);
    }

    /**
     * Adds the extra.
     * 
     * @param key
     *            the key
     * @param value
     *            the value
     * @return the content widget
     */
    @Override
    public ContentWidget addExtra(String key, Object value) {
        // The override only narrows the return type, so a chain that mixes extras and setters
        // keeps ContentWidget.
        return (ContentWidget) super.addExtra(key, value);
    }
}

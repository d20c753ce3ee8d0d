package ai.dui.sma.dds.widget;

import com.quavador.dui.dsk.duiwidget.DuiWidget;

/**
 * 通用文本卡片
 * 
 * <pre>
 * 	{
 *	  "type": "text",
 *	  "text": "查询到正在测试中的产品有超级键盘2号。",
 *	  "extras": {
 *	    "count": 2
 *	  }
 *	}
 * </pre>
 */
public class TextWidget extends DuiWidget {

    /**
     * Instantiates a new text widget.
     */
    public TextWidget() {
        // Produces the "text" type shown above.
        super("text");
    }

    /**
     * 设置显示的文本
     * 
     * @param text
     *            the text
     * @return the text widget
     */
    public TextWidget setText(String text) {
        // Stored under the "text" key; the cast keeps chaining typed.
        return (TextWidget) super.addContent("text", text);
    }

    /**
     * Adds the extra.
     * 
     * @param key
     *            the key
     * @param value
     *            the value
     * @return the text widget
     */
    @Override
    public TextWidget addExtra(String key, Object value) {
        return (TextWidget) super.addExtra(key, value);
    }
}

package ai.dui.sma.dds.widget;

import com.quavador.dui.dsk.duiwidget.DuiWidget;

import java.util.ArrayList;

/**
 * 长列表</br>
 * 
 * <pre>
 * <code>  {
 *	  "type": "list",
 *	  "extras": {
 *	    "totalCount": 10
 *	  },
 *	  "widgets": [
 *	    {
 *	      "type": "content",
 *	      "title": "百度百科1",
 *	      "subTitle": "全中国最大的中文百科",
 *	      "label": "综合 百科知识",
 *	      "imageUrl": "...",
 *	      "linkUrl": "http://www.baidu.com/test?q=harry",
 *	      "extras": {
 *	        "model": "gc65",
 *	        "price": "23.0"
 *	      }
 *	    },
 *	    {
 *	      "type": "content",
 *	      "title": "百度百科2",
 *	      "subTitle": "全中国最大的中文百科",
 *	      "label": "综合 百科知识",
 *	      "imageUrl": "...",
 *	      "linkUrl": "http://www.baidu.com/test?q=harry",
 *	      "extras": {
 *	        "model": "gc65",
 *	        "price": "23.0"
 *	      }
 *	    }
 *	  ]
 *	}
 *	</code>
 * </pre>
 */
public class ListWidget extends DuiWidget {
	ArrayList<ContentWidget> mList = new ArrayList<ContentWidget>();

	/**
	 * Instantiates a new list widget.
	 */
	public ListWidget() {
		// The type string becomes the "list" value of "type" in the JSON above.
		super("list");
	}

	/**
	 * Adds the content widget.
	 * 
	 * @param widget
	 *            the widget
	 * @return the list widget
	 */
	public ListWidget addContentWidget(ContentWidget widget) {
		// Only content widgets can be added here, matching the "widgets" array in the example. The
		// cast needs addWidget to return this list.
		return (ListWidget) super.addWidget(widget);
	}

	/**
	 * Adds the extra.
	 * 
	 * @param key
	 *            the key
	 * @param value
	 *            the value
	 * @return the list widget
	 */
	@Override
	public ListWidget addExtra(String key, Object value) {
		// Narrows the return type so calls like addExtra("totalCount", ...) chain as a ListWidget.
		return (ListWidget) super.addExtra(key, value);
	}
}

/*
 * Base response holding a mutable extras map. putExtra stores String or int values and returns
 * this for chaining, and SkillClient copies every entry into the returned widget.
 */
package ai.dui.xiaoting.pbsv.skillbus.export.model;

import java.util.HashMap;
import java.util.Map;

public class Response {
    private Map<String, Object> extra = new HashMap<>();

    Response() {
    }

    public Response putExtra(String key, String value) {
        this.extra.put(key, value);
        return this;
    }

    public Response putExtra(String key, int value) {
        this.extra.put(key, value);
        return this;
    }

    public Map<String, Object> getExtra() {
        return this.extra;
    }
}

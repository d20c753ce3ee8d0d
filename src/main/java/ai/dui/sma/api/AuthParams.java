package ai.dui.sma.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Body of the licence-check request: named string values; toString() is their JSON object.
 */
public final class AuthParams {
    private final JSONObject values;

    private AuthParams(JSONObject values) {
        this.values = values;
    }

    @Override
    public String toString() {
        return values.toString();
    }

    public static final class Builder {
        private final JSONObject values = new JSONObject();

        public void add(String name, String value) {
            try {
                values.put(name, value);
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }

        public AuthParams build() {
            return new AuthParams(values);
        }
    }
}

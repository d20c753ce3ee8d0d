package ai.dui.app.musicbiz.api;

import android.net.Uri;
import android.text.TextUtils;

import java.util.List;

public class Request {
    private static final String QUERY_INDEX = "index";
    private static final String QUERY_FOREGROUND = "foreground";

    private static final char ARRAY_START = '[';
    private static final char ARRAY_END = ']';
    private final String scheme;
    private final String host;
    private final String type;
    private final String param;
    private final boolean paramIsArray;
    private final int index;
    private final boolean foreground;

    public static final String SCHEME_CONTROL = "control";
    public static final String SCHEME_QUERY = "query";
    /**
     * The path carries the type and at most one param, so more than two segments are rejected.
     */
    private static final int MAX_SEGMENT_SIZE = 2;

    private Request(Builder builder) {
        this.scheme = builder.scheme;
        this.host = builder.host;
        this.type = builder.type;
        this.param = builder.param;
        this.paramIsArray = builder.paramIsArray;
        this.index = builder.index;
        this.foreground = builder.foreground;
    }

    public String getScheme() {
        return scheme;
    }

    public String getHost() {
        return host;
    }

    public String getType() {
        return type;
    }

    public String getParam() {
        return param;
    }

    public boolean isParamIsArray() {
        return paramIsArray;
    }

    public int getIndex() {
        return index;
    }

    public boolean isForeground() {
        return foreground;
    }

    public static class Builder {
        private String scheme;
        private String host;
        private String type;
        private String param;
        private boolean paramIsArray;
        private int index;
        private boolean foreground;

        public Builder newQuery() {
            return scheme(SCHEME_QUERY);
        }

        public Builder newControl() {
            return scheme(SCHEME_CONTROL);
        }

        /**
         * Any scheme other than "control" or "query", including null, is rejected, so build()
         * never sees some other scheme.
         */
        private Builder scheme(String scheme) {
            if (!TextUtils.equals(scheme, SCHEME_CONTROL) && !TextUtils.equals(scheme, SCHEME_QUERY)) {
                throw new IllegalArgumentException("scheme only support control or query");
            }
            this.scheme = scheme;
            return this;
        }

        public Builder host(String host) {
            // A null host is stored as "" so getHost() does not return null.
            this.host = host != null ? host : "";
            return this;
        }

        /**
         * "skip/next" sets type "skip" and param "next", while "a/b/c" throws. A single segment
         * leaves param unset.
         */
        public Builder path(String path) {
            String[] segments = path.split("/");
            if (segments.length > MAX_SEGMENT_SIZE) {
                throw new IllegalArgumentException("path must has one or two segments");
            }
            type = segments[0];
            if (segments.length == MAX_SEGMENT_SIZE) {
                return param(segments[1]);
            }
            return this;
        }

        public Builder type(String type) {
            if (TextUtils.isEmpty(type)) {
                throw new IllegalArgumentException("type must not empty");
            }
            this.type = type;
            return this;
        }

        /**
         * "[1,2]" marks the param as an array and "next" does not. "[1,2" or "1,2]" throws. A null
         * or empty param skips the check and keeps the previous paramIsArray.
         */
        public Builder param(String param) {
            if (!TextUtils.isEmpty(param)) {
                int last = param.length() - 1;
                int start = param.indexOf(ARRAY_START);
                int end = param.lastIndexOf(ARRAY_END);
                boolean complete = start == 0 && end == last;
                // a bracket only at one end is malformed
                if (!complete && (start == 0 || end == last)) {
                    throw new IllegalArgumentException("param error, must array or not");
                }
                this.paramIsArray = complete;
            }
            this.param = param;
            return this;
        }

        public Builder index(int index) {
            this.index = index;
            return this;
        }

        /**
         * A null or non-numeric value falls back to 0 instead of throwing.
         */
        public Builder index(String value) {
            try {
                this.index = Integer.valueOf(value);
            } catch (Exception ignored) {
                this.index = 0;
            }
            return this;
        }

        public Builder foreground(boolean foreground) {
            this.foreground = foreground;
            return this;
        }

        /**
         * Boolean.valueOf does not throw. Anything but "true", ignoring case, including null,
         * gives false.
         */
        public Builder foreground(String value) {
            try {
                this.foreground = Boolean.valueOf(value);
            } catch (Exception ignored) {
                this.foreground = false;
            }
            return this;
        }

        /**
         * Only the scheme is checked here, so type, host and param may still be null.
         */
        public Request build() {
            if (TextUtils.isEmpty(scheme)) {
                throw new IllegalArgumentException("scheme only support control or query");
            }
            return new Request(this);
        }
    }

    public static Request parse(String requestStr) {
        Uri uri = Uri.parse(requestStr);
        List<String> paths = uri.getPathSegments();
        // An empty path is rejected before paths.get(0) is read.
        if (paths.size() == 0 || paths.size() > MAX_SEGMENT_SIZE) {
            throw new IllegalArgumentException("path must has one or two segments");
        }
        String param = null;
        if (paths.size() == MAX_SEGMENT_SIZE) {
            param = paths.get(1);
        }
        String index = uri.getQueryParameter(QUERY_INDEX);
        String foreground = uri.getQueryParameter(QUERY_FOREGROUND);
        // type() throws on an empty first segment. A missing index or foreground query becomes 0
        // or false.
        return new Builder().scheme(uri.getScheme()).host(uri.getHost()).type(paths.get(0)).param(param).index(index).foreground(foreground).build();
    }

    @Override
    public String toString() {
        return "Request{" +
                "scheme='" + scheme + '\'' +
                ", host='" + host + '\'' +
                ", type='" + type + '\'' +
                ", param='" + param + '\'' +
                ", paramIsArray=" + paramIsArray +
                ", index=" + index +
                ", foreground=" + foreground +
                '}';
    }
}

package ai.dui.app.musicbiz.api.model;

import java.util.List;

/**
 * One page of a list answer. page echoes the requested page; hasMore tells whether a next page
 * exists.
 */
public class ListBody<T> {
    private List<T> data;
    private boolean hasMore;
    private int page;

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}

package ai.dui.xiaoting.pbsv.skillbus.export.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A list answer to a native api query; SkillClient sends each item as a content widget.
 */
public class ListResponse extends Response {

    private final List<ListItem> items = new ArrayList<>();

    public ListResponse() {
    }

    public List<ListItem> getItems() {
        return items;
    }

    public void addItem(ListItem item) {
        items.add(item);
    }

    /**
     * One entry of the list, with its own extras.
     */
    public static class ListItem extends Response {

        private String title;
        private String subTitle;
        private String imageUrl;
        private String linkUrl;
        private String label;

        public ListItem() {
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }
    }
}

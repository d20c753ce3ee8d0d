/*
 * One page of list results: the outer widget holds nlg, paging numbers and source icon and name,
 * all fixed at construction, while each entry is a mutable ItemWidget that can also be written to
 * and rebuilt from an Android Parcel. Every ListWidget uses KEEP_SCREEN_TIME_AUTO and
 * SHOW_MODE_SINGLE_INSTANCE_BOTTOM.
 */
package ai.dui.xiaoting.ui.du4w.export.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ListWidget extends BaseOutputWidget {

    /**
     * 总页数
     */
    private int pageCount;

    /**
     * 当前页码
     */
    private int currIndex;

    /**
     * 本页个数
     */
    private int itemCount;

    /**
     * 单页个数
     */
    private int countPerPage;

    /**
     * 内容数组
     */
    private List<ItemWidget> data;

    /**
     * 来源图标
     */
    private String sourceIcon;

    /**
     * 来源名字
     */
    private String sourceName;

    /**
     * The paging numbers are stored as given, with no check that itemCount equals data.size() or
     * that currIndex is below pageCount; data is kept by reference, so later changes to the
     * caller's list show through getData.
     */
    public ListWidget(String nlg, int pageCount, int currIndex, int itemCount, int countPerPage, List<ItemWidget> data, String sourceIcon, String sourceName) {
        super(nlg, KEEP_SCREEN_TIME_AUTO, SHOW_MODE_SINGLE_INSTANCE_BOTTOM);
        this.pageCount = pageCount;
        this.currIndex = currIndex;
        this.itemCount = itemCount;
        this.data = data;
        this.sourceIcon = sourceIcon;
        this.sourceName = sourceName;
        this.countPerPage = countPerPage;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getCurrIndex() {
        return currIndex;
    }

    public int getItemCount() {
        return itemCount;
    }

    public int getCountPerPage() {
        return countPerPage;
    }

    public List<ItemWidget> getData() {
        return data;
    }

    public String getSourceIcon() {
        return sourceIcon;
    }

    public String getSourceName() {
        return sourceName;
    }

    /**
     * A single list entry; its four strings start null and are filled through the setters or read
     * back from a Parcel.
     */
    public static class ItemWidget implements Parcelable {

        private String icon;
        private String title;
        private String subTitle;
        private String label;

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the strings in a fixed order, icon, title, subTitle, label; the Parcel
         * constructor reads them back in that same order, so any change to one must be mirrored in
         * the other.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.icon);
            dest.writeString(this.title);
            dest.writeString(this.subTitle);
            dest.writeString(this.label);
        }

        public ItemWidget() {
        }

        protected ItemWidget(Parcel in) {
            this.icon = in.readString();
            this.title = in.readString();
            this.subTitle = in.readString();
            this.label = in.readString();
        }

        /**
         * Lets Android rebuild single ItemWidget instances and arrays of them from a Parcel, as
         * the Parcelable contract requires.
         */
        public static final Parcelable.Creator<ItemWidget> CREATOR = new Parcelable.Creator<ItemWidget>() {
            @Override
            public ItemWidget createFromParcel(Parcel source) {
                return new ItemWidget(source);
            }

            @Override
            public ItemWidget[] newArray(int size) {
                return new ItemWidget[size];
            }
        };

        /**
         * Shows only the title in a small JSON-like form followed by Object's default
         * class-name-and-hash text; a null title prints as null.
         */
        @Override
        public String toString() {
            return "{\"title\":\"" + title + "\"}@" + super.toString();
        }
    }

}

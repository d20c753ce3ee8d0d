/*
 * A paged list card shown with auto screen time and SHOW_MODE_SINGLE_INSTANCE_BOTTOM, carrying
 * page counters, item rows and source details. The item rows are Parcelable so they can travel in
 * a Parcel, but the list widget itself is not. Fields are set only by the full constructor and are
 * then read through getters.
 */
package com.quavador.dev.speech.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ListWidget extends SpeechWidget {

    private int pageCount;
    private int currIndex;
    private int itemCount;
    private int countPerPage;
    private List<ItemWidget> data;
    private String sourceIcon;
    private String sourceName;

    /**
     * Leaves every counter at 0 and data, sourceIcon and sourceName null.
     */
    protected ListWidget() {
        super(KEEP_SCREEN_TIME_AUTO, SHOW_MODE_SINGLE_INSTANCE_BOTTOM);
    }

    /**
     * Stores its arguments without checks and keeps the data list by reference. pageCount is not
     * derived, so it need not agree with the other counts; 25 items at 10 per page would be 3
     * pages only if the caller passes 3.
     */
    public ListWidget(int pageCount, int currIndex, int itemCount, int countPerPage, List<ItemWidget> data, String sourceIcon, String sourceName) {
        super(KEEP_SCREEN_TIME_AUTO, SHOW_MODE_SINGLE_INSTANCE_BOTTOM);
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
     * One row of optional icon, title, subtitle and label strings, created empty and filled by
     * setters or rebuilt from a Parcel.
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
            // Returns 0 because no file descriptors are written.
            return 0;
        }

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
         * Android uses this Parcelable creator to rebuild items and arrays of items.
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

        @Override
        public String toString() {
            // Shows only the title followed by the default Object string; for example, a title of
            // Song gives {"title":"Song"}@ followed by the class name and hash code.
            return "{\"title\":\"" + title + "\"}@" + super.toString();
        }
    }
}

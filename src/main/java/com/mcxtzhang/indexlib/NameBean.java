package com.mcxtzhang.indexlib;

/**
 * A named row of the index lists: an id, the shown name and its check state. IndexBar fills in
 * the pinyin and the index letter when it sorts the rows, and SuspensionDecoration draws a title
 * above the first row of each letter.
 */
public class NameBean {

    private String id;
    private String name;
    private boolean checked;
    /**
     * The name's pinyin, the sort key.
     */
    private String pinyin;
    /**
     * "A" to "Z", or "#" for names that start with anything else.
     */
    private String indexTag;

    public NameBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getIndexTag() {
        return indexTag;
    }

    public void setIndexTag(String indexTag) {
        this.indexTag = indexTag;
    }
}

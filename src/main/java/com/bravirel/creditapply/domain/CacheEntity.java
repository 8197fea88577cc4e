/*
 * Holds one cached JSON payload with its label, tag and timestamp as a plain bean; timestamp
 * starts at 0 and cacheTag at an empty string, while jsonText and labelName stay null until set,
 * so readers must handle null for those two.
 */
package com.bravirel.creditapply.domain;

public class CacheEntity {
    private long timestamp = 0;
    private String jsonText;
    private String labelName;
    private String cacheTag = "";
    public String getCacheTag() {
        return cacheTag;
    }
    public String getJsonText() {
        return jsonText;
    }
    public String getLabelName() {
        return labelName;
    }
    public long getTimestamp() {
        return timestamp;
    }

    public void setCacheTag(String cacheTag) {
        this.cacheTag = cacheTag;
    }
    public void setJsonText(String jsonText) {
        this.jsonText = jsonText;
    }
    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

}

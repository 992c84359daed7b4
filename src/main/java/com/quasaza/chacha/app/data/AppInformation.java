package com.quasaza.chacha.app.data;

/**
 * Row of the table kept by AppInformationDao; the DAO reads and writes the fields in the order of the full constructor.
 */
public class AppInformation {
    private Long id;
    private String key;
    private String value;
    private long currentUserId;

    public AppInformation() {
    }

    public AppInformation(Long id, String key, String value, long currentUserId) {
        this.id = id;
        this.key = key;
        this.value = value;
        this.currentUserId = currentUserId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public long getCurrentUserId() {
        return currentUserId;
    }

    public void setCurrentUserId(long currentUserId) {
        this.currentUserId = currentUserId;
    }

    /**
     * An entry not yet saved: the key names the setting, the value is its JSON. The owner's uid
     * is set when it is stored.
     */
    public AppInformation(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public String toString() {
        return "AppInformation{key='" + key + "', value='" + value + "', currentUserId=" + currentUserId + '}';
    }

}

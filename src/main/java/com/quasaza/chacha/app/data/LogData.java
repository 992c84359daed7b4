package com.quasaza.chacha.app.data;

/**
 * Row of the table kept by LogDataDao; the DAO reads and writes the fields in the order of the full constructor.
 */
public class LogData {
    private long createTimeAsId;
    private String title;
    private String value;
    private int dataType;

    public LogData() {
    }

    public LogData(long createTimeAsId, String title, String value, int dataType) {
        this.createTimeAsId = createTimeAsId;
        this.title = title;
        this.value = value;
        this.dataType = dataType;
    }

    public long getCreateTimeAsId() {
        return createTimeAsId;
    }

    public void setCreateTimeAsId(long createTimeAsId) {
        this.createTimeAsId = createTimeAsId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

}

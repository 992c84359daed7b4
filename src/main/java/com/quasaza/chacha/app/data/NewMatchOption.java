package com.quasaza.chacha.app.data;

/**
 * Row of the table kept by NewMatchOptionDao; the DAO reads and writes the fields in the order of the full constructor.
 */
public class NewMatchOption {
    private Long id;
    private long currentUserId;
    private String optionName;
    private String option;

    public NewMatchOption() {
    }

    public NewMatchOption(Long id, long currentUserId, String optionName, String option) {
        this.id = id;
        this.currentUserId = currentUserId;
        this.optionName = optionName;
        this.option = option;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getCurrentUserId() {
        return currentUserId;
    }

    public void setCurrentUserId(long currentUserId) {
        this.currentUserId = currentUserId;
    }

    public String getOptionName() {
        return optionName;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    /**
     * An option not yet saved: its name and its JSON value. The owner's uid is set when it is
     * stored.
     */
    public NewMatchOption(String optionName, String option) {
        this.optionName = optionName;
        this.option = option;
    }

}

/*
 * Holds one emoji game item: an id, animation and icon URLs, and a symbol. The constructor sets
 * all four, and setters can change them later.
 */
package com.quasaza.chacha.app.data;

public class EmojiGameInfo {
    private String animationUrl;
    private String iconUrl;
    private int id;
    private String symbol;
    /**
     * Starts at 1. No accessor in this class reads or writes it.
     */
    private int status = 1;

    public EmojiGameInfo(int id, String animationUrl, String iconUrl, String symbol) {
        this.id = id;
        this.animationUrl = animationUrl;
        this.iconUrl = iconUrl;
        this.symbol = symbol;
    }

    public String getAnimationUrl() {
        return animationUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getId() {
        return id;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setAnimationUrl(String animationUrl) {
        this.animationUrl = animationUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        // Prints id and both URLs only; symbol and status are left out, so two items differing
        // only in those print the same.
        return "EmojiGameInfo{" +
                "id=" + id +
                ", animationUrl='" + animationUrl + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                '}';
    }
}

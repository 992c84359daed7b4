/*
 * Describes one camera filter preset: a display title and icon, an optional resource path with
 * loaded resource bytes, and numeric levels for color, blur, cheek thinning, eye enlarging, face
 * shape and redness. FilterEntryDao persists every field except resourceData, which lives only in
 * memory. Identity is the title alone: equals and hashCode use filterTitle, which is also the
 * table's unique column, so isNormal is true for any entry titled Normal whatever its other
 * values. The helper methods test whether resourcePath and filterIcon are URLs or non-empty
 * strings.
 */
package com.quasaza.chacha.app.data;

import android.text.TextUtils;
import android.webkit.URLUtil;

import java.util.Arrays;

public class FilterEntry {
    /**
     * The built-in fallback has the title Normal, an empty resourcePath (so hasResource is false)
     * and every level at 0.0. Because it uses the id-less constructor, it has no id.
     */
    public static final FilterEntry DEFAULT_FILTER_ENTRY = new FilterEntry(
            "Normal", "icon_normal",
            "", 0.0, 0.0, "nature",
            0.0, 0.0, 0.0, 0.0, 0.0);

    private Long id;

    private String filterTitle;

    private String filterIcon;

    private String resourcePath;

    private double colorLevel;

    private double blurLevel;

    private String filterName;

    private double cheekThinning;

    private double eyeEnlarging;

    private double faceShape;

    private double faceShapeLevel;

    private double redLevel;

    /**
     * This field is set by no constructor and has no FilterEntryDao column, so it stays null after
     * a database read until setResourceData is called.
     */
    private byte[] resourceData;

    /**
     * The full constructor, used by FilterEntryDao.readEntity; its argument order matches the
     * table's column order.
     */
    public FilterEntry(Long id, String filterTitle, String filterIcon, String resourcePath, double colorLevel, double blurLevel, String filterName, double cheekThinning, double eyeEnlarging, double faceShape, double faceShapeLevel, double redLevel) {
        this.id = id;
        this.filterTitle = filterTitle;
        this.filterIcon = filterIcon;
        this.resourcePath = resourcePath;
        this.colorLevel = colorLevel;
        this.blurLevel = blurLevel;
        this.filterName = filterName;
        this.cheekThinning = cheekThinning;
        this.eyeEnlarging = eyeEnlarging;
        this.faceShape = faceShape;
        this.faceShapeLevel = faceShapeLevel;
        this.redLevel = redLevel;
    }

    public FilterEntry() {
    }

    /**
     * The same as the full constructor but leaves id null, so an insert through FilterEntryDao
     * gets a generated key.
     */
    public FilterEntry(String filterTitle, String filterIcon, String resourcePath, double colorLevel, double blurLevel, String filterName, double cheekThinning, double eyeEnlarging, double faceShape, double faceShapeLevel, double redLevel) {
        this.filterTitle = filterTitle;
        this.filterIcon = filterIcon;
        this.resourcePath = resourcePath;
        this.colorLevel = colorLevel;
        this.blurLevel = blurLevel;
        this.filterName = filterName;
        this.cheekThinning = cheekThinning;
        this.eyeEnlarging = eyeEnlarging;
        this.faceShape = faceShape;
        this.faceShapeLevel = faceShapeLevel;
        this.redLevel = redLevel;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFilterTitle() {
        return this.filterTitle;
    }

    public void setFilterTitle(String filterTitle) {
        this.filterTitle = filterTitle;
    }

    public String getFilterIcon() {
        return this.filterIcon;
    }

    public void setFilterIcon(String filterIcon) {
        this.filterIcon = filterIcon;
    }

    public double getEyeEnlarging() {
        return this.eyeEnlarging;
    }

    public void setEyeEnlarging(double eyeEnlarging) {
        this.eyeEnlarging = eyeEnlarging;
    }

    public double getCheekThinning() {
        return this.cheekThinning;
    }

    public void setCheekThinning(double cheekThinning) {
        this.cheekThinning = cheekThinning;
    }

    public double getColorLevel() {
        return this.colorLevel;
    }

    public void setColorLevel(double colorLevel) {
        this.colorLevel = colorLevel;
    }

    public double getBlurLevel() {
        return this.blurLevel;
    }

    public void setBlurLevel(double blurLevel) {
        this.blurLevel = blurLevel;
    }

    public String getFilterName() {
        return this.filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public double getFaceShape() {
        return this.faceShape;
    }

    public void setFaceShape(double faceShape) {
        this.faceShape = faceShape;
    }

    public double getFaceShapeLevel() {
        return this.faceShapeLevel;
    }

    public void setFaceShapeLevel(double faceShapeLevel) {
        this.faceShapeLevel = faceShapeLevel;
    }

    public double getRedLevel() {
        return this.redLevel;
    }

    public void setRedLevel(double redLevel) {
        this.redLevel = redLevel;
    }

    public String getResourcePath() {
        return this.resourcePath;
    }

    public void setResourcePath(String resourcePath) {
        this.resourcePath = resourcePath;
    }

    public byte[] getResourceData() {
        return this.resourceData;
    }

    public void setResourceData(byte[] resourceData) {
        this.resourceData = resourceData;
    }

    /**
     * Returns true when resourcePath is a valid URL according to URLUtil. A plain local path has
     * no URL scheme and gives false, and a null or empty path also gives false.
     */
    public boolean isRemoteResource() {
        return URLUtil.isValidUrl(resourcePath);
    }

    /**
     * An empty string and null both count as no resource, so DEFAULT_FILTER_ENTRY reports false.
     */
    public boolean hasResource() {
        return !TextUtils.isEmpty(resourcePath);
    }

    public boolean isRemoteIcon() {
        return URLUtil.isValidUrl(filterIcon);
    }

    /**
     * This compares by title only; for example, an entry titled Normal with blurLevel 0.5 still
     * counts as normal.
     */
    public boolean isNormal() {
        return this.equals(DEFAULT_FILTER_ENTRY);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The check uses getClass rather than instanceof, so an instance of a subclass never
        // equals a plain FilterEntry.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        FilterEntry that = (FilterEntry) o;

        // Two null titles compare as equal, which matches hashCode returning 0 for a null title.
        return filterTitle != null ? filterTitle.equals(that.filterTitle) : that.filterTitle == null;

    }

    @Override
    public int hashCode() {
        return filterTitle != null ? filterTitle.hashCode() : 0;
    }

    @Override
    public String toString() {
        // resourceData is printed element by element with Arrays.toString, so a large byte array
        // makes this string long.
        return "FilterEntry{" +
                "id=" + id +
                ", filterTitle='" + filterTitle + '\'' +
                ", filterIcon='" + filterIcon + '\'' +
                ", resourcePath='" + resourcePath + '\'' +
                ", colorLevel=" + colorLevel +
                ", blurLevel=" + blurLevel +
                ", filterName='" + filterName + '\'' +
                ", cheekThinning=" + cheekThinning +
                ", eyeEnlarging=" + eyeEnlarging +
                ", faceShape=" + faceShape +
                ", faceShapeLevel=" + faceShapeLevel +
                ", redLevel=" + redLevel +
                ", resourceData=" + Arrays.toString(resourceData) +
                '}';
    }
}

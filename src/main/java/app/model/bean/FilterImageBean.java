/*
 * Holds the filter choices for an image list as integer sets and integer-to-string maps in one
 * Serializable object. The constructor stores the collections it is given as they are, without
 * copying, so later changes made by the caller show through here.
 */
package app.model.bean;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

public class FilterImageBean implements Serializable {

    /**
     * Each field starts as null and stays null if the constructor receives null, so readers must
     * check before use. Serializing this object also needs the given collections to be
     * serializable.
     */
    public Set<Integer> imageTypes = null;
    public Set<Integer> dateRanges = null;
    public Map<Integer, String> temperatureValues = null;
    public Map<Integer, String> timeValues = null;
    public Set<Integer> picTypes = null;

    public FilterImageBean(Set<Integer> imageTypes, Set<Integer> dateRanges, Map<Integer, String> temperatureValues, Map<Integer, String> timeValues,Set<Integer> picTypes) {
        this.imageTypes = imageTypes;
        this.dateRanges = dateRanges;
        this.temperatureValues = temperatureValues;
        this.timeValues = timeValues;
        this.picTypes = picTypes;
    }

    /**
     * Prints "null" for any field that was never set.
     */
    @Override
    public String toString() {
        return "FilterImageBean{" +
                "imageTypes=" + imageTypes +
                ", dateRanges=" + dateRanges +
                ", temperatureValues=" + temperatureValues +
                ", timeValues=" + timeValues +
                ", picTypes=" + picTypes +
                '}';
    }
}

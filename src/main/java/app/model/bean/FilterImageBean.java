package app.model.bean;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

/**
 * Serializable as a whole only if the concrete sets and maps passed in are serializable too;
 * otherwise writing it fails at runtime.
 */
public class FilterImageBean implements Serializable {

    public Set<Integer> checkGroup_pic_typeMapText = null;
    public Set<Integer> checkGroup_DateRange_typeMapText = null;
    public Map<Integer, String> input_Temperature_map = null;
    public Map<Integer, String> input_Time_map = null;
    public Set<Integer> checkBox_map = null;

    /**
     * Keeps the caller's collections by reference, so later changes show through here; any
     * argument may be null.
     */
    public FilterImageBean(Set<Integer> imageTypes, Set<Integer> dateRanges, Map<Integer, String> temperatureValues, Map<Integer, String> timeValues,Set<Integer> picTypes) {
        checkGroup_pic_typeMapText = imageTypes;
        checkGroup_DateRange_typeMapText = dateRanges;
        input_Temperature_map = temperatureValues;
        input_Time_map = timeValues;
        checkBox_map = picTypes;
    }

    @Override
    public String toString() {
        return "FilterImageBean{" +
                "checkGroup_pic_typeMapText=" + checkGroup_pic_typeMapText +
                ", checkGroup_DateRange_typeMapText=" + checkGroup_DateRange_typeMapText +
                ", input_Temperature_map=" + input_Temperature_map +
                ", input_Time_map=" + input_Time_map +
                ", checkBox_map=" + checkBox_map +
                '}';
    }
}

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
    public FilterImageBean(Set<Integer> checkGroup_pic_typeText, Set<Integer> checkGroup_DateRange, Map<Integer, String> input_Temperatrue, Map<Integer, String> input_Time,Set<Integer> checkBox) {
        checkGroup_pic_typeMapText = checkGroup_pic_typeText;
        checkGroup_DateRange_typeMapText = checkGroup_DateRange;
        input_Temperature_map = input_Temperatrue;
        input_Time_map = input_Time;
        checkBox_map = checkBox;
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

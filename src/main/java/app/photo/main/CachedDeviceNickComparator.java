/*
 * Raw Comparator for sorting devices by nick. Both arguments are cast to DeviceBean, so any other
 * element type throws ClassCastException. Comparison is by character code, so "Zed" sorts before
 * "alpha".
 */
package app.photo.main;

import com.fennodor.outdoorexp.core.main.photo.PhotoMainFragment;
import com.fennodor.outdoorexp.entity.DeviceBean;

import java.util.Comparator;

/**
 * Orders DeviceBean items by nick with String.compareTo, which is case-sensitive.
 */
public class CachedDeviceNickComparator implements Comparator {

    public CachedDeviceNickComparator(PhotoMainFragment fragment) {
    }

    @Override
    public int compare(Object o1, Object o2) {
        DeviceBean d1 = (DeviceBean) o1;
        DeviceBean d2 = (DeviceBean) o2;
        // Both nicks must be non-null, or this throws.
        return (d1.getNick().compareTo(d2.getNick()));
    }
}

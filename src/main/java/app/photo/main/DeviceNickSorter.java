package app.photo.main;

import com.fennodor.outdoorexp.core.main.photo.PhotoMainFragment.Sorter;
import com.fennodor.outdoorexp.entity.DeviceBean;

import java.util.Comparator;

/**
 * Same order as DeviceNickComparator: by nick, case-sensitive, and a null nick throws.
 */
public class DeviceNickSorter implements Comparator {

    public DeviceNickSorter(Sorter thisSorter) {
    }

    @Override
    public int compare(Object o1, Object o2) {
        DeviceBean d1 = (DeviceBean) o1;
        DeviceBean d2 = (DeviceBean) o2;
        return (d1.getNick().compareTo(d2.getNick()));
    }
}

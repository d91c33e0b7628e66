/*
 * Raw Comparator built from a LoadDevicesObserver. It casts both arguments to DeviceBean and
 * compares nicks character by character, so "Cam 10" sorts before "Cam 2".
 */
package app.photo.main;

import com.fennodor.outdoorexp.core.main.photo.PhotoMainFragment.LoadDevicesObserver;
import com.fennodor.outdoorexp.entity.DeviceBean;

import java.util.Comparator;

/**
 * Same order as CachedDeviceNickComparator: by nick, case-sensitive, and a null nick throws.
 */
public class FetchedDeviceNickComparator implements Comparator {

    public FetchedDeviceNickComparator(LoadDevicesObserver observer) {
    }

    @Override
    public int compare(Object o1, Object o2) {
        DeviceBean d1 = (DeviceBean) o1;
        DeviceBean d2 = (DeviceBean) o2;
        return (d1.getNick().compareTo(d2.getNick()));
    }
}

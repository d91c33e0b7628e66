/*
 * Turns a flat or already-grouped list of snaps into display rows in three passes. It strips old
 * headers, sorts the photos newest first, then walks them once and inserts a header whenever the
 * day changes. The input list is never modified; each call returns a new list.
 */
package app.adapter;

import com.fennodor.outdoorexp.entity.PhotoSnapBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Builds the rows SnapAdapter shows: photos newest first (the last row is the oldest photo, which
 * paging uses as its cursor), with a date header row before the first photo of each day. Header
 * rows have the device id "timeItem"; rows of that id in the input are dropped and rebuilt, so a
 * list that already holds headers can be passed again after photos were added or removed.
 */
public class SnapListBuilder {

    public ArrayList<PhotoSnapBean> build(ArrayList<PhotoSnapBean> rows) {
        ArrayList<PhotoSnapBean> photos = new ArrayList<>();
        for (PhotoSnapBean row : rows) {
            if (!"timeItem".equals(row.getDeviceId())) {
                photos.add(row);
            }
        }
        // Snap times are yyyyMMddHHmmss strings, so string order is time order.
        Collections.sort(photos, new Comparator<PhotoSnapBean>() {
            @Override
            public int compare(PhotoSnapBean p1, PhotoSnapBean p2) {
                // Collections.sort is stable, so photos with equal times keep their input order.
                return p2.getPhotoSnapTime().compareTo(p1.getPhotoSnapTime());
            }
        });
        ArrayList<PhotoSnapBean> result = new ArrayList<>();
        // The day starts as null, so the first photo always opens a header; an empty input returns
        // an empty list.
        String day = null;
        for (PhotoSnapBean photo : photos) {
            // The first eight characters are the yyyyMMdd part, so two photos on the same day
            // share a header whatever their hours; a time shorter than 8 characters throws here.
            String photoDay = photo.getPhotoSnapTime().substring(0, 8);
            if (!photoDay.equals(day)) {
                day = photoDay;
                PhotoSnapBean header = new PhotoSnapBean();
                header.setDeviceId("timeItem");
                // Headers get an id of their own, since rows are matched by pic id.
                header.setPicId("timeItem" + day);
                // The header carries the full time of its first photo, which is the newest photo
                // of that day.
                header.setPhotoSnapTime(photo.getPhotoSnapTime());
                result.add(header);
            }
            result.add(photo);
        }
        return result;
    }
}

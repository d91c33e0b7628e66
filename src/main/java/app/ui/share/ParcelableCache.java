/*
 * Keeps copies of Parcelable lists in one shared LruCache sized for ten entries and returns a
 * short random key for each stored list; once ten are held, storing another evicts the least
 * recently used.
 */
package app.ui.share;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.LruCache;

import java.util.ArrayList;
import java.util.UUID;

public class ParcelableCache  {
    public LruCache<String, Object> cache = new LruCache<>(10);
    public static volatile ParcelableCache instance;

    public static ParcelableCache getInstance() {
        if (instance == null) {
            synchronized (ParcelableCache.class) {
                if (instance == null) {
                    instance = new ParcelableCache();

                }
            }
        }
        return instance;
    }

    public synchronized String cacheParcelables(ArrayList<? extends Parcelable> list) {
        // Key is the last 12 characters of the 36-character UUID string, meaning its final hex
        // group.
        String key = UUID.randomUUID().toString().substring(24);
        ArrayList targetList = new ArrayList();
        for (Parcelable item : list) {
            Parcelable copy = null;
            Parcel parcel = null;
            try {
                parcel = Parcel.obtain();
                parcel.writeParcelable(item, 0);
                // Writing, rewinding to position 0 and reading back gives a separate copy of each
                // item, so later changes to the originals don't reach the cache.
                parcel.setDataPosition(0);
                copy = parcel.readParcelable(item.getClass().getClassLoader());
            } finally {
                parcel.recycle();
            }
            targetList.add(copy);
        }
        cache.put(key, targetList);
        return key;
    }
}

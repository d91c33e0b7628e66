/*
 * An index from pic id to list position, rebuilt in full by each processPositions call.
 */
package app.ui.share;

import com.fennodor.outdoorexp.entity.PhotoSnapBean;

import java.util.HashMap;
import java.util.List;

/**
 * Tracks where each snap sits in the shown list: positions maps a pic id to its row index, as of
 * the last processPositions call.
 */
public class SnapPositionTracker {
    public HashMap<String, Integer> positions = new HashMap<>();

    public void processPositions(List<PhotoSnapBean> snaps) {
        positions.clear();
        for (int i = 0; i < snaps.size(); i++) {
            // A pic id seen twice keeps the later index; for example, ids a, b, a map a to 2.
            positions.put(snaps.get(i).getPicId(), i);
        }
    }
}

/*
 * Bundles a list of items, the adapter that shows them and a game name into one object. All three
 * are stored as passed, with no copying. A receiver that changes the list changes the sender's
 * list, and it must notify the adapter itself.
 */
package app.event;

import com.brarevio.lottery.fragment.ReleasePlanFragment;
import com.brarevio.lottery.model.JcDataItem;

import java.util.LinkedList;

public final class ReleasePlanState {
    private final LinkedList<JcDataItem> items;
    private final ReleasePlanFragment.ReleasePlanAdapter adapter;
    private final String gameName;

    public ReleasePlanState(LinkedList<JcDataItem> list, ReleasePlanFragment.ReleasePlanAdapter adapter, String gameName) {
        this.items = list;
        this.adapter = adapter;
        this.gameName = gameName;
    }

    public final ReleasePlanFragment.ReleasePlanAdapter getAdapter() {
        return this.adapter;
    }

    public final String getGameName() {
        return this.gameName;
    }

    public final LinkedList<JcDataItem> getItems() {
        return this.items;
    }
}

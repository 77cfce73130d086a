package common.app.ui.listener;

/**
 * Answer of ChooseDialog: the dialog's type and the selection of each of its four groups (-1 for
 * a group the dialog does not show).
 */
public interface FilterListener {
    void onFilterChanged(int position, int type, int count, int venue, int company);
}

/*
 * Posted by GuesserDetailActivity after the pages are rebuilt. It loads the selected fragment only
 * if that fragment is non-null and added.
 */
package com.brarevio.lotteryman.activities.home.guesser;

class GuesserDetailRefreshTask implements Runnable {
    final GuesserDetailActivity activity;

    GuesserDetailRefreshTask(GuesserDetailActivity activity) {
        this.activity = activity;
    }

    public void run() {
        GuesserDetailFragment f = activity.getCurrentFragment();
        if (f != null && f.isAdded()) {
            f.loadData();
        }
    }
}

/*
 * Adapts the static ReleasePlanEditActivity.countPicks into an RxJava Consumer. The list and five
 * arrays are captured at construction and passed unchanged on every emission, together with the
 * emitted value. The arrays are held by reference and not copied, so changes countPicks makes to
 * them are seen by whoever built this consumer.
 */
package com.brarevio.lotteryman.activities;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public final class ReleasePlanEditConsumer implements Consumer {
	private final ArrayList list;
	private final int[] indexes;
	private final boolean[] checkedFlags;
	private final boolean[] selectedFlags;
	private final boolean[] enabledFlags;
	private final boolean[] visibleFlags;

	public ReleasePlanEditConsumer(ArrayList list, int[] indexes, boolean[] checkedFlags,
                                   boolean[] selectedFlags, boolean[] enabledFlags,
                                   boolean[] visibleFlags) {
		this.list = list;
		this.indexes = indexes;
		this.checkedFlags = checkedFlags;
		this.selectedFlags = selectedFlags;
		this.enabledFlags = enabledFlags;
		this.visibleFlags = visibleFlags;
	}

	@Override
	public final void accept(Object value) {
		// The emitted value is cast to Integer, so a value of any other type throws
		// ClassCastException here.
		ReleasePlanEditActivity.countPicks(this.list, this.indexes, this.checkedFlags, this.selectedFlags, this.enabledFlags, this.visibleFlags, (Integer)value);
	}
}

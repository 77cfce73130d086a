/*
 * Text view whose right-hand arrow follows the expanded state of the group it is tagged with. It
 * registers with EventBus on construction and is updated by events until an UnregisterEvent
 * arrives.
 */
package com.brarevio.lottery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import app.event.ExpandableGroupState;
import app.core.base.event.UnregisterEvent;

import com.brarevio.lotteryman.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExpandTextView extends TextView {
	public ExpandTextView(Context context, AttributeSet as) {
		super(context, as);
		EventBus.getDefault().register(this);
	}
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(ExpandableGroupState rq) {
		// This is an identity comparison: the tag must be the very object the event returns as its
		// group.
		if(getTag()!=rq.getGroup()) return;
		// An expanded group shows the down arrow, and a collapsed group shows the up arrow.
		if (rq.getExpanded()) {
			setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_arrow, 0);
		} else {
			setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.up_arrow, 0);
		}
	}

	@Subscribe(threadMode = ThreadMode.BACKGROUND)
	public void onMessageEvent(UnregisterEvent w) {
		EventBus.getDefault().unregister(this);
	}
}

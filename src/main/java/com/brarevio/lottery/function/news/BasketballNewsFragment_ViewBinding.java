/*
 * Finds the erv_root view in the fragment's root and stores it in recyclerView;
 * findRequiredViewAsType throws if the view is missing or of another type.
 */
package com.brarevio.lottery.function.news;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarevio.lotteryman.R;

public class BasketballNewsFragment_ViewBinding implements Unbinder {
  private BasketballNewsFragment target;

  public BasketballNewsFragment_ViewBinding(BasketballNewsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.erv_root, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BasketballNewsFragment target = this.target;
    // unbind clears the field and may run only once, because a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}

/*
 * Base binding that keeps an included CheckBoxBinding and one LinearLayout out of seven
 * constructor arguments; the other five views are accepted but not stored.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public abstract class BottomBarBinding extends ViewDataBinding {
  public final CheckBoxBinding mTitleBar;

  public final LinearLayout mBodyLayout;

  protected BottomBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBoxBinding titleBar, LinearLayout bodyFragment, LinearLayout body, LinearLayout secondBtn,
      LinearLayout thirdBtn, Button btn, Button bottomButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mTitleBar = titleBar;
    // Registers the included binding as contained, so its rebind requests go through this binding.
    setContainedBinding(this.mTitleBar);
    // mBodyLayout is taken from body, not from bodyFragment.
    this.mBodyLayout = body;
  }
}

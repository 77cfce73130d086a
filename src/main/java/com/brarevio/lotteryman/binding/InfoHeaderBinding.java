/*
 * Abstract data binding for a header with three bindable values: a title, a subtitle and an icon
 * Drawable. Each is set through an abstract setter the concrete subclass provides, and the root
 * LinearLayout is exposed as a field.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

public abstract class InfoHeaderBinding extends ViewDataBinding {
  @Bindable
  protected String title;

  @Bindable
  protected String subtitle;

  @Bindable
  protected Drawable icon;

  public final LinearLayout root;

  protected InfoHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
  }

  public abstract void setTitle(String title);

  public abstract void setSubtitle(String subtitle);

  public abstract void setIcon(Drawable icon);
}

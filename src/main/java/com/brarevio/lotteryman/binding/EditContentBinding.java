/*
 * Abstract binding for a form with two text inputs, an upload image, a send text and a title text.
 * Those views are public final fields assigned once in the constructor, which passes the
 * component, root and field count to ViewDataBinding.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class EditContentBinding extends ViewDataBinding {
  public final EditText etContentA;
  public final EditText etContentB;
  public final ImageView ivUploadImg;
  public final LinearLayout llCard;
  public final TextView tvSend;
  public final TextView tvTitleC;

  /**
   * Argument order decides which view lands in which field, and ReleaseContentBinding relies on
   * that order when it casts its slots.
   */
  protected EditContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etContentA, EditText etContentB, ImageView ivUploadImg, LinearLayout llCard,
      TextView tvSend, TextView tvTitleA, TextView tvTitleB, TextView tvTitleC) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContentA = etContentA;
    this.etContentB = etContentB;
    this.ivUploadImg = ivUploadImg;
    this.llCard = llCard;
    this.tvSend = tvSend;
    this.tvTitleC = tvTitleC;
  }
}

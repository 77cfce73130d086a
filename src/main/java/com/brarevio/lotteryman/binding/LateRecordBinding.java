/*
 * Declares the base binding for a record row made of a divider view and a content text view. A
 * concrete subclass passes in those views and implements setLateRecord to bind the LateRecordModel
 * held in mLateRecord.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.brarevio.lottery.model.LateRecordModel;

public abstract class LateRecordBinding extends ViewDataBinding {
  public final View divider;

  public final TextView contentText;

  @Bindable
  protected LateRecordModel mLateRecord;

  protected LateRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, TextView contentText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.contentText = contentText;
  }

  public abstract void setLateRecord(LateRecordModel lateRecord);
}

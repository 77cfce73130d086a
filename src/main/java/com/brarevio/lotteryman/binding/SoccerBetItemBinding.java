/*
 * Base binding with no view fields and two bindable values, a SoccerBet310DataModel and a
 * position, which subclasses store through the abstract setters.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.brarevio.lottery.model.SoccerBet310DataModel;

public abstract class SoccerBetItemBinding extends ViewDataBinding {
  @Bindable
  protected SoccerBet310DataModel mDataModel;

  /**
   * A boxed Integer, so the value is null until a position is set.
   */
  @Bindable
  protected Integer mPosition;

  protected SoccerBetItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setDataModel(SoccerBet310DataModel DataModel);

  public abstract void setPosition(Integer Position);
}

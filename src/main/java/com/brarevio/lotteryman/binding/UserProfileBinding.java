/*
 * Base binding that exposes five views (an avatar CircleImageView, an icon, two containers and a
 * name TextView) and four bindable values (nickname, photo URL, level and badge), which subclasses
 * store through the abstract setters.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class UserProfileBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once from the constructor argument in the same position.
   */
  public final CircleImageView mAvatar;

  public final ImageView mIcon;

  public final LinearLayout mContainerOne;

  public final LinearLayout mContainerTwo;

  public final TextView mNameText;

  @Bindable
  protected String mNickName;

  @Bindable
  protected String mPhotoUrl;

  /**
   * A boxed Integer, so the level is null until set.
   */
  @Bindable
  protected Integer mLevel;

  @Bindable
  protected String mBadge;

  protected UserProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatar, ImageView icon, LinearLayout containerOne, LinearLayout containerTwo,
      TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mAvatar = avatar;
    this.mIcon = icon;
    this.mContainerOne = containerOne;
    this.mContainerTwo = containerTwo;
    this.mNameText = name;
  }

  /**
   * Each setter is implemented by a subclass, which decides how the value reaches the views.
   */
  public abstract void setNickName(String NickName);

  public abstract void setPhotoUrl(String PhotoUrl);

  public abstract void setLevel(Integer Level);

  public abstract void setBadge(String Badge);
}

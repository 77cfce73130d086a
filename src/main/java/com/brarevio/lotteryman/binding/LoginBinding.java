/*
 * Base binding that receives ten views from its subclass but keeps only the first ImageView, as
 * mWxLoginBtn. The other nine are accepted and dropped.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class LoginBinding extends ViewDataBinding {
  public final ImageView mWxLoginBtn;

  protected LoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView wxLoginBtn, ImageView delNameImg, TextView forgetPw, Button loginBtn,
      EditText passWordEt, LinearLayout passWordPnl, EditText phoneNumEt, Button registerBtn,
      CheckBox savePw, ImageView seePswImg) {
    super(_bindingComponent, _root, _localFieldCount);
    // The argument's position decides which view this is: LoginBindingImpl passes bindings[10],
    // the view with id btn_wx_login, first.
    this.mWxLoginBtn = wxLoginBtn;
  }
}

/*
 * Holds typed references to the views of a ball-selection layout: four ExpandGridView grids, close
 * and header images, a LinearLayout container, and title, count and confirm texts. A subclass
 * resolves the views from the inflated layout and passes them up through the constructor. The
 * constructor stores each one in a public final field, so callers reach them without a
 * findViewById lookup.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevio.lottery.view.ExpandGridView;

public abstract class BallSelectBaseBinding extends ViewDataBinding {

    public final ExpandGridView gvBallSelectA;
    public final ExpandGridView gvBallSelectB;
    public final ExpandGridView gvBallSelectC;
    public final ExpandGridView gvBallSelectD;
    public final ImageView ivClose;
    public final ImageView ivHeader;
    public final LinearLayout llBallSelect;
    public final TextView tvConfirm;
    public final TextView tvTitle;
    public final TextView tvSelectedBallCount;

    /**
     * Runs ViewDataBinding's setup first, then stores each view argument as given, null included.
     */
    protected BallSelectBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ExpandGridView gvBallSelectA
        , ExpandGridView gvBallSelectB
        , ExpandGridView gvBallSelectC
        , ExpandGridView gvBallSelectD
        , ImageView ivClose
        , ImageView ivHeader
        , LinearLayout llBallSelect
        , TextView tvConfirm
        , TextView tvRecTitle
        , TextView tvSelectedBallCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gvBallSelectA = gvBallSelectA;
        this.gvBallSelectB = gvBallSelectB;
        this.gvBallSelectC = gvBallSelectC;
        this.gvBallSelectD = gvBallSelectD;
        this.ivClose = ivClose;
        this.ivHeader = ivHeader;
        this.llBallSelect = llBallSelect;
        this.tvConfirm = tvConfirm;
        // The view passed as tvRecTitle is exposed under the name tvTitle.
        this.tvTitle = tvRecTitle;
        this.tvSelectedBallCount = tvSelectedBallCount;
    }
}

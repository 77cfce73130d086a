/*
 * The constructor accepts ten views but passes only the binding component, root view and local
 * field count to ViewDataBinding, so this base exposes no view references of its own.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarevio.lottery.view.NoScrollListView;

public abstract class BaseNoScrollListBinding extends ViewDataBinding {


    protected BaseNoScrollListBinding(Object bindingComponent, View root, int localFieldCount,
                                      ImageView avatar,
                                      LinearLayout levelLayout,
                                      TextView nameText,
                                      LinearLayout header,
                                      ImageView leftImage,
                                      TextView leftText,
                                      NoScrollListView listView,
                                      TextView rightImage,
                                      TextView rightText,
                                      RelativeLayout rightLayout) {
        // localFieldCount sizes the table of observed local fields, so a subclass's local field
        // ids must run from zero to one below it.
        super(bindingComponent, root, localFieldCount);

    }

}

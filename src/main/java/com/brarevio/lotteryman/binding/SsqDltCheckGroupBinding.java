/*
 * Holds six check boxes, an issue TextView and a Boolean flag variable; the views are final and
 * set once by the constructor. setFlag is left to a subclass, and getFlag returns the field, which
 * is null until something assigns it.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Base of LayoutSsqDltCheckGroupBinding: the views it binds and its variables.
 */
public abstract class SsqDltCheckGroupBinding extends ViewDataBinding {

    public final android.widget.CheckBox firstCheckBox;
    public final android.widget.CheckBox thirdCheckBox;
    public final android.widget.CheckBox fifthCheckBox;
    public final android.widget.CheckBox fourthCheckBox;
    public final android.widget.CheckBox secondCheckBox;
    public final android.widget.CheckBox sixthCheckBox;
    public final android.widget.TextView tvIssue;

    protected java.lang.Boolean flag;

    /**
     * The check boxes come in the order first, third, fifth, fourth, second, sixth. A caller
     * passing them in counting order would put the second box in thirdCheckBox, the third in
     * fifthCheckBox and the fifth in secondCheckBox.
     */
    protected SsqDltCheckGroupBinding(Object bindingComponent, View root, int localFieldCount,
            android.widget.CheckBox firstCheckBox,
            android.widget.CheckBox thirdCheckBox,
            android.widget.CheckBox fifthCheckBox,
            android.widget.CheckBox fourthCheckBox,
            android.widget.CheckBox secondCheckBox,
            android.widget.CheckBox sixthCheckBox,
            android.widget.TextView tvIssue) {
        super(bindingComponent, root, localFieldCount);
        this.firstCheckBox = firstCheckBox;
        this.thirdCheckBox = thirdCheckBox;
        this.fifthCheckBox = fifthCheckBox;
        this.fourthCheckBox = fourthCheckBox;
        this.secondCheckBox = secondCheckBox;
        this.sixthCheckBox = sixthCheckBox;
        this.tvIssue = tvIssue;
    }

    public abstract void setFlag(java.lang.Boolean flag);

    public java.lang.Boolean getFlag() {
        return flag;
    }
}

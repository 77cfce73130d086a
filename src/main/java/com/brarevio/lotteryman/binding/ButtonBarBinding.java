/*
 * Abstract binding base for a button-bar layout. Its constructor receives the bar's buttons,
 * layouts and tip text but keeps only the two panel bindings as fields. It registers each panel
 * binding as contained in this one.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class ButtonBarBinding extends ViewDataBinding {

    // views
    public final com.brarevio.lotteryman.binding.SwitchItemBaseBinding firstPanel;
    public final com.brarevio.lotteryman.binding.SwitchItemBaseBinding secondPanel;

    protected ButtonBarBinding(Object dataBindingComponent, View root, int localFieldCount
        , Button awardsBtn, Button fourthBtn, Button fifthBtn, Button hotBtn, Button leftBtn, com.brarevio.lotteryman.binding.SwitchItemBaseBinding firstPanel, com.brarevio.lotteryman.binding.SwitchItemBaseBinding secondPanel, RelativeLayout secondpanelRoot, RelativeLayout thirdpanelRoot, RelativeLayout fourthpanelRoot, RelativeLayout fifthpanelRoot, RelativeLayout sixthpanelRoot, TextView twoPanelTip) {
        super(dataBindingComponent, root, localFieldCount);
        this.firstPanel = firstPanel;
        // Marking the panel as contained makes this binding its parent, so the panel's rebind
        // requests are handled through this binding.
        setContainedBinding(this.firstPanel);
        this.secondPanel = secondPanel;
        setContainedBinding(this.secondPanel);
    }
}

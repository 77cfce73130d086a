/*
 * Declares the abstract base binding for a main lottery screen. It exposes a help image view and
 * four included layout bindings as public fields. The @Bindable model field is left for a subclass
 * to set and read.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import com.brarevio.lottery.model.RecycleNewsModel;

public abstract class MainLotteryBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final ImageTextBaseBinding navBar;
    public final LinearBaseBinding scoreBoard;
    public final TextOnlyBinding gameTab;
    public final FooterBinding footer;
    @Bindable
    protected RecycleNewsModel mModel;

    protected MainLotteryBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgHelpView, ImageTextBaseBinding navBar, LinearBaseBinding scoreBoard, TextOnlyBinding gameTab, LinearLayout buttonConsultArea, TableLayout coverContainer, LinearLayout containerHot, FooterBinding footer, RadioButton follow, RadioButton njzj, RadioButton guanwang, RadioButton gt7Big, RadioButton wenjuanScheme, RadioButton pankou, RadioButton luzhu, RadioButton lishi, RadioButton heaiLiquan, RadioButton wangqiSysDayan, RadioGroup radioContainer, RadioGroup analyzeRgs, RadioGroup rgHot, RadioButton rbTabBigSecond, RadioButton rbTabHotFirst, TextView typeBbtv, TextView textViewHomeArea, TextView textViewGuestArea, TextView tvHomeLastRecord, TextView tvGuestLastRecord, TextView tvVs) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imgHelpView;
        this.navBar = navBar;
        // setContainedBinding registers each included binding with this one, so their pending
        // bindings run as part of this binding's pass. Each included binding is registered right
        // after its field is assigned.
        setContainedBinding(this.navBar);
        this.scoreBoard = scoreBoard;
        setContainedBinding(this.scoreBoard);
        this.gameTab = gameTab;
        setContainedBinding(this.gameTab);
        this.footer = footer;
        setContainedBinding(this.footer);
    }
}

/*
 * Binds one forecast list item: a ForecastInfoModel's red and blue number arrays fill eight check
 * boxes, an ArticleInfoModel's flags drive a status text and three badges, and a SpannableString
 * becomes the title. Each setter stores its value, sets one low bit in ForecastDirtyFlags under
 * the instance lock and requests a rebind. executeBindings then takes and clears those bits and
 * rewrites only the view groups whose input changed. Bit 0x1 stands for forecast, 0x2 for article,
 * 0x4 for title and 0x8 for a full refresh, so the masks 0x9, 0xa and 0xc each mean "this input
 * changed or everything is invalid".
 */
package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;

import com.brarevio.lottery.model.ArticleInfoModel;
import com.brarevio.lottery.model.ForecastInfoModel;
import com.brarevio.lottery.uitl.GameListUtil;
import com.brarevio.lotteryman.R;

/**
 * The eight check boxes are held as fields here; the base constructor receives only the nine text
 * and layout views passed to it below.
 */
public class ForecastItemBindingImpl extends ForecastItemBindingBase {

    /**
     * No included layouts, so mapBindings gets null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Gives slots 14 to 17 of the bindings array to views found by id; the remaining slots up
        // to 13 are found through their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_deadline, 14);
        sViewsWithIds.put(R.id.ll_tag, 15);
        sViewsWithIds.put(R.id.ll_ball_num, 16);
        sViewsWithIds.put(R.id.iv_result_big, 17);
    }
    private final android.widget.RelativeLayout rootLayout;
    private final android.widget.CheckBox cbRed4;
    private final android.widget.CheckBox cbRed5;
    private final android.widget.CheckBox cbBlue0;
    private final android.widget.CheckBox cbBlue1;
    private final android.widget.CheckBox cbRed0;
    private final android.widget.CheckBox cbRed1;
    private final android.widget.CheckBox cbRed2;
    private final android.widget.CheckBox cbRed3;

    public ForecastItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 18 is the size of the bindings array, one slot for each index 0 to 17 used in the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ForecastItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no local fields are observed, which matches onFieldChange returning false;
        // each cast relies on the layout putting that view type at that index.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clearing the tags removes the markers mapBindings used to find the views, once they have
        // been found.
        this.rootLayout.setTag(null);
        this.cbRed4 = (android.widget.CheckBox) bindings[10];
        this.cbRed4.setTag(null);
        this.cbRed5 = (android.widget.CheckBox) bindings[11];
        this.cbRed5.setTag(null);
        this.cbBlue0 = (android.widget.CheckBox) bindings[12];
        this.cbBlue0.setTag(null);
        this.cbBlue1 = (android.widget.CheckBox) bindings[13];
        this.cbBlue1.setTag(null);
        this.cbRed0 = (android.widget.CheckBox) bindings[6];
        this.cbRed0.setTag(null);
        this.cbRed1 = (android.widget.CheckBox) bindings[7];
        this.cbRed1.setTag(null);
        this.cbRed2 = (android.widget.CheckBox) bindings[8];
        this.cbRed2.setTag(null);
        this.cbRed3 = (android.widget.CheckBox) bindings[9];
        this.cbRed3.setTag(null);
        this.titleText.setTag(null);
        this.statusText.setTag(null);
        this.tvRefundFlag.setTag(null);
        this.tvHighReturnFlag.setTag(null);
        this.tvQualityFlag.setTag(null);
        // setRootTag links the root view to this binding, and invalidateAll then schedules the
        // first full bind.
        setRootTag(root);
        invalidateAll();
    }
    // low bits mark changed variables, higher bits record the branches taken while binding
    private long ForecastDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough, because 0x8 alone makes every mask in
                // executeBindings match.
                ForecastDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (ForecastDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (13 == variableId) {
                setForecast((ForecastInfoModel) variable);
            }
            else if (54 == variableId) {
                setArticle((ArticleInfoModel) variable);
            }
            else if (36 == variableId) {
                setTitle((android.text.SpannableString) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setForecast(ForecastInfoModel Forecast) {
        this.forecast = Forecast;
        synchronized(this) {
            // Only the flag update is locked; the field is written before it, and executeBindings
            // reads the fields only after taking the flags.
            ForecastDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        // requestRebind defers the work, so several setters called in a row lead to one
        // executeBindings pass that sees all their bits.
        super.requestRebind();
    }

    @Override
    public void setArticle(ArticleInfoModel Article) {
        this.article = Article;
        synchronized(this) {
            ForecastDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void setTitle(android.text.SpannableString title) {
        this.title = title;
        synchronized(this) {
            ForecastDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing inside forecast or article is observed, so a change made to those objects after
        // binding shows only when the matching setter is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared in one locked step, so a setter that runs during this pass
        // sets a fresh bit and triggers another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.ForecastDirtyFlags;
            this.ForecastDirtyFlags = 0;
        }
        // The fields are read once into locals so the whole pass works on one consistent set of
        // values.
        ForecastInfoModel forecast = this.forecast;
        ArticleInfoModel article = this.article;
        android.text.SpannableString title = this.title;

        java.lang.String[] forecastBlue = null;
        java.lang.String[] forecastRed = null;
        int ForecastBlueLength = 0;
        int ForecastRedLength = 0;
        boolean Erji1 = false;
        boolean Erji0 = false;
        boolean ForecastRedLengthInt1 = false;
        boolean ForecastRedLengthInt5 = false;
        boolean ForecastRedLengthInt3 = false;
        boolean ForecastRedLengthInt2 = false;
        boolean ForecastRedLength5 = false;
        boolean ForecastRedLengthReal = false;
        int visEErji1 = 0;
        int visEErji0 = 0;
        int visibleFo = 0;
        int visFo = 0;
        int visF3 = 0;
        int visFore = 0;
        int visibleF = 0;
        int visibleFore = 0;

        // A null forecast or null array counts as length 0, which hides every ball and empties
        // every box.
        if ((dirtyFlags & 0x9L) != 0) {


                if (forecast != null) {
                    // read forecast.blue
                    forecastBlue = forecast.blue;
                    // read forecast.red
                    forecastRed = forecast.red;
                }
                // read forecast.blue.length
                ForecastBlueLength = forecastBlue != null ? forecastBlue.length : 0;
                // read forecast.red.length
                ForecastRedLength = forecastRed != null ? forecastRed.length : 0;


                // read forecast.blue.length > 1
                Erji1 = (ForecastBlueLength> 1);
                // read forecast.blue.length > 0
                Erji0 = (ForecastBlueLength> 0);
                // read forecast.red.length > 1
                ForecastRedLengthInt1 = (ForecastRedLength> 1);
                // read forecast.red.length > 4
                ForecastRedLengthInt5 = (ForecastRedLength> 4);
                // read forecast.red.length > 2
                ForecastRedLengthInt3 = (ForecastRedLength> 2);
                // read forecast.red.length > 3
                ForecastRedLengthInt2 = (ForecastRedLength> 3);
                // read forecast.red.length > 0
                ForecastRedLength5 = (ForecastRedLength> 0);
                // read forecast.red.length > 5
                ForecastRedLengthReal = (ForecastRedLength> 5);
        // Each test records its branch in a high bit of the local dirtyFlags; those bits later
        // decide which array elements are read, so an element is read only when the array is long
        // enough.
        if((dirtyFlags & 0x9L) != 0) {
            if(Erji1) {
                        dirtyFlags |= 0x80000000L;
                        dirtyFlags |= 0x200000000000L;
            }
            else {
                        dirtyFlags |= 0x40000000L;
                        dirtyFlags |= 0x100000000000L;
            }
        }
        if((dirtyFlags & 0x9L) != 0) {
            if(Erji0) {
                        dirtyFlags |= 0x80000000000L;
                        dirtyFlags |= 0x800000000000L;
            }
            else {
                        dirtyFlags |= 0x40000000000L;
                        dirtyFlags |= 0x400000000000L;
            }
        }
        if((dirtyFlags & 0x9L) != 0) {
            // Example: a red array of length 1 makes ForecastRedLengthInt1 false and sets 0x400
            // and 0x1000 but not 0x2000, so red[1] is never read and cbRed1 is gone with empty
            // text.
            if(ForecastRedLengthInt1) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
            }
            else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
            }
        }
        if((dirtyFlags & 0x9L) != 0) {
            if(ForecastRedLengthInt5) {
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x200000000L;
            }
            else {
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x100000000L;
            }
        }
        if((dirtyFlags & 0x9L) != 0) {
            if(ForecastRedLengthInt3) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800000000L;
            }
            else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400000000L;
            }
        }
        if((dirtyFlags & 0x9L) != 0) {
            if(ForecastRedLengthInt2) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x8000000L;
            }
            else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x4000000L;
            }
        }
        if((dirtyFlags & 0x9L) != 0) {
            if(ForecastRedLength5) {
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x20000000000L;
            }
            else {
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x10000000000L;
            }
        }
        if((dirtyFlags & 0x9L) != 0) {
            // A sixth red ball needs red.length > 5, so at most six red and two blue numbers are
            // shown and any further entries are ignored.
            if(ForecastRedLengthReal) {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x2000000000L;
            }
            else {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x1000000000L;
            }
        }


                // read Erji1 ? visible : gone
                visEErji1 = Erji1 ? android.view.View.VISIBLE : android.view.View.GONE;
                // read Erji0 ? visible : gone
                visEErji0 = Erji0 ? android.view.View.VISIBLE : android.view.View.GONE;
                // read ForecastRedLengthInt1 ? visible : gone
                visibleFo = ForecastRedLengthInt1 ? android.view.View.VISIBLE : android.view.View.GONE;
                // read ForecastRedLengthInt5 ? visible : gone
                visFo = ForecastRedLengthInt5 ? android.view.View.VISIBLE : android.view.View.GONE;
                // read ForecastRedLengthInt3 ? visible : gone
                visF3 = ForecastRedLengthInt3 ? android.view.View.VISIBLE : android.view.View.GONE;
                // read ForecastRedLengthInt2 ? visible : gone
                visFore = ForecastRedLengthInt2 ? android.view.View.VISIBLE : android.view.View.GONE;
                // read ForecastRedLength5 ? visible : gone
                visibleF = ForecastRedLength5 ? android.view.View.VISIBLE : android.view.View.GONE;
                // read ForecastRedLengthReal ? visible : gone
                visibleFore = ForecastRedLengthReal ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        java.lang.String articleForecastgame = null;
        boolean articleYouzhi = false;
        boolean articleIsfinish = false;
        boolean articleGaopei = false;
        boolean articleIsrefund = false;
        boolean hideStatus = false;
        boolean notFinished = false;
        java.lang.String statusString = null;
        int statusVisibility = 0;
        int youzhiVisibility = 0;
        int gaopeiVisibility = 0;

        // With a null article all flags stay false and forecastgame stays null, so the three
        // badges are gone and the status text takes the second literal.
        if ((dirtyFlags & 0xaL) != 0) {


                if (article != null) {
                    // read article.isrefund
                    articleIsrefund = article.isrefund;
                    // read article.forecastgame
                    articleForecastgame = article.getForecastgame();
                    // read article.isYouzhi
                    articleYouzhi = article.isYouzhi();
                    // read article.isfinish
                    articleIsfinish = article.isfinish;
                    // read article.isGaopei
                    articleGaopei = article.isGaopei();
                }
        if((dirtyFlags & 0xaL) != 0) {
            if(articleIsrefund) {
                        dirtyFlags |= 0x20000000L;
            }
            else {
                        dirtyFlags |= 0x10000000L;
            }
        }
        if((dirtyFlags & 0xaL) != 0) {
            if(articleYouzhi) {
                    dirtyFlags |= 0x8000L;
            }
            else {
                    dirtyFlags |= 0x4000L;
            }
        }
        if((dirtyFlags & 0xaL) != 0) {
            if(articleGaopei) {
                    dirtyFlags |= 0x800000L;
            }
            else {
                    dirtyFlags |= 0x400000L;
            }
        }

                // hideStatus depends only on the game type, so the status text is hidden for any
                // game GameListUtil.isGaopin accepts, whatever the finish state.
                hideStatus = GameListUtil.isGaopin(articleForecastgame);
                youzhiVisibility = articleYouzhi ? android.view.View.VISIBLE : android.view.View.GONE;
                notFinished = !articleIsfinish;
                gaopeiVisibility = articleGaopei ? android.view.View.VISIBLE : android.view.View.GONE;
        if((dirtyFlags & 0xaL) != 0) {
            if(hideStatus) {
                    dirtyFlags |= 0x2000000000000L;
            }
            else {
                    dirtyFlags |= 0x1000000000000L;
            }
        }
        if((dirtyFlags & 0xaL) != 0) {
            if(notFinished) {
                    dirtyFlags |= 0x8000000000L;
            }
            else {
                    dirtyFlags |= 0x4000000000L;
            }
        }

                // read !article.isfinish ? 等待开奖 : 开奖号
                statusString = notFinished ? "\u7b49\u5f85\u5f00\u5956" : "\u5f00\u5956\u53f7";
                statusVisibility = hideStatus ? android.view.View.GONE : android.view.View.VISIBLE;
        }

        // Each element read is guarded by the bit set for its length test. For example, red[2]
        // needs 0x800000000, which is set only when red.length > 2, so the index lies inside the
        // array.
        java.lang.String forecastRed2 = ((dirtyFlags & 0x800000000L) != 0 && forecastRed != null) ? ViewDataBinding.getFromArray(forecastRed, 2) : null;
        java.lang.String forecastBlue1 = ((dirtyFlags & 0x80000000L) != 0 && forecastBlue != null) ? ViewDataBinding.getFromArray(forecastBlue, 1) : null;
        java.lang.String forecastRed5 = ((dirtyFlags & 0x2000000000L) != 0 && forecastRed != null) ? ViewDataBinding.getFromArray(forecastRed, 5) : null;
        // The paymoney test runs only when the isrefund branch has set 0x20000000, and a null
        // article counts as paymoney 0.
        boolean articlePaymoneyNotZero = (dirtyFlags & 0x20000000L) != 0 && (article != null ? article.paymoney : 0) != 0;
        java.lang.String forecastRed4 = ((dirtyFlags & 0x200000000L) != 0 && forecastRed != null) ? ViewDataBinding.getFromArray(forecastRed, 4) : null;
        java.lang.String forecastRed0 = ((dirtyFlags & 0x80000L) != 0 && forecastRed != null) ? ViewDataBinding.getFromArray(forecastRed, 0) : null;
        java.lang.String forecastRed3 = ((dirtyFlags & 0x8000000L) != 0 && forecastRed != null) ? ViewDataBinding.getFromArray(forecastRed, 3) : null;
        java.lang.String forecastRed1 = ((dirtyFlags & 0x2000L) != 0 && forecastRed != null) ? ViewDataBinding.getFromArray(forecastRed, 1) : null;
        java.lang.String forecastBlue0 = ((dirtyFlags & 0x800000000000L) != 0 && forecastBlue != null) ? ViewDataBinding.getFromArray(forecastBlue, 0) : null;

        java.lang.String cbRed0Text = null;
        java.lang.String cbRed1Text = null;
        java.lang.String cbRed2Text = null;
        java.lang.String cbRed3Text = null;
        java.lang.String cbRed4Text = null;
        java.lang.String cbRed5Text = null;
        java.lang.String cbBlue0Text = null;
        java.lang.String cbBlue1Text = null;
        if ((dirtyFlags & 0x9L) != 0) {


                // A box past the end of the array gets an empty string, so it does not keep a
                // number from an earlier, longer array.
                cbRed1Text = ForecastRedLengthInt1 ? forecastRed1 : "";
                cbRed0Text = ForecastRedLength5 ? forecastRed0 : "";
                cbRed4Text = ForecastRedLengthInt5 ? forecastRed4 : "";
                cbBlue1Text = Erji1 ? forecastBlue1 : "";
                cbRed5Text = ForecastRedLengthReal ? forecastRed5 : "";
                cbRed3Text = ForecastRedLengthInt2 ? forecastRed3 : "";
                cbBlue0Text = Erji0 ? forecastBlue0 : "";
                cbRed2Text = ForecastRedLengthInt3 ? forecastRed2 : "";
        }

        java.lang.String refundString = null;
        int refundVisibility = 0;
        if ((dirtyFlags & 0xaL) != 0) {
                // Repeats the isrefund condition, so the refund badge shows only when isrefund is
                // true and paymoney is non-zero.
                if (!articleIsrefund) {
                    articlePaymoneyNotZero = false;
                }
        if((dirtyFlags & 0xaL) != 0) {
            if(articlePaymoneyNotZero) {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x2000000L;
            }
            else {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x1000000L;
            }
        }
                // Example: isrefund true with paymoney 0 gives GONE and an empty text; isrefund
                // true with any non-zero paymoney shows the badge with the literal below.
                refundVisibility = articlePaymoneyNotZero ? android.view.View.VISIBLE : android.view.View.GONE;
                // read article.isrefund && article.paymoney != 0 ? 不达标退 > : ""
                refundString = articlePaymoneyNotZero ? "\u4e0d\u8fbe\u6807\u9000 >" : "";
        }

        // The text and visibility of each check box are written together, so both come from the
        // same array in this pass.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.cbRed4, cbRed4Text);
            this.cbRed4.setVisibility(visFo);
            TextViewBindingAdapter.setText(this.cbRed5, cbRed5Text);
            this.cbRed5.setVisibility(visibleFore);
            TextViewBindingAdapter.setText(this.cbBlue0, cbBlue0Text);
            this.cbBlue0.setVisibility(visEErji0);
            TextViewBindingAdapter.setText(this.cbBlue1, cbBlue1Text);
            this.cbBlue1.setVisibility(visEErji1);
            TextViewBindingAdapter.setText(this.cbRed0, cbRed0Text);
            this.cbRed0.setVisibility(visibleF);
            TextViewBindingAdapter.setText(this.cbRed1, cbRed1Text);
            this.cbRed1.setVisibility(visibleFo);
            TextViewBindingAdapter.setText(this.cbRed2, cbRed2Text);
            this.cbRed2.setVisibility(visF3);
            TextViewBindingAdapter.setText(this.cbRed3, cbRed3Text);
            this.cbRed3.setVisibility(visFore);
        }
        // The title is passed as is, spans included, and is rewritten only when it changed or on a
        // full refresh.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        // tvHighReturnFlag and tvQualityFlag get only a visibility here, from isGaopei and
        // isYouzhi respectively.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.statusText, statusString);
            this.statusText.setVisibility(statusVisibility);
            TextViewBindingAdapter.setText(this.tvRefundFlag, refundString);
            this.tvRefundFlag.setVisibility(refundVisibility);
            this.tvHighReturnFlag.setVisibility(gaopeiVisibility);
            this.tvQualityFlag.setVisibility(youzhiVisibility);
        }
    }
}

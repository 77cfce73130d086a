/*
 * Binds a message center row: a type label with an icon, a time, a title and an HTML body are
 * filled from one message model. setMessage stores the model, sets bit 0x1 under the lock,
 * notifies property 13 and requests a rebind. invalidateAll sets bit 0x2, and executeBindings acts
 * when either bit is set (mask 0x3). No view is mapped by resource id, so all five views are found
 * through binding tags, and the constructor clears those tags once the views are captured.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevio.lottery.model.MessageCenterModel;
import com.brarevio.lotteryman.R;

public class MessageItemBinding extends MessageCenterBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // With no id map, mapBindings finds every view through its binding tag. Five slots cover
        // the root and four text views.
        sViewsWithIds = null;
    }
    // views
    private final LinearLayout rootLayout;
    private final TextView titleView;
    private final TextView timeView;
    private final TextView contentView;
    private final TextView bodyView;
    // variables
    private long dirtyFlags = -1L;

    public MessageItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (13 == variableId) {
            setMessage((MessageCenterModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMessage(MessageCenterModel message) {
        this.message = message;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // With these defaults, a null message leaves messageType at 0 and the strings null, so the
        // row still takes the system label and icon.
        String messageTime = null;
        String messageMessage = null;
        Spanned messageMessageFromHtml = null;
        Drawable titleViewDrawableLeft = null;
        String messageTitle = null;
        String messageTypeText = null;
        MessageCenterModel message = this.message;
        if ((dirtyFlags & 0x3L) != 0) {
            int messageType = 0;
            if (message != null) {
                // read message.getMessage()
                messageMessage = message.getMessage();
                // read message.getTitle()
                messageTitle = message.getTitle();
                // read message.getType()
                messageType = message.getType();
                // read message.getTime()
                messageTime = message.getTime();
            }
            // read Html.fromHtml(message.getMessage())
            messageMessageFromHtml = Html.fromHtml(messageMessage);
            // read (message.getType()==1)
            boolean messageTypeIsFeedback = messageType == 1;
            // Bits 0x4 to 0x20 record, on the local copy only, which type branch was taken.
            if ((dirtyFlags & 0x3L) != 0) {
                if (messageTypeIsFeedback) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                }
            }
            // read (message.getType()==1)?"反馈消息":"系统消息"
            messageTypeText = (messageTypeIsFeedback) ? "反馈消息" : "系统消息";
            // read (message.getType()==1)?R.drawable.icon_message_center_feedback:R.drawable.icon_message_center_system
            titleViewDrawableLeft = android.databinding.ViewDataBinding.getDrawableFromResource(this.titleView, (messageTypeIsFeedback) ? R.drawable.icon_message_center_feedback : R.drawable.icon_message_center_system);
        }
        // The icon and the type label both go on titleView. timeView gets the time, contentView
        // gets the model's title, and bodyView gets the message parsed from HTML.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.titleView, titleViewDrawableLeft);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, messageTypeText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, messageTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contentView, messageTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.bodyView, messageMessageFromHtml);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    private MessageItemBinding(DataBindingComponent bindingComponent, View root,Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Here the text views are private fields of this class, filled from slots 1 to 4, because
        // the superclass constructor takes no views.
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.timeView = (TextView) bindings[2];
        this.timeView.setTag(null);
        this.contentView = (TextView) bindings[3];
        this.contentView.setTag(null);
        this.bodyView = (TextView) bindings[4];
        this.bodyView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}

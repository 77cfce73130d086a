// Stand-in for the general view holder that sits beside jude EasyRecyclerView's adapter classes (an add-on of the
// library's users, not served by any registry): a BaseViewHolder over a binding or a plain layout, with view look-ups.
package com.jude.easyrecyclerview.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class LookupViewHolder<B extends ViewDataBinding> extends BaseViewHolder {
    private B binding;
    private final SparseArray<View> views = new SparseArray<>();

    public LookupViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
    }

    public LookupViewHolder(View itemView) {
        super(itemView);
    }

    public LookupViewHolder(B binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /** The row's binding; a row made from a layout id is bound on first use. */
    public B getBinding() {
        if (binding == null) {
            binding = DataBindingUtil.bind(itemView);
        }
        return binding;
    }

    /** The view with this id in the row, looked up once. */
    public View getView(@IdRes int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    public ImageView getImageView(@IdRes int id) {
        return (ImageView) getView(id);
    }

    public TextView getTextView(@IdRes int id) {
        return (TextView) getView(id);
    }

    public void setText(@IdRes int id, CharSequence text) {
        getTextView(id).setText(text);
    }
}

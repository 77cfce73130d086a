// Stand-in for the data-binding view holder that sits beside jude EasyRecyclerView's adapter classes (an add-on of the
// library's users, not served by any registry): a BaseViewHolder whose row is a binding, kept in the field rowBinding.
package com.jude.easyrecyclerview.adapter;

import android.databinding.ViewDataBinding;

public class BindingViewHolder<B extends ViewDataBinding, M> extends BaseViewHolder<M> {
    public B rowBinding;

    public BindingViewHolder(B binding) {
        super(binding.getRoot());
        rowBinding = binding;
    }
}

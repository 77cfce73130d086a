// Stand-in for the data-binding view holder that sits beside jude EasyRecyclerView's adapter classes (an add-on of the
// library's users, not served by any registry): a BaseViewHolder whose row is a binding, kept in the field t.
package com.jude.easyrecyclerview.b;

import android.databinding.ViewDataBinding;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class b_2<B extends ViewDataBinding, M> extends BaseViewHolder<M> {
    public B t;

    public b_2(B binding) {
        super(binding.getRoot());
        t = binding;
    }
}

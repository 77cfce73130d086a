// Stand-in for the header/footer item view base that sits beside jude EasyRecyclerView's adapter classes (an add-on of the
// library's users, not served by any registry): a RecyclerArrayAdapter.ItemView written as a(ViewGroup) / a(View).
package com.jude.easyrecyclerview.b;

import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public abstract class f_2 implements RecyclerArrayAdapter.ItemView {

    /** Creates the row's view. */
    public abstract View a(ViewGroup parent);

    /** Binds the row's view. */
    public abstract void a(View view);

    @Override
    public View onCreateView(ViewGroup parent) {
        return a(parent);
    }

    @Override
    public void onBindView(View headerView) {
        a(headerView);
    }
}

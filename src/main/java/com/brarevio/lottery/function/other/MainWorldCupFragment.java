/*
 * Supplies the content view for a fragment. initView inflates the world cup layout through data
 * binding and hands the binding's root to the base class as the root view.
 */
package com.brarevio.lottery.function.other;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.brarevio.lottery.function.base.BaseFragment;
import com.brarevio.lotteryman.R;
import com.brarevio.lotteryman.binding.MainLotteryBinding;

public class MainWorldCupFragment extends BaseFragment{
    private MainLotteryBinding binding;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_world_cup, null, true);
        setRootView(binding.getRoot());
    }
}

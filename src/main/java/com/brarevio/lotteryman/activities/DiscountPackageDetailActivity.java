/*
 * Shows one discount package's detail and its recommendations, fetched by loadDetail using the
 * three ids read from the intent. The same ids serve both the request and the purchase dialog,
 * which opens from a debounced click on the title. That click acts only while the loaded detail
 * has info and is not yet bought. The listener's onError path marks the result and calls
 * loadDetail again, so the bound model and the inflated rows are rebuilt from a fresh response.
 */
package com.brarevio.lotteryman.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.api.ApiServices;

import com.brarevio.lottery.listen.ReviewCallback;
import com.brarevio.lottery.model.DiscountPackageDetailModel;
import com.brarevio.lottery.model.ReviewModel;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.ToastUtil;
import com.brarevio.lotteryman.R;
import com.brarevio.lotteryman.binding.DiscountPackageDetailBinding;
import com.brarevio.lotteryman.binding.DiscountPackageDetailItemBinding;
import com.brarevio.lottery.view.DarenToolView;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 优惠包详情: an expert's discount package (extras "game_code", "member_id", "package_id") with its
 * recommendations. Subscribing goes through DarenToolView's package dialog; after a successful
 * purchase the result is RESULT_OK (DiscountPackageActivity reloads on request 900) and the
 * detail is loaded again.
 */
public class DiscountPackageDetailActivity extends BaseActivity {

    /**
     * Holds the loaded model via setDetailModels; the title click reads it back to decide whether
     * a purchase is still possible.
     */
    private DiscountPackageDetailBinding binding;
    private DarenToolView darenToolView;
    private String gameCode;
    private String memberId;
    private String packageId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_discount_package_deatil);
        binding.toolbar.setNavigationIcon(R.drawable.top_back_left_icon);
        binding.toolbar.setTitle("优惠包详情");
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(view -> finish());

        Bundle extras = getIntent().getExtras();
        // Missing extras fall back to empty strings, so loadDetail always sends three non-null
        // ids.
        gameCode = extras == null ? "" : extras.getString("game_code", "");
        memberId = extras == null ? "" : extras.getString("member_id", "");
        packageId = extras == null ? "" : extras.getString("package_id", "");

        darenToolView = new DarenToolView(this);
        darenToolView.setDarenToolListener(new ReviewCallback() {
            @Override
            public void onReview(int position, ReviewModel entity) {
            }

            @Override
            public void onToggle(int position, boolean selected) {
            }

            @Override
            public void onResult(Boolean success, int pageno, int pagecount) {
            }

            // DarenToolView reports a paid package here, with the package id.
            @Override
            public void onError(String msg) {
                setResult(RESULT_OK);
                loadDetail();
            }

            @Override
            public void onSelect(int pos) {
            }

            @Override
            public void onComplete() {
            }
        });

        AppUtil.debounceClick(binding.title, v -> {
            // Until the first load succeeds getDetailModels is null, so clicks before then do
            // nothing; a package with isbuy true never reopens the dialog.
            if (binding.getDetailModels() != null && binding.getDetailModels().info != null && !binding.getDetailModels().isbuy) {
                darenToolView.showDiscountPackage(packageId, memberId, binding.getDetailModels().info);
            }
        });
        loadDetail();
    }

    private void loadDetail() {
        ApiServices.INSTANCE.getNetworkServiceInterface().getDiscountPackageDetail(gameCode, memberId, packageId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    // A nonzero status or a missing body keeps whatever was shown before and only
                    // toasts the server's message.
                    if (model.status != 0 || model.model == null) {
                        ToastUtil.showToast(this, model.msg);
                        return;
                    }
                    binding.setDetailModels(model.model);
                    // Clearing the old rows first matters on the reload after a purchase; without
                    // it each reload would append a second copy of the list.
                    binding.llRecRoot.removeAllViews();
                    if (model.model.list != null) {
                        for (DiscountPackageDetailModel detail : model.model.list) {
                            // Passing true attaches each inflated row to llRecRoot at once, so the
                            // row needs no separate addView.
                            DiscountPackageDetailItemBinding item = DataBindingUtil.inflate(LayoutInflater.from(this),
                                    R.layout.layout_discount_package_detail_rec_item, binding.llRecRoot, true);
                            item.setDetail(detail);
                        }
                    }
                    // Applies the pending bindings now so the header and rows show the new data in
                    // this frame.
                    binding.executePendingBindings();
                }, throwable -> {
                    // Network or parsing errors leave the previous content on screen and show a
                    // generic retry toast.
                    throwable.printStackTrace();
                    ToastUtil.showToast(this, "加载失败，请稍后重试");
                });
    }
}

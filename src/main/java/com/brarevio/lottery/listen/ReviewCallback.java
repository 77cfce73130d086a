package com.brarevio.lottery.listen;

import com.brarevio.lottery.model.ReviewModel;

/**
 * Callbacks for a review list: posting, expanding, paging results, errors, selection and
 * completion.
 */
public interface ReviewCallback {

    /**
     * 评论
     * @param position
     */
    void onReview(int position, ReviewModel entity);

    /**
     * 是否查看详细评论
     * @param position
     * @param selected
     */
    void onToggle(int position, boolean selected);

    /**
     * 结果
     * @param success
     * @param pageno
     * @param pagecount
     */
    void onResult(final Boolean success, final int pageno, final int pagecount);

    /**
     * 评论错误
     * @param msg
     */
    void onError(String msg);

    /**
     * 选中
     * @param pos
     */
    void onSelect(int pos);

    /**
     * 完成
     */
    void onComplete();
}

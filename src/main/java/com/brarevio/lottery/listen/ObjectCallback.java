package com.brarevio.lottery.listen;

/**
 * Delivers one result of any type, which the receiver must cast.
 */
public interface ObjectCallback {

    /**
     * 结果
     * @param objects
     */
    void onResult(final Object objects);
}

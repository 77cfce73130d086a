package com.brarevio.lottery.uitl;

import g.b_2;
import g.d_2;
import g.m;

/**
 * 分别处理请求成功与失败的响应
 */
public abstract class ResponseCallback<T> implements d_2<T> {

    @Override
    public void a(b_2<T> call, m<T> response) {
        try {
            if (response.d()) {
                onSuccess(response);
            } else {
                onError(response);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void a(b_2<T> call, Throwable t) {
        AppUtil.handleHttpError(t);
    }

    /**
     * 回调成功
     */
    protected void onSuccess(m<T> response) {
    }

    protected void onError(m<T> response) {
        if (response != null && response.c() != null) {
            try {
                AppUtil.showServerMessage(response.c().string());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

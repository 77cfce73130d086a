/*
 * Retrofit callback base that routes 2xx responses to onSuccess and all others to onError,
 * catching and printing any exception those handlers throw. Transport failures go to
 * AppUtil.handleHttpError. Subclasses override only the hooks they need.
 */
package com.brarevio.lottery.uitl;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 分别处理请求成功与失败的响应
 */
public abstract class ResponseCallback<T> implements Callback<T> {

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        try {
            if (response.isSuccessful()) {
                onSuccess(response);
            } else {
                onError(response);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        AppUtil.handleHttpError(t);
    }

    /**
     * 回调成功
     */
    protected void onSuccess(Response<T> response) {
    }

    protected void onError(Response<T> response) {
        if (response != null && response.errorBody() != null) {
            try {
                // The error body is read as text and shown as a server message. An OkHttp response
                // body can be read only once.
                AppUtil.showServerMessage(response.errorBody().string());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

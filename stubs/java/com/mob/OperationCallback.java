// Stand-in for MobSDK's OperationCallback (com.mob, not served by any registry): told how a MobSDK operation ended.
package com.mob;

public interface OperationCallback<T> {
    void onComplete(T data);

    void onFailure(Throwable t);
}

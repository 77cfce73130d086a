package com.brarevio.lotteryman;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;

import java.util.HashMap;

import app.async.AsyncBackgroundTask;
import app.async.AsyncPreTask;
import app.async.AsyncResultHandler;
import app.async.AsyncRunner;

/**
 * Template base: onCreate runs AppInit (intent and content view), ViewInit (views), ViewListen
 * (listeners), DataInit (first load) and DataListen (what follows it), in that order;
 * releaseResources runs in onDestroy.
 */
public class BaseActivity extends com.brarevio.lotteryman.activities.BaseActivity {

    protected Context context = this;
    /** Request parameters, cleared and refilled before each request. */
    protected HashMap<String, String> params = new HashMap<>();
    protected Gson gson = new Gson();
    protected ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppInit();
        ViewInit();
        ViewListen();
        DataInit();
        DataListen();
    }

    protected void DataListen() {
    }

    protected void releaseResources() {
    }

    @Override
    protected void onDestroy() {
        releaseResources();
        super.onDestroy();
    }

    public <T> void runAsyncTask(AsyncPreTask<T> pre, AsyncBackgroundTask<T> call, AsyncResultHandler<T> result) {
        AsyncRunner.execute(pre, call, result);
    }
}

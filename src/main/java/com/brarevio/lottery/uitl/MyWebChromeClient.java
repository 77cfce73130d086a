/*
 * Handles a web page's file input. onShowFileChooser first answers any request still waiting with
 * null, then stores an adapter in mUploadMessage that forwards one picked Uri to the WebView's
 * array callback. It then opens the system content picker through the BrowserActivity it was built
 * with.
 */
package com.brarevio.lottery.uitl;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.brarevio.lotteryman.BrowserActivity;

/**
 * Lets a page's file input pick a file: the picker's answer reaches BrowserActivity's
 * onActivityResult (FILECHOOSER_RESULTCODE), which hands it to mUploadMessage.
 */
public class MyWebChromeClient extends WebChromeClient {

    /**
     * Public so the activity can deliver the pick; cancelPending resets it to null.
     */
    public ValueCallback<Uri> mUploadMessage;
    private final BrowserActivity activity;

    public MyWebChromeClient(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // Must run before mUploadMessage is replaced, or the earlier page's callback would be left
        // unanswered.
        cancelPending();
        // Wraps the single Uri into the array the WebView expects, so a picked u arrives as new
        // Uri[]{u}. A null pick passes null, which WebView treats as a cancelled choice.
        mUploadMessage = uri -> filePathCallback.onReceiveValue(uri == null ? null : new Uri[]{uri});
        String[] types = fileChooserParams.getAcceptTypes();
        pickFile(types != null && types.length > 0 ? types[0] : null);
        // Returning true tells the WebView that this client will answer filePathCallback.
        return true;
    }

    private void cancelPending() {
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }
    }

    private void pickFile(String acceptType) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // CATEGORY_OPENABLE limits the choices to items that can be opened as a stream.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(TextUtils.isEmpty(acceptType) ? "*/*" : acceptType);
        // Uses the activity's own request code, so its onActivityResult can recognise the reply.
        activity.startActivityForResult(Intent.createChooser(intent, null), activity.FILECHOOSER_RESULTCODE);
    }
}

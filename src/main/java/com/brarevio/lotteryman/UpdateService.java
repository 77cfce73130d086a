/*
 * Starts one DownloadManager download per service instance and listens for completion broadcasts
 * for the whole life of the service. onStartCommand enqueues the request and remembers its id. The
 * receiver ignores other downloads, starts the package installer on the finished file when there
 * is one, and stops the service, whose onDestroy unregisters the receiver.
 */
package com.brarevio.lotteryman;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.IBinder;

import com.brarevio.lottery.uitl.AppUtil;

/**
 * Downloads the APK at extra "appurl" through DownloadManager, which shows the progress
 * notification, then offers the install and stops.
 */
public class UpdateService extends Service {

    /**
     * -1 means nothing has been enqueued yet; once this holds an id, onStartCommand refuses a
     * second download.
     */
    private long downloadId = -1;
    private final BroadcastReceiver completeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) return;
            DownloadManager manager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
            // DownloadManager returns null here when the download did not succeed, and then no
            // install is offered.
            Uri apk = manager.getUriForDownloadedFile(downloadId);
            if (apk != null) {
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.setDataAndType(apk, "application/vnd.android.package-archive");
                // NEW_TASK is needed to start an activity from a service, and the read grant lets
                // the installer open the content URI.
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                AppUtil.startActivitySafely(UpdateService.this, install);
            }
            stopSelf();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(completeReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String url = intent == null ? null : intent.getStringExtra("appurl");
        // A missing or empty URL stops the service only when no download is running; a later start
        // while a download runs is ignored.
        if (url == null || url.length() == 0 || downloadId != -1) {
            if (downloadId == -1) stopSelf();
            return START_NOT_STICKY;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(getString(R.string.app_name));
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        // The file is saved as update.apk in the app's external files directory.
        request.setDestinationInExternalFilesDir(this, null, "update.apk");
        downloadId = ((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).enqueue(request);
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(completeReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

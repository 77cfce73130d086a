/*
 * Shows a non-cancelable dialog for a required app update. The positive button starts
 * UpdateService with the stored url as the "appurl" extra, relabels itself and ignores further
 * taps. The negative button sends the "exit_app" action broadcast through AppUtil. Nothing here
 * dismisses the dialog.
 */
package com.brarevio.lottery.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lotteryman.R;
import com.brarevio.lotteryman.UpdateService;

public class MustDownloadDialog extends Dialog {

	public Context context;
	private TextView title;
	private TextView message;
	private String url;

	private String showMessage;


	/**
	 * Set on the first tap, so repeated taps start the service only once.
	 */
	private boolean downloadStarted = false;

	public MustDownloadDialog(Context context, String message, String url) {
		super(context, R.style.loading_dialog);
		setCancelable(false);

		this.context = context;
		this.url = url;
		this.showMessage = message;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_mustdownload_layout);

		title = (TextView) findViewById(R.id.title);
		message = (TextView)findViewById(R.id.message);
		final Button positiveBtn = (Button) findViewById(R.id.positiveButton);
		positiveBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				if(!downloadStarted){
					Intent intent = new Intent(context, UpdateService.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("appurl", url);
					context.startService(intent);
					positiveBtn.setText("请等待升级完成");
					downloadStarted = true;
				}

			}
		});

        findViewById(R.id.negativeButton).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AppUtil.sendActionBroadcast(context, "exit_app");
            }
        });

        title.setText("我们变强了");
        message.setText(showMessage);

	}


}

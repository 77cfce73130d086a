/*
 * Error panel shown when the network fails. It inflates its layout into itself, lets the caller
 * attach a retry action, and opens the system wireless settings from a second link. The panel
 * itself gets an empty click listener, which makes it clickable, so taps on it are consumed rather
 * than passed on.
 */
package com.brarevio.lottery.view;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lotteryman.R;

public class NetworkWrongView extends LinearLayout{

	private Context context = null;
	private LayoutInflater inflater = null;

	private LinearLayout emptyPanel;
	private TextView retryView;
	private TextView setNetworkView;
	public NetworkWrongView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}
	
	public NetworkWrongView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}
	
	public void setRetryClickListener(OnClickListener click){
		retryView.setOnClickListener(click);
	}
	
	private void initViews() {
		inflater = LayoutInflater.from(context);
		// With this view as root and attach set, the returned view is this view itself, so the
		// lookups below search the whole inflated tree.
		View view = inflater.inflate(R.layout.view_network_wrong, this);
		emptyPanel = (LinearLayout)view.findViewById(R.id.emptyPnl);
		retryView = (TextView)view.findViewById(R.id.retry);		
		setNetworkView = (TextView)view.findViewById(R.id.setNetwork);
		
		setNetworkView.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				try{
				       Intent intent = null; 
				       // Above SDK level 10 the public settings action is used; older releases get
				       // an explicit settings component with the VIEW action.
				       if(Build.VERSION.SDK_INT > 10) {
					       intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS); 					   
				           
				       } else {
				           intent = new Intent(); 
				           ComponentName comp = new ComponentName("com.android.settings", 
				           "com.android.settings.WirelessSettings"); 
				           
				           intent.setComponent(comp); 
				           intent.setAction("android.intent.action.VIEW");
				       } 
				       AppUtil.startActivitySafely(context, intent);  
				       
				    }catch(Exception e){
				    	Log.e("iws", "setNewwork e:" + e);
				    }  
			}
		});		
		emptyPanel.setOnClickListener(new OnClickListener() {			
			// Empty handler: its only effect is to make the panel clickable.
			@Override
			public void onClick(View v) {
				
			}
		});
	}
	
}

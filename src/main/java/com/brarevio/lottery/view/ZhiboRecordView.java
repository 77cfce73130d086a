/*
 * Hosts a pull-to-refresh MyListView of match rows backed by BifenzhiboMatchAdapter, plus a
 * refresh button and a no-data panel. Pulling the list or tapping the button starts an endlessly
 * spinning button animation and defers to caller-supplied listeners; stopRefreshing ends both. Row
 * taps open an analysis screen chosen by jzMode, and refreshBlink flashes an icon on in-play rows
 * on alternate calls. removeMatch drops a match from the stored list and slides its row off-screen
 * before the adapter redraws.
 */
package com.brarevio.lottery.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.brarevio.lottery.jcanalysis.BifenzhiboMatchAdapter;
import com.brarevio.lottery.jcanalysis.JingjicaiAnalysisActivity;
import com.brarevio.lottery.jcanalysis.JingjicaiAnalysisJLActivity;
import com.brarevio.lottery.listen.OnRefreshListener;
import com.brarevio.lottery.listen.OnSwitchListener;
import com.brarevio.lottery.model.BifenzhiboMatchModel;
import com.brarevio.lottery.model.BifenzhiboMatchStatusModel;
import com.brarevio.lottery.model.JcListItemNewModel;
import com.brarevio.lottery.model.PushMessageConfigModel;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.DateUtil;
import com.brarevio.lotteryman.R;

import java.util.ArrayList;
import java.util.Date;

public class ZhiboRecordView extends RelativeLayout
{
	private Context context = null;

	private LayoutInflater inflater = null;
	protected MyListView listView;
	protected View noDataPanel;
	protected View freshButton;
	private BifenzhiboMatchAdapter adapter = null;

	public OnClickListener onFavClickListener;
	public OnClickListener onFreshBtnClickListener;
	

        /**
         * Read in initView: 1 calls adapter.refresh(), 2 calls showDisturbOptions(), and other
         * values do neither.
         */
        public int mode = 0;


	public OnRefreshListener listener;

	/**
	 * Set from the isFootball constructor argument; it selects the team-name fields, tab indexes,
	 * analysis activity and blink rules.
	 */
	public boolean jzMode = true;

	private ArrayList<BifenzhiboMatchModel> matchList = new ArrayList<BifenzhiboMatchModel>();
	
	
	/**
	 * Spins the refresh button about its own center, 100 ms per turn, repeating until
	 * clearAnimation.
	 */
	private RotateAnimation rotateAnimation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f,RotateAnimation.RELATIVE_TO_SELF,0.5f);
	
	/**
	 * Built in initView to slide a row one screen width to the right before the list is redrawn.
	 */
	private TranslateAnimation translateAnimation;

	public ZhiboRecordView(Context context,int mode,boolean isFootball, OnRefreshListener listener) {
		super(context);
		
		this.context = context;
                this.mode=mode;
		jzMode = isFootball;
		this.listener = listener;
		initView();
		
	}



	private void initView() {
		inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.view_zhibo_recordlist, this);

		listView = (MyListView) findViewById(R.id.contentListView);
		noDataPanel = findViewById(R.id.noDataPnl);
		freshButton = findViewById(R.id.freshBtn);



		this.adapter = new BifenzhiboMatchAdapter(context);
		listView.setAdapter(adapter);

		// Pull-to-refresh only starts the spinner and calls the constructor's listener;
		// stopRefreshing must be called when the load ends.
		listView.setonRefreshListener(new OnRefreshListener() {

			@Override
			public void onRefresh() {
				startFreshAnimation();
				listener.onRefresh();

			}
		});

		// The refresh button is visible only while the list reports isVisible as true.
		listView.setOnOverTwoViewListener(new OnSwitchListener() {

			@Override
			public void onSwitch(boolean isVisible) {
				if (isVisible) {
					freshButton.setVisibility(View.VISIBLE);
				} else {
					freshButton.setVisibility(View.GONE);
				}
			}

		});


		this.adapter.setItemClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				

					// The match model is stored on the row with the item layout id as tag key;
					// rows without one, or without statusData, do nothing.
					BifenzhiboMatchModel m = (BifenzhiboMatchModel) v.getTag(R.layout.item_jcbifenzhibo_match);
					if(m != null)
					{
						if( m.statusData != null)
						{
							Bundle b = new Bundle();
							String status = "";
							b.putString("scheduleId", (m.ScheduleId + ""));
							b.putString("title", "赛事分析");
							JcListItemNewModel model = new JcListItemNewModel();
							model.host = m.HomeTeamName;
							model.guest = m.GuestTeamName;
							
							BifenzhiboMatchStatusModel sm = m.statusData;
							// Always non-null here because of the check above; team names come
							// from the status model, trimmed, and the field casing differs by
							// jzMode.
							if(sm != null)
							{
								status = sm.status;
								if(jzMode)
								{
									model.host = sm.homeName.trim();
									model.guest = m.statusData.guestName.trim();
								}
								else
								{
									model.host = sm.homename.trim();
									model.guest = m.statusData.guestname.trim();
								}
							}
							
							try
							{
								// The number between the first '(' and the first ')' is read as
								// epoch milliseconds and formatted; if that fails for any reason,
								// the raw text is used.
								String matchtime = m.statusData.matchTime;
								long time = Long.parseLong(matchtime.substring(matchtime.indexOf("(")+1, matchtime.indexOf(")")));
								model.matchTime = DateUtil.formatDate( new Date(time),"yyyy-MM-dd HH:mm:ss");
							}
							catch(Exception e)
							{
								model.matchTime = m.statusData.matchTime;
								e.printStackTrace();
							}
							b.putSerializable("gameModel", model);
							// A not-started status opens tab 0; any other status opens tab 4 here
							// and tab 5 in the other mode, both with request code 1001. The
							// context must be an Activity for the cast.
							if(jzMode)
							{
								if(status.equals( "未开场"))
								{
									b.putInt("tabIndex", 0);
								}
								else
								{
									b.putInt("tabIndex", 4);
								}
								
								AppUtil.openActivityForResult((Activity)context, JingjicaiAnalysisActivity.class, b,1001);
							}
							else
							{
								if(status.equals( "未开场"))
								{
									b.putInt("tabIndex", 0);
								}
								else
								{
									b.putInt("tabIndex", 5);
								}
								
								AppUtil.openActivityForResult((Activity)context, JingjicaiAnalysisJLActivity.class, b,1001);
							}

						}
					}
					
					
			}
		});

		this.adapter.setFavClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Forwarded without a null check, so setOnFavClickListener must be called before
				// any favourite tap.
				onFavClickListener.onClick(v);

			}
		});

                if(mode==1)
                {
                    this.adapter.refresh();
                }

                if(mode==2){
                     this.adapter.showDisturbOptions();
                }


		rotateAnimation.setDuration(100);
		rotateAnimation.setRepeatCount(Animation.INFINITE);

		translateAnimation = new TranslateAnimation(0,AppUtil.getScreenWidth(context), 0, 0);
		translateAnimation.setDuration(400);
		translateAnimation.setAnimationListener(new Animation.AnimationListener(){

			@Override
			public void onAnimationEnd(Animation animation) {
				// Runs after a removed row has slid away, so the list and the no-data panel change
				// only once the animation finishes.
				adapter.notifyDataSetChanged();
				if(matchList.size() > 0)
				{
					noDataPanel.setVisibility(View.GONE);
				}
				else
				{
					noDataPanel.setVisibility(View.VISIBLE);
				}
				
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationStart(Animation animation) {
			}
			
		});


		
		
		

	}

	public void showNoData()
	{
		noDataPanel.setVisibility(View.VISIBLE);
	}
	
	
	public void startFreshAnimation() {
		// The spinner starts only while the button is visible, so a pull while it is hidden shows
		// no spin.
		if (freshButton.getVisibility() == View.VISIBLE) {
			freshButton.startAnimation(rotateAnimation);
		}
	}
	
	
	public void setIsJz(boolean b)
	{
		jzMode = b;
		// Keeps the view's mode and the adapter's mode in step.
		adapter.setFootballMode(b);
		
	}
	
	public void setOnFavClickListener(OnClickListener  listener)
	{
		this.onFavClickListener = listener;
	}
	
	public void setOnFreshBtnClickListener(OnClickListener  listener)
	{
		this.onFreshBtnClickListener = listener;
		// The button gets its click handler only here; until this is called, tapping it does
		// nothing.
		this.freshButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) {			
				startFreshAnimation();
                                
				if(onFreshBtnClickListener != null )
				{
					onFreshBtnClickListener.onClick(v);
				}

			}
		});
	}

        public void setOnPushClickListener(OnClickListener listener)
        {
            this.adapter.setToggleListener(listener);
        }
	
        public void setPushMessageConfigModel(PushMessageConfigModel model)
	{
		this.adapter.setPushConfig(model);
	}
    
	
	
	public void stopFreshAnimation() {
		freshButton.clearAnimation();
	}
	
	public void stopRefreshing() {
		// Stops the spinner and the list's refresh state together; call this when a load started
		// by either control ends.
		this.stopFreshAnimation();
		listView.finishRefresh();
	}
	
	/**
	 * Flipped at the end of every refreshBlink call, so icons on in-play rows show on one call and
	 * hide on the next.
	 */
	public boolean blinkVisible = true;
	public void refreshBlink() {
		// Only rows currently laid out are visited, and any child with a tag is cast to a
		// ViewHolder.
		int count = listView.getChildCount();
		for(int i =0; i < count; i++)
		{
			View view = listView.getChildAt(i);
			if(view.getTag() != null)
			{
				BifenzhiboMatchAdapter.ViewHolder holder = (BifenzhiboMatchAdapter.ViewHolder) view.getTag();
				{
					{
						BifenzhiboMatchStatusModel model = holder.matchStatus;
						if(model != null)
						{
							String status = model.status;
							// In this mode a status containing 上 or 下 blinks, while 未开场, 已结束 and
							// any other text keep the icon hidden.
							if(jzMode)
							{
								if(status.equals( "未开场"))
								{
									holder.bgIcon.setVisibility(View.INVISIBLE);
								}
								else if(status.equals("已结束"))
								{
									holder.bgIcon.setVisibility(View.INVISIBLE);
								}
								else if(status.contains("上"))
								{
									if(blinkVisible)
									{
										holder.bgIcon.setVisibility(View.VISIBLE);
									}
									else
									{
										holder.bgIcon.setVisibility(View.INVISIBLE);
									}
									
								}
								else if(status.contains("下"))
								{
									if(blinkVisible)
									{
										holder.bgIcon.setVisibility(View.VISIBLE);
									}
									else
									{
										holder.bgIcon.setVisibility(View.INVISIBLE);
									}
																	
								}
								else
								{
									holder.bgIcon.setVisibility(View.INVISIBLE);
								}

							}
							else
							{
								if(status.equals( "未开场"))
								{
									holder.bgIcon.setVisibility(View.INVISIBLE);
								}
								else if(status.equals("已结束"))
								{
									holder.bgIcon.setVisibility(View.INVISIBLE);
								}
								else if(AppUtil.isNumeric(status))
								{
									int newStatus = Integer.parseInt(status);
									if(newStatus < 5)
									{
										if(blinkVisible)
										{
											holder.bgIcon.setVisibility(View.VISIBLE);
										}
										else
										{
											holder.bgIcon.setVisibility(View.INVISIBLE);
										}
										
									}
									else if(newStatus==50)
									{
										holder.bgIcon.setVisibility(View.INVISIBLE);
									}
									else
									{
										if(blinkVisible)
										{
											holder.bgIcon.setVisibility(View.VISIBLE);
										}
										else
										{
											holder.bgIcon.setVisibility(View.INVISIBLE);
										}
										
									}

								}
								else
								{
									holder.bgIcon.setVisibility(View.INVISIBLE);
								}
								
							}
						}
						else
						{
							holder.bgIcon.setVisibility(View.INVISIBLE);
						}

					}

				}
			}
		

		}
		blinkVisible = !blinkVisible;
	}

	/**
	 * Kept by reference, so removeMatch later removes from the caller's list.
	 */
	public void setMatchList(ArrayList<BifenzhiboMatchModel> matchList) {
		this.matchList = matchList;
		this.adapter.setMatches(matchList);
		
		if(matchList.size() > 0)
		{
			noDataPanel.setVisibility(View.GONE);
		}
		else
		{
			noDataPanel.setVisibility(View.VISIBLE);
		}
		
	}

	public void removeMatch(long scheduleId) {
		// While the view is not shown this does nothing at all, not even removing the match from
		// matchList.
		if(isShown())
                {
		// Removes the first match with that id; breaking right after remove avoids a
		// ConcurrentModificationException from the for-each iterator.
		for(BifenzhiboMatchModel m : matchList)
		{
			if(m.ScheduleId == scheduleId)
			{
				matchList.remove(m);
				break;
			}
		}

		// The long id is boxed to a Long for findViewWithTag, which matches by equals, so a row
		// tagged with an Integer or a String would not be found.
		View child;
		// Rows are looked up by their scheduleId tag. If no row is on screen, no animation runs
		// and the adapter and no-data panel are refreshed at once.
		if( (child = listView.findViewWithTag(scheduleId)) != null)
		{
			child.startAnimation(translateAnimation);
		}
		else
		{
			adapter.notifyDataSetChanged();
			noDataPanel.setVisibility(matchList.size() > 0 ? View.GONE : View.VISIBLE);
		}
		
            }
		

	}


}

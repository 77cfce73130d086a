/*
 * Binds per-company odds entries to rows that each show a name, a StandardJlView drawn from the
 * entry, and two tappable text views. The adapter itself is the click listener. Each tappable view
 * carries its row's entry as a tag, and onClick reads it back to open one of two activities with a
 * bundle built from that entry, the schedule id given at construction and the whole entry list.
 */
package com.brarevio.lottery.jcanalysis;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarevio.lottery.model.StandardModel;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lotteryman.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class StandardAdapter2 extends BaseAdapter implements View.OnClickListener{

	private Context context;
	private ArrayList<StandardModel.StandardInfo> infos;
	private LayoutInflater inflater;
	/**
	 * Passed on only when tv8 opens the odds-change screen.
	 */
	private String scheduleId;

	public StandardAdapter2(Context context, String scheduleId, ArrayList<StandardModel.StandardInfo> infos) {
		new DecimalFormat("0.00");
		this.context = context;
		this.infos = infos;
		this.scheduleId = scheduleId;
		this.inflater = LayoutInflater.from(context);
	}


	@Override
	public int getCount() {
		return infos.size();
	}

	@Override
	public Object getItem(int position) {
		return infos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView==null){
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_standard_jl, null);
			holder.nameText = (TextView)convertView.findViewById(R.id.tv1);
			holder.standardView = (StandardJlView)convertView.findViewById(R.id.standardView);
			holder.firstText = (TextView)convertView.findViewById(R.id.tv8);
			holder.secondText = (TextView)convertView.findViewById(R.id.tv9);
			holder.divider = convertView.findViewById(R.id.line);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}

		// Row 0 hides both tappable views and the divider; every other row shows them again,
		// because a recycled row-0 view would otherwise stay hidden.
		if(position == 0){
			holder.firstText.setVisibility(View.GONE);
			holder.secondText.setVisibility(View.GONE);
			holder.divider.setVisibility(View.GONE);
		}else{
			holder.firstText.setVisibility(View.VISIBLE);
			holder.secondText.setVisibility(View.VISIBLE);
			holder.divider.setVisibility(View.VISIBLE);
		}
		StandardModel.StandardInfo info = infos.get(position);
		holder.nameText.setText(""+info.Name);
		holder.standardView.setData(info);
		// The entry is set as the tag of both tappable views on every bind, so a recycled row
		// opens the entry it now shows, not the one it was first built for.
		holder.firstText.setTag(info);
		holder.secondText.setTag(info);
		holder.firstText.setOnClickListener(this);
		holder.secondText.setOnClickListener(this);
		return convertView;
	}
	

	
	private class ViewHolder{
		public TextView nameText;
		public TextView firstText;
		public TextView secondText;
		
		public StandardJlView standardView;
		public View divider;
	}


	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		StandardModel.StandardInfo info = (StandardModel.StandardInfo) v.getTag();
		Bundle bundle = new Bundle();
		// tv8 opens the odds-change screen keyed by scheduleId; any other view this listener is
		// attached to, which here can only be tv9, opens the same-history screen keyed by OddsId
		// turned into a string.
		if(viewId == R.id.tv8){
			bundle.putString("scheduleId", scheduleId);
			bundle.putInt("companyId", info.CompanyId);
			bundle.putInt("flag", 1);
			bundle.putString("Name", info.Name);
			// The whole list goes in as a Serializable, so its elements must be serializable when
			// the bundle is written out.
			bundle.putSerializable("infos", infos);
			AppUtil.openActivity(context, OddsChangeJlActivity.class,bundle);
		}else{
			bundle.putString("oddsId", info.OddsId+"");
			bundle.putInt("companyId", info.CompanyId);
			bundle.putInt("flag", 1);
			bundle.putString("Name", info.Name);
			bundle.putSerializable("infos", infos);
			AppUtil.openActivity(context, SameHistroyJlOddsActivity.class,bundle);
		}
	}
}

/*
 * Renders a list of StandardInfo entries as one text row each, showing the Name and colouring rows
 * whose isSel flag is set. The adapter keeps the caller's list by reference and holds no selection
 * state of its own, so an isSel change appears on the next redraw.
 */
package com.brarevio.lottery.jcanalysis;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarevio.lottery.model.StandardModel;
import com.brarevio.lotteryman.R;

import java.util.ArrayList;

public class CompanyAdapter extends BaseAdapter {
	private ArrayList<StandardModel.StandardInfo> infos;
	private LayoutInflater inflater;

	public CompanyAdapter(Context context, ArrayList<StandardModel.StandardInfo> infos) {
		this.infos = infos;
		inflater = LayoutInflater.from(context);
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
		CompanyHolder holder = null;
		if (convertView == null) {
			holder = new CompanyHolder();
			convertView = inflater.inflate(R.layout.item_letgoal_company, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv1);
			convertView.setTag(holder);
		} else {
			holder = (CompanyHolder) convertView.getTag();
		}

		StandardModel.StandardInfo item = infos.get(position);
		// Concatenating with an empty string turns a null Name into the text "null" instead of
		// throwing.
		holder.nameView.setText(item.Name + "");
		// Both branches set background and text colour because a recycled row may still carry the
		// other state. The alpha of 0 in 0x00ffffff leaves unselected rows transparent.
		if (item.isSel) {
			holder.nameView.setBackgroundColor(0xff323443);
			holder.nameView.setTextColor(0xffffffff);
		} else {
			holder.nameView.setBackgroundColor(0x00ffffff);
			holder.nameView.setTextColor(0xff9193a2);
		}
		return convertView;
	}

	private class CompanyHolder {
		public TextView nameView;
	}
}

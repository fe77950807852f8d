/*
 * Binds a list of Host objects to list rows, showing each host's name in a single TextView. Rows
 * are inflated from the activity_name layout on first use and then recycled. A ViewHolder stored
 * in the view tag lets recycled rows skip the findViewById lookup.
 */
package com.example.testactivity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 列表的适配器
 */
public class MyAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<Host> mList;

	public MyAdapter(Context context, ArrayList<Host> list) {
		mContext = context;
		mList = list;// 存储节点的ArrayList
	}

	@Override
	public int getCount() {
		return mList.size(); // 返回列表项的个数
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int posiiton, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// 要操作的控件必须定义,所以使用了自定义了类
		LayoutInflater listContainer = LayoutInflater.from(mContext);
		// A null convertView means no recycled row is available; otherwise the holder attached to
		// that row earlier is reused.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// 使用util类获取布局ID
			convertView = listContainer.inflate(
					tdxTestTaapiXMLResourceUtil.getLayoutId(mContext, "activity_name"), null);
			viewHolder.textview = (TextView) convertView.findViewById(tdxTestTaapiXMLResourceUtil.getId(mContext, "name"));
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.textview.setText(mList.get(posiiton).getName()); // 显示对应位置节点的名字
		return convertView;
	}

	class ViewHolder {
		TextView textview;
	}
}

/*
 * Shows a full-width popup that lists tdxStkInfo entries by their mstrName, colored from the HQQQ
 * head color set. The constructor builds the layout, sizes the title bar, divider and list, and
 * hands the list and the caller's TextView to HomeAdapter. The TextView acts as shared selection
 * state. The adapter marks the row whose name equals the TextView's text. A click writes that
 * row's name back into the TextView, forwards the click to the listener given to
 * setOnItemClickLitener, and dismisses the popup. Lifting a finger above the content area also
 * closes it.
 */
package com.syvitix.HqTxbj;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.tdxhqdg.R;

import java.util.List;

public class CodePopwindow extends PopupWindow {
	private RecyclerView rv_code;
	private LinearLayout ll_title;
	private View view;
	private View re_view;
	private TextView tv_title;
	private TextView tv_mtitle;
	/**
	 * Outer listener, read only when a row is clicked, so it can be set after construction as long
	 * as it is set before the user picks a row.
	 */
	private HomeAdapter.OnItemClickLitener mClickLitener = null;

	/**
	 * Read once per popup: the text color goes to the title, the back color to the root view, and
	 * the divide color to the divider line.
	 */
	private final int mHQQQHeadTextColor = tdxColorSetV2.getInstance().GetHQQQTHead("TxtColor");//得到头字体颜色
	private final int mHQQQHeadBackColor = tdxColorSetV2.getInstance().GetHQQQTHead("BackColor");//得到头背景颜色
	private final int mHQQQHeadDivideColor = tdxColorSetV2.getInstance().GetHQQQTHead("DivideColor");//得到 线条颜色

	public CodePopwindow(final Context mContext, final TextView mTextview, final List<tdxStkInfo> mList) {
		// 通过layoutinflater加载code_item布局
		view = LayoutInflater.from(mContext).inflate(R.layout.code_item, null);
		// 设置view的背景色
		view.setBackgroundColor(mHQQQHeadBackColor);
		// 得到该界面的recycleview
		rv_code = (RecyclerView) view.findViewById(R.id.rv_code);
		// 控件自定义标题布局
		tv_title = (TextView) view.findViewById(R.id.tv_mtitle);
		ll_title = (LinearLayout) view.findViewById(R.id.ll_title);
		re_view = view.findViewById(R.id.re_view);
		re_view.setBackgroundColor(mHQQQHeadDivideColor);
		tv_mtitle = (TextView) view.findViewById(R.id.tv_mtitle);
		tv_mtitle.setTextColor(mHQQQHeadTextColor);
		// Sizes are scaled through GetValueByVRate. The divider is 1 unit high with side margins
		// of 10, the list is fixed at 440 units tall, and the title bar is 70 units.
		LinearLayout.LayoutParams LP_View = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetValueByVRate((float) 1));
		LP_View.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(10), 0, tdxAppFuncs.getInstance().GetValueByVRate(10), 0);
		LinearLayout.LayoutParams LP_Rv = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetValueByVRate(440));
		LP_Rv.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(10), 0, tdxAppFuncs.getInstance().GetValueByVRate(10), 0);
		LinearLayout.LayoutParams lpContainer = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lpContainer.gravity = Gravity.CENTER;
		LinearLayout.LayoutParams LP_LL = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetValueByVRate(70));
		ll_title.setOrientation(LinearLayout.VERTICAL);
		ll_title.setLayoutParams(LP_LL);
		re_view.setLayoutParams(LP_View);
		rv_code.setLayoutParams(LP_Rv);
		rv_code.setLayoutManager(new LinearLayoutManager(mContext));
		// The same TextView given to the popup goes to the adapter, so the text written on a click
		// decides which row carries the icon the next time rows are bound.
		mAdapter = new HomeAdapter(mContext, mList, mTextview);
		rv_code.setAdapter(mAdapter);

		mAdapter.setOnItemClickLitener(new HomeAdapter.OnItemClickLitener() {
			@Override
			public void onItemClick(View view, int position) {
				// The text is set before the outer listener runs, so the listener already sees the
				// new selection. The position indexes mList, the same list the adapter displays.
				mTextview.setText(mList.get(position).mstrName);
				if(mClickLitener != null){
					mClickLitener.onItemClick(view,position);
				}
				dismiss();
			}

			@Override
			public void onItemLongClick(View view, int position) {
			}
		});
		// 设置弹出窗体外部可点击
		this.setOutsideTouchable(true);
		// 点击内容区域上方的空白处时关闭弹出窗体
		view.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// Lifting a finger above pop_layout's top edge dismisses the popup. For example,
				// with that top at 200 px, a release at y=150 closes it and y=250 does not.
				// Returning true consumes every touch that reaches the root view.
				int height = view.findViewById(R.id.pop_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				return true;
			}
		});
		this.setContentView(view);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setFocusable(true);
	}

	HomeAdapter mAdapter;

	public void setOnItemClickLitener(HomeAdapter.OnItemClickLitener l) {
		mClickLitener = l;
	}

	/**
	 * Adapter over the tdxStkInfo list and the caller's TextView. It stores both as passed, so a
	 * change to either shows on the next bind.
	 */
	static class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.MyViewHolder> {
		Context mContext;
		private List<tdxStkInfo> month;
		private TextView mTextView;

		private OnItemClickLitener mOnItemClickLitener;
		private final int mHQQQHeadTextColor ;
		private final int mHQQQHeadBackColor ;
		private final int mHQQQHeadDivideColor ;

		public interface OnItemClickLitener {
			void onItemClick(View view, int position);

			void onItemLongClick(View view, int position);
		}

		public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
			this.mOnItemClickLitener = mOnItemClickLitener;
		}

		public HomeAdapter(Context context, List<tdxStkInfo> mMonth, TextView mTextview) {
			this.mContext = context;
			this.month = mMonth;
			this.mTextView = mTextview;

			mHQQQHeadTextColor = tdxColorSetV2.getInstance().GetHQQQTHead("TxtColor");//得到头字体颜色
			mHQQQHeadBackColor = tdxColorSetV2.getInstance().GetHQQQTHead("BackColor");//得到头背景颜色
			mHQQQHeadDivideColor = tdxColorSetV2.getInstance().GetHQQQTHead("DivideColor");//得到 线条颜色
		}

		/**
		 * 创建ViewHolder
		 */
		@Override
		public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.rec_item, parent, false));
		}

		/**
		 * 绑定布局及数据
		 */
		@Override
		public void onBindViewHolder(final MyViewHolder holder, int position) {
			holder.tv_month.setText(month.get(position).mstrName);
			holder.im_month.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("monthsel"));
			holder.rv_view.setBackgroundColor(mHQQQHeadDivideColor);
			holder.tv_month.setTextColor(mHQQQHeadTextColor);
			// 如果文本框内的文本等于item数据则设置item后面多一个图标标识
			if (mTextView.getText().equals(holder.tv_month.getText())) {
				holder.im_month.setVisibility(View.VISIBLE);
				// 否则和没选中的状态一样
			} else {
				holder.im_month.setVisibility(View.GONE);
			}
			// 初始化条目的点击事件监听
			if (mOnItemClickLitener != null) {
				holder.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// getLayoutPosition is read at click time instead of using the bind-time
						// position, so a moved or recycled holder reports the row it shows now.
						int pos = holder.getLayoutPosition();
						mOnItemClickLitener.onItemClick(holder.itemView, pos);
					}
				});

				holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						int pos = holder.getLayoutPosition();
						mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
						// Returning false leaves the long press unconsumed, so a normal click can
						// still follow when the finger is released.
						return false;
					}
				});
			}
		}

		/**
		 * 获取条目数量
		 */
		@Override
		public int getItemCount() {
			return month.size();
		}

		class MyViewHolder extends RecyclerView.ViewHolder {
			TextView tv_month;
			ImageView im_month;
			LinearLayout rv_ll;
			View rv_view;

			public MyViewHolder(View view) {
				super(view);
				rv_ll = (LinearLayout) view.findViewById(R.id.rv_ll);
				tv_month = (TextView) view.findViewById(R.id.tv_month);
				im_month = (ImageView) view.findViewById(R.id.im_month);
				rv_view = view.findViewById(R.id.rv_view);
			}
		}
	}


}

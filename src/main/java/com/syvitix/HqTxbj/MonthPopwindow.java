/*
 * Shows a full-width popup for picking a contract month. mList holds numeric month codes and
 * mListV2 holds matching yyyyMMdd dates. Each row shows the decoded year and month, a letter
 * suffix when the code has one, and the days left until its date. Picking a row sets midTextView's
 * text to the month number plus "月" and its tag to the raw code. It then notifies the static
 * listener and dismisses. The adapter uses that tag to mark the selected row, so the TextView
 * carries the selection between openings.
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MonthPopwindow extends PopupWindow {
	private RecyclerView rv_month;
	private LinearLayout ll_title;
	private View view;
	private View re_view;
	private TextView tv_mtitle;
	/**
	 * Static, so one listener is shared by every MonthPopwindow and stays registered after any
	 * popup is gone. It is read at click time.
	 */
	private static tdxHQqqClickListener mHqqqClickListener;
    public static void SetTdxQqClickListener(tdxHQqqClickListener  clickListener)
	{
		mHqqqClickListener = clickListener;
	}
	private final int mHQQQHeadTextColor = tdxColorSetV2.getInstance().GetHQQQTHead("TxtColor");//得到头字体颜色
	private final int mHQQQHeadBackColor = tdxColorSetV2.getInstance().GetHQQQTHead("BackColor");//得到头背景颜色
	private final int mHQQQHeadDivideColor = tdxColorSetV2.getInstance().GetHQQQTHead("DivideColor");//得到 线条颜色
	private static int mMidColFgxColor;

	public MonthPopwindow(final Context mContext, final TextView midTextView, final List<String> mList, final List<String> mListV2) {
		// 通过layoutinflater加载month_item布局
		view = LayoutInflater.from(mContext).inflate(R.layout.month_item, null);
		// 设置view的背景色
		view.setBackgroundColor(mHQQQHeadBackColor);
		// 得到该界面的recycleview
		rv_month = (RecyclerView) view.findViewById(R.id.rv_month);
		// 控件自定义标题布局
		ll_title = (LinearLayout) view.findViewById(R.id.ll_title);
		re_view = view.findViewById(R.id.re_view);
		re_view.setBackgroundColor(mHQQQHeadDivideColor);
		tv_mtitle = (TextView) view.findViewById(R.id.tv_mtitle);
		tv_mtitle.setTextColor(mHQQQHeadTextColor);
		LinearLayout.LayoutParams LP_View = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetValueByVRate((float) 1));
		LP_View.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(10), 0, tdxAppFuncs.getInstance().GetValueByVRate(10), 0);
		LinearLayout.LayoutParams LP_Rv = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetValueByVRate(260));
		LP_Rv.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(10), 0, tdxAppFuncs.getInstance().GetValueByVRate(10), 0);
		LinearLayout.LayoutParams lpContainer = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lpContainer.gravity = Gravity.CENTER;
		LinearLayout.LayoutParams LP_LL = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetValueByVRate(70));
		ll_title.setOrientation(LinearLayout.VERTICAL);
		ll_title.setLayoutParams(LP_LL);
		re_view.setLayoutParams(LP_View);
		rv_month.setLayoutParams(LP_Rv);
		rv_month.setLayoutManager(new LinearLayoutManager(mContext));
		mAdapter = new HomeAdapter(mContext, mList, midTextView, mListV2);
		rv_month.setAdapter(mAdapter);

		mAdapter.setOnItemClickLitener(new HomeAdapter.OnItemClickLitener() {
			@Override
			public void onItemClick(View view, int position) {
				// The last two digits give the month. For example, "2406" gives 6 and shows "6月",
				// and "12406" also shows "6月".
				int Month = Integer.parseInt(mList.get(position))%100;
				midTextView.setText(Month+"月");
				// The tag keeps the full code, because the shown text has lost the year and
				// suffix. The adapter compares against this tag when marking rows.
				midTextView.setTag(mList.get(position));
				if(mHqqqClickListener!=null)
					mHqqqClickListener.onClickHqqqMonth(mList.get(position));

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
				// Releasing a touch above pop_layout's top edge closes the popup, while touches on
				// the list itself are handled by its rows.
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

	/**
	 * Adapter over two parallel lists, month codes and yyyyMMdd dates, matched by index. monthday
	 * needs at least as many entries as month, and every month code must parse as an int.
	 */
	static class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.MyViewHolder> {
		Context mContext;
		private List<String> month;
		private List<String> monthday;
		private TextView mTextView;
		/**
		 * Shared by all binds. When a date fails to parse, mDay keeps the value from the previous
		 * bind, or 0 on the first.
		 */
		private long mDay;

		private OnItemClickLitener mOnItemClickLitener;
		private final int mHQQQHeadTextColor ;///头字体颜色
		private final int mHQQQHeadBackColor ;//头背景颜色
		private final int mHQQQHeadDivideColor ;//线条颜色

		public interface OnItemClickLitener {
			void onItemClick(View view, int position);

			void onItemLongClick(View view, int position);
		}

		public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
			this.mOnItemClickLitener = mOnItemClickLitener;
		}

		public HomeAdapter(Context context, List<String> mMonth, TextView midTextView, List<String> mMonthDay) {
			this.mContext = context;
			this.month = mMonth;
			this.mTextView = midTextView;
			this.monthday = mMonthDay;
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
			Date date = new Date(System.currentTimeMillis());
			long time = date.getTime();

			SimpleDateFormat dfs = new SimpleDateFormat("yyyyMMdd");
			try {
				// Milliseconds are cut to whole days by integer division toward zero, then 1 is
				// added. For example, a date 9 days and 9 hours ahead gives 9 + 1 = 10.
				mDay = (dfs.parse(monthday.get(position)).getTime() - time) / 1000 / 60 / 60 / 24 + 1;
			} catch (ParseException e) {
				e.printStackTrace();
			}

			int s = Integer.parseInt(month.get(position));
			holder.tv_month.setTag(month.get(position));
			// For example, "2406" gives nAddJust 0, Year 2024 and Month 6, shown as "2024年06月".
			// "12406" gives nAddJust 1, which adds the suffix "-A", and 2 would give "-B".
			int nAddJust = s / 10000;
			int Year = (s%10000/100)+2000;
			int Month = s%100;
			String format;
			if ( nAddJust == 0 )
				format = String.format("%d年%02d月", Year, Month);
			else
				format = String.format("%d年%02d月-%c", Year, Month,('A'+nAddJust-1));  //万位以上的序号转成字母后缀
			holder.tv_month.setText(format+"   ("+ mDay +"天)");
			holder.tv_month.setTextColor(mHQQQHeadTextColor);
			holder.im_month.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("monthsel"));

			holder.rv_view.setBackgroundColor(mHQQQHeadDivideColor);///分割线条颜色
			// With no tag yet on the TextView, the first row counts as selected.
			if (mTextView.getTag() == null && position == 0) {
				holder.im_month.setVisibility(View.VISIBLE);
			} else {
				// 如果文本框的标记等于item数据则设置item后面多一个图标标识
				if (holder.tv_month.getTag().toString().equals(mTextView.getTag() + "")) {
					holder.im_month.setVisibility(View.VISIBLE);
					// 否则和没选中的状态一样
				} else {
					holder.im_month.setVisibility(View.GONE);
				}
			}
			// 初始化条目的点击事件监听
			if (mOnItemClickLitener != null) {
				holder.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						int pos = holder.getLayoutPosition();
						mOnItemClickLitener.onItemClick(holder.itemView, pos);
					}
				});

				holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						int pos = holder.getLayoutPosition();
						mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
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

	/**
	 * Receives the raw month code string from mList, including any suffix digits, not the shown
	 * text.
	 */
	public interface tdxHQqqClickListener
	{
		void onClickHqqqMonth( String szMonth);
	}
}

/*
 * Builds a symbol keyboard as a vertical layout holding a 10-column grid of buttons, one per entry
 * of the symbols array, and forwards every tap to the owner view as a key-click notification. The
 * adapter creates and binds the buttons, the span lookup widens four positions to two columns so
 * the 36 entries fill exactly four rows, and the decoration puts MARGIN around each key. Position
 * is the shared key across all of them: the same SPECIAL_POS constants decide span width, button
 * look and which keycode is sent. The layout is only built on the first GetView call.
 */
package softKeyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.javaControlV2.tdxButtonV2;
import com.syvitix.AndroidCore.HandleMessage;

public class tdxSymbolKeyBoard {
    /**
     * Order matters: the index of each character is its grid position and the value sent when
     * tapped, except at the four special positions, which are caught before this array is read, so
     * their characters are never sent or shown.
     */
    private static final char[] symbols = {'!', '@', '#', '$', '%', '^', '&', '*',
            '(', ')', '\'', '"', '=', '_', (char) 96, ':', ';',
            '?', '~', '|', '+', '-', '\\', '/', '[', ']', '{', '}',
            'X', '0', 'A',
            ',', '.', '<', '>', 'O'};

    //这几个位置比较特殊
    private static final int SPECIAL_POS1 = 28;     //退格
    private static final int SPECIAL_POS2 = 29;     //123
    private static final int SPECIAL_POS3 = 30;     //ABC
    /**
     * Tied to the array's last index (35 here), so adding symbols at the end moves the confirm key
     * with them.
     */
    private static final int SPECIAL_POS4 = symbols.length-1;      //确定

    private Context mContext;
    private LinearLayout mLayout;
    private UIViewBase mOwnerView;
    /**
     * Computed once when the class loads, from whatever H rate the singleton reports at that
     * moment; it is used both for key spacing and for deriving key height.
     */
    private static int MARGIN = (int)(tdxAppFuncs.getInstance().GetHRate() * 3.65f);
    tdxSymbolKeyBoard(Context context, @NonNull UIViewBase ownerView) {
        mContext = context;
        mOwnerView = ownerView;
    }

    private void initKeyBoardLayout() {
        mLayout = new LinearLayout(mContext);
        mLayout.setOrientation(LinearLayout.VERTICAL);
        mLayout.setBackgroundColor(tdxKeyBoardView.KEYBOARD_BKG);
        // Height leaves MARGIN above and below; the adapter's key height assumes exactly this when
        // it subtracts MARGIN*10.
        LinearLayout.LayoutParams lpKeyBoard = new LinearLayout.LayoutParams(tdxAppFuncs.getInstance().GetWidth() - tdxAppFuncs.getInstance().GetValueByVRate(3.65f)*2,
                tdxAppFuncs.getInstance().GetKeyboardHeight() - MARGIN*2);
        RecyclerView recyclerView = new RecyclerView(mContext);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 10);
        recyclerView.setLayoutManager(gridLayoutManager);
        gridLayoutManager.setSpanSizeLookup(new GridLookUp());

        ItemAdapter adapter = new ItemAdapter(mContext);
        adapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void clickItem(View v, int position) {
                // Non-special keys send the character's own char code as the keycode, e.g.
                // position 0 sends '!' (33).
                int keycode;
                if (position == SPECIAL_POS1) {
                    keycode = tdxKeyBoardView.KEYVALUE_DEL;     //退格
                }else if (position == SPECIAL_POS2) {
                    keycode = tdxKeyBoardView.KEYVALUE_CHG123;     //123
                }else if (position == SPECIAL_POS3) {
                    keycode = tdxKeyBoardView.KEYVALUE_CHGABC;     //ABC
                }
                else if (position == SPECIAL_POS4) {
                    keycode = tdxKeyBoardView.KEYVALUE_DONE;     //确定
                }
                else {
                    keycode = symbols[position];
                }
                // 键盘输入通知
                mOwnerView.SendNotify(HandleMessage.TDXMSG_CLICLKEYBTN, keycode, 0L, 0L);
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new KeyDecoration());
        mLayout.addView(recyclerView,lpKeyBoard);
    }

    public View GetView() {
        // Lazy build, so repeated calls return the same layout instance instead of creating a new
        // grid.
        if (mLayout == null) initKeyBoardLayout();
        return mLayout;
    }

    private static class GridLookUp extends GridLayoutManager.SpanSizeLookup {

        @Override
        public int getSpanSize(int position) {
            // With 10 spans per row: positions 0-9 and 10-19 fill rows one and two; 20-27 take 8
            // spans and delete (28) takes 2; then 123 (2) + ABC (2) + 31-34 (4) + confirm (2) make
            // the fourth row of 10.
            if (position == SPECIAL_POS1 || position == SPECIAL_POS2 || position == SPECIAL_POS3 || position == SPECIAL_POS4) {
                return 2;
            }
            return 1;
        }
    }

    private static class KeyDecoration extends RecyclerView.ItemDecoration {
        KeyDecoration() {
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(c, parent, state);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Every side gets MARGIN, so neighbouring keys are 2*MARGIN apart and each row costs
            // 2*MARGIN of height.
            outRect.set(MARGIN, MARGIN, MARGIN, MARGIN);
        }
    }

    private static class KeyViewHolder extends RecyclerView.ViewHolder {
        private tdxButtonV2 button;
        KeyViewHolder(View itemView) {
            super(itemView);
            button = (tdxButtonV2)itemView;
        }
    }

    private static class ItemAdapter extends RecyclerView.Adapter<KeyViewHolder> {
        private Context mContext;
        private OnItemClickListener mListener;
        private float mFontSize;
        private float mFontSizeOther;
        private int mTxtColor;
        private int mKeyHeight;

        ItemAdapter(Context context) {
            mContext = context;
            mFontSize = tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().getKeyboardFontInfo("Font5").m_fSize);
            mTxtColor = tdxColorSetV2.getInstance().GetKeyboardColor("TxtColor");
            // Four rows each lose 2*MARGIN to decoration (8) plus the layout's own top and bottom
            // margin (2), hence MARGIN*10 before dividing by 4 rows.
            mKeyHeight = (tdxAppFuncs.getInstance().GetKeyboardHeight() - MARGIN*10) / 4;
            // Smaller font entry used for the 123, ABC and confirm labels; mFontSize is used for
            // ordinary symbols.
            mFontSizeOther = tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().getKeyboardFontInfo("Font4").m_fSize);
        }

        public interface OnItemClickListener {
            void clickItem(View v, int position);
        }

        @Override
        public KeyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Base look shared by every key; onBindViewHolder then overrides images, text size or
            // colour per position.
            tdxButtonV2 button = new tdxButtonV2(mContext);
            button.setTextColor(mTxtColor);
            button.setTypeface(Typeface.DEFAULT);
            button.SetFakeBoldText(true);
            button.SetResName("btn_keyboard.9","btn_keyboard_p.9");
            button.setGravity(Gravity.CENTER);
            ViewGroup.LayoutParams lp_item = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, mKeyHeight);
            button.setLayoutParams(lp_item);
            return new KeyViewHolder(button);
        }

        @Override
        public void onBindViewHolder(final KeyViewHolder holder, int position) {
            String text = "";
            if (position == SPECIAL_POS1) {
                // The delete key has no text and instead shows an icon inset by these horizontal
                // and vertical margins inside the button.
                int margin = tdxAppFuncs.getInstance().GetValueByVRate(16.0f);
                int vMargin = tdxAppFuncs.getInstance().GetValueByVRate(10.0f);
                holder.button.SetResName("btn_keyboard.9", "btn_keyboard_p.9",
                        "btn_keyboard_del",margin, vMargin, margin, vMargin);
            }else if (position == SPECIAL_POS2) {
                text = "123";
                holder.button.setTextSize(mFontSizeOther);
            }else if (position == SPECIAL_POS3) {
                text = "ABC";
                holder.button.setTextSize(mFontSizeOther);
            }else if (position == SPECIAL_POS4) {
                text = "确定";
                holder.button.SetResName("btn_keyboard_sure.9","btn_keyboard_sure_p.9");
                holder.button.setTextSize(mFontSizeOther);
                holder.button.setTextColor(tdxColorSetV2.getInstance().GetKeyboardColor("BtnTxtColor"));
            }else {
                text = String.valueOf(symbols[position]);
                holder.button.setTextSize(mFontSize);
            }
            holder.button.setText(text);
            holder.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // Reads the holder's current adapter position at click time rather than
                        // the position captured at bind, so the keycode follows whatever the
                        // holder is showing now.
                        mListener.clickItem(v, holder.getAdapterPosition());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Item count comes from the symbols array, so the grid always has one key per array
            // entry including the special ones.
            return symbols.length;
        }

        void setOnItemClickListener(OnItemClickListener l) {
            mListener = l;
        }
    }
}

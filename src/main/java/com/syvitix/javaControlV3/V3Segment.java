/*
 * Builds a horizontal segmented picker for one settings item and keeps it in step with the stored
 * setting. SetItemID looks the item up by key, and its mstrTipInfo tag decides which labels are
 * shown. The same tag decides which label is marked selected, based on the current value held by
 * tdxProcessHq, tdxAppFuncs, tdxFrameCfgV3 or tdxSharedReferences. A tap reaches onClilcItem
 * through the list view's click listener, moves the selection and writes the matching value back
 * to the same store, in some cases followed by a wider refresh through ResetSkin or ResetJFTSet.
 * ResetView rebuilds the labels for the same tag after a colour reload without touching the
 * selection. SetItemID has to succeed before ResetView or any tap, because both read mTheItemInfo.
 */
package com.syvitix.javaControlV3;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.DialogView.tdxLoadingDialog;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.FrameCfg.tdxSkinMan;
import com.syvitix.javaControlV2.tdxHorizontalListViewV2;
import com.syvitix.tdxUtil.tdxSharedReferences;
import com.syvitix.toolbar.UIBottomBar;
import com.syvitix.toolbar.UITopBar;

/**
 * One instance drives one settings row: the adapter owns the labels and the selected position,
 * while this class maps between list positions and stored values for the tag of mTheItemInfo.
 */
public class V3Segment {
    /**
     * Kept for creating tdxSharedReferences when reading or writing the screen, hq mode, skin and
     * language values.
     */
    private Context mContext;
    /**
     * The view handed out by GetShowView; it shows mV3SegmentAdapter and reports taps to
     * onClilcItem.
     */
    private tdxHorizontalListViewV2 mtheHorizontalListView;
    /**
     * Holds the label list and the current selection index; every branch below clears or refills
     * it and then calls notifyDataSetChanged so the list redraws.
     */
    private V3SegmentAdapter mV3SegmentAdapter;
    /**
     * Null until SetItemID finds an item; its mstrTipInfo tag selects the branch in ResetView,
     * SetItemID and onClilcItem, and its mRunParams feed the #GetLanguageMode# entries.
     */
    private tdxItemInfo mTheItemInfo;
    /**
     * Stays null when the SDK mode is 3, so every use must check for null first.
     */
    private tdxLoadingDialog mTdxLoadingDialog;

    public V3Segment(Context context){
        mContext = context;
        // The list view is built with the handler from tdxAppFuncs and gets the adapter straight
        // away; labels only appear once SetItemID fills the adapter.
        mtheHorizontalListView = new tdxHorizontalListViewV2(context, tdxAppFuncs.getInstance().GetHandler());
        mV3SegmentAdapter = new V3SegmentAdapter(context);
        mtheHorizontalListView.setAdapter(mV3SegmentAdapter);
        // The loading dialog is created for every SDK mode except 3; onClilcItem skips showing it
        // when it is null.
        if( tdxAppFuncs.getInstance().GetTdxAndroidCore().GetSDKMode() != 3 ){
            mTdxLoadingDialog = new tdxLoadingDialog(context, "设置中...");
        }else{
            mTdxLoadingDialog = null;
        }

        // Forwards the tapped position unchanged, so list position i is exactly the index that
        // onClilcItem turns into a stored value.
        mtheHorizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                onClilcItem(i);
            }
        });
    }

    /**
     * Returns the list view itself for the caller to place in its layout; the same instance is
     * returned on every call.
     */
    public View GetShowView(){return mtheHorizontalListView;}

    /**
     * Delegates to the adapter, which holds the labels filled by SetItemID or ResetView.
     */
    public int GetTotalWidth(){
        return mV3SegmentAdapter.GetTotalWidth();
    }

    /**
     * Reloads the adapter colours and then rebuilds the label list for the current tag with the
     * same labels as SetItemID, but without calling SetCurSel, so the selection index the adapter
     * already holds is left alone. mTheItemInfo must have been set by SetItemID first; a tag that
     * matches no branch only reloads the colours and leaves the list as it was.
     */
    public void ResetView(){
        // Colours are reloaded before the list is refilled, so the notifyDataSetChanged at the end
        // of each branch redraws with them.
        mV3SegmentAdapter.ReLoadColorSet();
        // Skin names are read again from the skin manager in index order, so position i still
        // matches GetSkinInfoByIndex(i) as used in onClilcItem.
        if(mTheItemInfo.mstrTipInfo.equals("#GetColorSet#")){
            mV3SegmentAdapter.CleanListInfo();
            //换肤
            int nNum = tdxFrameCfgV3.getInstance().GetTdxSkinMan().GetSkinInfoNum();
            for(int i = 0; i < nNum; i++){
		        String szDes = tdxFrameCfgV3.getInstance().GetTdxSkinMan().GetSkinInfoByIndex(i).GetSkinName();
                mV3SegmentAdapter.AddListInfo(tdxAppFuncs.getInstance().ConvertJT2FT(szDes));
            }
            // Without this notify the list view would keep drawing the old labels.
            mV3SegmentAdapter.notifyDataSetChanged();
        } else if(mTheItemInfo.mstrTipInfo.equals("#GetLanguage#")){
            // These two labels are added as written rather than passed through ConvertJT2FT, the
            // same as in SetItemID.
            mV3SegmentAdapter.CleanListInfo();
            //语言
            mV3SegmentAdapter.AddListInfo("简体");
            mV3SegmentAdapter.AddListInfo("繁體");
            mV3SegmentAdapter.notifyDataSetChanged();
        } else if(mTheItemInfo.mstrTipInfo.equals("#GetColor#")){
            mV3SegmentAdapter.CleanListInfo();
            //色彩
            mV3SegmentAdapter.AddListInfo(tdxAppFuncs.getInstance().ConvertJT2FT("涨红跌绿"));
            mV3SegmentAdapter.AddListInfo(tdxAppFuncs.getInstance().ConvertJT2FT("涨绿跌红"));
            mV3SegmentAdapter.notifyDataSetChanged();
        } else if(mTheItemInfo.mstrTipInfo.equals("#GetFxMode#")){
            mV3SegmentAdapter.CleanListInfo();
            //三图或二图
            mV3SegmentAdapter.AddListInfo(tdxAppFuncs.getInstance().ConvertJT2FT("三图模式"));
            mV3SegmentAdapter.AddListInfo(tdxAppFuncs.getInstance().ConvertJT2FT("二图模式"));
            mV3SegmentAdapter.notifyDataSetChanged();
        }else if( mTheItemInfo.mstrTipInfo.equals("#GetFxtRefreshTime#")){
            mV3SegmentAdapter.CleanListInfo();
            // Labels keep the order of the 10, 20 and 30 values written by onClilcItem, so
            // position 1 always stands for 20.
            mV3SegmentAdapter.AddListInfo(tdxAppFuncs.getInstance().ConvertJT2FT("10秒"));
            mV3SegmentAdapter.AddListInfo(tdxAppFuncs.getInstance().ConvertJT2FT("20秒"));
            mV3SegmentAdapter.AddListInfo(tdxAppFuncs.getInstance().ConvertJT2FT("30秒"));
            mV3SegmentAdapter.notifyDataSetChanged();
        }else if( mTheItemInfo.mstrTipInfo.equals("#GetZtZbZbStyle#")){
            mV3SegmentAdapter.CleanListInfo();
            // Every on/off branch puts the on label at position 0 and the off label at position 1;
            // onClilcItem relies on that order when it turns a position into a stored value.
            mV3SegmentAdapter.AddListInfo(tdxAppFuncs.getInstance().ConvertJT2FT("开"));
            mV3SegmentAdapter.AddListInfo(tdxAppFuncs.getInstance().ConvertJT2FT("关"));
            mV3SegmentAdapter.notifyDataSetChanged();
        }else if( mTheItemInfo.mstrTipInfo.equals("#GetCbxSupState#")){
            mV3SegmentAdapter.CleanListInfo();
            mV3SegmentAdapter.AddListInfo(tdxAppFuncs.getInstance().ConvertJT2FT("开"));
            mV3SegmentAdapter.AddListInfo(tdxAppFuncs.getInstance().ConvertJT2FT("关"));
            mV3SegmentAdapter.notifyDataSetChanged();
        }else if( mTheItemInfo.mstrTipInfo.equals("#GetFxtJyBSSupState#")){
            mV3SegmentAdapter.CleanListInfo();
            mV3SegmentAdapter.AddListInfo(tdxAppFuncs.getInstance().ConvertJT2FT("开"));
            mV3SegmentAdapter.AddListInfo(tdxAppFuncs.getInstance().ConvertJT2FT("关"));
            mV3SegmentAdapter.notifyDataSetChanged();
        }else if( mTheItemInfo.mstrTipInfo.equals("#GetFstJyBSSupState#")){
            mV3SegmentAdapter.CleanListInfo();
            mV3SegmentAdapter.AddListInfo(tdxAppFuncs.getInstance().ConvertJT2FT("开"));
            mV3SegmentAdapter.AddListInfo(tdxAppFuncs.getInstance().ConvertJT2FT("关"));
            mV3SegmentAdapter.notifyDataSetChanged();
        }else if( mTheItemInfo.mstrTipInfo.equals("#GetFxtCjlFqStyle#")){
            mV3SegmentAdapter.CleanListInfo();
            mV3SegmentAdapter.AddListInfo(tdxAppFuncs.getInstance().ConvertJT2FT("开"));
            mV3SegmentAdapter.AddListInfo(tdxAppFuncs.getInstance().ConvertJT2FT("关"));
            mV3SegmentAdapter.notifyDataSetChanged();
        }else if( mTheItemInfo.mstrTipInfo.equals("#GetFstZbStyle#")){
            mV3SegmentAdapter.CleanListInfo();
            mV3SegmentAdapter.AddListInfo(tdxAppFuncs.getInstance().ConvertJT2FT("普通"));
            mV3SegmentAdapter.AddListInfo(tdxAppFuncs.getInstance().ConvertJT2FT("10%"));
            mV3SegmentAdapter.notifyDataSetChanged();
        }else if( mTheItemInfo.mstrTipInfo.equals("#GetKLineStyle#")){
            mV3SegmentAdapter.CleanListInfo();
            mV3SegmentAdapter.AddListInfo(tdxAppFuncs.getInstance().ConvertJT2FT("空阳线"));
            mV3SegmentAdapter.AddListInfo(tdxAppFuncs.getInstance().ConvertJT2FT("实阳线"));
            mV3SegmentAdapter.AddListInfo(tdxAppFuncs.getInstance().ConvertJT2FT("美国线"));
            mV3SegmentAdapter.notifyDataSetChanged();
        }else if( mTheItemInfo.mstrTipInfo.equals("#GetKLineCshGs#")){
            mV3SegmentAdapter.CleanListInfo();
            // The labels are the very numbers onClilcItem writes with WriteKLineCshGs.
            mV3SegmentAdapter.AddListInfo(tdxAppFuncs.getInstance().ConvertJT2FT("420"));
            mV3SegmentAdapter.AddListInfo(tdxAppFuncs.getInstance().ConvertJT2FT("560"));
            mV3SegmentAdapter.AddListInfo(tdxAppFuncs.getInstance().ConvertJT2FT("700"));
            mV3SegmentAdapter.notifyDataSetChanged();
        }else if( mTheItemInfo.mstrTipInfo.equals("#GetFxtZtFdSupState#")){
            mV3SegmentAdapter.CleanListInfo();
            mV3SegmentAdapter.AddListInfo(tdxAppFuncs.getInstance().ConvertJT2FT("开"));
            mV3SegmentAdapter.AddListInfo(tdxAppFuncs.getInstance().ConvertJT2FT("关"));
            mV3SegmentAdapter.notifyDataSetChanged();
        }else if( mTheItemInfo.mstrTipInfo.equals("#GetHqDgDxbJtjbState#")){
            mV3SegmentAdapter.CleanListInfo();
            mV3SegmentAdapter.AddListInfo(tdxAppFuncs.getInstance().ConvertJT2FT("开"));
            mV3SegmentAdapter.AddListInfo(tdxAppFuncs.getInstance().ConvertJT2FT("关"));
            mV3SegmentAdapter.notifyDataSetChanged();
        }else if( mTheItemInfo.mstrTipInfo.equals("#GetFxtSubZbInfoSupState#")){
            mV3SegmentAdapter.CleanListInfo();
            mV3SegmentAdapter.AddListInfo(tdxAppFuncs.getInstance().ConvertJT2FT("开"));
            mV3SegmentAdapter.AddListInfo(tdxAppFuncs.getInstance().ConvertJT2FT("关"));
            mV3SegmentAdapter.notifyDataSetChanged();
        }else if( mTheItemInfo.mstrTipInfo.equals("#GetWdMxStyle#")){
            mV3SegmentAdapter.CleanListInfo();
            mV3SegmentAdapter.AddListInfo(tdxAppFuncs.getInstance().ConvertJT2FT("开"));
            mV3SegmentAdapter.AddListInfo(tdxAppFuncs.getInstance().ConvertJT2FT("关"));
            mV3SegmentAdapter.notifyDataSetChanged();
        }else if( mTheItemInfo.mstrTipInfo.equals("#GetFxtZsxSupState#")){
            mV3SegmentAdapter.CleanListInfo();
            mV3SegmentAdapter.AddListInfo(tdxAppFuncs.getInstance().ConvertJT2FT("开"));
            mV3SegmentAdapter.AddListInfo(tdxAppFuncs.getInstance().ConvertJT2FT("关"));
            mV3SegmentAdapter.notifyDataSetChanged();
        }else if( mTheItemInfo.mstrTipInfo.equals("#GetKLineZdzxzState#")){
            mV3SegmentAdapter.CleanListInfo();
            mV3SegmentAdapter.AddListInfo(tdxAppFuncs.getInstance().ConvertJT2FT("显示"));
            mV3SegmentAdapter.AddListInfo(tdxAppFuncs.getInstance().ConvertJT2FT("隐藏"));
            mV3SegmentAdapter.notifyDataSetChanged();
        }else if( mTheItemInfo.mstrTipInfo.equals("#GetFxtFtFdSupState#")){
            mV3SegmentAdapter.CleanListInfo();
            mV3SegmentAdapter.AddListInfo(tdxAppFuncs.getInstance().ConvertJT2FT("开"));
            mV3SegmentAdapter.AddListInfo(tdxAppFuncs.getInstance().ConvertJT2FT("关"));
            mV3SegmentAdapter.notifyDataSetChanged();
        }else if( mTheItemInfo.mstrTipInfo.equals("#GetFxtFtDjQhzbSupState#")){
            mV3SegmentAdapter.CleanListInfo();
            mV3SegmentAdapter.AddListInfo(tdxAppFuncs.getInstance().ConvertJT2FT("开"));
            mV3SegmentAdapter.AddListInfo(tdxAppFuncs.getInstance().ConvertJT2FT("关"));
            mV3SegmentAdapter.notifyDataSetChanged();
        }else if( mTheItemInfo.mstrTipInfo.equals("#GetSCColNum#")){
            mV3SegmentAdapter.CleanListInfo();
            mV3SegmentAdapter.AddListInfo(tdxAppFuncs.getInstance().ConvertJT2FT("三列"));
            mV3SegmentAdapter.AddListInfo(tdxAppFuncs.getInstance().ConvertJT2FT("四列"));
            mV3SegmentAdapter.notifyDataSetChanged();
        }else if( mTheItemInfo.mstrTipInfo.equals("#GetZsBarFlag#")){
            mV3SegmentAdapter.CleanListInfo();
            mV3SegmentAdapter.AddListInfo(tdxAppFuncs.getInstance().ConvertJT2FT("显示"));
            mV3SegmentAdapter.AddListInfo(tdxAppFuncs.getInstance().ConvertJT2FT("隐藏"));
            mV3SegmentAdapter.notifyDataSetChanged();
        }else if(mTheItemInfo.mstrTipInfo.equals("#GetHQDGMode#")){
            mV3SegmentAdapter.CleanListInfo();
            mV3SegmentAdapter.AddListInfo(tdxAppFuncs.getInstance().ConvertJT2FT("经典"));
            mV3SegmentAdapter.AddListInfo(tdxAppFuncs.getInstance().ConvertJT2FT("专业"));
            mV3SegmentAdapter.notifyDataSetChanged();
        }else if(mTheItemInfo.mstrTipInfo.equals("#GetScreenMode#")){
            mV3SegmentAdapter.CleanListInfo();
            mV3SegmentAdapter.AddListInfo(tdxAppFuncs.getInstance().ConvertJT2FT("开"));
            mV3SegmentAdapter.AddListInfo(tdxAppFuncs.getInstance().ConvertJT2FT("关"));
            mV3SegmentAdapter.notifyDataSetChanged();
        }else if(mTheItemInfo.mstrTipInfo.equals("#GetLanguageMode#")){
            mV3SegmentAdapter.CleanListInfo();
            // Shows the text before the first ':' of each run parameter; for an entry such as
            // 'A:b' that is 'A', and an entry with no ':' is shown whole.
            String[] paramsList = mTheItemInfo.mRunParams;
            // A null mRunParams leaves the list empty; an entry made only of ':' splits into zero
            // parts and is skipped.
            if (paramsList != null) {
                for (int i = 0; i < paramsList.length; i++) {
                    String[] strList = paramsList[i].split(":");
                    if (strList == null || strList.length == 0) continue;
                    mV3SegmentAdapter.AddListInfo(tdxAppFuncs.getInstance().ConvertJT2FT(strList[0]));
                }
            }
            mV3SegmentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置Item ID
     * */
    public void SetItemID(String szID){
        // Looks the item up by key; an unknown key returns without changing anything, so the
        // previous item and its list stay shown.
        tdxItemInfo theItemInfo = tdxFrameCfgV3.getInstance().FindTdxItemInfoByKey(szID);
        if(theItemInfo == null) return;

        // Setting the same item again does nothing: the check compares mstrID of the found item,
        // so the list is not rebuilt and the selection is not re-read from the stored values.
        if( mTheItemInfo != null && mTheItemInfo.mstrID.equals(theItemInfo.mstrID) )
            return;

        // The item is stored before the branches, so ResetView and onClilcItem work with this tag
        // from now on.
        this.mTheItemInfo = theItemInfo;

        // Each branch follows the same steps: clear the adapter, append labels in a fixed order,
        // mark the position that matches the current stored value, then notify so the list
        // redraws.
        if(mTheItemInfo.mstrTipInfo.equals("#GetColorSet#")){
            mV3SegmentAdapter.CleanListInfo();
            //换肤
            int nNum = tdxFrameCfgV3.getInstance().GetTdxSkinMan().GetSkinInfoNum();
            for(int i = 0; i < nNum; i++){
		        String szDes = tdxFrameCfgV3.getInstance().GetTdxSkinMan().GetSkinInfoByIndex(i).GetSkinName();
                // The current skin is matched by directory, not by name. SetCurSel(i) runs before
                // the label is added, which works because after CleanListInfo label i lands at
                // position i. If no directory matches, this branch sets no selection.
                if( tdxFrameCfgV3.getInstance().GetTdxSkinMan().GetCurSkinInfo().GetSkinDir().equals(tdxFrameCfgV3.getInstance().GetTdxSkinMan().GetSkinInfoByIndex(i).GetSkinDir()) )
                    mV3SegmentAdapter.SetCurSel(i);
                mV3SegmentAdapter.AddListInfo(tdxAppFuncs.getInstance().ConvertJT2FT(szDes));
            }
            mV3SegmentAdapter.notifyDataSetChanged();
        } else if(mTheItemInfo.mstrTipInfo.equals("#GetLanguage#")){
            mV3SegmentAdapter.CleanListInfo();
            //语言
            mV3SegmentAdapter.AddListInfo("简体");
            mV3SegmentAdapter.AddListInfo("繁體");

            // IsFtVersion false selects position 0, matching onClilcItem, which calls
            // SetFtVersion(false) for position 0.
            if( !tdxAppFuncs.getInstance().IsFtVersion())
                mV3SegmentAdapter.SetCurSel(0);
            else
                mV3SegmentAdapter.SetCurSel(1);
            mV3SegmentAdapter.notifyDataSetChanged();
        } else if(mTheItemInfo.mstrTipInfo.equals("#GetColor#")){
            mV3SegmentAdapter.CleanListInfo();
            //色彩
            mV3SegmentAdapter.AddListInfo(tdxAppFuncs.getInstance().ConvertJT2FT("涨红跌绿"));
            mV3SegmentAdapter.AddListInfo(tdxAppFuncs.getInstance().ConvertJT2FT("涨绿跌红"));

            // IsUseZLDHVersion false selects position 0, the same pairing onClilcItem uses when it
            // calls SetZLDHVersion.
            if( !tdxAppFuncs.getInstance().IsUseZLDHVersion() )
                mV3SegmentAdapter.SetCurSel(0);
            else
                mV3SegmentAdapter.SetCurSel(1);
            mV3SegmentAdapter.notifyDataSetChanged();
        } else if(mTheItemInfo.mstrTipInfo.equals("#GetFxMode#")){
            mV3SegmentAdapter.CleanListInfo();
            //三图或二图
            mV3SegmentAdapter.AddListInfo(tdxAppFuncs.getInstance().ConvertJT2FT("三图模式"));
            mV3SegmentAdapter.AddListInfo(tdxAppFuncs.getInstance().ConvertJT2FT("二图模式"));

            // Only a stored mode of 3 selects the first label; any other value, not just 2,
            // selects the second.
            if( tdxProcessHq.getInstance().GetHqggFxMode() == 3 )
                mV3SegmentAdapter.SetCurSel(0);
            else
                mV3SegmentAdapter.SetCurSel(1);
            mV3SegmentAdapter.notifyDataSetChanged();
        }else if( mTheItemInfo.mstrTipInfo.equals("#GetFxtRefreshTime#")){
            mV3SegmentAdapter.CleanListInfo();
            mV3SegmentAdapter.AddListInfo( tdxAppFuncs.getInstance().ConvertJT2FT("10秒"));
            mV3SegmentAdapter.AddListInfo( tdxAppFuncs.getInstance().ConvertJT2FT("20秒"));
            mV3SegmentAdapter.AddListInfo( tdxAppFuncs.getInstance().ConvertJT2FT("30秒"));

            // 10 selects position 0 and 20 selects position 1; every other value, 30 or any
            // unlisted one, falls to position 2.
            if( tdxProcessHq.getInstance().GetFxtRefreshTime() == 10 )
                mV3SegmentAdapter.SetCurSel(0);
            else if( tdxProcessHq.getInstance().GetFxtRefreshTime() == 20 )
                mV3SegmentAdapter.SetCurSel(1);
            else
                mV3SegmentAdapter.SetCurSel(2);
            mV3SegmentAdapter.notifyDataSetChanged();
        }else if( mTheItemInfo.mstrTipInfo.equals("#GetZtZbZbStyle#")){
            mV3SegmentAdapter.CleanListInfo();
            mV3SegmentAdapter.AddListInfo( tdxAppFuncs.getInstance().ConvertJT2FT("开"));
            mV3SegmentAdapter.AddListInfo( tdxAppFuncs.getInstance().ConvertJT2FT("关"));

            // A stored 0 marks position 1, the off label, and any non-zero value marks position 0;
            // this mirrors onClilcItem, which writes 1 for position 0 and 0 for position 1.
            if( tdxProcessHq.getInstance().GetFxtZbZbStyle() == 0 )
                mV3SegmentAdapter.SetCurSel(1);
            else
                mV3SegmentAdapter.SetCurSel(0);
            mV3SegmentAdapter.notifyDataSetChanged();
        }else if( mTheItemInfo.mstrTipInfo.equals("#GetCbxSupState#")){
        mV3SegmentAdapter.CleanListInfo();
            mV3SegmentAdapter.AddListInfo( tdxAppFuncs.getInstance().ConvertJT2FT("开"));
            mV3SegmentAdapter.AddListInfo( tdxAppFuncs.getInstance().ConvertJT2FT("关"));

            // Same rule: 0 gives position 1, anything else gives position 0.
            if( tdxProcessHq.getInstance().GetCbxSupState() == 0 )
                mV3SegmentAdapter.SetCurSel(1);
            else
                mV3SegmentAdapter.SetCurSel(0);
            mV3SegmentAdapter.notifyDataSetChanged();
        }else if( mTheItemInfo.mstrTipInfo.equals("#GetFxtJyBSSupState#")){
            mV3SegmentAdapter.CleanListInfo();
            mV3SegmentAdapter.AddListInfo( tdxAppFuncs.getInstance().ConvertJT2FT("开"));
            mV3SegmentAdapter.AddListInfo( tdxAppFuncs.getInstance().ConvertJT2FT("关"));

            // Reads through GetFxtJyBSTSupState, the getter paired with WriteFxtJyBSTSupState in
            // onClilcItem under this same tag.
            if( tdxProcessHq.getInstance().GetFxtJyBSTSupState() == 0 )
                mV3SegmentAdapter.SetCurSel(1);
            else
                mV3SegmentAdapter.SetCurSel(0);
            mV3SegmentAdapter.notifyDataSetChanged();
        }else if( mTheItemInfo.mstrTipInfo.equals("#GetFstJyBSSupState#")){
            mV3SegmentAdapter.CleanListInfo();
            mV3SegmentAdapter.AddListInfo( tdxAppFuncs.getInstance().ConvertJT2FT("开"));
            mV3SegmentAdapter.AddListInfo( tdxAppFuncs.getInstance().ConvertJT2FT("关"));

            // The #GetFstJyBSSupState# tag reads and writes through the GetZstJyBSSupState and
            // WriteZstJyBSSupState pair.
            if( tdxProcessHq.getInstance().GetZstJyBSSupState() == 0 )
                mV3SegmentAdapter.SetCurSel(1);
            else
                mV3SegmentAdapter.SetCurSel(0);
            mV3SegmentAdapter.notifyDataSetChanged();
        }else if( mTheItemInfo.mstrTipInfo.equals("#GetFxtCjlFqStyle#")){
            mV3SegmentAdapter.CleanListInfo();
            mV3SegmentAdapter.AddListInfo( tdxAppFuncs.getInstance().ConvertJT2FT("开"));
            mV3SegmentAdapter.AddListInfo( tdxAppFuncs.getInstance().ConvertJT2FT("关"));

            if( tdxProcessHq.getInstance().GetFxtCjlFqStyle() == 0 )
                mV3SegmentAdapter.SetCurSel(1);
            else
                mV3SegmentAdapter.SetCurSel(0);
            mV3SegmentAdapter.notifyDataSetChanged();
        }else if( mTheItemInfo.mstrTipInfo.equals("#GetFstZbStyle#")){
            mV3SegmentAdapter.CleanListInfo();
            mV3SegmentAdapter.AddListInfo( tdxAppFuncs.getInstance().ConvertJT2FT("普通"));
            mV3SegmentAdapter.AddListInfo( tdxAppFuncs.getInstance().ConvertJT2FT("10%"));

            // Here 0 selects the first label, the reverse of the on/off branches, because these
            // labels are ordered by the values 0 and 1.
            if( tdxProcessHq.getInstance().GetFstZbStyle() == 0 )
                mV3SegmentAdapter.SetCurSel(0);
            else
                mV3SegmentAdapter.SetCurSel(1);
            mV3SegmentAdapter.notifyDataSetChanged();
        }else if( mTheItemInfo.mstrTipInfo.equals("#GetKLineStyle#")){
            mV3SegmentAdapter.CleanListInfo();
            mV3SegmentAdapter.AddListInfo( tdxAppFuncs.getInstance().ConvertJT2FT("空阳线"));
            mV3SegmentAdapter.AddListInfo( tdxAppFuncs.getInstance().ConvertJT2FT("实阳线"));
            mV3SegmentAdapter.AddListInfo( tdxAppFuncs.getInstance().ConvertJT2FT("美国线"));

            // Values 0 to 2 map straight to positions; any other value sets no selection in this
            // branch.
            int nStyle = tdxProcessHq.getInstance().GetKLineStyle();
            if( nStyle == 0 )
                mV3SegmentAdapter.SetCurSel(0);
            else if( nStyle == 1 )
                mV3SegmentAdapter.SetCurSel(1);
            else if( nStyle == 2 )
                mV3SegmentAdapter.SetCurSel(2);
            mV3SegmentAdapter.notifyDataSetChanged();
        }else if( mTheItemInfo.mstrTipInfo.equals("#GetKLineCshGs#")){
            mV3SegmentAdapter.CleanListInfo();
            mV3SegmentAdapter.AddListInfo( tdxAppFuncs.getInstance().ConvertJT2FT("420"));
            mV3SegmentAdapter.AddListInfo( tdxAppFuncs.getInstance().ConvertJT2FT("560"));
            mV3SegmentAdapter.AddListInfo( tdxAppFuncs.getInstance().ConvertJT2FT("700"));

            // Matches the exact count 420, 560 or 700, so a stored 560 gives position 1; any other
            // stored number sets no selection here.
            int nStyle = tdxProcessHq.getInstance().GetKLineCshGs();
            if( nStyle == 420 )
                mV3SegmentAdapter.SetCurSel(0);
            else if( nStyle == 560 )
                mV3SegmentAdapter.SetCurSel(1);
            else if( nStyle == 700 )
                mV3SegmentAdapter.SetCurSel(2);
            mV3SegmentAdapter.notifyDataSetChanged();
        }else if( mTheItemInfo.mstrTipInfo.equals("#GetFxtZtFdSupState#")){
            mV3SegmentAdapter.CleanListInfo();
            mV3SegmentAdapter.AddListInfo( tdxAppFuncs.getInstance().ConvertJT2FT("开"));
            mV3SegmentAdapter.AddListInfo( tdxAppFuncs.getInstance().ConvertJT2FT("关"));

            if( tdxProcessHq.getInstance().GetFxtZtFdSupState() == 0 )
                mV3SegmentAdapter.SetCurSel(1);
            else
                mV3SegmentAdapter.SetCurSel(0);
            mV3SegmentAdapter.notifyDataSetChanged();
        }else if( mTheItemInfo.mstrTipInfo.equals("#GetHqDgDxbJtjbState#")){
            mV3SegmentAdapter.CleanListInfo();
            mV3SegmentAdapter.AddListInfo( tdxAppFuncs.getInstance().ConvertJT2FT("开"));
            mV3SegmentAdapter.AddListInfo( tdxAppFuncs.getInstance().ConvertJT2FT("关"));

            // Read as a boolean: true selects the on label at position 0.
            if( tdxProcessHq.getInstance().IsShowHqDgDxbJTJB() )
                mV3SegmentAdapter.SetCurSel(0);
            else
                mV3SegmentAdapter.SetCurSel(1);
            mV3SegmentAdapter.notifyDataSetChanged();
        }else if( mTheItemInfo.mstrTipInfo.equals("#GetFxtSubZbInfoSupState#")){
            mV3SegmentAdapter.CleanListInfo();
            mV3SegmentAdapter.AddListInfo( tdxAppFuncs.getInstance().ConvertJT2FT("开"));
            mV3SegmentAdapter.AddListInfo( tdxAppFuncs.getInstance().ConvertJT2FT("关"));

            // Only a stored 1 selects on; unlike the branches that test for 0, a value such as 2
            // selects off here.
            if( tdxProcessHq.getInstance().GetFxtSubZbInfoSupState() == 1 )
                mV3SegmentAdapter.SetCurSel(0);
            else
                mV3SegmentAdapter.SetCurSel(1);
            mV3SegmentAdapter.notifyDataSetChanged();
        }else if( mTheItemInfo.mstrTipInfo.equals("#GetWdMxStyle#")){
            mV3SegmentAdapter.CleanListInfo();
            mV3SegmentAdapter.AddListInfo( tdxAppFuncs.getInstance().ConvertJT2FT("开"));
            mV3SegmentAdapter.AddListInfo( tdxAppFuncs.getInstance().ConvertJT2FT("关"));

            // Inverted: IsWdMxUpDownStyle true selects position 1, the off label, which matches
            // onClilcItem writing true for position 1.
            if( tdxProcessHq.getInstance().IsWdMxUpDownStyle() )
                mV3SegmentAdapter.SetCurSel(1);
            else
                mV3SegmentAdapter.SetCurSel(0);
            mV3SegmentAdapter.notifyDataSetChanged();
        }else if( mTheItemInfo.mstrTipInfo.equals("#GetFxtZsxSupState#")){
            mV3SegmentAdapter.CleanListInfo();
            mV3SegmentAdapter.AddListInfo( tdxAppFuncs.getInstance().ConvertJT2FT("开"));
            mV3SegmentAdapter.AddListInfo( tdxAppFuncs.getInstance().ConvertJT2FT("关"));

            // A stored 0 gives position 1 and any other value gives position 0, the same as the
            // other 0 checks.
            if( tdxProcessHq.getInstance().GetFxtZsxSupState() == 0 )
                mV3SegmentAdapter.SetCurSel(1);
            else
                mV3SegmentAdapter.SetCurSel(0);
            mV3SegmentAdapter.notifyDataSetChanged();
        }else if( mTheItemInfo.mstrTipInfo.equals("#GetKLineZdzxzState#")){
            mV3SegmentAdapter.CleanListInfo();
            mV3SegmentAdapter.AddListInfo( tdxAppFuncs.getInstance().ConvertJT2FT("显示"));
            mV3SegmentAdapter.AddListInfo( tdxAppFuncs.getInstance().ConvertJT2FT("隐藏"));

            // A stored 0 marks the hide label at position 1, matching onClilcItem, which writes 0
            // for that position.
            if( tdxProcessHq.getInstance().GetFxtZdzxzState() == 0 )
                mV3SegmentAdapter.SetCurSel(1);
            else
                mV3SegmentAdapter.SetCurSel(0);
            mV3SegmentAdapter.notifyDataSetChanged();
        }else if( mTheItemInfo.mstrTipInfo.equals("#GetFxtFtFdSupState#")){
            mV3SegmentAdapter.CleanListInfo();
            mV3SegmentAdapter.AddListInfo( tdxAppFuncs.getInstance().ConvertJT2FT("开"));
            mV3SegmentAdapter.AddListInfo( tdxAppFuncs.getInstance().ConvertJT2FT("关"));

            // Tested against 1, so any value other than 1 selects off.
            if( tdxProcessHq.getInstance().GetFxtFtFdSupState() == 1 )
                mV3SegmentAdapter.SetCurSel(0);
            else
                mV3SegmentAdapter.SetCurSel(1);
            mV3SegmentAdapter.notifyDataSetChanged();
        }else if( mTheItemInfo.mstrTipInfo.equals("#GetFxtFtDjQhzbSupState#")){
            mV3SegmentAdapter.CleanListInfo();
            mV3SegmentAdapter.AddListInfo( tdxAppFuncs.getInstance().ConvertJT2FT("开"));
            mV3SegmentAdapter.AddListInfo( tdxAppFuncs.getInstance().ConvertJT2FT("关"));

            // Also tested against 1: a stored 1 selects on, and every other value selects off.
            if( tdxProcessHq.getInstance().GetFxtFtDjQhzbSupState() == 1 )
                mV3SegmentAdapter.SetCurSel(0);
            else
                mV3SegmentAdapter.SetCurSel(1);
            mV3SegmentAdapter.notifyDataSetChanged();
        }else if( mTheItemInfo.mstrTipInfo.equals("#GetSCColNum#")){
            mV3SegmentAdapter.CleanListInfo();
            mV3SegmentAdapter.AddListInfo( tdxAppFuncs.getInstance().ConvertJT2FT("三列"));
            mV3SegmentAdapter.AddListInfo( tdxAppFuncs.getInstance().ConvertJT2FT("四列"));

            // IsUseDomainCol2 false marks the first label; onClilcItem sets it false for position
            // 0 and true for position 1.
            if( !tdxAppFuncs.getInstance().IsUseDomainCol2() )
                mV3SegmentAdapter.SetCurSel(0);
            else
                mV3SegmentAdapter.SetCurSel(1);
            mV3SegmentAdapter.notifyDataSetChanged();
        }else if( mTheItemInfo.mstrTipInfo.equals("#GetZsBarFlag#")){
            mV3SegmentAdapter.CleanListInfo();
            mV3SegmentAdapter.AddListInfo( tdxAppFuncs.getInstance().ConvertJT2FT("显示"));
            mV3SegmentAdapter.AddListInfo( tdxAppFuncs.getInstance().ConvertJT2FT("隐藏"));

            // IsShowZsBar true marks the show label at position 0.
            if( tdxProcessHq.getInstance().IsShowZsBar() )
                mV3SegmentAdapter.SetCurSel(0);
            else
                mV3SegmentAdapter.SetCurSel(1);
            mV3SegmentAdapter.notifyDataSetChanged();
        }else if(mTheItemInfo.mstrTipInfo.equals("#GetHQDGMode#")){
            mV3SegmentAdapter.CleanListInfo();
            mV3SegmentAdapter.AddListInfo(tdxAppFuncs.getInstance().ConvertJT2FT("经典"));
            mV3SegmentAdapter.AddListInfo(tdxAppFuncs.getInstance().ConvertJT2FT("专业"));

            // Any mode other than 2 counts as the first label; onClilcItem only ever stores 1 or
            // 2.
            if( tdxFrameCfgV3.getInstance().GetCurHqdgMode() != 2 )
                mV3SegmentAdapter.SetCurSel(0);
            else
                mV3SegmentAdapter.SetCurSel(1);
            mV3SegmentAdapter.notifyDataSetChanged();
        }else if(mTheItemInfo.mstrTipInfo.equals("#GetScreenMode#")){
            mV3SegmentAdapter.CleanListInfo();
            mV3SegmentAdapter.AddListInfo(tdxAppFuncs.getInstance().ConvertJT2FT("开"));
            mV3SegmentAdapter.AddListInfo(tdxAppFuncs.getInstance().ConvertJT2FT("关"));

            // Reads the same Screen_On_Mode key that onClilcItem writes; a missing value defaults
            // to 0, which selects the off label at position 1.
            int nScreenMode = (new tdxSharedReferences(mContext)).getIntValue("Screen_On_Mode", 0);
            if( nScreenMode == 0 )
                mV3SegmentAdapter.SetCurSel(1);
            else
                mV3SegmentAdapter.SetCurSel(0);
            mV3SegmentAdapter.notifyDataSetChanged();
        } else if (mTheItemInfo.mstrTipInfo.equals("#GetLanguageMode#")) {
            mV3SegmentAdapter.CleanListInfo();
            String[] paramsList = mTheItemInfo.mRunParams;
            // The stored LanguageMode string is compared with the part after ':' of each run
            // parameter to find the selection.
            tdxSharedReferences sp = new tdxSharedReferences(mContext);
            String szMode = sp.getStringValue("LanguageMode");
            String initLang = "";
            if (paramsList != null) {
                for (int i = 0; i < paramsList.length; i++) {
                    String[] strList = paramsList[i].split(":");
                    // Only entries that split into exactly two parts are listed; 'A:b' shows 'A'
                    // and is selected when the stored mode equals 'b'.
                    if (strList == null || strList.length != 2) continue;
                    mV3SegmentAdapter.AddListInfo(tdxAppFuncs.getInstance().ConvertJT2FT(strList[0]));
                    if (szMode.equals(strList[1])) {
                        // i counts run parameters, not listed labels, so it equals the label's
                        // position only while no earlier entry was skipped.
                        mV3SegmentAdapter.SetCurSel(i);
                    }

                    // initLang takes the code of entry 0 only if entry 0 has two parts, because a
                    // skipped entry jumps to the next loop pass before reaching this check;
                    // otherwise initLang stays empty.
                    if (i == 0) {
                        initLang = strList[1];
                    }
                }
            }

            // With no stored mode yet, the first entry's code is saved as the default. This call
            // then selects no label, because the second part of a two-part split is never empty
            // and so never equals the empty mode. If mRunParams is null, the empty string is
            // stored.
            if (szMode.isEmpty()) {
                sp.putValue("LanguageMode", initLang);
            }
            mV3SegmentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Handles a tap at list position nNo. The loading dialog shows, the adapter selection moves,
     * the tag's branch writes the value for that position, and the list redraws. mTheItemInfo must
     * already be set by SetItemID.
     */
    protected void onClilcItem(int nNo){
        // Returning here also skips the dialog and every write, so a repeated tap on the selected
        // label changes nothing.
        if( mV3SegmentAdapter.GetCurSel() == nNo ) return;//点击的是当前已经选择中的

        // showTime is given 300; in SDK mode 3 there is no dialog to show.
        if( mTdxLoadingDialog != null ) mTdxLoadingDialog.showTime(300);

        // The selection moves before any write, so the final notifyDataSetChanged draws the new
        // choice even when the tag matches no branch.
        mV3SegmentAdapter.SetCurSel(nNo);
        if(mTheItemInfo.mstrTipInfo.equals("#GetColorSet#")){
            //换肤
            tdxSkinMan.tdxSkinInfo theSkinInfo = tdxFrameCfgV3.getInstance().GetTdxSkinMan().GetSkinInfoByIndex(nNo);
            tdxFrameCfgV3.getInstance().GetTdxSkinMan().SetCurSkinInfo(theSkinInfo.GetSkinDir());
            // ResetSkin reads the skin back through GetCurSkinInfo, so it has to come after
            // SetCurSkinInfo.
            ResetSkin();
        }else if(mTheItemInfo.mstrTipInfo.equals("#GetLanguage#")){
            //语言
            if( nNo == 0 ){
                // The runtime flag and UseFt in syscfg.json are set together, 0 for position 0 and
                // 1 for position 1, so the in-memory flag and the saved config agree.
                tdxAppFuncs.getInstance().SetFtVersion( false );
                tdxAppFuncs.getInstance().GetRootView().SetLocalCfg("syscfg.json", "0", "GphoneCfg", "UseFt", 0);
            } else {
                tdxAppFuncs.getInstance().SetFtVersion( true );
                tdxAppFuncs.getInstance().GetRootView().SetLocalCfg("syscfg.json", "0", "GphoneCfg", "UseFt", 1);
            }
            // Rebuilds the bars, colour set, frame cache and current view after the flag change.
            ResetJFTSet();
        } else if(mTheItemInfo.mstrTipInfo.equals("#GetColor#")){
            //色彩
            if( nNo == 0 ){
                // Sets the runtime flag and UseZLDH in syscfg.json together: false and 0 for
                // position 0, true and 1 otherwise.
                tdxAppFuncs.getInstance().SetZLDHVersion(false);
                tdxAppFuncs.getInstance().GetRootView().SetLocalCfg("syscfg.json", "0", "GphoneCfg", "UseZLDH", 0);
            }else {
                tdxAppFuncs.getInstance().SetZLDHVersion(true);
                tdxAppFuncs.getInstance().GetRootView().SetLocalCfg("syscfg.json", "0", "GphoneCfg", "UseZLDH", 1);
            }
            // NotifyNdkRoot is called with 16899 and an empty string only after both the flag and
            // the config are updated; the frame cache reset follows.
            tdxAppFuncs.getInstance().GetRootView().NotifyNdkRoot(16899,"") ;

            tdxAppFuncs.getInstance().GetViewManage().ResetFrameCacheView();
        } else if(mTheItemInfo.mstrTipInfo.equals("#GetFxMode#")){
            //三图或二图
            if( nNo == 0 ){
                // Position 0 writes 3 and any other position writes 2, which SetItemID reads back
                // by testing for 3.
                tdxProcessHq.getInstance().WriteHqggFxMode( 3 );
            }else {
                tdxProcessHq.getInstance().WriteHqggFxMode( 2 );
            }
        }else if( mTheItemInfo.mstrTipInfo.equals("#GetFxtRefreshTime#")){
            // Position maps to seconds: 0 gives 10, 1 gives 20, and any other position gives 30.
            if( nNo == 0 ){
                tdxProcessHq.getInstance().WriteFxtRefreshTime(10);
            }else if( nNo == 1 ){
                tdxProcessHq.getInstance().WriteFxtRefreshTime(20);
            }else {
                tdxProcessHq.getInstance().WriteFxtRefreshTime(30);
            }
        }else if( mTheItemInfo.mstrTipInfo.equals("#GetZtZbZbStyle#")){
            // Position 0 stores 1 and any other position stores 0; SetItemID reads 0 back as
            // position 1.
            if( nNo == 0 ){//开
                tdxProcessHq.getInstance().WriteFxtZbZbStyle(1);
            }else{
                tdxProcessHq.getInstance().WriteFxtZbZbStyle(0);
            }
        }else if( mTheItemInfo.mstrTipInfo.equals("#GetCbxSupState#")){
            if( nNo == 0 ){//开
                tdxProcessHq.getInstance().WriteCbxSupState(1);
            }else{
                tdxProcessHq.getInstance().WriteCbxSupState(0);
            }
        }else if( mTheItemInfo.mstrTipInfo.equals("#GetFxtJyBSSupState#")){
            if( nNo == 0 ){//开
                tdxProcessHq.getInstance().WriteFxtJyBSTSupState(1);
            }else{
                tdxProcessHq.getInstance().WriteFxtJyBSTSupState(0);
            }
        }else if( mTheItemInfo.mstrTipInfo.equals("#GetFstJyBSSupState#")){
            if( nNo == 0 ){//开
                tdxProcessHq.getInstance().WriteZstJyBSSupState(1);
            }else{
                tdxProcessHq.getInstance().WriteZstJyBSSupState(0);
            }
        }else if( mTheItemInfo.mstrTipInfo.equals("#GetFxtCjlFqStyle#")){
            if( nNo == 0 ){//开
                tdxProcessHq.getInstance().WriteFxtCjlFqStyle(1);
            }else{
                tdxProcessHq.getInstance().WriteFxtCjlFqStyle(0);
            }
        }else if( mTheItemInfo.mstrTipInfo.equals("#GetFstZbStyle#")){
            // Here position 0 stores 0, since these labels follow the values rather than an on/off
            // order.
            if( nNo == 0 ){//普通
                tdxProcessHq.getInstance().WriteFstZbStyle(0);
            }else{
                tdxProcessHq.getInstance().WriteFstZbStyle(1);
            }
        }else if( mTheItemInfo.mstrTipInfo.equals("#GetKLineStyle#")){
            // Only positions 0 to 2 write anything; for any other position only the selection
            // moved above.
            if( nNo == 0 ){
                tdxProcessHq.getInstance().WriteKLineStyle(0);
            }else if( nNo == 1 ){
                tdxProcessHq.getInstance().WriteKLineStyle(1);
            }else if( nNo == 2 ){
                tdxProcessHq.getInstance().WriteKLineStyle(2);
            }
        }else if( mTheItemInfo.mstrTipInfo.equals("#GetKLineCshGs#")){
            // The written count is the number on the label, so position 2 writes 700.
            if( nNo == 0 ){
                tdxProcessHq.getInstance().WriteKLineCshGs(420);
            }else if( nNo == 1 ){
                tdxProcessHq.getInstance().WriteKLineCshGs(560);
            }else if( nNo == 2 ){
                tdxProcessHq.getInstance().WriteKLineCshGs(700);
            }
        }else if( mTheItemInfo.mstrTipInfo.equals("#GetFxtZtFdSupState#")){
            if( nNo == 0 ){//开
                tdxProcessHq.getInstance().WriteFxtZtFdSupState(1);
            }else{
                tdxProcessHq.getInstance().WriteFxtZtFdSupState(0);
            }
        }else if( mTheItemInfo.mstrTipInfo.equals("#GetHqDgDxbJtjbState#")){
            // Stored as 1 or 0, while SetItemID reads it back through the boolean
            // IsShowHqDgDxbJTJB.
            if( nNo == 0 ){//开
                tdxProcessHq.getInstance().WriteHqDgDxbJtjbState(1);
            }else{
                tdxProcessHq.getInstance().WriteHqDgDxbJtjbState(0);
            }
        }else if( mTheItemInfo.mstrTipInfo.equals("#GetFxtSubZbInfoSupState#")){
            // Position 0 stores 1, which SetItemID tests for when marking on.
            if( nNo == 0 ){//开
                tdxProcessHq.getInstance().WriteFxtSubZbInfoSupState(1);
            }else{
                tdxProcessHq.getInstance().WriteFxtSubZbInfoSupState(0);
            }
        }else if( mTheItemInfo.mstrTipInfo.equals("#GetWdMxStyle#")){
            // Inverted: the on label at position 0 writes false and the off label writes true.
            if( nNo == 0 ){//开
                tdxProcessHq.getInstance().WriteWdMxStyle(false);
            }else{
                tdxProcessHq.getInstance().WriteWdMxStyle(true);
            }
        }else if( mTheItemInfo.mstrTipInfo.equals("#GetFxtZsxSupState#")){
            if( nNo == 0 ){//开
                tdxProcessHq.getInstance().WriteFxtZsxSupState(1);
            }else{
                tdxProcessHq.getInstance().WriteFxtZsxSupState(0);
            }
        }else if( mTheItemInfo.mstrTipInfo.equals("#GetKLineZdzxzState#")){
            if( nNo == 0 ){//显示
                tdxProcessHq.getInstance().WriteFxtZdzxzState(1);
            }else{
                tdxProcessHq.getInstance().WriteFxtZdzxzState(0);
            }
        }else if( mTheItemInfo.mstrTipInfo.equals("#GetFxtFtFdSupState#")){
            // Position 0 stores 1 and others 0; SetItemID marks on only for a stored 1.
            if( nNo == 0 ){//开
                tdxProcessHq.getInstance().WriteFxtFtFdSupState(1);
            }else{
                tdxProcessHq.getInstance().WriteFxtFtFdSupState(0);
            }
        }else if( mTheItemInfo.mstrTipInfo.equals("#GetFxtFtDjQhzbSupState#")){
            if( nNo == 0 ){//开
                tdxProcessHq.getInstance().WriteFxtFtDjQhzbSupState(1);
            }else{
                tdxProcessHq.getInstance().WriteFxtFtDjQhzbSupState(0);
            }
        }else if( mTheItemInfo.mstrTipInfo.equals("#GetSCColNum#")){
            // Updates the runtime flag and UseDomainCol2 in syscfg.json together, then calls
            // NotifyNdkRoot with 16900.
            if( nNo == 0 ){//三列
                tdxAppFuncs.getInstance().SetUseDomainCol2( false );
                tdxAppFuncs.getInstance().GetRootView().SetLocalCfg("syscfg.json", "0", "GphoneCfg", "UseDomainCol2", 0);
            } else {
                tdxAppFuncs.getInstance().SetUseDomainCol2( true );
                tdxAppFuncs.getInstance().GetRootView().SetLocalCfg("syscfg.json", "0", "GphoneCfg", "UseDomainCol2", 1);
            }
            tdxAppFuncs.getInstance().GetRootView().NotifyNdkRoot(16900,"") ;
        }else if( mTheItemInfo.mstrTipInfo.equals("#GetZsBarFlag#")){
            // Written as a boolean: true for position 0 and false otherwise; SetItemID reads it
            // through IsShowZsBar.
            if( nNo == 0 ){//显示
                tdxProcessHq.getInstance().WriteZsBarFlag(true);
            }else{
                tdxProcessHq.getInstance().WriteZsBarFlag(false);
            }
        }else if(mTheItemInfo.mstrTipInfo.equals("#GetHQDGMode#")){
            // Position 1 gives mode 2 and every other position mode 1; the value is saved under
            // UICONFIGHQMODE before being passed to ReLoadHqdgMode.
            int nCurHqdgMode = 1;
            if( nNo == 1 ) nCurHqdgMode = 2;
            (new tdxSharedReferences(mContext)).putValue("UICONFIGHQMODE", nCurHqdgMode);
            tdxFrameCfgV3.getInstance().ReLoadHqdgMode(nCurHqdgMode);
        }else if(mTheItemInfo.mstrTipInfo.equals("#GetScreenMode#")){
            // Position 1 clears FLAG_KEEP_SCREEN_ON on the app window and stores 0; any other
            // position adds the flag and stores 1, the value SetItemID reads back from
            // Screen_On_Mode.
            int screenMode = 0;
            if( nNo == 1 )
                tdxAppFuncs.getInstance().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            else {
                tdxAppFuncs.getInstance().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                screenMode = 1;
            }
            (new tdxSharedReferences(mContext)).putValue("Screen_On_Mode", screenMode);
        } else if(mTheItemInfo.mstrTipInfo.equals("#GetLanguageMode#")){
            // The position is used as an index into mRunParams, after a bound check; an entry that
            // does not split into exactly two parts writes nothing, and the saved value is the
            // part after ':'.
            if( nNo < mTheItemInfo.mRunParams.length ){
                // 语言选择
                String[] strList = mTheItemInfo.mRunParams[nNo].split(":");
                if (strList != null && strList.length == 2) {
                    tdxSharedReferences sp = new tdxSharedReferences(mContext);
                    sp.putValue("LanguageMode", strList[1]);
                }
            }
        }
        // Runs for every tag, including one with no branch, so the moved selection is always
        // drawn.
        mV3SegmentAdapter.notifyDataSetChanged();
    }

    /**
     * Saves the current skin directory under curskin, sets the skin flag, calls NotifyNdkRoot with
     * 16898 and that directory, and reloads pictures. It then resets the top and bottom bars if
     * present, resets the layout colours and the colour set, and finally calls tdxActivity on the
     * current view.
     */
    private void ResetSkin(){
        tdxSharedReferences theSharedReference = new tdxSharedReferences(mContext);
        tdxSkinMan.tdxSkinInfo theSkinInfo = tdxFrameCfgV3.getInstance().GetTdxSkinMan().GetCurSkinInfo();
        // The skin is read back from the manager, so this relies on SetCurSkinInfo having run in
        // onClilcItem.
        theSharedReference.putValue("curskin", theSkinInfo.GetSkinDir());

        tdxAppFuncs.getInstance().SetSkinFlag(theSkinInfo.GetSkinDir());//设置皮肤包标志
        tdxAppFuncs.getInstance().GetRootView().NotifyNdkRoot( 16898, theSkinInfo.GetSkinDir() );//通知PCFrame
        tdxAppFuncs.getInstance().ReLoadSdcardPictureInfo();//重新加载图片管理器

        //TopBar
        UITopBar topbar = tdxAppFuncs.getInstance().GetViewManage().GetTopBar();
        // Either bar may be absent, so each is reset only when non-null; GetCurView at the end is
        // used without such a check.
        if( topbar != null )
            topbar.ResetView();
        //BottomBar
        UIBottomBar botbar = tdxAppFuncs.getInstance().GetViewManage().GetBottomBar();
        if( botbar != null )
            botbar.ResetView();

        //通知系统界面重置颜色
        tdxAppFuncs.getInstance().GetUILayoutManage().ResetColor();
        //重置内置颜色
        tdxAppFuncs.getInstance().GetViewManage().ResetColoSet();

        //显示当前的界面
        tdxAppFuncs.getInstance().GetViewManage().GetCurView().tdxActivity();
    }

    /**
     * Called from the #GetLanguage# branch only. It clears the search record, resets both bars
     * when present, the colour set and the frame cache, then calls tdxActivity on the current
     * view.
     */
    private void ResetJFTSet(){
        tdxAppFuncs.getInstance().ClearSearchRecord();
        //TopBar
        UITopBar topbar = tdxAppFuncs.getInstance().GetViewManage().GetTopBar();
        // As in ResetSkin, a missing top bar is simply skipped.
        if( topbar != null )
            topbar.ResetView();

        //BottomBar
        UIBottomBar botbar = tdxAppFuncs.getInstance().GetViewManage().GetBottomBar();
        if( botbar != null )
            botbar.ResetView();

        //重置内置颜色
        tdxAppFuncs.getInstance().GetViewManage().ResetColoSet();
        //清空缓存
        tdxAppFuncs.getInstance().GetViewManage().ResetFrameCacheView();
        //显示当前的界面
        tdxAppFuncs.getInstance().GetViewManage().GetCurView().tdxActivity();
    }
}

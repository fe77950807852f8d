/*
 * Keeps a registry and a soft-reference cache of skin bitmaps, keyed by image name without the
 * .png extension. LoadSdcardPictureInfo scans a chain of skin folders, either on the user data
 * path or in assets depending on IsCpImgToSd. For each png it records the folder in imagePath and
 * a type code in imageType, and a folder scanned later replaces an earlier entry with the same
 * name. The getters then decode on demand, cache the result under a SoftReference in imageCache,
 * and decode again once the collector has cleared it. A failed lookup returns the bitmap decoded
 * from the white_bkg drawable in the constructor, so InitInstance must run before getInstance
 * returns anything but null.
 */
package com.syvitix.AndroidCore;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;
import android.util.Xml;

import com.syvitix.tdxUtil.NinePatchChunk;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class tdxPicManage {
	/**
	 * Type codes stored in imageType. Resource decodes store TDXPICMAN_RESPIC, while both folder
	 * scans and asset scans store TDXPICMAN_SDCARDPIC; the getters then pick between file and
	 * asset decoding by IsCpImgToSd, not by this code. TDXPICMAN_ASSETPIC is never stored by this
	 * class.
	 */
	public static final int TDXPICMAN_RESPIC = 1;
	public static final int TDXPICMAN_SDCARDPIC = 2;
	public static final int TDXPICMAN_ASSETPIC = 3;

	//图片目录路径，增加图片在这增加资源ID
	public final  static String PICN_TITLEBARBKG				 = "bkg_topbar";
	/**
	 * Each PICN_ value is a registry key: the png file name with .png removed. A value ending in
	 * ".9", such as "welcome.9", matches a file named welcome.9.png, and only such keys are
	 * treated as nine-patches by GetResDrawable.
	 */
	public final  static String PICN_BULETITLEBARBKG			 = "bluebkg_topbar";
	public final  static String PICN_TOOLBARBKG					 = "toolbar_bkg";
	public final  static String PICN_BOTTOMBAR					 = "bkg_bottombar";
	public final  static String PICN_DEFAULTBKG				     = "bkg_defualt";
	public final  static String PICN_WELCOME					 = "welcome";
	public final  static String PICN_WELCOMEDOT9				 = "welcome.9";
	
	public final  static String PICN_LEFT_NORMAL				 = "left_normal";
	public final  static String PICN_LEFT_PRESSED				 = "left_pressed";
	public final  static String PICN_XXPK_BTN_NORMAL			 = "bkg_xxpk_unsel";
	public final  static String PICN_XXPK_BTN_PRESSED			 = "bkg_xxpk_sel";
	public final  static String PICN_XXPK_LEFT				     = "img_fgx_v";
	
	public final  static String PICN_BACK						 = "btn_topbar_back";
	public final  static String PICN_BACK_PRESSED				 = "btn_topbar_back_p";
	public final  static String PICN_TRADE_NORMAL				 = "trade_normal";
	public final  static String PICN_TRADE_PRESSED				 = "trade_pressed";
	public final  static String PICN_REFRESH_NORMAL				 = "refresh_normal";
	public final  static String PICN_REFRESH_PRESSED			 = "refresh_pressed";
	public final  static String PICN_BTNADDZXG					 = "btn_top_addzxg";
	public final  static String PICN_BTNADDZXG_PRESSED			 = "btn_topbar_zxgadd_p";
	public final  static String PICN_BTNDELZXG					 = "btn_topbar_delzxg";
	public final  static String PICN_BTNDELZXG_PRESSED			 = "btn_topbar_zxgdel_p";
	public final  static String PICN_BTNF10						 = "btn_topbar_f10";
	public final  static String PICN_BTNF10_PRESSED				 = "btn_topbar_f10_p";
	public final  static String PICN_BTNMSG_NORMAL				 = "btn_topbar_msg";
	public final  static String PICN_BTNMSG_PRESSED				 = "btn_topbar_msg_p";
	public final  static String PICN_BTNFSCAN_NORMAL			 = "btn_topbar_scan";
	public final  static String PICN_BTNFSCAN_PRESSED			 = "btn_topbar_scan_p";
	public final  static String PICN_BTNFIND_NORMAL				 = "btn_topbar_find";
	public final  static String PICN_BTNFIND_PRESSED			 = "btn_topbar_find_p";
	
	public final  static String PICN_SPIN_UP_NORMAL				 = "btn_spin_up";
	public final  static String PICN_SPIN_UP_PRESSED			 = "btn_spin_up_p";
	public final  static String PICN_SPIN_DOWN_NORMAL			 = "btn_spin_down";
	public final  static String PICN_SPIN_DOWN_PRESSED			 = "btn_spin_down_p";
	public final  static String PICN_SPIN_UP_BUY_NORMAL			 = "btn_spin_up_buy";
	public final  static String PICN_SPIN_UP_BUY_PRESSED		 = "btn_spin_up_buy_p";
	public final  static String PICN_SPIN_DOWN_BUY_NORMAL		 = "btn_spin_down_buy";
	public final  static String PICN_SPIN_DOWN_BUY_PRESSED		 = "btn_spin_down_buy_p";
	public final  static String PICN_SPIN_UP_SELL_NORMAL		 = "btn_spin_up_sell";
	public final  static String PICN_SPIN_UP_SELL_PRESSED		 = "btn_spin_up_sell_p";
	public final  static String PICN_SPIN_DOWN_SELL_NORMAL		 = "btn_spin_down_sell";
	public final  static String PICN_SPIN_DOWN_SELL_PRESSED		 = "btn_spin_down_sell_p";
	public final  static String PICN_BLUEBUTTON_NORMAL			 = "textbluebutton";
	public final  static String PICN_BLUEBUTTON_PRESSED			 = "textbluebutton_p";
	public final  static String PICN_GRAYBUTTON_NORMAL			 = "textgraybutton";
	public final  static String PICN_GRAYBUTTON_PRESSED			 = "textgraybutton_p";
	public final  static String PICN_REDBUTTON_NORMAL			 = "textredbutton";
	public final  static String PICN_REDBUTTON_PRESSED			 = "textredbutton_p";
	public final  static String PICN_BTN_ZXG_DEL				 = "btn_zxg_del";
	public final  static String PICN_TO_FST						 = "img_ph_tofst";
	
	public final  static String PICN_PRE_NORMAL					 = "pre_normal";
	public final  static String PICN_PRE_PRESSED				 = "pre_pressed";
	public final  static String PICN_RIGHT_NORMAL				 = "right_normal";
	public final  static String PICN_RIGHT_PRESSED				 = "right_pressed";
	public final  static String PICN_RIGHT_JT					 = "image_jt";
	public final  static String PICN_NEXT_NORMAL				 = "next_normal";
	public final  static String PICN_NEXT_PRESSED				 = "next_pressed";
	
	public final  static String PICN_BTN_WEBDIALOGCLOSE		     = "btn_webdialogclose";
	
	public final  static String PICN_CDSY						 = "btn_bottombar_sy";
	public final  static String PICN_CDSY_PRESSED				 = "btn_bottombar_sy_p";
	public final  static String PICN_CDZX						 = "btn_bottombar_zx";
	public final  static String PICN_CDZX_PRESSED				 = "btn_bottombar_zx_p";
	public final  static String PICN_CDZXG						 = "btn_bottombar_zxg";
	public final  static String PICN_CDZXG_PRESSED				 = "btn_bottombar_zxg_p";
	public final  static String PICN_CDPH						 = "btn_bottombar_ph";
	public final  static String PICN_CDPH_PRESSED				 = "btn_bottombar_ph_p";
	public final  static String PICN_CDJY						 = "btn_bottombar_jy";
	public final  static String PICN_CDJY_PRESSED				 = "btn_bottombar_jy_p";
	public final  static String PICN_MORE						 = "btn_bottombar_gd";
	public final  static String PICN_MORE_PRESSED				 = "btn_bottombar_gd_p";
	public final  static String PICN_DFH						 = "btn_bottombar_dfh";
	public final  static String PICN_DFH_PRESSED				 = "btn_bottombar_dfh_p";
	public final  static String PICN_CURB_BGK					 = "curb_bgk";
	
	public final  static String PICN_PHLEVELBKG					 = "bkg_ph_level";
	public final  static String PICN_PHUPBKG					 = "bkg_ph_up";
	public final  static String PICN_PHDOWNBKG					 = "bkg_ph_down";
	public final  static String PICN_PMDLISTBKG					 = "bkg_pmdlist";
	
	public final  static String PICN_TABSELBKG					 = "bkg_syzx_sel";
	
	public final  static String PICN_BKG_HOMETOP				 = "bkg_homeTop";
	
	public final  static String PICN_BKG_ZXMENU					 = "bkg_zx_menu";
	public final  static String PICN_FIXLISTBKG					 = "bkg_sy_menu";
	
	public final  static String PICN_ZXG_ADJUST					 = "zxg_adjust";
	
	public final  static String PICN_GGTB_MC					 = "btn_gg_mc";
	public final  static String PICN_GGTB_CD					 = "btn_gg_cd";
	public final  static String PICN_GGTB_MR					 = "btn_gg_mr";
	public final  static String PICN_GGTB_DELZXG				 = "btn_gg_delzxg";
	public final  static String PICN_GGTB_ADDZXG				 = "btn_gg_addzxg";
	public final  static String PICN_GGTB_QX					 = "btn_gg_qx";
	public final  static String PICN_GGTB_ZD					 = "btn_gg_zd";
	public final  static String PICN_GGTB_XD					 = "btn_gg_xd";
	public final  static String PICN_GGTB_MORE					 = "img_ggtoolbar_more";
	
	public final  static String PICN_BANKCARD					 = "bank_card";
	
	public final  static String PICN_PROCESS					 = "img_process";
	public final  static String PICN_PROCESS_HL					 = "img_process_hl";
	
	public final  static String PICN_LIST_PRESSED				 = "bkg_listsel";
	
	public final  static String PICN_BACK_HOMEZS				 = "bkg_home_zs";
	public final  static String PICN_VIEW_FLAG_BKG				 = "img_pagenum";
	public final  static String PICN_VIEW_FLAG					 = "img_curpage";
	
	public final  static String PICN_SCROLLBAR_HORIZ			 = "scrollbar_horiz";
	public final  static String PICN_SCROLLBAR_VERTI			 = "scrollbar_verti";
	
	public final  static String PICN_BTNFCHECK_NORMAL			 = "btn_check";
	public final  static String PICN_BTNFCHECK_PRESSED			 = "btn_check_p";
	public final  static String PICN_BTN_SC_N					 = "btn_sc";
	public final  static String PICN_BTN_SC_P					 = "btn_sc_p";
	public final  static String PICN_BTNXZZH_NORMAL				 = "btn_xzzh";
	public final  static String PICN_BTN_CLOSE_NORMAL			 = "btn_close";
	public final  static String PICN_BTN_CLOSE_PRESSED			 = "btn_close_p";
	public final  static String PICN_BTN_TOUP					 = "img_toup";
	public final  static String PICN_BTN_TOLOW					 = "img_tolow";
	public final  static String PICN_IMGHB						 = "img_hb";
	public final  static String PICN_IMGZK						 = "img_zk";
	public final  static String PICN_IMG_FXT_ZOOMIN 			 = "img_fxt_zoomin";
	public final  static String PICN_IMG_FXT_ZOOMOUT 			 = "img_fxt_zoomout";
	public final  static String PICN_BTNFXTZB					 = "btn_fxt_zb";
	public final  static String PICN_BTNFXTZB_PRESSED			 = "btn_fxt_zb_p";
	public final  static String PICN_BTNFXTLS					 = "btn_fxt_ls";
	public final  static String PICN_BTNFXTLS_PRESSED			 = "btn_fxt_ls_p";
	public final  static String PICN_BTNFXTZQ					 = "btn_fxt_zq";
	public final  static String PICN_BTNFXTZQ_PRESSED			 = "btn_fxt_ls_p";
	
	public final  static String PICN_BTN_ZX						 = "btn_xz";
	public final  static String PICN_BTN_KEYBOARD				 = "btn_keyboard.9";
	public final  static String PICN_BTN_KEYBOARD_NEW			 = "btn_keyboard";
	public final  static String PICN_BTN_KEYBOARD_P_NEW			 = "btn_keyboard_p";
	public final  static String PICN_BTN_KEYBOARD_P				 = "btn_keyboard_p.9";
	public final  static String PICN_BTN_RADIO_ON				 = "btn_radio_on";
	public final  static String PICN_BTN_RADIO_OFF				 = "btn_radio_off";
	public final  static String PICN_BTN_CHECK_ON				 = "btn_check_on";
	public final  static String PICN_BTN_CHECK_OFF				 = "btn_check_off";
	public final  static String PICN_BTN_COMMBOX				 = "btn_commbox";
	public final  static String PICN_COMMBOXBKG					 = "commbox";
	public final  static String PICN_COMMBOXBKG_P				 = "commbox_p";
	public final  static String PICN_COMMBOXBKG_SELL			 = "commbox_sell";
	public final  static String PICN_COMMBOXBKG_BUY				 = "commbox_buy";
	public final  static String PICN_EDITNORMAL					 = "editbox_normal";
	public final  static String PICN_ADJUSTEDITBOX				 = "adjusteditbox";
	public final  static String PICN_ADJUSTEDITBOX_BUY			 = "adjusteditbox_buy";
	public final  static String PICN_ADJUSTEDITBOX_SELL			 = "adjusteditbox_sell";
	public final  static String PICN_ADDBTN_NORMAL				 = "addbtn_normal";
	public final  static String PICN_DELBTN_NORMAL				 = "delbtn_normal";
	public final  static String PICN_DELETE_NORMAL				 = "delete_normal";
	public final  static String PICN_DELETE_PRESS				 = "delete_press";
	public final  static String PICN_BTN_ZXGXZ					 = "btn_topbar_zxgxz";
	public final  static String PICN_BTN_ZXGXZ_P				 = "btn_topbar_zxgxz_p";
	public final  static String PICN_BTN_ZXGSC					 = "btn_topbar_zxgsc";
	public final  static String PICN_BTN_ZXGSC_P	             = "btn_topbar_zxgsc_p";
	public final  static String PICN_BTN_FRESH 					 = "btn_topbar_fresh";
	public final  static String PICN_BTN_JYTIMESET 				 = "btn_jytimeset";
	public final  static String PICN_BTN_JYTIMESET_P			 = "btn_jytimeset_p";
	public final  static String PICN_BTN_FRESH_P 				 = "btn_topbar_fresh_p";
	public final  static String PICN_BTNJYWEBREFRESH 			 = "btn_jywebrefresh";
	public final  static String PICN_BTNJYWEBCD 				 = "btn_jywebcd";
	public final  static String PICN_BTNJYWEBCDALL 				 = "btn_jywebcdall";
	public final  static String PICN_BTNJYWEBCD_FT 				 = "btn_jywebcd_ft";
	public final  static String PICN_BTNJYWEBCDALL_FT 			 = "btn_jywebcdall_ft";
	public final  static String PICN_BTN_ZXFONT_BIG				 = "btn_zxfont_big";
	public final  static String PICN_BTN_ZXFONT_SMALL			 = "btn_zxfont_small";
	public final  static String PICN_IMGBDYZM					 = "img_bd_yzm";
	public final  static String PICN_IMGBDPHONE					 = "img_bd_phone";
	public final  static String PICN_IMGBACK					 = "img_back";
	
	public final  static String PICN_FW_ICONBTN					 = "fw_bground1";
	public final  static String PICN_FW_ICONBTN_GIF				 = "fw_bgroundgif";
	public final  static String PICN_FW_BTN_PLAY				 = "fw_player";
	public final  static String PICN_FW_BGGROUND				 = "fw_bgplayer1";
	public final  static String PICN_FW_BTN_EXIT				 = "fw_close1";
	public final  static String PICN_FW_BTN_STOP				 = "fw_stop";
	
	public final  static String PICN_MINE						 = "img_fst_xxdl";
	public final  static String PICN_IMGZXGSC					 = "img_zxgsc";
	public final  static String PICN_SEPLINE					 = "img_fgx_h";
	public final  static String PICN_EDITFOUCS					 = "editbox_focus";
	public final  static String PICN_ZSGGTOP_BGHX				 = "bg_huxian";
	public final  static String PICN_ZSGGTOP_BGZHANG			 = "bg_zhang.9";
	public final  static String PICN_ZSGGTOP_BGDIE				 = "bg_die";
	public final  static String PICN_ZSGGTOP_BGJK				 = "bg_jinkai";
	public final  static String PICN_ZSGGTOP_BGPING				 = "bg_ping";
	public final  static String PICN_ZSGGTOP_BGZDSL				 = "bg_bkzszdsl";
	public final  static String PICN_MARQUEEBKG					 = "bkg_marquess";
	public final  static String PICN_BKG_TEXT_REAL				 = "bkg_text_real";
	public final  static String PICN_ZSGGTOP_BGHY				 = "bg_hangye";
	public final  static String PICN_ZSZXG_ZSFGX 				 = "img_zszxg_fgx";
	public final  static String PICN_ZSZXG_BKGXG				 = "bkg_xg";
	public final  static String PICN_SYHQ_BKG					 = "bkg_syhq";
	public final  static String PICN_SYHQ_FGX					 = "img_syhq_fgx";
	public final  static String PICN_SHZQJYTOP_SEL				 = "bkg_shzqjytop_sel";
	public final  static String PICN_SHZQTOP_SEL				 = "bkg_shzqtop_sel";
	public final  static String PICN_SHZQTOP_UNSEL				 = "bkg_shzqtop_unsel";
	public final  static String PICN_SHZQYZZZTOP_SEL			 = "bkg_shzqyzzztop_sel";
	public final  static String PICN_SHZQYZZZTOP_UNSEL			 = "bkg_shzqyzzztop_unsel";
	public final  static String PICN_SHZQYZZZ_COMMBOX			 = "shzq_yzzz_commbox";
	public final  static String PICN_SHZQYZZZ_COMMBOX_P			 = "shzq_yzzz_commbox_p";
	public final  static String PICN_EDIT_SHZQDM				 = "edit_shzqdm";

	public final  static String PICN_ZXMENU_NORMAL				 = "bkg_zxtab_unsel";
	public final  static String PICN_ZXMENU_PRESSED				 = "bkg_zxtab_sel";
	public final  static String PICN_SYZX_HEAD_UNSEL			 = "bkg_syzx_head_unsel";
	public final  static String PICN_SYZX_TAIL_UNSEL			 = "bkg_syzx_tail_unsel";
	public final  static String PICN_SYZX_UNSEL					 = "bkg_syzx_unsel";
	public final  static String PICN_SYZX_SEL					 = "bkg_syzx_sel";
	public final  static String PICN_SYZX_HEAD_SEL				 = "bkg_syzx_head_sel";
	public final  static String PICN_SYZX_TAIL_SEL				 = "bkg_syzx_tail_sel";
	
	public final  static String PICN_BTN_DIALOG_RIGHT			 = "btn_dialog_right";
	public final  static String PICN_BTN_DIALOG_LEFT			 = "btn_dialog_left";
	public final  static String PICN_BTN_DIALOG_FULL			 = "btn_dialog_full";
	public final  static String PICN_BKG_DIALOG					 = "bkg_dialog";
	public final  static String PICN_FBK_IMAGE					 = "bk_first_normal";
	public final  static String PICN_MBK_IMAGE					 = "bk_normal";
	public final  static String PICN_LBK_IMAGE					 = "bk_last_normal";
	
	public final  static String PICN_TABSDMC_FOCUS  			 = "tabsdmc_focus";
	public final  static String PICN_TABSDMC_PRESS  			 = "tabsdmc_press";
	public final  static String PICN_TABSDMR_FOCUS  			 = "tabsdmr_focus";
	public final  static String PICN_TABSDMR_PRESS  			 = "tabsdmr_press";
	
	public final  static String PICN_BKG_LABEL_TEXT  			 = "bkg_label_text";
	
	public final  static String PICN_BKG_JYTOPBAR				 = "jy_title_bkg";
	public final  static String PICN_BK							 = "btn_bottombar_bk";
	public final  static String PICN_BK_PRESSED					 = "btn_bottombar_bk_p";
	public final  static String PICN_DF_IMG_ARROW				 = "bkg_df_arrow";
	public final  static String PICN_COMMBOX_JYZKQ_BUY  		 = "jy_zkq_rzmr";
	public final  static String PICN_COMMBOX_JYZKQ_SELL  		 = "jy_zkq_rqmc";
	public final  static String PICN_EDIT_SHWTSL  		         = "editbox_shwtsl";
	public final  static String PICN_EDITNDOFANG  				 = "editbox_dofang";
	public final  static String PICN_DF_DIGBACK  				 = "dofang_dialog_background";
	public final  static String PICN_DF_CIRCLE  				 = "bkg_df_circle";
	public final  static String PICN_DF_EDIT_TOP  				 = "bkg_df_etop";
	public final  static String PICN_DF_EDIT_MIDDLE  			 = "bkg_df_emid";
	public final  static String PICN_DF_EDIT_BOTTOM				 = "bkg_df_ebottom";
	public final  static String PICN_DF_EDIT_YZM 				 = "bkg_df_yzm";
	public final  static String PICN_DF_CIRCLE_p  				 = "bkg_df_circle_p";
	public final  static String PICN_DF_IMG_SKIN  				 = "bkg_df_skin";
	public final  static String PICN_DF_IMG_MANCREDIT  			 = "bkg_df_mancredit";
	public final  static String PICN_DF_IMG_ZJMANGER  			 = "bkg_df_zjmanger";
	public final  static String PICN_DF_IMG_KHTX  				 = "bkg_df_khtx";
	public final  static String PICN_DF_IMG_GUERESET  			 = "bkg_df_guereset";
	public final  static String PICN_DF_IMG_DELETE  			 = "bkg_df_delete";
	public final  static String PICN_DF_IMG_DELETE_P  			 = "bkg_df_delete_p";
	public final  static String PICN_DF_IMG_SKINPIC  			 = "bkg_df_skinpic";
	public final  static String PICN_DF_GUESTURE_BK  			 = "bkg_df_guesture";
	public final  static String PICN_DF_EDIT_INPUT_GRAY  		 = "bkg_df_input_gray";
	public final  static String PICN_DF_EDIT_INPUT  			 = "bkg_df_input";
	public final  static String PICN_DF_GUESTURE_LOCKORIGIN  	 = "lock_df_original";
	public final  static String PICN_DF_GUESTURE_LOCKLINE  		 = "lock_df_line";
	public final  static String PICN_DF_GUESTURE_LOCKCLICK  	 = "lock_df_click";
	public static final  String PICN_DF_SKIN_FXGZ  	             = "df_skin_fxgz";
	public static final  String PICN_DF_SKIN_HHXK  	             = "df_skin_hhxk";
	public static final  String PICN_DF_SKIN_PCWL  	             = "df_skin_pcwl";
	public static final  String PICN_DF_SELECTED  	             = "df_selected";
	public static final  String PICN_DF_NORMAL_PHOTO  	         = "df_normal_photo";

	public static final  String PICN_FXT_GBBQ  	                 = "img_fxt_gbbq";
	public static final  String PICN_PAD_TOPBAR_BKG				 = "pad_topbar_bkg";
	public static final  String PICN_PAD_TOPBAR_FULL			 = "pad_topbar_bkg_full";
	public static final  String PICN_PAD_BOTTOMBARBKG			 = "bottombar_bkg";
	public final  static String PICN_PAD_NW_NORMAL				 = "pad_nw_normal";
	public final  static String PICN_PAD_NW_PRESSED				 = "pad_nw_pressed";
	public final  static String PICN_PAD_LARGE_NORMAL			 = "pad_large_normal";
	public final  static String PICN_PAD_LARGE_PRESSED			 = "pad_large_pressed";
	public final  static String PICN_PAD_SMALL_NORMAL			 = "pad_small_normal";
	public final  static String PICN_PAD_SMALL_PRESSED			 = "pad_small_pressed";
	public final  static String PICN_PAD_XT_NORMAL				 = "pad_xt_normal";
	public final  static String PICN_PAD_XT_PRESSED				 = "pad_xt_pressed";
	public final  static String PICN_PAD_ZXG_NORMAL				 = "pad_zxg_normal";
	public final  static String PICN_PAD_ZXG_PRESSED			 = "pad_zxg_pressed";
	public final  static String PICN_PAD_ZX_NORMAL				 = "pad_zx_normal";
	public final  static String PICN_PAD_ZX_PRESSED				 = "pad_zx_pressed";
	public final  static String PICN_PAD_JY_NORMAL				 = "pad_jy_normal";
	public final  static String PICN_PAD_JY_PRESSED				 = "pad_jy_pressed";
	public final  static String PICN_PAD_FIND_NORMAL			 = "pad_find_normal";
	public final  static String PICN_PAD_FIND_PRESSED			 = "pad_find_pressed";
	public final  static String PICN_PAD_CFJH_NORMAL			 = "pad_cfjh_normal";
	public final  static String PICN_PAD_CFJH_PRESSED			 = "pad_cfjh_pressed";
	public final  static String PICN_PAD_FW_NORMAL				 = "pad_fw_normal";
	public final  static String PICN_PAD_FW_PRESSED				 = "pad_fw_pressed";
	public final  static String PICN_PAD_PM_NORMAL				 = "pad_pm_normal";
	public final  static String PICN_PAD_PM_PRESSED				 = "pad_pm_pressed";
	public final  static String PICN_PAD_ZXG_ADD                = "pad_zxg_add";
    public final  static String PICN_PAD_ZXG_DEL                = "pad_zxg_del";
	
	public final  static String PICN_BUTTON_NORMAL				 = "textbutton";
	public final  static String PICN_BUTTON_PRESSED				 = "textbutton_p";

	public final  static String PICN_BUTTON_UNSEL				 = "textbutton_unsel";
	public final  static String PICN_BUTTON_RQMCUNSEL			 = "textbutton_mcunsel";
	public final  static String PICN_SYCD						 = "bkg_sycd";
	public final static  String PICN_TOP_LOGO                    = "top_logo";
    
	public final  static String PICN_SYZXTOP 					 = "bkg_syzxtop";
	
	public final  static String PICN_BLUEBUTTONYZM_NORMAL	     = "btn_byzm";
	public final  static String PICN_BLUEBUTTONYZM_PRESSED		 = "btn_byzm_p";
	
	public final static  String PICN_MENU_RIGHT 			     = "img_submenu";
	public final static  String PICN_IMGZXGTD 			     	 = "img_zxgtd";
	
	public final static  String PICN_SLIBBUTTON_SEL			     = "slibbutton_sel"; 
	public final static  String PICN_SLIBBUTTON_BKG			     = "slibbutton_bkg";
	
	public final static  String PICN_SLIP_BKG					 = "bkg_slip";
	public final static  String PICN_SLIP_ON					 = "bkg_slipon";
	public final static  String PICN_SLIP_OFF					 = "bkg_slipoff";
	
	public final static  String PICN_YY_NORMAL					 = "btn_pyxg_yy";
	public final static  String PICN_YY_PRESSED					 = "btn_pyxg_yy_p";
	
	public final static  String PICN_HQDOWN		 				 = "img_hq_down";
	public final static  String PICN_HQUP						 = "img_hq_up";
	public final static  String PICN_HQ_FLAG					 = "img_hq_flag";
	
	public final static  String PICN_HQ_TITLE_BKG				 = "bkg_hq_title";
	
	//首页功能菜单
	public final  static String PICN_MENUAH						 = "btn_sy_ah";
	public final  static String PICN_MENUAH_PRESSED				 = "btn_sy_ah_p";
	public final  static String PICN_MENUBKZS					 = "btn_sy_bkzs";
	public final  static String PICN_MENUBKZS_PRESSED			 = "btn_sy_bkzs_p";
	public final  static String PICN_MENUDBZS					 = "btn_sy_dpzs";
	public final  static String PICN_MENUDBZS_PRESSED			 = "btn_sy_dpzs_p";
	public final  static String PICN_MENUHK						 = "btn_sy_hk";
	public final  static String PICN_MENUHK_PRESSED				 = "btn_sy_hk_p";
	public final  static String PICN_MENUQH						 = "btn_sy_qh";
	public final  static String PICN_MENUQH_PRESSED				 = "btn_sy_qh_p";
	public final  static String PICN_MENUZHPM					 = "btn_sy_zhpm";
	public final  static String PICN_MENUZHPM_PRESSED			 = "btn_sy_zhpm_p";
	public final  static String PICN_MENUZJLL					 = "btn_sy_zjll";
	public final  static String PICN_MENUZJLL_PRESSED			 = "btn_sy_zjll_p";
	public final  static String PICN_IMG_SCXZ					 = "img_topbar_scxz";
	
	//模块弹出菜单
	public final static  String PICN_SECMENU_BKG				 = "bkg_secmenu";
	public final static  String PICN_SECMENU_BJ					 = "icon_secmenu_bj";
	public final static  String PICN_SECMENU_CJMX				 = "icon_secmenu_ticks";
	public final static  String PICN_SECMENU_DPZS				 = "icon_secmenu_dpzs";
	public final static  String PICN_SECMENU_F10				 = "icon_secmenu_f10";
	public final static  String PICN_SECMENU_FST				 = "icon_secmenu_zst";
	public final static  String PICN_SECMENU_FXT				 = "icon_secmenu_k";
	public final static  String PICN_SECMENU_GRSZ				 = "icon_secmenu_grsz";
	public final static  String PICN_SECMENU_LSFST				 = "icon_secmenu_lsfst";
	public final static  String PICN_SECMENU_QH					 = "icon_secmenu_qh";
	public final static  String PICN_SECMENU_ZB					 = "icon_secmenu_zb";
	public final static  String PICN_SECMENU_ZHPM				 = "icon_secmenu_zhpm";
	public final static  String PICN_SECMENU_ZJLL				 = "icon_secmenu_zjll";
	public final static  String PICN_SECMENU_ZQ					 = "icon_secmenu_zq";
	public final static  String PICN_MENUCLOSE					 = "img_menu_close";
	public final static  String PICN_MENUOPEN					 = "img_menu_open";
	public final static  String PICN_JYSECMENU					 = "bkg_secjymenu";
	
	public static final String PICN_MENU_BAR_BKG				 = "bkg_menu_bar";
	
	//设置缓存图片的方法，缓存图片放到Map集合中
	private Map<String ,SoftReference<Bitmap>> imageCache = new HashMap<String, SoftReference<Bitmap>>();
	
	/**
	 * Maps a name to the type code that tells GetCachePic how to reload it. IsExistPic only
	 * consults this map, so a name counts as present once a scan or a load has registered it, even
	 * if nothing is decoded yet. imageCache holds the decoded bitmaps under the same keys.
	 */
	private Map<String ,Integer> imageType = new HashMap<String,Integer>();
	
	/**
	 * Maps a name to the folder it was found in, not to the full file path. Folders from
	 * LoadFolderPic end in "/" because LoadSdcardPic appends the file name directly, e.g.
	 * "/data/x/allmode/" + "bkg_topbar" + ".png". Folders from LoadAssetPic have the trailing
	 * slash removed, and GetAssetPic inserts one.
	 */
	private Map<String, String>imagePath = new HashMap<String, String>();
	
	
	/**
	 * Device-style subfolders: pad when IsPadStyle is true, otherwise phone. allmode is the shared
	 * folder under each skin directory.
	 */
	public static final String  TDXPICMAN_PADFOLDER			= "pad";
	public static final String  TDXPICMAN_PHOMEFOLDER		= "phone";
	public static final String  TDXPICMAN_SCALINGFOLDER		= "allmode";

	/**
	 * Display-mode subfolders chosen by GetShowMode in LoadSdcardPictureInfo: 1 smode, 2 mmode, 3
	 * lmode, 4 hmode; any other value falls back to mmode.
	 */
	public static final String TDXPICMAN_HMODEFOLDER 		= "hmode";
	public static final String TDXPICMAN_MMODEFOLDER 		= "mmode";
	public static final String TDXPICMAN_LMODEFOLDER  		= "lmode";
	public static final String TDXPICMAN_SMODEFOLDER   		= "smode";
	
	
	/**
	 * Supplies Resources and AssetManager to every decode, so it must stay valid for the
	 * singleton's whole lifetime.
	 */
	private Context mContext = null;
	
	/**
	 * Shared fallback returned whenever a name is null, unregistered or fails to decode. Callers
	 * get this same instance each time. GetCacheDrawable returns null only when this bitmap is
	 * null.
	 */
	private Bitmap mDefualtBitmap = null;
	private BitmapDrawable mDefualtDrawable = null;
	
	/**
	 * Process-wide instance; stays null until InitInstance is called.
	 */
	private static tdxPicManage   singleInstance;
    /**
     * Creates the instance only on the first call. Later calls keep the first Context and do not
     * reload the fallback bitmap.
     */
    public static void InitInstance(Context con)
    {
        if (singleInstance == null) {
        	singleInstance = new tdxPicManage(con);
        }
    }
    /**
     * Returns null if InitInstance has not run yet.
     */
    public static tdxPicManage getInstance() {
        return singleInstance;
    }
    /**
     * Decodes the fallback once, looking up its id by name through tdxResourceUtil. If the decode
     * fails, mDefualtBitmap is null, and the BitmapDrawable then wraps a null bitmap.
     */
    public tdxPicManage(Context con)
    {
    	mContext = con;
    	Resources res = mContext.getResources(); 
    	mDefualtBitmap = BitmapFactory.decodeResource(res,tdxResourceUtil.getDrawableId(con,"white_bkg"));
    	mDefualtDrawable = new BitmapDrawable(mContext.getResources(),mDefualtBitmap);
    	
    }
    /**
     * Returns the same BitmapDrawable instance to every caller, so any change a caller makes to it
     * is seen by every other caller.
     */
    public  BitmapDrawable GetDefaultDrawable()
    {
    	return mDefualtDrawable;
    }
  
	//加载皮肤配置文件
	public boolean LoadTdxSkinCfg()
	{        
			// Reads user/bindinfo.xml under the user data path. Because LoadSdcardPictureInfo
			// builds the skin folder from GetSkinFlag, this has to run before that scan for a new
			// skin flag to take effect.
			String szFileName = tdxAppFuncs.getInstance().GetUserDataPath() + "user/bindinfo.xml";
            // A missing file, malformed XML or read error is only printed. The skin flag then
            // keeps whatever value it had, and the method returns false in every case.
            try {
				FileInputStream fin = new FileInputStream(szFileName);
            	LoadSkinCfg(fin);				
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		return false;
	}
	
	/**
	 * Walks the XML with a pull parser until END_DOCUMENT and reacts only to start tags named
	 * curSkin. Each curSkin tag that has a description attribute overwrites the skin flag, so the
	 * last one in the file wins; a tag without that attribute is skipped.
	 */
	private void LoadSkinCfg(InputStream stream)  throws XmlPullParserException, IOException
	{
		XmlPullParser parser = Xml.newPullParser();
        parser.setInput(stream, "UTF-8");   
        int type = parser.getEventType();
     
        while (type != XmlPullParser.END_DOCUMENT) {  
        	
	           switch (type) {
		           case XmlPullParser.START_TAG:  
			           		if(parser.getName().equals("curSkin"))
			           		{
			           			String strSkin = parser.getAttributeValue(null, "description");
			           			if(strSkin != null)
			           				tdxAppFuncs.getInstance().SetSkinFlag(strSkin);
			           		}
	               break;
	               
	          }
	        // Advancing inside the loop after every event, including ignored ones, is what lets
	        // the loop reach END_DOCUMENT.
	        type = parser.next();
        }
        
	}
	
  
	public void LoadCachePicture()
	{
		
		//空函数
	}
	
	/**
	 * Clears all three maps before rescanning. Without this, bitmaps and folders from the previous
	 * skin would keep answering under the same names, because a rescan only adds or replaces keys
	 * and never removes them.
	 */
	public void ReLoadSdcardPictureInfo()
	{
		imageCache.clear();
		imageType.clear();
		imagePath.clear();
		LoadSdcardPictureInfo();
	}
	
	/**
	 * Working path that LoadSdcardPictureInfo rebuilds step by step. After the scan it holds the
	 * last display-mode and device folder. mIntroPicDir holds the skin-independent respic folder.
	 */
	private String mPicDir;
	private String mIntroPicDir;
	/**
	 * Registers folders from the most general to the most specific, so more specific files win.
	 * The order is the common respic folder, then the skin's allmode, then allmode plus pad or
	 * phone, then the display-mode folder, then the mode folder plus pad or phone. After that come
	 * the user picture folder, the web quote folder, the head photos and the dqs web icons.
	 * Example on the SD path with mode 2 on a phone: a key found in allmode/ and again in
	 * mmode/phone/ ends up pointing at mmode/phone/. Always returns 1.
	 */
	public  int LoadSdcardPictureInfo()
	{
		// Separator appended after each subfolder name. It is "/" on the SD path so stored folders
		// end in a slash, and it is emptied for assets, where LoadAssetPic strips a trailing slash
		// anyway.
		String szAdding = "/";
        String szSkinFlag = tdxAppFuncs.getInstance().GetSkinFlag();
		// Only this folder depends on the skin flag; INTRORESPIC is scanned regardless of skin.
		String RESPIC = "/skin/respic_" + szSkinFlag;
		String INTRORESPIC = "/skin/respic";
		// IsCpImgToSd decides the storage root: the user data path on the device, or the tdxCfg
		// folder inside the APK assets.
		if(tdxAppFuncs.getInstance().IsCpImgToSd())
		{
			mPicDir = tdxAppFuncs.getInstance().GetUserDataPath() + RESPIC + "/allmode/";
			mIntroPicDir = tdxAppFuncs.getInstance().GetUserDataPath() + INTRORESPIC + "/";
		}else{
			mPicDir = "tdxCfg/" + RESPIC + "/allmode/";
			mIntroPicDir = "tdxCfg/" + INTRORESPIC + "/";
			szAdding = "";
		}
		/**前部分共用的需要的缓存*/
		if(tdxAppFuncs.getInstance().IsCpImgToSd() == true)
		{
			// The common folder is scanned first so that every skin folder scanned after it can
			// replace its entries.
			LoadFolderPic(mIntroPicDir);
			LoadFolderPic(mPicDir);
		}else{
			LoadAssetPic(mIntroPicDir);
			LoadAssetPic(mPicDir);
		}

		// Extends the allmode path with the device-style folder, e.g. ".../allmode/" becomes
		// ".../allmode/phone/" on the SD path.
		if(tdxAppFuncs.getInstance().IsPadStyle()  == true)
		{
			mPicDir =  mPicDir + TDXPICMAN_PADFOLDER + szAdding;
		}else{
			mPicDir =  mPicDir + TDXPICMAN_PHOMEFOLDER + szAdding;
		}
		
		if(tdxAppFuncs.getInstance().IsCpImgToSd() == true)
		{
			LoadFolderPic(mPicDir);
		}else{
			LoadAssetPic(mPicDir);
		}
		
		// Starts again from the skin root, because the display-mode folder sits beside allmode,
		// not inside it.
		if(tdxAppFuncs.getInstance().IsCpImgToSd()  == true)
		{
			mPicDir = tdxAppFuncs.getInstance().GetUserDataPath() + RESPIC + "/";
		}else{
			mPicDir = "tdxCfg/" + RESPIC + "/";
		}
		
		// Example on the SD path: mode 3 gives "<data>/skin/respic_<flag>/lmode/"; an unknown mode
		// such as 0 or 5 uses mmode, the same as 2.
		switch(tdxAppFuncs.getInstance().GetShowMode())
		{
		case 1:
			mPicDir = mPicDir + TDXPICMAN_SMODEFOLDER + szAdding;
			break;
		case 2:
			mPicDir =   mPicDir + TDXPICMAN_MMODEFOLDER + szAdding;
			break;
		case 3:
			mPicDir = mPicDir + TDXPICMAN_LMODEFOLDER + szAdding;
			break;
		case 4:
			mPicDir =   mPicDir + TDXPICMAN_HMODEFOLDER + szAdding;
			break;
		default:
			mPicDir =   mPicDir + TDXPICMAN_MMODEFOLDER + szAdding;
			break;
		}
		
		if(tdxAppFuncs.getInstance().IsCpImgToSd() == true)
		{
			LoadFolderPic(mPicDir);
		}else{
			LoadAssetPic(mPicDir);
		}
		
		// Appends the device folder a second time, now beneath the display-mode folder, giving the
		// most specific level of the skin.
		if(tdxAppFuncs.getInstance().IsPadStyle()  == true)
		{
			mPicDir =  mPicDir + TDXPICMAN_PADFOLDER + szAdding;
		}else{
			mPicDir =  mPicDir + TDXPICMAN_PHOMEFOLDER + szAdding;
		}
		if(tdxAppFuncs.getInstance().IsCpImgToSd() == true)
		{
			LoadFolderPic(mPicDir);
		}else{
			LoadAssetPic(mPicDir);
		}
		
		// These scans always read from the user data path, even in asset mode, and they run last,
		// so their files replace skin images that share a name.
		LoadJyMenuPic();
		LoadHqWebPic();
		LoadYhtSystemTx();
		LoadDqsWebPic();

		return 1;
	}
	
	/**
	 * Registers every file in the folder whose name contains ".png", without decoding anything. A
	 * null folder, a missing folder or a path that is not a directory makes listFiles return null,
	 * and the method then does nothing. Subfolders are not entered.
	 */
	protected void LoadFolderPic(String szFolder)
	{
		if(szFolder == null)
			return;
		File file = new File(szFolder);  
		File[] childFiles = file.listFiles();  
		if (childFiles != null) {  
	        for (File files : childFiles) {  
   	            if (files != null) {
   	            	String myfilename = files.getName();
   	            	if(   myfilename != null )       
   	          	   {
   	            		// The test is contains, not endsWith, so any name with ".png" anywhere in
   	            		// it qualifies.
   	            		int pos = myfilename.indexOf(".png");
   	         			if(pos >= 0)
   	         			{
   	         				// Splitting at the first dot with a limit of 2 keeps only the base
   	         				// name, e.g. "btn_close.png" gives "btn_close", and "bg_zhang.9.png"
   	         				// gives "bg_zhang".
   	         				String [] namearray  =  myfilename.split("\\.",2);
   	         				String PicKeyString = namearray[0];
   	         				
   	         				// Puts back the ".9" that the split removed, so "bg_zhang.9.png"
   	         				// registers as "bg_zhang.9". GetResDrawable relies on that suffix to
   	         				// choose nine-patch handling.
   	         				if(myfilename.contains(".9.png"))
   	         					PicKeyString = PicKeyString + ".9";
   	            			// Only the folder is stored, so the folder string passed in must end
   	            			// with a separator for LoadSdcardPic to build a valid file path.
   	            			String szFullPicName =  szFolder;  
   	            			imagePath.put(PicKeyString, szFullPicName);
   	            			imageType.put(PicKeyString, TDXPICMAN_SDCARDPIC);
   	         			}
   	            	}
   	            }         	   
   	        }  
       }  
	}
	
	/**
	 * Registers the current skin's images from the web app's jquery_mobile folder. Because it runs
	 * after the skin folders, its files replace skin entries with the same key.
	 */
	protected void LoadHqWebPic(){
		String szJyPicPath = tdxAppFuncs.getInstance().GetUserDataPath()+"webApp/app/jquery_mobile/" + tdxAppFuncs.getInstance().GetSkinFlag() +"/";
		LoadFolderPic(szJyPicPath);
	}
	
	/**
	 * Registers the png files in user/headphotos/ so they can be fetched by name like any other
	 * image.
	 */
	protected void LoadYhtSystemTx()
	{
		String szSystemTxPicPath = tdxAppFuncs.getInstance().GetUserDataPath()+"user/headphotos/";
		LoadFolderPic(szSystemTxPicPath);
	}
	
	/**
	 * Registers the png icons of the dqs web app. This is the last scan in LoadSdcardPictureInfo,
	 * so its files take priority over every folder scanned earlier.
	 */
	protected void LoadDqsWebPic(){
		String szDqsWebPicPath = tdxAppFuncs.getInstance().GetUserDataPath() + "webApp/app/tdx-stock-dqs/images/qsicons/";
		LoadFolderPic(szDqsWebPicPath);
	}
	
	

	//登记用户数据目录picture/下的png图片
	protected void LoadJyMenuPic()
	{
		// Applies the same name rules as LoadFolderPic to the picture/ folder under the user data
		// path. Its entries are typed SDCARDPIC, so they are later read as files whatever
		// IsCpImgToSd returns.
		String szJyPicPath = tdxAppFuncs.getInstance().GetUserDataPath()+"picture/";
		File file = new File(szJyPicPath);  
		File[] childFiles = file.listFiles();  
		if (childFiles != null) {  
	        for (File files : childFiles) {  
   	            if (files != null) {
   	            	String myfilename = files.getName();
   	            	if(   myfilename != null )       
   	          	   {
   	            		int pos = myfilename.indexOf(".png");
   	         			if(pos >= 0)
   	         			{
   	         				String [] namearray  =  myfilename.split("\\.",2);
   	         				String PicKeyString = namearray[0];
   	         				
   	         				if(myfilename.contains(".9.png"))
   	         					PicKeyString = PicKeyString + ".9";
   	            			String szFullPicName =  szJyPicPath;  
   	            			imagePath.put(PicKeyString, szFullPicName);
   	            			imageType.put(PicKeyString, TDXPICMAN_SDCARDPIC);
   	         			}
   	            	}
   	            }         	   
   	        }  
       }  
	}
	
	/**
	 * Asset counterpart of LoadFolderPic: it lists the folder through AssetManager and registers
	 * each png under the same key rules. The type code is still TDXPICMAN_SDCARDPIC, and
	 * GetCachePic later routes the entry to GetAssetPic by checking IsCpImgToSd.
	 */
	protected void LoadAssetPic(String szFolder)
	{
		if(szFolder == null)
			return;
		// Drops one trailing slash, which is the form of folder path AssetManager.list expects. An
		// empty string passes through unchanged and lists the asset root.
		if (!TextUtils.isEmpty(szFolder)) {
            if (szFolder.endsWith("/")) {
                szFolder = szFolder.substring(0, szFolder.length() - 1);
            }
        }
		String[] files;
		try {
			// An IOException skips this folder silently; the other folders in the scan chain still
			// load.
			files = mContext.getResources().getAssets().list(szFolder);
		} catch (IOException e) {
		     return;
		}
		for(int i =0;i <files.length; i++)
		{
			String myfilename = files[i];
   	        if(myfilename != null )       
   	        {
   	        	int pos = myfilename.indexOf(".png");
   	         	if(pos >= 0)
   	       		{
   	         		String [] namearray  =  myfilename.split("\\.",2);
   	         		String PicKeyString = namearray[0];
   	       
   	         		if(myfilename.contains(".9.png"))
   	         				PicKeyString = PicKeyString + ".9";
   	            
   	            	// Stores the folder without a trailing slash; GetAssetPic adds the separator
   	            	// when it opens the file.
   	            	imagePath.put(PicKeyString,szFolder);
   	            	imageType.put(PicKeyString, TDXPICMAN_SDCARDPIC);
   	       		}
         	}
		}
		
	}
	
	/**
	 * Loads a bitmap from the app's drawable resources by name, with any ".png" stripped. An
	 * unknown name gives id 0, and both that and a failed decode return the fallback without
	 * caching anything.
	 */
	public Bitmap  LoadResPic(String szPicName)
	{
		if(szPicName == null)
			return mDefualtBitmap;
		
		   Resources res = mContext.getResources(); 

           int id = res.getIdentifier(szPicName.replace(".png", ""), "drawable",mContext.getPackageName()); 

           if( id == 0)
           {
        	   return mDefualtBitmap;
           }
           
           Bitmap bitmap = BitmapFactory.decodeResource(res,id);
         
           if(bitmap == null)
        	   return mDefualtBitmap;
         
        	   // The cache and type entries use the name exactly as passed, ".png" included. That
        	   // name can therefore differ from the key a folder scan registered for the same
        	   // image.
        	   SoftReference<Bitmap> softBitmap = new SoftReference<Bitmap>(bitmap);
	           imageCache.put(szPicName, softBitmap);
	           imageType.put(szPicName, TDXPICMAN_RESPIC);
		  
		return bitmap;
	}
	
	/**
	 * Decodes a file from the folder registered for the name, and only when none is registered
	 * does it use szPath. A path supplied by the caller cannot override a scanned folder. A
	 * missing file or undecodable data returns the fallback without caching.
	 */
	public Bitmap  LoadSdcardPic(String szPath,String szPicName)
	{
         
		Bitmap bitmap ;
    	if(szPicName == null)
    		return mDefualtBitmap;
    	
    	String szFullPicName =  imagePath.get(szPicName);
    	
    	boolean bNeedRecordPath = false;
    	// Both a missing registration and a null szPath return the fallback. This is what
    	// GetCachePic's call with a null szPath depends on.
    	if(szFullPicName==null )
    	{
    		if(szPath == null)
    			return mDefualtBitmap;
    		szFullPicName = szPath;
    		bNeedRecordPath = true;
    	}
        // The folder and name are joined with no separator, e.g. "/data/skin/respic/" +
        // "bkg_dialog" gives "/data/skin/respic/bkg_dialog". The extension is added only when the
        // name lacks it.
        szFullPicName += szPicName;
         if(!szFullPicName.contains(".png"))
         {
        	 szFullPicName += ".png"; 
         }
		FileInputStream fis;
		try {
			fis = new FileInputStream(new File(szFullPicName));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				return mDefualtBitmap;
			}
       
          // decodeAndClose closes the stream even when decoding fails, so the early-return paths
          // after this point cannot leave the file open.
          Bitmap localBitmap = decodeAndClose(fis);
    	bitmap = localBitmap;
         if(bitmap == null)
        	 return mDefualtBitmap;
          SoftReference<Bitmap> softBitmap = new SoftReference<Bitmap>(bitmap);
	      imageCache.put(szPicName, softBitmap);
          imageType.put(szPicName, TDXPICMAN_SDCARDPIC);
          // The path is recorded only after a successful decode, so a later GetCachePic for this
          // name can reload it from the same folder.
          if(bNeedRecordPath)
        	  imagePath.put(szPicName, szPath);
		  
		return bitmap;
	}
	
	/**
	 * Loads a name only if a scan or an earlier load has registered its folder; otherwise it
	 * returns the fallback.
	 */
	public Bitmap  LoadSdcardPic(String szPicName)
	{
		if(szPicName == null)
			return mDefualtBitmap;
		
		 String szFold = imagePath.get(szPicName);
		 if(szFold == null)
			 return mDefualtBitmap;
		 return LoadSdcardPic(szFold,szPicName);
	}
	
	/**
	 * Decodes a registered file scaled down toward the requested size with a two-pass decode. The
	 * first pass reads only the dimensions, and the second decodes with the computed sample size.
	 * Unlike the two-argument overload, it never records a new folder.
	 */
	public Bitmap LoadSdcardPic(String szPicName,int nReqWidth,int nReqHeight)
	{
		Bitmap bitmap ;
    	if(szPicName == null)
    		return mDefualtBitmap;
    	
    	String szFold =  imagePath.get(szPicName);
    	if(szFold==null)
    		return mDefualtBitmap;
         String szFullPicName = szFold; 
         szFullPicName += szPicName;
         if(!szFullPicName.contains(".png"))
         {
        	 szFullPicName = szFullPicName + ".png"; 
         }
         
         // With inJustDecodeBounds set, decodeFile allocates no pixels and only fills outWidth and
         // outHeight. A missing file leaves these at -1, which yields a sample size of 1, and the
         // second decode then returns null.
         final BitmapFactory.Options options = new BitmapFactory.Options();
         options.inJustDecodeBounds = true;
         BitmapFactory.decodeFile(szFullPicName, options);

         // Calculate inSampleSize
         int inSampleSize = calculateInSampleSize(options, nReqWidth, nReqHeight);

         options.inSampleSize = inSampleSize;
 
         // Decode bitmap with inSampleSize set
         options.inJustDecodeBounds = false;
         
         // The same options object is reused, so inJustDecodeBounds has to be false here or no
         // bitmap would come back.
         bitmap = BitmapFactory.decodeFile(szFullPicName, options);

         if(bitmap == null)
        	 return mDefualtBitmap;
         
         // The scaled bitmap is cached under the plain name. A later GetCachePic without a size
         // returns this smaller copy until the collector clears it.
         SoftReference<Bitmap> softBitmap = new SoftReference<Bitmap>(bitmap);
         imageCache.put(szPicName, softBitmap);
         imageType.put(szPicName, TDXPICMAN_SDCARDPIC);
       
		return bitmap;
	}
	
	/**
	 * Opens the image from the APK assets using the registered folder. Unregistered names, missing
	 * assets and undecodable data all return the fallback.
	 */
	public Bitmap GetAssetPic(String szPicName)
	{
		Bitmap bitmap ;
    	if(szPicName == null)
    		return mDefualtBitmap;
    	
		String szFold = imagePath.get(szPicName);
		if(szFold == null)
			return mDefualtBitmap;
		// The name is rewritten with ".png" before caching, so an asset loaded as "bkg_dialog" is
		// cached as "bkg_dialog.png". A later lookup of "bkg_dialog" finds no cache entry and
		// decodes again.
		if(!szPicName.contains(".png"))
		{
			szPicName = szPicName + ".png"; 
		}
		InputStream stream;
		try {
			// Joining with "/" can double a slash, and replace collapses each "//" pair, e.g.
			// "tdxCfg//skin/respic" + "/" + "x.png" becomes "tdxCfg/skin/respic/x.png".
			String szFileName = szFold+"/"+szPicName;
			szFileName = szFileName.replace("//", "/");
			stream = mContext.getAssets().open(szFileName);
		} catch (IOException e) {
			e.printStackTrace();
			return mDefualtBitmap;
		}
		bitmap = decodeAndClose(stream);
	    
        if(bitmap == null)
        	return mDefualtBitmap;
		SoftReference<Bitmap> softBitmap = new SoftReference<Bitmap>(bitmap);
		imageCache.put(szPicName, softBitmap);
		imageType.put(szPicName, TDXPICMAN_SDCARDPIC);
		return bitmap;
	}
	
	/**
	 * Reports whether a scan or load has registered the name, not whether its file can still be
	 * read or decoded.
	 */
	public  boolean IsExistPic(String szPicName)
	{
		Integer Type = null;
		if(szPicName == null)
			return false;
		
		if(imageType==null)
		{
			return false;
		}
		Type = imageType.get(szPicName);
		if(Type == null)
			return false;
		return true;
	}
	
	/**
	 * Main lookup. It returns a live cached bitmap if there is one; otherwise it reloads using the
	 * registered type. Resource entries go to LoadResPic. Other entries go to a file load from the
	 * registered folder when IsCpImgToSd is true, or to an asset load otherwise. Each failing path
	 * returns the fallback bitmap.
	 */
	public Bitmap GetCachePic(String szPicName)
	{
		if(szPicName == null)
    		return mDefualtBitmap;
		Bitmap bitmap = null;
		Integer Type = null;
		// Two separate misses lead to a reload: no entry was ever cached, or the entry exists but
		// the collector has cleared its SoftReference.
		SoftReference<Bitmap> softBitmap = imageCache.get(szPicName);
		if(softBitmap == null)
        {
			//有存map的话，就从map中读取，没有就重新load一次
			Type = imageType.get(szPicName);
			// An unregistered name is never searched for on disk; it needs a prior scan or an
			// explicit load such as GetPicBitmapRuntime.
			if(Type == null)
				return mDefualtBitmap;
			if(Type.intValue() == TDXPICMAN_RESPIC)
				bitmap = LoadResPic(szPicName);
			else	
			{
				// Passing a null path means only the registered folder is tried. If imagePath lost
				// the name, for example after CleanCachePic, the result is the fallback.
				if(tdxAppFuncs.getInstance().IsCpImgToSd())
					bitmap = LoadSdcardPic(null,szPicName);
				else
					bitmap = GetAssetPic(szPicName);
			}
        }else{
        			bitmap = softBitmap.get();
        		if(bitmap == null)
    			{
    		          Type = imageType.get(szPicName);
    		          if(Type == null)
    		        	  return mDefualtBitmap;
    		          if(Type.intValue() == TDXPICMAN_RESPIC)
    		        	  bitmap = LoadResPic(szPicName);
    		          else
    		          {	
    		        	 if(tdxAppFuncs.getInstance().IsCpImgToSd())
    		        		 bitmap = LoadSdcardPic(null,szPicName);
    		        	 else
    		        		 bitmap = GetAssetPic(szPicName);
    		          }
    			}
        }
		return bitmap;
	}
	
	//拿图接口
	public Bitmap GetPicBitmapRuntime(String szPath,String szPicName,int nFlag)
	{
		Bitmap bitmap;
		if (szPicName == null)
			return mDefualtBitmap;
		if(!szPicName.contains(".png"))
			szPicName +=".png";
		SoftReference<Bitmap> softBitmap = imageCache.get(szPicName);
		Integer Type = imageType.get(szPicName);
		// 如果有缓存ID,判断缓存类型，
		if (Type == null) {
			if (nFlag == TDXPICMAN_RESPIC)
				bitmap = LoadResPic(szPicName);
			else
				bitmap = LoadSdcardPic(szPath, szPicName);
		}
		// 直接读对应类型的缓存
		else {
			// Once a type is known, it overrides nFlag, so a name first loaded as a resource stays
			// a resource even if a later call passes TDXPICMAN_SDCARDPIC.
			if (softBitmap == null) {
				if (Type.intValue() == TDXPICMAN_RESPIC)
					bitmap = LoadResPic(szPicName);
				else
					bitmap = LoadSdcardPic(szPath, szPicName);
			} else {
				bitmap = softBitmap.get();
				if (bitmap == null) {
					if (Type.intValue() == TDXPICMAN_RESPIC)
						bitmap = LoadResPic(szPicName);
					else
						bitmap = LoadSdcardPic(szPath, szPicName);
				}
			}
		}
		return bitmap;
	}
	
	/**
	 * Always wraps a plain BitmapDrawable, even for ".9" names, so nine-patch stretching is not
	 * applied here. A new drawable is created on every call.
	 */
	public Drawable GetCacheDrawable(String szPicName){
		Bitmap bitmap = GetCachePic(szPicName);
		if(bitmap != null){
			Resources resources = mContext.getResources();
			return new BitmapDrawable(resources, bitmap);
		} else {
			return null;
		}
	}
	
	/**
	 * Like GetCacheDrawable, but names containing ".9" become NinePatchDrawable. If the bitmap has
	 * no chunk or the chunk does not validate, the shared fallback drawable is returned instead.
	 */
	public Drawable GetResDrawable(String szPicName)
	{
		if(szPicName == null)
			return mDefualtDrawable;
		Bitmap bitmap = GetCachePic(szPicName);
		Drawable ret;
		if(szPicName.contains(".9"))
		{
				if(bitmap == null)
					return mDefualtDrawable;
	             // A bitmap only carries a nine-patch chunk when it was decoded from a compiled
	             // nine-patch. A .9.png copied raw to disk normally has none, so this returns the
	             // fallback drawable, as does the fallback bitmap.
	             byte[] chunk = bitmap.getNinePatchChunk();
	             if(chunk == null)
	            	 return mDefualtDrawable;
	             if (NinePatch.isNinePatchChunk(chunk))
	             {
	            	 // The padding passed to the drawable is taken from the chunk through
	            	 // NinePatchChunk.deserialize, and no name is given to the drawable.
	            	 ret =  new NinePatchDrawable(mContext.getResources(), bitmap, chunk,NinePatchChunk.deserialize(chunk).mPaddings,null);
	             }
	             else
	            	 ret = mDefualtDrawable;
			
		}else{
			  if(bitmap != null){
				  Resources resources = mContext.getResources();
				  ret = new BitmapDrawable(resources, bitmap);
				  return ret;
			  } else {
				  return mDefualtDrawable;
			  }
		    }
		return ret;
	}
	
	/**
	 * Sized variant of GetCachePic that reloads only SDCARDPIC entries through the two-pass
	 * decoder. Resource entries and unknown names return the fallback. A live cached bitmap is
	 * returned as it is, whatever size it was decoded at.
	 */
	public Bitmap GetCachePic(String szPicName,int nReqWidth,int ReqHeight )
	{
		if(szPicName == null)
    		return mDefualtBitmap;
		Bitmap bitmap = null;
		Integer Type = null;
		SoftReference<Bitmap> softBitmap = imageCache.get(szPicName);
		if(softBitmap == null)
            {
				//有存map的话，就从map中读取，没有就重新load一次
				
				Type = imageType.get(szPicName);
				if(Type == null)
				return mDefualtBitmap;
				else if(Type.intValue() != TDXPICMAN_SDCARDPIC)
				    return mDefualtBitmap;
          	    // The reload reads the registered folder as a file path, so an entry that was
          	    // registered from assets does not load through this method.
          	    bitmap = LoadSdcardPic(szPicName,nReqWidth,ReqHeight);
            }
            else
            {
            		bitmap = softBitmap.get();
            		if(bitmap == null){
            			 Type = imageType.get(szPicName);
            			 if(Type == null)
				         return mDefualtBitmap;
				         else if(Type.intValue() != TDXPICMAN_SDCARDPIC)
				         return mDefualtBitmap;
            		     bitmap = LoadSdcardPic(szPicName,nReqWidth,ReqHeight);
            		}
            }
		return bitmap;
		}
	
	public void recyceCacheBitMap(String szPicNam)
	{
	}
	
	
	//压缩图片，计算采样率，计算方法
	/** Decodes the stream and closes it, whether or not the decode succeeds. */
	private static Bitmap decodeAndClose(InputStream stream) {
		// decodeStream returns null for data it cannot decode; each caller turns that null into
		// the fallback bitmap.
		try {
			return BitmapFactory.decodeStream(stream);
		} finally {
			try {
				stream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Picks a single downscale factor from the bounds pass. It returns 1 when the image already
	 * fits both requested sides, and otherwise the larger of the two rounded ratios. Example: an
	 * 1200x800 image requested at 300x300 gives height ratio round(2.67)=3 and width ratio
	 * round(4.0)=4, so 4. A zero request on a side smaller than the image gives an infinite ratio,
	 * which Math.round turns into Integer.MAX_VALUE.
	 */
	private static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
    // Raw height and width of image
    final int height = options.outHeight;
    final int width = options.outWidth;
    int inSampleSize = 1;
    
    // The image is scaled only when it exceeds the request on at least one side; both ratios are
    // still computed, and the larger one is used.
    if (height > reqHeight || width > reqWidth) {
        
        // 计算出实际宽高和目标宽高的比率
        final int heightRatio = Math.round((float) height / (float) reqHeight);
        // Rounding can give 1 even when an image exceeds the request, e.g. 400 against 300 rounds
        // 1.33 to 1, so no scaling happens. The decoder also rounds values that are not powers of
        // two, such as 3, down to the nearest power of two.
        final int widthRatio = Math.round((float) width / (float) reqWidth);
         
        // 取宽和高中较大的比率作为inSampleSize的值
        inSampleSize = heightRatio < widthRatio ? widthRatio : heightRatio;
    }
    return inSampleSize;
}
	
	/**
	 * Drops every registration as well as every cached bitmap. Until LoadSdcardPictureInfo or
	 * ReLoadSdcardPictureInfo runs again, each name-based getter returns the fallback, except
	 * loads that pass a path or use resources.
	 */
	public  void CleanCachePic()
	{
		imageCache.clear();
		imageType.clear();
		imagePath.clear();
		// Only asks the VM to collect now the bitmaps that were referenced solely through the
		// cleared cache; it does not force them to be freed.
		System.gc();
		System.runFinalization();
		
}
}

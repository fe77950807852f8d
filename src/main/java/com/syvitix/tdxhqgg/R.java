package com.syvitix.tdxhqgg;

/**
 *  自定义控件属性值
 */
public final class R {
	public static final class styleable {
		/** 
		 *  自定义控件属性
		 * <p>标题标题color
		 *   -<attr name="titleColorview" format="string"/>
		 *   <p>标题大小
		 *   -<attr name="titleSizeview" format="integer"/>
		 *   <p>标题值
		 *   -<attr name="titleTextview" format="string"/>
		 * 
		 @attr ref com.syvitix.tdxhqgg.R.styleable#CustomMyViewTitle_titleColorview
		 @attr ref com.syvitix.tdxhqgg.R.styleable#CustomMyViewTitle_titleSizeview
		 @attr ref com.syvitix.tdxhqgg.R.styleable#CustomMyViewTitle_titleTextview
		 */
		public static final int[] CustomMyViewTitle = {
			0x7f030100, 0x7f030107, 0x7f03010b
		};
		/**
		  标题标题color
		 <p>This symbol is the offset where the {@link com.syvitix.tdxhqgg.R.attr#titleColorview}
		 attribute's value can be found in the {@link #CustomMyViewTitle} array.


		 @attr name com.syvitix.tdxhqgg:titleColorview
		 */
		public static final int CustomMyViewTitle_titleColorview = 0;
		/**
		  标题大小
		 <p>This symbol is the offset where the {@link com.syvitix.tdxhqgg.R.attr#titleSizeview}
		 attribute's value can be found in the {@link #CustomMyViewTitle} array.


		 @attr name com.syvitix.tdxhqgg:titleSizeview
		 */
		public static final int CustomMyViewTitle_titleSizeview = 1;
		/**
		  标题值
		 <p>This symbol is the offset where the {@link com.syvitix.tdxhqgg.R.attr#titleTextview}
		 attribute's value can be found in the {@link #CustomMyViewTitle} array.


		 @attr name com.syvitix.tdxhqgg:titleTextview
		 */
		public static final int CustomMyViewTitle_titleTextview = 2;		 
		 
	    /**
	     * 列表拖动属性
	  
	     @attr ref com.syvitix.tdxhqgg.R.styleable#DragSortListView_click_remove_id
	     @attr ref com.syvitix.tdxhqgg.R.styleable#DragSortListView_collapsed_height
	     @attr ref com.syvitix.tdxhqgg.R.styleable#DragSortListView_drag_enabled
	     @attr ref com.syvitix.tdxhqgg.R.styleable#DragSortListView_drag_handle_id
	     @attr ref com.syvitix.tdxhqgg.R.styleable#DragSortListView_drag_scroll_start
	     @attr ref com.syvitix.tdxhqgg.R.styleable#DragSortListView_drag_start_mode
	     @attr ref com.syvitix.tdxhqgg.R.styleable#DragSortListView_drop_animation_duration
	     @attr ref com.syvitix.tdxhqgg.R.styleable#DragSortListView_fling_handle_id
	     @attr ref com.syvitix.tdxhqgg.R.styleable#DragSortListView_float_alpha
	     @attr ref com.syvitix.tdxhqgg.R.styleable#DragSortListView_float_background_color
	     @attr ref com.syvitix.tdxhqgg.R.styleable#DragSortListView_max_drag_scroll_speed
	     @attr ref com.syvitix.tdxhqgg.R.styleable#DragSortListView_remove_animation_duration
	     @attr ref com.syvitix.tdxhqgg.R.styleable#DragSortListView_remove_enabled
	     @attr ref com.syvitix.tdxhqgg.R.styleable#DragSortListView_remove_mode
	     @attr ref com.syvitix.tdxhqgg.R.styleable#DragSortListView_slide_shuffle_speed
	     @attr ref com.syvitix.tdxhqgg.R.styleable#DragSortListView_sort_enabled
	     @attr ref com.syvitix.tdxhqgg.R.styleable#DragSortListView_track_drag_sort
	     @attr ref com.syvitix.tdxhqgg.R.styleable#DragSortListView_use_default_controller
	     */
	    public static final int[] DragSortListView = {
	    	0x7f030044, 0x7f03004a, 0x7f030063, 
	    	0x7f030064, 0x7f030065, 0x7f030066, 
	    	0x7f03006a, 0x7f030075, 0x7f030076, 
	    	0x7f030077, 0x7f03009d, 0x7f0300ca, 
	    	0x7f0300cb, 0x7f0300cc, 0x7f0300dc, 
	    	0x7f0300de, 0x7f030110, 0x7f030112
	    };
	    /**

	     <p>This symbol is the offset where the {@link com.syvitix.tdxhqgg.R.attr#click_remove_id}
	     attribute's value can be found in the {@link #DragSortListView} array.


	     @attr name com.syvitix.tdxhqgg:click_remove_id
	     */
	    public static final int DragSortListView_click_remove_id = 0;
	    /**
	     * <p>This symbol is the offset where the {@link com.syvitix.tdxhqgg.R.attr#collapsed_height}
	     * attribute's value can be found in the {@link #DragSortListView} array.
	     * 拖动时形成的影子像高度
	       */
	    public static final int DragSortListView_collapsed_height = 1;
	    /**
	     * 拖动使能

	     @attr name com.syvitix.tdxhqgg:drag_enabled
	     */
	    public static final int DragSortListView_drag_enabled = 2;
	    /**
	     * 拖动按钮资源ID

	     @attr name com.syvitix.tdxhqgg:drag_handle_id
	     */
	    public static final int DragSortListView_drag_handle_id = 3;
	    /**
	     * 拖动时滚动启动阈值

	     @attr name com.syvitix.tdxhqgg:drag_scroll_start
	     */
	    public static final int DragSortListView_drag_scroll_start = 4;
	    /**
	     * <p>此符号偏移值 can be found in the {@link #DragSortListView} array.
 ONDOWN表示按下就拖动， ONDRAGWITHOUHANDLE带句柄拖动
	     @attr name com.syvitix.tdxhqgg:drag_start_mode
	     */
	    public static final int DragSortListView_drag_start_mode = 5;
	    /**

	     <p>This symbol is the offset where the {@link com.syvitix.tdxhqgg.R.attr#drop_animation_duration}
	     attribute's value can be found in the {@link #DragSortListView} array.


	     @attr name com.syvitix.tdxhqgg:drop_animation_duration
	     */
	    public static final int DragSortListView_drop_animation_duration = 6;
	    /**

	     <p>This symbol is the offset where the {@link com.syvitix.tdxhqgg.R.attr#fling_handle_id}
	     attribute's value can be found in the {@link #DragSortListView} array.


	     @attr name com.syvitix.tdxhqgg:fling_handle_id
	     */
	    public static final int DragSortListView_fling_handle_id = 7;
	    /**
	     * <p>This symbol is the offset where the {@link com.syvitix.tdxhqgg.R.attr#float_alpha}
	     * attribute's value can be found in the {@link #DragSortListView} array.
	     * 拖动时形成阴影透明度
	       */
	    public static final int DragSortListView_float_alpha = 8;
	    /**
	     * 拖动背景颜色

	     @attr name com.syvitix.tdxhqgg:float_background_color
	     */
	    public static final int DragSortListView_float_background_color = 9;
	    /**
	     * 拖动时最大移动速度

	     @attr name com.syvitix.tdxhqgg:max_drag_scroll_speed
	     */
	    public static final int DragSortListView_max_drag_scroll_speed = 10;
	    /**
	     * 删除滑动动画周期

	     @attr name com.syvitix.tdxhqgg:remove_animation_duration
	     */
	    public static final int DragSortListView_remove_animation_duration = 11;
	    /**
	     * <p>This symbol is the offset where the {@link com.syvitix.tdxhqgg.R.attr#remove_enabled}
	     * attribute's value can be found in the {@link #DragSortListView} array.
	     * 删除使能
	       */
	    public static final int DragSortListView_remove_enabled = 12;
	    /**
	     * <p>This symbol is the offset where the {@link com.syvitix.tdxhqgg.R.attr#remove_mode}
	     * attribute's value can be found in the {@link #DragSortListView} array.
	     * 删除模式，如滑动删除等 MODE_CLICK，MODE_FLING
	       */
	    public static final int DragSortListView_remove_mode = 13;
	    /**
	     * <p>This symbol is the offset where the {@link com.syvitix.tdxhqgg.R.attr#slide_shuffle_speed}
	     * attribute's value can be found in the {@link #DragSortListView} array.
	     * 滑动播放速度
	       */
	    public static final int DragSortListView_slide_shuffle_speed = 14;
	    /**

	     <p>This symbol is the offset where the {@link com.syvitix.tdxhqgg.R.attr#sort_enabled}
	     attribute's value can be found in the {@link #DragSortListView} array.


	     @attr name com.syvitix.tdxhqgg:sort_enabled
	     */
	    public static final int DragSortListView_sort_enabled = 15;
	    /**
	     * <p>This symbol is the offset where the {@link com.syvitix.tdxhqgg.R.attr#track_drag_sort}
	     * attribute's value can be found in the {@link #DragSortListView} array.
	     * 拖动跟踪顺序
	       */
	    public static final int DragSortListView_track_drag_sort = 16;
	    /**
	     * 使用默认控制器

	     @attr name com.syvitix.tdxhqgg:use_default_controller
	     */
	    public static final int DragSortListView_use_default_controller = 17;	    
	    
	    
	    
	    /**
	     * RecyclerView Attributes.
	     *
	     * @attr ref com.syvitix.tdxhqgg.R.styleable#RecyclerView_android_orientation
	     @attr ref com.syvitix.tdxhqgg.R.styleable#RecyclerView_layoutManager
	     @attr ref com.syvitix.tdxhqgg.R.styleable#RecyclerView_reverseLayout
	     @attr ref com.syvitix.tdxhqgg.R.styleable#RecyclerView_spanCount
	     @attr ref com.syvitix.tdxhqgg.R.styleable#RecyclerView_stackFromEnd
	     */
	    public static final int[] RecyclerView = {
	    	0x010100c4,0x7f03008d,0x7f0300cd,
	    	0x7f0300df,0x7f0300e5
	    };
	    
	    
	    /**
	     * <p>此符号偏移值 can be found in the {@link #RecyclerView} array.
	     * this value will be vertical or horizontal.
	     *
	     * @attr name android:orientation
	     */
	    public static final int RecyclerView_android_orientation = 0;
	    /**
	     * <p>This symbol is the offset where the {@link com.syvitix.tdxhqgg.R.attr#layoutManager}
	     * attribute's value can be found in the {@link #RecyclerView} array.
	     *
	     * @attr name com.syvitix.tdxhqgg:layoutManager
	     */
	    public static final int RecyclerView_layoutManager = 1;
	    /**
	     * <p>This symbol is the offset where the {@link com.syvitix.tdxhqgg.R.attr#reverseLayout}
	     * attribute's value can be found in the {@link #RecyclerView} array.
	     *
	     * @attr name com.syvitix.tdxhqgg:reverseLayout
	     */
	    public static final int RecyclerView_reverseLayout = 2;
	    /**
	     * <p>This symbol is the offset where the {@link com.syvitix.tdxhqgg.R.attr#spanCount}
	     * attribute's value can be found in the {@link #RecyclerView} array.
	     *
	     * @attr name com.syvitix.tdxhqgg:spanCount
	     */
	    public static final int RecyclerView_spanCount = 3;
	    /**
	     * <p>This symbol is the offset where the {@link com.syvitix.tdxhqgg.R.attr#stackFromEnd}
	     * attribute's value can be found in the {@link #RecyclerView} array.
	     *
	     * @attr name com.syvitix.tdxhqgg:stackFromEnd
	     */
	    public static final int RecyclerView_stackFromEnd = 4;
	}
	
		
	/**
	 * 底层样式
	 * @attr ref com.syvitix.tdxhqgg.R.style#AppBaseTheme
	 * @attr ref com.syvitix.tdxhqgg.R.style#CustomDialog
	 * @attr ref com.syvitix.tdxhqgg.R.style#CustomProgressDialog
	 * @attr ref com.syvitix.tdxhqgg.R.style#PopupWindowAnimation
	 * @attr ref com.syvitix.tdxhqgg.R.style#dialog
	 * @attr ref com.syvitix.tdxhqgg.R.style#dialog_full
	 * @attr ref com.syvitix.tdxhqgg.R.style#dialog_jylogin
	 * @attr ref com.syvitix.tdxhqgg.R.style#dialog_notice
	 * @attr ref com.syvitix.tdxhqgg.R.style#dialog_style
	 * @attr ref com.syvitix.tdxhqgg.R.style#dialog_web
	 */
	public static final class style{
		/**
		  应用主题
		 */
		public static final int AppBaseTheme = 0x7f0e0009;
		/**
		  Dialog对话框
		 */
		public static final int CustomDialog = 0x7f0e009a;
		/**
		  加载对话框
		 */
		public static final int CustomProgressDialog = 0x7f0e009c;
		/**
		  PopupWindow弹窗样式
		 */
		public static final int PopupWindowAnimation = 0x7f0e00b1;
		/**
		  普通dialog
		 */
		public static final int dialog = 0x7f0e0165;
		/**
		  普通dialog
		 */
		public static final int dialog_full = 0x7f0e0166;
		/**
		  交易登录dialog
		 */
		public static final int dialog_jylogin = 0x7f0e0167;
		/**
		  notice dialog
		 */
		public static final int dialog_notice = 0x7f0e0168;
		/**
		  普通dialog
		 */
		public static final int dialog_style = 0x7f0e0169;
		/**
		  普通dialog
		 */
		public static final int dialog_web = 0x7f0e016a;
	}
	/**
	 * 字符串
	 * @attr ref com.syvitix.tdxhqgg.R.string#app_name 应用名称
	  @attr ref com.syvitix.tdxhqgg.R.string#app_picker_name
	  @attr ref com.syvitix.tdxhqgg.R.string#bookmark_picker_name
	  @attr ref com.syvitix.tdxhqgg.R.string#button_add_calendar
	  @attr ref com.syvitix.tdxhqgg.R.string#button_add_contact
	  @attr ref com.syvitix.tdxhqgg.R.string#button_book_search
	  @attr ref com.syvitix.tdxhqgg.R.string#button_cancel
	  @attr ref com.syvitix.tdxhqgg.R.string#button_custom_product_search
	  @attr ref com.syvitix.tdxhqgg.R.string#button_dial
	  @attr ref com.syvitix.tdxhqgg.R.string#button_email
	  @attr ref com.syvitix.tdxhqgg.R.string#button_get_directions
	  @attr ref com.syvitix.tdxhqgg.R.string#button_mms
	  @attr ref com.syvitix.tdxhqgg.R.string#button_ok
	  @attr ref com.syvitix.tdxhqgg.R.string#button_open_browser
	  @attr ref com.syvitix.tdxhqgg.R.string#button_product_search
	  @attr ref com.syvitix.tdxhqgg.R.string#button_search_book_contents
	  @attr ref com.syvitix.tdxhqgg.R.string#button_share_app
	  @attr ref com.syvitix.tdxhqgg.R.string#button_share_bookmark
	  @attr ref com.syvitix.tdxhqgg.R.string#button_share_by_email
	  @attr ref com.syvitix.tdxhqgg.R.string#button_share_by_sms
	  @attr ref com.syvitix.tdxhqgg.R.string#button_share_clipboard
	  @attr ref com.syvitix.tdxhqgg.R.string#button_share_contact
	  @attr ref com.syvitix.tdxhqgg.R.string#button_show_map
	  @attr ref com.syvitix.tdxhqgg.R.string#button_sms
	  @attr ref com.syvitix.tdxhqgg.R.string#button_web_search
	  @attr ref com.syvitix.tdxhqgg.R.string#button_wifi
	  @attr ref com.syvitix.tdxhqgg.R.string#contents_contact
	  @attr ref com.syvitix.tdxhqgg.R.string#contents_email
	  @attr ref com.syvitix.tdxhqgg.R.string#contents_location
	  @attr ref com.syvitix.tdxhqgg.R.string#contents_phone
	  @attr ref com.syvitix.tdxhqgg.R.string#contents_sms
	  @attr ref com.syvitix.tdxhqgg.R.string#contents_text
	  @attr ref com.syvitix.tdxhqgg.R.string#hello
	  @attr ref com.syvitix.tdxhqgg.R.string#history_clear_one_history_text
	  @attr ref com.syvitix.tdxhqgg.R.string#history_clear_text
	  @attr ref com.syvitix.tdxhqgg.R.string#history_email_title
	  @attr ref com.syvitix.tdxhqgg.R.string#history_empty
	  @attr ref com.syvitix.tdxhqgg.R.string#history_empty_detail

	  @attr ref com.syvitix.tdxhqgg.R.string#history_send

	  @attr ref com.syvitix.tdxhqgg.R.string#history_title
	  @attr ref com.syvitix.tdxhqgg.R.string#menu_encode_mecard

	  @attr ref com.syvitix.tdxhqgg.R.string#menu_encode_vcard
	  @attr ref com.syvitix.tdxhqgg.R.string#menu_help

	  @attr ref com.syvitix.tdxhqgg.R.string#menu_history
	  @attr ref com.syvitix.tdxhqgg.R.string#menu_settings

	  @attr ref com.syvitix.tdxhqgg.R.string#menu_share
	  @attr ref com.syvitix.tdxhqgg.R.string#msg_bulk_mode_scanned

	  @attr ref com.syvitix.tdxhqgg.R.string#msg_camera_framework_bug

	  @attr ref com.syvitix.tdxhqgg.R.string#msg_default_format

	  @attr ref com.syvitix.tdxhqgg.R.string#msg_default_meta

	  @attr ref com.syvitix.tdxhqgg.R.string#msg_default_mms_subject

	  @attr ref com.syvitix.tdxhqgg.R.string#msg_default_status

	  @attr ref com.syvitix.tdxhqgg.R.string#msg_default_time

	  @attr ref com.syvitix.tdxhqgg.R.string#msg_default_type

	  @attr ref com.syvitix.tdxhqgg.R.string#msg_encode_contents_failed
	  @attr ref com.syvitix.tdxhqgg.R.string#msg_error

	  @attr ref com.syvitix.tdxhqgg.R.string#msg_google_books
	  @attr ref com.syvitix.tdxhqgg.R.string#msg_google_product
	  @attr ref com.syvitix.tdxhqgg.R.string#msg_intent_failed
	  @attr ref com.syvitix.tdxhqgg.R.string#msg_invalid_value
	  @attr ref com.syvitix.tdxhqgg.R.string#msg_redirect
	  @attr ref com.syvitix.tdxhqgg.R.string#msg_sbc_book_not_searchable
	  @attr ref com.syvitix.tdxhqgg.R.string#msg_sbc_failed
	  @attr ref com.syvitix.tdxhqgg.R.string#msg_sbc_no_page_returned
	  @attr ref com.syvitix.tdxhqgg.R.string#msg_sbc_page
	  @attr ref com.syvitix.tdxhqgg.R.string#msg_sbc_results
	  @attr ref com.syvitix.tdxhqgg.R.string#msg_sbc_searching_book
	  @attr ref com.syvitix.tdxhqgg.R.string#msg_sbc_snippet_unavailable
	  @attr ref com.syvitix.tdxhqgg.R.string#msg_share_explanation
	  @attr ref com.syvitix.tdxhqgg.R.string#msg_share_text
	  @attr ref com.syvitix.tdxhqgg.R.string#msg_sure
	  @attr ref com.syvitix.tdxhqgg.R.string#msg_unmount_usb

	  @attr ref com.syvitix.tdxhqgg.R.string#please_speak
	  @attr ref com.syvitix.tdxhqgg.R.string#preferences_actions_title
	  @attr ref com.syvitix.tdxhqgg.R.string#preferences_auto_focus_title
	  @attr ref com.syvitix.tdxhqgg.R.string#preferences_auto_open_web_title
	  @attr ref com.syvitix.tdxhqgg.R.string#preferences_bulk_mode_summary
	  @attr ref com.syvitix.tdxhqgg.R.string#preferences_bulk_mode_title

	  @attr ref com.syvitix.tdxhqgg.R.string#preferences_copy_to_clipboard_title

	  @attr ref com.syvitix.tdxhqgg.R.string#preferences_custom_product_search_summary
	  @attr ref com.syvitix.tdxhqgg.R.string#preferences_custom_product_search_title

	  @attr ref com.syvitix.tdxhqgg.R.string#preferences_decode_1D_industrial_title

	  @attr ref com.syvitix.tdxhqgg.R.string#preferences_decode_1D_product_title
	  @attr ref com.syvitix.tdxhqgg.R.string#preferences_decode_Aztec_title
	  @attr ref com.syvitix.tdxhqgg.R.string#preferences_decode_Data_Matrix_title
	  @attr ref com.syvitix.tdxhqgg.R.string#preferences_decode_PDF417_title
	  @attr ref com.syvitix.tdxhqgg.R.string#preferences_decode_QR_title

	  @attr ref com.syvitix.tdxhqgg.R.string#preferences_device_bug_workarounds_title

	  @attr ref com.syvitix.tdxhqgg.R.string#preferences_disable_barcode_scene_mode_title

	  @attr ref com.syvitix.tdxhqgg.R.string#preferences_disable_continuous_focus_summary

	  @attr ref com.syvitix.tdxhqgg.R.string#preferences_disable_continuous_focus_title

	  @attr ref com.syvitix.tdxhqgg.R.string#preferences_disable_exposure_title
	  @attr ref com.syvitix.tdxhqgg.R.string#preferences_disable_metering_title
	  @attr ref com.syvitix.tdxhqgg.R.string#preferences_front_light_auto
	  @attr ref com.syvitix.tdxhqgg.R.string#preferences_front_light_off
	  @attr ref com.syvitix.tdxhqgg.R.string#preferences_front_light_on
	  @attr ref com.syvitix.tdxhqgg.R.string#preferences_front_light_summary
	  @attr ref com.syvitix.tdxhqgg.R.string#preferences_front_light_title
	  @attr ref com.syvitix.tdxhqgg.R.string#preferences_general_title
	  @attr ref com.syvitix.tdxhqgg.R.string#preferences_invert_scan_summary
	  @attr ref com.syvitix.tdxhqgg.R.string#preferences_invert_scan_title
	  @attr ref com.syvitix.tdxhqgg.R.string#preferences_name
	  @attr ref com.syvitix.tdxhqgg.R.string#preferences_orientation_title
	  @attr ref com.syvitix.tdxhqgg.R.string#preferences_play_beep_title
	  @attr ref com.syvitix.tdxhqgg.R.string#preferences_remember_duplicates_summary
	  @attr ref com.syvitix.tdxhqgg.R.string#preferences_remember_duplicates_title

	  @attr ref com.syvitix.tdxhqgg.R.string#preferences_result_title
	  @attr ref com.syvitix.tdxhqgg.R.string#preferences_scanning_title
	  @attr ref com.syvitix.tdxhqgg.R.string#preferences_search_country
	  @attr ref com.syvitix.tdxhqgg.R.string#preferences_supplemental_summary
	  @attr ref com.syvitix.tdxhqgg.R.string#preferences_supplemental_title
	  @attr ref com.syvitix.tdxhqgg.R.string#preferences_vibrate_title

	  @attr ref com.syvitix.tdxhqgg.R.string#result_address_book
	  @attr ref com.syvitix.tdxhqgg.R.string#result_calendar
	  @attr ref com.syvitix.tdxhqgg.R.string#result_email_address
	  @attr ref com.syvitix.tdxhqgg.R.string#result_geo
	  @attr ref com.syvitix.tdxhqgg.R.string#result_isbn
	  @attr ref com.syvitix.tdxhqgg.R.string#result_product

	  @attr ref com.syvitix.tdxhqgg.R.string#result_sms
	  @attr ref com.syvitix.tdxhqgg.R.string#result_tel
	  @attr ref com.syvitix.tdxhqgg.R.string#result_text
	  @attr ref com.syvitix.tdxhqgg.R.string#result_uri
	  @attr ref com.syvitix.tdxhqgg.R.string#result_wifi
	  @attr ref com.syvitix.tdxhqgg.R.string#sbc_name

	  @attr ref com.syvitix.tdxhqgg.R.string#speaking

	  @attr ref com.syvitix.tdxhqgg.R.string#wifi_changing_network
	  @attr ref com.syvitix.tdxhqgg.R.string#xlistview_footer_hint_normal
	  @attr ref com.syvitix.tdxhqgg.R.string#xlistview_footer_hint_ready
	  @attr ref com.syvitix.tdxhqgg.R.string#xlistview_header_hint_loading
	  @attr ref com.syvitix.tdxhqgg.R.string#xlistview_header_hint_normal
	  @attr ref com.syvitix.tdxhqgg.R.string#xlistview_header_hint_ready
	  @attr ref com.syvitix.tdxhqgg.R.string#xlistview_header_last_time
	 */
	public static final class string{
		  /** 应用名称 */
	      public static final int app_name = 0x7f0d0016;
		  public static final int app_picker_name = 0x7f0d0017;
		  public static final int bookmark_picker_name = 0x7f0d0018;
		  public static final int button_add_calendar = 0x7f0d0019;
		  public static final int button_add_contact = 0x7f0d001a;
		  public static final int button_book_search = 0x7f0d001b;
		  public static final int button_cancel = 0x7f0d001c;
		  public static final int button_custom_product_search = 0x7f0d001d;
		  public static final int button_dial = 0x7f0d001e;
		  public static final int button_email = 0x7f0d001f;
		  public static final int button_get_directions = 0x7f0d0020;
		  public static final int button_mms = 0x7f0d0021;
		  public static final int button_ok = 0x7f0d0022;
		  public static final int button_open_browser = 0x7f0d0023;
		  public static final int button_product_search = 0x7f0d0024;
		  public static final int button_search_book_contents = 0x7f0d0025;
		  public static final int button_share_app = 0x7f0d0026;
		  public static final int button_share_bookmark = 0x7f0d0027;
		  public static final int button_share_by_email = 0x7f0d0028;
		  public static final int button_share_by_sms = 0x7f0d0029;
		  public static final int button_share_clipboard = 0x7f0d002a;
		  public static final int button_share_contact = 0x7f0d002b;
		  public static final int button_show_map = 0x7f0d002c;
		  public static final int button_sms = 0x7f0d002d;
		  public static final int button_web_search = 0x7f0d002e;
		  public static final int button_wifi = 0x7f0d002f;
		  public static final int contents_contact = 0x7f0d0033;
		  public static final int contents_email = 0x7f0d0034;
		  public static final int contents_location = 0x7f0d0035;
		  public static final int contents_phone = 0x7f0d0036;
		  public static final int contents_sms = 0x7f0d0037;
		  public static final int contents_text = 0x7f0d0038;
		  public static final int hello = 0x7f0d003c;
		  public static final int history_clear_one_history_text = 0x7f0d003e;
		  public static final int history_clear_text = 0x7f0d003f;
		  public static final int history_email_title = 0x7f0d0040;
		  public static final int history_empty = 0x7f0d0041;
		  public static final int history_empty_detail = 0x7f0d0042;
		  public static final int history_send = 0x7f0d0043;
		  public static final int history_title = 0x7f0d0044;
		  public static final int menu_encode_mecard = 0x7f0d0045;
		  public static final int menu_encode_vcard = 0x7f0d0046;
		  public static final int menu_help = 0x7f0d0047;
		  public static final int menu_history = 0x7f0d0048;
		  public static final int menu_settings = 0x7f0d0049;
		  public static final int menu_share = 0x7f0d004a;
		  public static final int msg_bulk_mode_scanned = 0x7f0d004b;
		  public static final int msg_camera_framework_bug = 0x7f0d004c;
		  public static final int msg_default_format = 0x7f0d004d;
		  public static final int msg_default_meta = 0x7f0d004e;
		  public static final int msg_default_mms_subject = 0x7f0d004f;
		  public static final int msg_default_status = 0x7f0d0050;
		  public static final int msg_default_time = 0x7f0d0051;
		  public static final int msg_default_type = 0x7f0d0052;
		  public static final int msg_encode_contents_failed = 0x7f0d0053;
		  public static final int msg_error = 0x7f0d0054;
		  public static final int msg_google_books = 0x7f0d0055;
		  public static final int msg_google_product = 0x7f0d0056;
		  public static final int msg_intent_failed = 0x7f0d0057;
		  public static final int msg_invalid_value = 0x7f0d0058;
		  public static final int msg_redirect = 0x7f0d0059;
		  public static final int msg_sbc_book_not_searchable = 0x7f0d005a;
		  public static final int msg_sbc_failed = 0x7f0d005b;
		  public static final int msg_sbc_no_page_returned = 0x7f0d005c;
		  public static final int msg_sbc_page = 0x7f0d005d;
		  public static final int msg_sbc_results = 0x7f0d005e;
		  public static final int msg_sbc_searching_book = 0x7f0d005f;
		  public static final int msg_sbc_snippet_unavailable = 0x7f0d0060;
		  public static final int msg_share_explanation = 0x7f0d0061;
		  public static final int msg_share_text = 0x7f0d0062;
		  public static final int msg_sure = 0x7f0d0063;
		  public static final int msg_unmount_usb = 0x7f0d0064;
		  public static final int please_speak = 0x7f0d0067;
		  public static final int preferences_actions_title = 0x7f0d0068;
		  public static final int preferences_auto_focus_title = 0x7f0d0069;
		  public static final int preferences_auto_open_web_title = 0x7f0d006a;
		  public static final int preferences_bulk_mode_summary = 0x7f0d006b;
		  public static final int preferences_bulk_mode_title = 0x7f0d006c;
		  public static final int preferences_copy_to_clipboard_title = 0x7f0d006d;
		  public static final int preferences_custom_product_search_summary = 0x7f0d006e;
		  public static final int preferences_custom_product_search_title = 0x7f0d006f;
		  public static final int preferences_decode_1D_industrial_title = 0x7f0d0070;
		  public static final int preferences_decode_1D_product_title = 0x7f0d0071;
		  public static final int preferences_decode_Aztec_title = 0x7f0d0072;
		  public static final int preferences_decode_Data_Matrix_title = 0x7f0d0073;
		  public static final int preferences_decode_PDF417_title = 0x7f0d0074;
		  public static final int preferences_decode_QR_title = 0x7f0d0075;
		  public static final int preferences_device_bug_workarounds_title = 0x7f0d0076;
		  public static final int preferences_disable_barcode_scene_mode_title = 0x7f0d0077;
		  public static final int preferences_disable_continuous_focus_summary = 0x7f0d0078;
		  public static final int preferences_disable_continuous_focus_title = 0x7f0d0079;
		  public static final int preferences_disable_exposure_title = 0x7f0d007a;
		  public static final int preferences_disable_metering_title = 0x7f0d007b;
		  public static final int preferences_front_light_auto = 0x7f0d007c;
		  public static final int preferences_front_light_off = 0x7f0d007d;
		  public static final int preferences_front_light_on = 0x7f0d007e;
		  public static final int preferences_front_light_summary = 0x7f0d007f;
		  public static final int preferences_front_light_title = 0x7f0d0080;
		  public static final int preferences_general_title = 0x7f0d0081;
		  public static final int preferences_invert_scan_summary = 0x7f0d0082;
		  public static final int preferences_invert_scan_title = 0x7f0d0083;
		  public static final int preferences_name = 0x7f0d0084;
		  public static final int preferences_orientation_title = 0x7f0d0085;
		  public static final int preferences_play_beep_title = 0x7f0d0086;
		  public static final int preferences_remember_duplicates_summary = 0x7f0d0087;
		  public static final int preferences_remember_duplicates_title = 0x7f0d0088;
		  public static final int preferences_result_title = 0x7f0d0089;
		  public static final int preferences_scanning_title = 0x7f0d008a;
		  public static final int preferences_search_country = 0x7f0d008b;
		  public static final int preferences_supplemental_summary = 0x7f0d008c;
		  public static final int preferences_supplemental_title = 0x7f0d008d;
		  public static final int preferences_vibrate_title = 0x7f0d008e;
		  public static final int result_address_book = 0x7f0d0095;
		  public static final int result_calendar = 0x7f0d0096;
		  public static final int result_email_address = 0x7f0d0097;
		  public static final int result_geo = 0x7f0d0098;
		  public static final int result_isbn = 0x7f0d0099;
		  public static final int result_product = 0x7f0d009a;
		  public static final int result_sms = 0x7f0d009b;
		  public static final int result_tel = 0x7f0d009c;
		  public static final int result_text = 0x7f0d009d;
		  public static final int result_uri = 0x7f0d009e;
		  public static final int result_wifi = 0x7f0d009f;
		  public static final int sbc_name = 0x7f0d00a0;
		  public static final int speaking = 0x7f0d00a5;
		  public static final int wifi_changing_network = 0x7f0d00b6;
		  public static final int xlistview_footer_hint_normal = 0x7f0d00b7;
		  public static final int xlistview_footer_hint_ready = 0x7f0d00b8;
		  public static final int xlistview_header_hint_loading = 0x7f0d00b9;
		  public static final int xlistview_header_hint_normal = 0x7f0d00ba;
		  public static final int xlistview_header_hint_ready = 0x7f0d00bb;
		  public static final int xlistview_header_last_time = 0x7f0d00bc;
	}
    /**
      R.menu.main;主要菜单
     */
	public static final class menu{
	    public static final int main=0x7f0b0000;
	}
    /**
      布局
     */
	public static final class layout{
		public static final int ahblockitemview=0x7f0a001b;
		public static final int capture=0x7f0a001d;
		public static final int cursor_main2=0x7f0a0020;
		public static final int cursor_main3=0x7f0a0021;
		public static final int cursor_main4=0x7f0a0022;
		public static final int customprogressdialog=0x7f0a0023;
		public static final int griditem=0x7f0a0029;
		public static final int gridview=0x7f0a002a;
		public static final int guideview=0x7f0a002c;
		public static final int guideview3=0x7f0a002d;
		public static final int item_pop_levitate_menu=0x7f0a002f;
		public static final int item_view=0x7f0a0031;
		public static final int item_view2=0x7f0a0032;
		public static final int keyboard=0x7f0a0035;
		public static final int list_item=0x7f0a0038;
		public static final int list_item_click_remove=0x7f0a003b;
		public static final int list_item_zszxgedit2=0x7f0a0041;
		public static final int list_item_zszxgedit3=0x7f0a0042;
		public static final int menugridview=0x7f0a0044;
		public static final int menuitem=0x7f0a0045;
		public static final int tdxcore_view_tips_loading=0x7f0a0059;
		public static final int tdxguideviewex=0x7f0a005a;
		public static final int tdxguideviewex2=0x7f0a005b;
		public static final int tdxguideviewex3=0x7f0a005c;
		public static final int viewpager_item1=0x7f0a0060;
		public static final int viewpager_item2=0x7f0a0061;
		public static final int xlistview_footer=0x7f0a0062;
		public static final int xlistview_header=0x7f0a0063;
	}
	
	  public static final class id {

          public static final int FixColLayout1 = 0x7f080003;
          public static final int GridView = 0x7f080004;
          public static final int ItemImage = 0x7f080005;
          public static final int ItemText = 0x7f080006;
          public static final int ListItem = 0x7f080007;
          public static final int ScrollColLayout1 = 0x7f08000a;

          public static final int SpaceText = 0x7f08000b;
          public static final int ZqmcLayout = 0x7f08000d;
          public static final int ahitemlayout = 0x7f080027;
          public static final int axj = 0x7f08002f;
          public static final int azaf = 0x7f080030;
          public static final int bottom = 0x7f080034;
          public static final int bt = 0x7f080035;
          public static final int capture_imageview_back = 0x7f08003a;
          public static final int cj = 0x7f08003d;
          public static final int clickRemove = 0x7f08003e;
          public static final int click_remove = 0x7f08003f;
          public static final int divide = 0x7f080051;
          public static final int drag_handle = 0x7f080053;
          public static final int flingRemove = 0x7f080062;
          public static final int fw_bg = 0x7f080065;
          public static final int gdbtn = 0x7f080066;
          public static final int guidePages = 0x7f08006a;
          public static final int head = 0x7f08006b;
          public static final int horizontalScrollView1 = 0x7f08006e;
          public static final int hxj = 0x7f08006f;
          public static final int hzaf = 0x7f080070;
          public static final int id_tv_loadingmsg = 0x7f080074;
          public static final int im_exit = 0x7f080076;
          public static final int img_addzxg = 0x7f080079;
          public static final int imga = 0x7f08007a;
          public static final int imgh = 0x7f08007b;
          public static final int indicator = 0x7f08007c;
          public static final int item = 0x7f08007f;
          public static final int item_touch_helper_previous_elevation = 0x7f080080;
          public static final int iv_icon = 0x7f080081;
          public static final int keyboard_view = 0x7f080082;
          public static final int last_view = 0x7f080083;
          public static final int linearCont = 0x7f080087;
          public static final int linearLayout01 = 0x7f080088;
          public static final int listView1 = 0x7f08008b;
          public static final int list_item_textview = 0x7f08008d;
          public static final int ll_1 = 0x7f08008f;
          public static final int ll_2 = 0x7f080090;

          public static final int ll_3 = 0x7f080091;
          public static final int ll_AddZXG = 0x7f080092;
          public static final int ll_click_remove = 0x7f080093;
          public static final int ll_drag_handle = 0x7f080094;
          public static final int ll_exit = 0x7f080095;
          public static final int ll_list = 0x7f080096;
          public static final int ll_out = 0x7f080097;
          public static final int ll_title = 0x7f080098;
          public static final int ll_zd = 0x7f080099;
          public static final int loadingImageView = 0x7f08009a;
          public static final int loopviewpager_createposition = 0x7f0800a0;
          public static final int loopviewpager_destroyposition = 0x7f0800a1;
          public static final int onDown = 0x7f0800ad;
          public static final int onLongPress = 0x7f0800ae;
          public static final int onMove = 0x7f0800af;
          public static final int pager = 0x7f0800b0;
          public static final int preview_view = 0x7f0800b4;
          public static final int px = 0x7f0800c0;
          public static final int scroollContainter = 0x7f0800d2;
          public static final int statusbarutil_fake_status_bar_view = 0x7f0800f2;
          public static final int statusbarutil_translucent_view = 0x7f0800f3;
          public static final int tag_more = 0x7f0800f7;
          public static final int tag_zxgfgxview = 0x7f0800f8;
          public static final int tdxFixTabContOpperCtrl = 0x7f0800f9;
          public static final int tdxFixTabFloat = 0x7f0800fa;
          public static final int tdxPlaceHold = 0x7f0800fb;
          public static final int tdxUIUnit = 0x7f0800fc;
          public static final int tips_loading_msg = 0x7f08010a;
          public static final int title = 0x7f08010b;
          public static final int toplayout = 0x7f08010f;
          public static final int tv1 = 0x7f080111;
          public static final int tv2 = 0x7f080112;
          public static final int tv3 = 0x7f080113;
          public static final int tv4 = 0x7f080114;
          public static final int tv5 = 0x7f080115;
          public static final int tv6 = 0x7f080116;
          public static final int tv7 = 0x7f080117;
          public static final int tv8 = 0x7f080118;
          public static final int tv9 = 0x7f080119;
          public static final int tv_addzxg = 0x7f08011a;

          public static final int tv_title = 0x7f08011e;
          public static final int view1 = 0x7f080122;
          public static final int viewGroup = 0x7f080123;
          public static final int view_line = 0x7f080124;
          public static final int view_top = 0x7f080125;
          public static final int viewfinder_view = 0x7f080127;
          public static final int xj = 0x7f08012b;
          public static final int xlistview_footer_content = 0x7f08012c;
          public static final int xlistview_footer_hint_textview = 0x7f08012d;
          public static final int xlistview_footer_progressbar = 0x7f08012e;
          public static final int xlistview_header_arrow = 0x7f08012f;
          public static final int xlistview_header_content = 0x7f080130;
          public static final int xlistview_header_hint_textview = 0x7f080131;
          public static final int xlistview_header_progressbar = 0x7f080132;
          public static final int xlistview_header_text = 0x7f080133;
          public static final int xlistview_header_time = 0x7f080134;
          public static final int yjl = 0x7f080135;
          public static final int zd = 0x7f080136;
          public static final int zdf = 0x7f080137;
          public static final int zdfLayout = 0x7f080138;
          public static final int zqdm = 0x7f08013b;
          public static final int zqmc = 0x7f08013c;
      }
	  

      public static final class drawable {

          public static final int arrowhead_down = 0x7f07004b;
          public static final int arrowhead_up = 0x7f07004c;
          public static final int bg_dialog = 0x7f07004d;
          public static final int bg_dialog_transparent = 0x7f07004e;
          public static final int bgplayer= 0x7f070057;
          public static final int bgplayer1 = 0x7f070058;
          public static final int bground = 0x7f070059;
          public static final int bground1 = 0x7f07005a;

          public static final int bgroundgif = 0x7f07005b;
          public static final int bkg_listsel = 0x7f07005c;
          public static final int btn_back_normal = 0x7f070064;
          public static final int btn_back_press = 0x7f070065;
          public static final int btn_keyboard_key = 0x7f070066;
          public static final int close1 = 0x7f070069;
          public static final int delete_x = 0x7f070079;
          public static final int drag = 0x7f07007a;
          public static final int filled_box = 0x7f070090;
          public static final int filled_dialog = 0x7f070091;
          public static final int ic_launcher = 0x7f070092;
          public static final int icon = 0x7f070093;
          public static final int jymenuselector = 0x7f070099;
          public static final int loading_fresh = 0x7f07009a;
          public static final int loading_fresh_progress = 0x7f07009b;
          public static final int normal_key_bg = 0x7f07009d;
          public static final int normal_key_hl_bg = 0x7f07009e;
          public static final int notice_dialog = 0x7f07009f;
          public static final int player = 0x7f0700a3;
          public static final int progress_1 = 0x7f0700a4;
          public static final int progress_2 = 0x7f0700a5;
          public static final int progress_3 = 0x7f0700a6;
          public static final int progress_4 = 0x7f0700a7;
          public static final int progress_5 = 0x7f0700a8;
          public static final int progress_6 = 0x7f0700a9;
          public static final int progress_7 = 0x7f0700aa;
          public static final int progress_8 = 0x7f0700ab;
          public static final int selector_capture_back = 0x7f0700af;
          public static final int stop = 0x7f0700b5;
          public static final int tips_bg = 0x7f0700b9;
          public static final int tm_dialog = 0x7f0700ba;
          public static final int white_bkg = 0x7f0700c6;
          public static final int xlistview_arrow = 0x7f0700c7;
      }
	  
	  
	  public static final class dimen {

	         public static final int activity_horizontal_margin = 0x7f060043;
	         public static final int activity_vertical_margin = 0x7f060044;
	         public static final int item_height = 0x7f060060;

	         public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f060061;
	         public static final int section_div_height = 0x7f060068;
	     }

	     public static final class color {

	         public static final int aliceblue = 0x7f050010;
	         public static final int antiquewhite = 0x7f050011;
	         public static final int aqua = 0x7f050012;
	         public static final int aquamarine = 0x7f050013;
	         public static final int azure = 0x7f050014;
	         public static final int beige = 0x7f050019;
	         public static final int bisque = 0x7f05001b;
	         public static final int black = 0x7f05001c;
	         public static final int black_p50 = 0x7f05001d;
	         public static final int blanchedalmond = 0x7f05001e;
	         public static final int blue = 0x7f05001f;
	         public static final int blueviolet = 0x7f050020;
	         public static final int brown = 0x7f050028;
	         public static final int burlywood = 0x7f05002a;
	         public static final int cadetblue = 0x7f05002d;
	         public static final int chartreuse = 0x7f05002e;
	         public static final int chocolate = 0x7f05002f;
	         public static final int contents_text = 0x7f050035;
	         public static final int coral = 0x7f050036;
	         public static final int cornflowerblue = 0x7f050037;
	         public static final int cornsilk = 0x7f050038;
	         public static final int crimson = 0x7f050039;
	         public static final int cyan = 0x7f05003a;
	         public static final int darkblue = 0x7f05003b;
	         public static final int darkcyan = 0x7f05003c;
	         public static final int darkgoldenrod = 0x7f05003d;
	         public static final int darkgray = 0x7f05003e;
	         public static final int darkgreen = 0x7f05003f;
	         public static final int darkgrey = 0x7f050040;
	         public static final int darkkhaki = 0x7f050041;
	         public static final int darkmagenta = 0x7f050042;
	         public static final int darkolivegreen = 0x7f050043;
	         public static final int darkorange = 0x7f050044;
	         public static final int darkorchid = 0x7f050045;
	         public static final int darkred = 0x7f050046;
	         public static final int darksalmon = 0x7f050047;
	         public static final int darkseagreen = 0x7f050048;
	         public static final int darkslateblue = 0x7f050049;
	         public static final int darkslategray = 0x7f05004a;
	         public static final int darkslategrey = 0x7f05004b;
	         public static final int darkturquoise = 0x7f05004c;
	         public static final int darkviolet = 0x7f05004d;
	         public static final int deeppink = 0x7f05004e;
	         public static final int deepskyblue = 0x7f05004f;
	         public static final int dimgray = 0x7f05005d;
	         public static final int dimgrey = 0x7f05005e;
	         public static final int dodgerblue = 0x7f05005f;
	         public static final int encode_view = 0x7f050060;
	         public static final int firebrick = 0x7f050061;
	         public static final int floralwhite = 0x7f050062;
	         public static final int forestgreen = 0x7f050065;
	         public static final int fuchsia = 0x7f050066;
	         public static final int gainsboro = 0x7f050067;
	         public static final int ghostwhite = 0x7f050068;
	         public static final int gold = 0x7f050069;
	         public static final int goldenrod = 0x7f05006a;
	         public static final int gray = 0x7f05006b;
	         public static final int green = 0x7f05006f;
	         public static final int greenyellow = 0x7f050070;
	         public static final int grey = 0x7f050071;
	         public static final int honeydew = 0x7f050076;
	         public static final int hotpink = 0x7f050077;
	         public static final int indianred = 0x7f050078;
	         public static final int indigo = 0x7f050079;
	         public static final int ivory = 0x7f05007a;
	         public static final int khaki = 0x7f05007b;
	         public static final int lavender = 0x7f05007c;
	         public static final int lavenderblush = 0x7f05007d;
	         public static final int lawngreen = 0x7f05007e;
	         public static final int lemonchiffon = 0x7f05007f;
	         public static final int lightblue = 0x7f050080;
	         public static final int lightcoral = 0x7f050081;
	         public static final int lightcyan = 0x7f050082;
	         public static final int lightgoldenrodyellow = 0x7f050083;
	         public static final int lightgray = 0x7f050084;
	         public static final int lightgreen = 0x7f050085;
	         public static final int lightgrey = 0x7f050086;
	         public static final int lightpink = 0x7f050087;
	         public static final int lightsalmon = 0x7f050088;
	         public static final int lightseagreen = 0x7f050089;
	         public static final int lightskyblue = 0x7f05008a;
	         public static final int lightslategray = 0x7f05008b;
	         public static final int lightslategrey = 0x7f05008c;
	         public static final int lightsteelblue = 0x7f05008d;
	         public static final int lightyellow = 0x7f05008e;
	         public static final int lime = 0x7f05008f;
	         public static final int limegreen = 0x7f050090;
	         public static final int linen = 0x7f050091;
	         public static final int magenta = 0x7f050092;
	         public static final int maroon = 0x7f050093;
	         public static final int mediumaquamarine = 0x7f0500a0;
	         public static final int mediumblue = 0x7f0500a1;
	         public static final int mediumorchid = 0x7f0500a2;
	         public static final int mediumpurple = 0x7f0500a3;
	         public static final int mediumseagreen = 0x7f0500a4;
	         public static final int mediumslateblue = 0x7f0500a5;
	         public static final int mediumspringgreen = 0x7f0500a6;
	         public static final int mediumturquoise = 0x7f0500a7;
	         public static final int mediumvioletred = 0x7f0500a8;
	         public static final int midnightblue = 0x7f0500a9;
	         public static final int mintcream = 0x7f0500aa;
	         public static final int mistyrose = 0x7f0500ab;
	         public static final int moccasin = 0x7f0500ac;
	         public static final int navajowhite = 0x7f0500ad;
	         public static final int navy = 0x7f0500ae;
	         public static final int oldlace = 0x7f0500b0;
	         public static final int olive = 0x7f0500b1;
	         public static final int olivedrab = 0x7f0500b2;
	         public static final int orange = 0x7f0500b3;
	         public static final int orangered = 0x7f0500b4;
	         public static final int orchid = 0x7f0500b5;
	         public static final int palegoldenrod = 0x7f0500b6;
	         public static final int palegreen = 0x7f0500b7;
	         public static final int paleturquoise = 0x7f0500b8;
	         public static final int palevioletred = 0x7f0500b9;
	         public static final int papayawhip = 0x7f0500ba;
	         public static final int peachpuff = 0x7f0500bb;
	         public static final int peru = 0x7f0500bc;
	         public static final int pink = 0x7f0500bd;
	         public static final int plum = 0x7f0500be;
	         public static final int possible_result_points = 0x7f0500bf;
	         public static final int powderblue = 0x7f0500c0;
	         public static final int purple = 0x7f0500c9;
	         public static final int red = 0x7f0500ca;
	         public static final int result_minor_text = 0x7f0500cb;
	         public static final int result_points = 0x7f0500cc;
	         public static final int result_text = 0x7f0500cd;
	         public static final int result_view = 0x7f0500ce;
	         public static final int rosybrown = 0x7f0500d2;
	         public static final int royalblue = 0x7f0500d3;
	         public static final int saddlebrown = 0x7f0500d4;
	         public static final int salmon = 0x7f0500d5;
	         public static final int sandybrown = 0x7f0500d6;
	         public static final int seagreen = 0x7f0500d7;
	         public static final int seashell = 0x7f0500d8;
	         public static final int sienna = 0x7f0500dd;
	         public static final int silver = 0x7f0500de;
	         public static final int skyblue = 0x7f0500df;
	         public static final int slateblue = 0x7f0500e0;
	         public static final int slategray = 0x7f0500e1;
	         public static final int slategrey = 0x7f0500e2;
	         public static final int snow = 0x7f0500e3;
	         public static final int springgreen = 0x7f0500e4;
	         public static final int status_text = 0x7f0500e5;
	         public static final int steelblue = 0x7f0500e6;
	         public static final int tan = 0x7f0500ed;
	         public static final int teal = 0x7f0500ee;
	         public static final int thistle = 0x7f0500ef;
	         public static final int tomato = 0x7f0500f0;
	         public static final int transparent = 0x7f0500f1;
	         public static final int turquoise = 0x7f0500f2;
	         public static final int viewfinder_laser = 0x7f0500f5;
	         public static final int viewfinder_mask = 0x7f0500f6;
	         public static final int violet = 0x7f0500f7;
	         public static final int wheat = 0x7f050102;
	         public static final int white = 0x7f050103;
	         public static final int whitesmoke = 0x7f050104;
	         public static final int yellow = 0x7f050105;
	         public static final int zzy = 0x7f050106;
	         public static final int zzytest = 0x7f050107;
	     }

	     /**
	      * @attr ref attr#titleColorview
		  @attr ref attr#titleSizeview
		  @attr ref com.syvitix.tdxhqgg.R.attr#titleTextview
	      * @attr ref com.syvitix.tdxhqgg.R.attr#click_remove_id
		  @attr ref com.syvitix.tdxhqgg.R.attr#collapsed_height
		  @attr ref com.syvitix.tdxhqgg.R.attr#drag_enabled
		  @attr ref com.syvitix.tdxhqgg.R.attr#drag_handle_id
		  @attr ref com.syvitix.tdxhqgg.R.attr#drag_scroll_start
		  @attr ref com.syvitix.tdxhqgg.R.attr#drag_start_mode
		  @attr ref com.syvitix.tdxhqgg.R.attr#drop_animation_duration
		  @attr ref com.syvitix.tdxhqgg.R.attr#fling_handle_id
		  @attr ref com.syvitix.tdxhqgg.R.attr#float_alpha
		  @attr ref com.syvitix.tdxhqgg.R.attr#float_background_color
		  @attr ref com.syvitix.tdxhqgg.R.attr#max_drag_scroll_speed
		  @attr ref com.syvitix.tdxhqgg.R.attr#remove_animation_duration
		  @attr ref com.syvitix.tdxhqgg.R.attr#remove_enabled
		  @attr ref com.syvitix.tdxhqgg.R.attr#remove_mode
		  @attr ref com.syvitix.tdxhqgg.R.attr#slide_shuffle_speed
		  @attr ref com.syvitix.tdxhqgg.R.attr#sort_enabled
		  @attr ref com.syvitix.tdxhqgg.R.attr#track_drag_sort
		  @attr ref com.syvitix.tdxhqgg.R.attr#use_default_controller
		  @attr ref com.syvitix.tdxhqgg.R.attr#spanCount
		  @attr ref com.syvitix.tdxhqgg.R.attr#reverseLayout
		  @attr ref com.syvitix.tdxhqgg.R.attr#layoutManager
		  @attr ref com.syvitix.tdxhqgg.R.attr#stackFromEnd
	      自定义属性值
	     */ 
	    public static final class attr {
	        /**  标题标题color */
	        public static final int titleColorview = 0x7f030100;
	        
	        /**  标题大小*/
	        public static final int titleSizeview = 0x7f030107;
	        
	        /**  标题值*/        
	        public static final int titleTextview = 0x7f03010b;
	        
	        /** 点击删除的ID*/ 
	        public static final int click_remove_id = 0x7f030044;
	        
	        /** 拖动时形成的影子像高度 */ 
	        public static final int collapsed_height = 0x7f03004a;
	        
	        /**  拖动使能 */ 
	        public static final int drag_enabled = 0x7f030063;
	        
	        /** 拖动按钮资源ID */ 
	        public static final int drag_handle_id = 0x7f030064;
	        
	        /**  拖动时滚动启动阈值*/ 
	        public static final int drag_scroll_start = 0x7f030065;
	        
	        /** 此符号偏移值 can be found in  拖动模式，ONDOWN表示按下就拖动， ONDRAGWITHOUHANDLE带句柄拖动 */ 
	        public static final int drag_start_mode = 0x7f030066;
	        
	        public static final int drop_animation_duration = 0x7f03006a;
	        
	        public static final int fling_handle_id = 0x7f030075;
	        
	        /** 拖动时形成阴影透明度*/ 
	        public static final int float_alpha = 0x7f030076;
	        
	        /** 拖动背景颜色*/ 
	        public static final int float_background_color = 0x7f030077;
	        
	        /** 拖动时最大移动速度 */ 
	        public static final int max_drag_scroll_speed = 0x7f03009d;
	        
	        /** 删除滑动动画周期*/ 
	        public static final int remove_animation_duration = 0x7f0300ca;
	        
	        /** 删除使能 */ 
	        public static final int remove_enabled = 0x7f0300cb;
	        
	        /** 删除模式，如滑动删除等 MODE_CLICK，MODE_FLING */ 
	        public static final int remove_mode = 0x7f0300cc;
	        
	        /** 滑动播放速度 */ 
	        public static final int slide_shuffle_speed = 0x7f0300dc;
	        
	        /** sort_enabled */ 
	        public static final int sort_enabled = 0x7f0300de;
	        
	        /** 拖动跟踪顺序 */ 
	        public static final int track_drag_sort = 0x7f030110;
	        
	        /** 使用默认控制器 */ 
	        public static final int use_default_controller = 0x7f030112;
	        
	        
	        public static final int layoutManager= 0x7f03008d;
	        public static final int spanCount= 0x7f0300df;
	        public static final int reverseLayout= 0x7f0300cd;
	        public static final int stackFromEnd= 0x7f0300e5;

	    }
	    
		public static final class anim {
			public static final int animation = 0x7f01000a;
			public static final int dialog_enter = 0x7f01000f;
			public static final int dialog_exit = 0x7f010010;
			public static final int phonetopbaranim = 0x7f010017;
			public static final int pophidden_anim = 0x7f010018;
			public static final int popshow_anim = 0x7f010019;
			public static final int progress_round = 0x7f01001a;
			public static final int tdx_vcertical_in = 0x7f010025;
			public static final int tdx_vcertical_out = 0x7f010026;
			}	    
	    
	    

}

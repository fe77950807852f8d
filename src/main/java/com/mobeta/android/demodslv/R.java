package com.mobeta.android.demodslv;

public final class R {

	public static final class array {

		public static final int activity_descs = 0x7f020001;

		public static final int activity_titles = 0x7f020002;

		public static final int countries = 0x7f020003;

		public static final int drag_init_mode_labels = 0x7f020004;

		public static final int enables_labels = 0x7f020005;

		public static final int jazz_artist_albums = 0x7f020006;

		public static final int jazz_artist_names = 0x7f020007;

		public static final int remove_mode_labels = 0x7f020008;
	}

	public static final class attr {

		public static final int click_remove_id = 0x7f030044;

		public static final int collapsed_height = 0x7f03004a;

		public static final int drag_enabled = 0x7f030063;

		public static final int drag_handle_id = 0x7f030064;

		public static final int drag_scroll_start = 0x7f030065;

		public static final int drag_start_mode = 0x7f030066;

		public static final int drop_animation_duration = 0x7f03006a;

		public static final int fling_handle_id = 0x7f030075;

		public static final int float_alpha = 0x7f030076;

		public static final int float_background_color = 0x7f030077;

		public static final int max_drag_scroll_speed = 0x7f03009d;

		public static final int remove_animation_duration = 0x7f0300ca;

		public static final int remove_enabled = 0x7f0300cb;

		public static final int remove_mode = 0x7f0300cc;

		public static final int slide_shuffle_speed = 0x7f0300dc;

		public static final int sort_enabled = 0x7f0300de;

		public static final int track_drag_sort = 0x7f030110;

		public static final int use_default_controller = 0x7f030112;
	}

	public static final class color {

		public static final int bg_handle_pressed = 0x7f05001a;

		public static final int black = 0x7f05001c;

		public static final int blue = 0x7f05001f;

		public static final int darkblue = 0x7f05003b;

		public static final int grayEnd = 0x7f05006c;

		public static final int grayStart = 0x7f05006d;

		public static final int red = 0x7f0500ca;
	}

	public static final class dimen {

		public static final int item_height = 0x7f060060;

		public static final int section_div_height = 0x7f060068;
	}

	public static final class drawable {

		public static final int bg_handle = 0x7f070052;

		public static final int bg_handle_section1 = 0x7f070053;

		public static final int bg_handle_section1_selector = 0x7f070054;

		public static final int bg_handle_section2 = 0x7f070055;

		public static final int bg_handle_section2_selector = 0x7f070056;

		public static final int delete_x = 0x7f070079;

		public static final int drag = 0x7f07007a;

		public static final int dslv_launcher = 0x7f07007b;

		public static final int section_div = 0x7f0700ae;
	}

	public static final class id {

		public static final int ListItem = 0x7f080007;

		public static final int activity_desc = 0x7f080022;

		public static final int activity_title = 0x7f080023;

		public static final int add_footer = 0x7f080025;

		public static final int add_header = 0x7f080026;

		public static final int artist_albums_textview = 0x7f08002c;

		public static final int artist_name_textview = 0x7f08002d;

		public static final int bg_handle = 0x7f080032;

		public static final int clickRemove = 0x7f08003e;

		public static final int click_remove = 0x7f08003f;

		public static final int drag_handle = 0x7f080053;

		public static final int flingRemove = 0x7f080062;

		public static final int head = 0x7f08006b;

		public static final int linearCont = 0x7f080087;

		public static final int onDown = 0x7f0800ad;

		public static final int onLongPress = 0x7f0800ae;

		public static final int onMove = 0x7f0800af;

		public static final int px = 0x7f0800c0;

		public static final int section_div = 0x7f0800e0;

		public static final int select_drag_init_mode = 0x7f0800e3;

		public static final int select_enables = 0x7f0800e4;

		public static final int select_remove_mode = 0x7f0800e5;

		public static final int test_bed = 0x7f0800fd;

		public static final int text = 0x7f0800fe;

		public static final int zd = 0x7f080136;

		public static final int zqmc = 0x7f08013c;
	}

	public static final class layout {

		public static final int bg_handle_main = 0x7f0a001c;

		public static final int cursor_main = 0x7f0a001f;

		public static final int header_footer = 0x7f0a002e;

		public static final int jazz_artist_list_item = 0x7f0a0034;

		public static final int launcher = 0x7f0a0036;

		public static final int launcher_item = 0x7f0a0037;

		public static final int list_item_bg_handle = 0x7f0a0039;

		public static final int list_item_checkable = 0x7f0a003a;

		public static final int list_item_click_remove = 0x7f0a003b;

		public static final int list_item_handle_left = 0x7f0a003c;

		public static final int list_item_handle_right = 0x7f0a003d;

		public static final int list_item_no_handle = 0x7f0a003e;

		public static final int list_item_radio = 0x7f0a003f;

		public static final int section_div = 0x7f0a004a;

		public static final int test_bed_main = 0x7f0a0056;
	}

	public static final class menu {

		public static final int mode_menu = 0x7f0b0001;
	}

	public static final class string {

		public static final int add_footer = 0x7f0d0014;

		public static final int add_header = 0x7f0d0015;

		public static final int app_name = 0x7f0d0016;

		public static final int cancel = 0x7f0d0030;

		public static final int ok = 0x7f0d0066;

		public static final int select_drag_init_mode = 0x7f0d00a2;

		public static final int select_enables = 0x7f0d00a3;

		public static final int select_remove_mode = 0x7f0d00a4;
	}

	public static final class styleable {

		public static final int[] DragSortListView = { 0x7f030044,
			0x7f03004a, 0x7f030063, 0x7f030064, 0x7f030065, 0x7f030066,
			0x7f03006a, 0x7f030075, 0x7f030076, 0x7f030077, 0x7f03009d,
			0x7f0300ca, 0x7f0300cb, 0x7f0300cc, 0x7f0300dc, 0x7f0300de,
			0x7f030110, 0x7f030112 };

		public static final int DragSortListView_click_remove_id = 0;

		public static final int DragSortListView_collapsed_height = 1;

		public static final int DragSortListView_drag_enabled = 2;

		public static final int DragSortListView_drag_handle_id = 3;

		public static final int DragSortListView_drag_scroll_start = 4;

		public static final int DragSortListView_drag_start_mode = 5;

		public static final int DragSortListView_drop_animation_duration = 6;

		public static final int DragSortListView_fling_handle_id = 7;

		public static final int DragSortListView_float_alpha = 8;

		public static final int DragSortListView_float_background_color = 9;

		public static final int DragSortListView_max_drag_scroll_speed = 10;

		public static final int DragSortListView_remove_animation_duration = 11;

		public static final int DragSortListView_remove_enabled = 12;

		public static final int DragSortListView_remove_mode = 13;

		public static final int DragSortListView_slide_shuffle_speed = 14;

		public static final int DragSortListView_sort_enabled = 15;

		public static final int DragSortListView_track_drag_sort = 16;

		public static final int DragSortListView_use_default_controller = 17;
	}
}

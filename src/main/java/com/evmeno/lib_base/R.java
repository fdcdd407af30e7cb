package com.evmeno.lib_base;

public final class R {
	private R() {}

	public static final class color {
		private color() {}

		public static final int color_eaeaed = 0x7f050051;
		public static final int colorAccent = 0x7f05003e;
		public static final int colorPrimary = 0x7f05003f;
		public static final int colorPrimaryDark = 0x7f050040;
		public static final int color_f8f8f9 = 0x7f050058;
		public static final int color_f6f6f6 = 0x7f050057;
		public static final int white = 0x7f0502fe;
	}

	public static final class string {
		private string() {}

		public static final int empty = 0x7f1000d3;
		public static final int loading = 0x7f10010f;
		public static final int name_default = 0x7f100178;
	}

	public static final class attr {
		private attr() {}

		public static final int adapter = 0x7f030028;
		public static final int itemView = 0x7f030254;
		public static final int items = 0x7f030255;
		public static final int layoutManager = 0x7f030267;
		public static final int observableList = 0x7f03033f;
		public static final int itemIds = 0x7f03023d;
		public static final int itemIsEnabled = 0x7f03023e;
		public static final int itemAnimator = 0x7f030233;
		public static final int lineManager = 0x7f0302b1;
		public static final int currentView = 0x7f03014f;
		public static final int isThrottleFirst = 0x7f030230;
		public static final int distribute_event = 0x7f03016e;
		public static final int itemDatas = 0x7f030236;
		public static final int resource = 0x7f0303ba;
		public static final int valueReply = 0x7f0304d8;
		public static final int corner = 0x7f030139;
		public static final int url = 0x7f0304d4;
		public static final int circle = 0x7f0300d1;
		public static final int onItemClickCommand = 0x7f030347;
		public static final int onRefreshCommand = 0x7f030350;
		public static final int refreshing = 0x7f0303b1;
		public static final int onCheckedChangedCommand = 0x7f030341;
		public static final int onScrollChangeCommand = 0x7f030351;
		public static final int onItemSelectedCommand = 0x7f030348;
		public static final int onScrollStateChangedCommand = 0x7f030352;
		public static final int onCheckedChangeCommand = 0x7f030340;
		public static final int beforeTextChangedCommand = 0x7f03005e;
		public static final int onTextChangedCommand = 0x7f030356;
		public static final int afterTextChangedCommand = 0x7f030029;
		public static final int textChanged = 0x7f03046d;
		public static final int onLoadMoreCommand = 0x7f030349;
		public static final int onPageScrollStateChangedCommand = 0x7f03034c;
		public static final int onPageScrolledCommand = 0x7f03034d;
		public static final int onPageSelectedCommand = 0x7f03034e;
		public static final int itemBinding = 0x7f030235;
		public static final int switchState = 0x7f03041e;
		public static final int circleColor = 0x7f0300d2;
		public static final int textColor = 0x7f03046e;
		public static final int textNumber = 0x7f03047c;
		public static final int textSize = 0x7f030481;
		public static final int radius = 0x7f0303a7;
		public static final int errRes = 0x7f0301a1;
		public static final int pageTitles = 0x7f030363;
		public static final int onClickCommand = 0x7f030342;
		public static final int onLongClickCommand = 0x7f03034a;
		public static final int render = 0x7f0303b6;
		public static final int requestFocus = 0x7f0303b7;
		public static final int onFailureCommand = 0x7f030344;
		public static final int onSuccessCommand = 0x7f030355;
		public static final int placeholderRes = 0x7f030388;
		public static final int onTouchCommand = 0x7f030357;
		public static final int isVisible = 0x7f030231;
		public static final int onFocusChangeCommand = 0x7f030345;
		public static final int dropDownItemView = 0x7f030187;
		public static final int dropDownResource = 0x7f030189;
		public static final int request_height = 0x7f0303b8;
		public static final int request_width = 0x7f0303b9;
		public static final int srca = 0x7f0303f8;
	}

	public static final class xml {
		private xml() {}

		public static final int network_security_config = 0x7f130002;
	}

	public static final class id {
		private id() {}

		public static final int back_iv = 0x7f080073;

		public static final int title = 0x7f08031f;
		public static final int title_bottom_line = 0x7f080323;
		public static final int title_tv = 0x7f080327;

		public static final int titleLayout = 0x7f080321;
		public static final int title_right_iv = 0x7f080324;
        public static final int title_right_tv = 0x7f080325;
    }

	public static final class anim {
		private anim() {}

		public static final int error_frame_in = 0x7f01001c;
	}

	public static final class drawable {
		private drawable() {}
		public static final int back = 0x7f07005c;
		public static final int bg_title_right = 0x7f070082;
		public static final int explosion_five = 0x7f0700a6;
		public static final int explosion_four = 0x7f0700a7;
		public static final int explosion_one = 0x7f0700a8;
		public static final int explosion_three = 0x7f0700a9;
		public static final int explosion_two = 0x7f0700aa;
		public static final int split_line = 0x7f070121;
	}

	public static final class layout {
		private layout() {}
		public static final int dialog_loading = 0x7f0b0059;
		public static final int title_layout = 0x7f0b00e9;
	}

	public static final class styleable {
		private styleable() {}

		public static final int[] AdapterView = { 0x7f030028, 0x7f030187, 0x7f03023d, 0x7f03023e, 0x7f030254, 0x7f030255, 0x7f030349, 0x7f030351, 0x7f030352 };
	    public static final int[] Spinner = { 0x010100b2, 0x01010176, 0x0101017b, 0x01010262, 0x7f030189, 0x7f030236, 0x7f030348, 0x7f030395, 0x7f0303ba, 0x7f0304d8 };
	    public static final int AdapterView_adapter = 0;
		public static final int AdapterView_dropDownItemView = 1;
		public static final int AdapterView_itemIds = 2;
		public static final int AdapterView_itemIsEnabled = 3;
		public static final int AdapterView_itemView = 4;
		public static final int AdapterView_items = 5;
		public static final int AdapterView_onLoadMoreCommand = 6;
		public static final int AdapterView_onScrollChangeCommand = 7;
		public static final int AdapterView_onScrollStateChangedCommand = 8;

		public static final int[] ControlDistributeLinearLayout = { 0x7f03016e };
        public static final int ControlDistributeLinearLayout_distribute_event = 0;
		public static final int[] ImageView = { 0x7f0300d1, 0x7f030139, 0x7f0301a1, 0x7f030344, 0x7f030355, 0x7f030388, 0x7f0303b8, 0x7f0303b9, 0x7f0303f8, 0x7f0304d4 };
	    public static final int ImageView_circle = 0;
        public static final int ImageView_corner = 1;
        public static final int ImageView_errRes = 2;
	    public static final int ImageView_onFailureCommand = 3;
		public static final int ImageView_onSuccessCommand = 4;
		public static final int ImageView_placeholderRes = 5;
		public static final int ImageView_request_height = 6;
		public static final int ImageView_request_width = 7;

		public static final int ImageView_srca = 8;
		public static final int ImageView_url = 9;
		public static final int[] ListView = { 0x7f030347 };
	    public static final int ListView_onItemClickCommand = 0;
		public static final int[] MessageBubble = { 0x7f0300d2, 0x7f0303a7, 0x7f03046e, 0x7f03047c, 0x7f030481 };
		public static final int MessageBubble_circleColor = 0;
		public static final int MessageBubble_radius = 1;
		public static final int MessageBubble_textColor = 2;
		public static final int MessageBubble_textNumber = 3;
		public static final int MessageBubble_textSize = 4;
		public static final int[] NestedScrollView = { 0x7f030351 };
		public static final int NestedScrollView_onScrollChangeCommand = 0;
		public static final int[] RecyclerView = { 0x010100c4, 0x010100eb, 0x010100f1, 0x7f0301c3, 0x7f0301c4, 0x7f0301c5, 0x7f0301c6, 0x7f0301c7, 0x7f030233, 0x7f030235, 0x7f030267, 0x7f0302b1, 0x7f0303bc, 0x7f0303ec, 0x7f0303f9 };
		public static final int RecyclerView_android_clipToPadding = 1;
		public static final int RecyclerView_android_descendantFocusability = 2;
		public static final int RecyclerView_android_orientation = 0;
		public static final int RecyclerView_fastScrollEnabled = 3;
		public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
		public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
		public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6;
		public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7;
		public static final int RecyclerView_itemAnimator = 8;
		public static final int RecyclerView_itemBinding = 9;
		public static final int RecyclerView_layoutManager = 10;
		public static final int RecyclerView_lineManager = 11;
		public static final int RecyclerView_reverseLayout = 12;
		public static final int RecyclerView_spanCount = 13;
		public static final int RecyclerView_stackFromEnd = 14;
		public static final int[] ScrollView = { 0x7f030351 };

		public static final int ScrollView_onScrollChangeCommand = 0;
		public static final int[] SimpleDraweeView = { 0x7f0304d4 };
		public static final int SimpleDraweeView_url = 0;

		public static final int[] View = { 0x01010000, 0x010100da, 0x7f03014f, 0x7f030230, 0x7f030342, 0x7f030345, 0x7f03034a, 0x7f030357, 0x7f03035d, 0x7f030360, 0x7f030487 };
		public static final int View_android_focusable = 1;
		public static final int View_android_theme = 0;
		public static final int View_currentView = 2;
		public static final int View_isThrottleFirst = 3;
		public static final int View_onClickCommand = 4;
		public static final int View_onFocusChangeCommand = 5;
		public static final int View_onLongClickCommand = 6;
		public static final int View_onTouchCommand = 7;
		public static final int View_paddingEnd = 8;
		public static final int View_paddingStart = 9;
		public static final int View_theme = 10;
		public static final int Spinner_onItemSelectedCommand = 6;
        public static final int Spinner_itemDatas = 5;
        public static final int Spinner_android_prompt = 2;
        public static final int Spinner_android_dropDownWidth = 3;

        public static final int Spinner_android_popupBackground = 1;
	    public static final int Spinner_resource = 8;
	    public static final int Spinner_popupTheme = 7;

		public static final int Spinner_dropDownResource = 4;
		public static final int Spinner_android_entries = 0;
	    public static final int Spinner_valueReply = 9;

		public static final int[] RadioGroup = { 0x7f030341 };
		public static final int RadioGroup_onCheckedChangedCommand = 0;


		public static final int[] Switch = { 0x7f030340, 0x7f03041e };
		public static final int Switch_onCheckedChangeCommand = 0;
		public static final int[] SwipeRefreshLayout = { 0x7f030350, 0x7f0303b1, 0x7f03041b };

		public static final int[] TextView = { 0x7f030029, 0x7f03005e, 0x7f030356, 0x7f03046d };
		public static final int[] ViewGroup = { 0x7f030254, 0x7f03033f };
		public static final int ViewGroup_itemView = 0;
		public static final int ViewGroup_observableList = 1;
		public static final int[] ViewPager = { 0x7f030028, 0x7f030254, 0x7f030255, 0x7f03034c, 0x7f03034d, 0x7f03034e, 0x7f030363 };
		public static final int ViewPager_adapter = 0;
		public static final int ViewPager_itemView = 1;
		public static final int ViewPager_items = 2;
		public static final int ViewPager_onPageScrollStateChangedCommand = 3;
		public static final int ViewPager_onPageScrolledCommand = 4;
		public static final int ViewPager_onPageSelectedCommand = 5;
		public static final int ViewPager_pageTitles = 6;
		public static final int WebView_render = 0;
		public static final int[] WebView = { 0x7f0303b6 };

		public static final int Switch_switchState = 1;
        public static final int SwipeRefreshLayout_onRefreshCommand = 0;
        public static final int SwipeRefreshLayout_refreshing = 1;


		public static final int SwipeRefreshLayout_swipeRefreshLayoutProgressSpinnerBackgroundColor = 2;


		public static final int TextView_afterTextChangedCommand = 0;
		public static final int TextView_beforeTextChangedCommand = 1;
		public static final int TextView_onTextChangedCommand = 2;
		public static final int TextView_textChanged = 3;


    }
}

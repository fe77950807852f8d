package com.syvitix.ControlUtil;

public final class R {
  public static final class anim {
    public static final int progress_round=0x7f01001a;
    public static final int tdx_vcertical_in=0x7f010025;
    public static final int tdx_vcertical_out=0x7f010026;
  }
  public static final class attr {
    public static final int titleColorview=0x7f030100;
    public static final int titleSizeview=0x7f030107;
    public static final int titleTextview=0x7f03010b;
  }
  public static final class drawable {
    public static final int progress_1=0x7f0700a4;
    public static final int progress_2=0x7f0700a5;
    public static final int progress_3=0x7f0700a6;
    public static final int progress_4=0x7f0700a7;
    public static final int progress_5=0x7f0700a8;
    public static final int progress_6=0x7f0700a9;
    public static final int progress_7=0x7f0700aa;
    public static final int progress_8=0x7f0700ab;
  }
  public static final class id {
    public static final int ItemImage=0x7f080005;
    public static final int ItemText=0x7f080006;
    public static final int SpaceText=0x7f08000b;
    public static final int id_tv_loadingmsg=0x7f080074;
    public static final int loadingImageView=0x7f08009a;
    public static final int loopviewpager_createposition=0x7f0800a0;
    public static final int loopviewpager_destroyposition=0x7f0800a1;
  }
  public static final class layout {
    public static final int customprogressdialog=0x7f0a0023;
    public static final int menuitem=0x7f0a0045;
  }
  public static final class string {
    public static final int app_name=0x7f0d0016;
  }
  public static final class style {
    public static final int CustomDialog=0x7f0e009a;
    public static final int CustomProgressDialog=0x7f0e009c;
  }
  public static final class styleable {
    public static final int[] CustomMyViewTitle={
      0x7f030100, 0x7f030107, 0x7f03010b
    };
    public static final int CustomMyViewTitle_titleColorview=0;
    public static final int CustomMyViewTitle_titleSizeview=1;
    public static final int CustomMyViewTitle_titleTextview=2;
  };
}

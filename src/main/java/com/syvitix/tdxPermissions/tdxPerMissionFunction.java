/*
 * Requests Android runtime permissions for a caller and reports the result through a
 * tdxPermissionListener. Below API level 23, or when the permission is already held, the listener
 * is told at once that it is granted. Otherwise a system permission request is started, preceded
 * by a hint page when the privacy policy flag is on. Each system request gets a new code from a
 * static counter, and the instance and its settings hint are stored under that code in two shared
 * static maps, so a result carrying that code can be tied back to them. Requests need the instance
 * to wrap an Activity, and showMessageOKCancel builds a dialog that sends the user to the app's
 * settings page to grant a permission by hand.
 */
package com.syvitix.tdxPermissions;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxResourceUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class tdxPerMissionFunction {
    private final Context mContext;
    private tdxPermissionsHintDialog mTheMsgBox;
    /**
     * Shared by all instances and bumped on every checkSelfTdxPerMission call, so the first
     * request code is 1 and codes keep rising across instances.
     */
    private static int mCount = 0;
    private Activity mActivity;
    /**
     * Holds the listener of the latest missing-permission request on this instance; a permission
     * already held is reported to its listener directly and never stored here.
     */
    public tdxPermissionListener mPermissionListener;
    public static HashMap<Integer, tdxPerMissionFunction> mtdxPerMissionFunctionMap;
    /**
     * Each value list holds the settings hint text at index 0 and the permission name at index 1,
     * keyed by the request code.
     */
    public static HashMap<Integer, ArrayList> mtdxPerMissionToast;
    /**
     * These hold the hint and permission of the latest missing-permission request and stay empty
     * until one happens; the no-argument showMessageOKCancel reads them.
     */
    private String mshouldShowToast = "";
    private String mpermission = "";

    public tdxPerMissionFunction(Context context) {
        // The application context is used for permission checks, while mActivity, set only when an
        // Activity is passed, is needed for requests, dialogs and the app name.
        mContext = context.getApplicationContext();
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
        // Both static maps are created once and shared, so pending entries from any earlier
        // instance are kept.
        if (mtdxPerMissionFunctionMap == null) {
            mtdxPerMissionFunctionMap = new HashMap<>();
        }
        if (mtdxPerMissionToast == null) {
            mtdxPerMissionToast = new HashMap<>();
        }
    }

    /**
     * If the permission is held, this calls the listener with true and request code -1 and returns
     * true. Otherwise it stores state under a new code, starts the system request and returns
     * false without calling the listener. It needs mActivity to be non-null.
     */
    public boolean checkSelfTdxPerMission(String permission, tdxPermissionListener listener, String shouldShowToast) {
        // The counter moves even when the permission is already held, so stored codes can have
        // gaps such as 1, then 3.
        mCount = mCount + 1;
        boolean bPermission = true;
        PermissionsChecker mPermissionsChecker = new PermissionsChecker(mContext);
        if (mPermissionsChecker.lacksPermissions(permission)) {
            mPermissionListener = listener;
            // One instance can be stored under several codes if it asks for several missing
            // permissions.
            mtdxPerMissionFunctionMap.put(mCount, this);
            String[] szPerminssionArray = {permission};
            ActivityCompat.requestPermissions(mActivity, szPerminssionArray, mCount);
            bPermission = false;
            // For shouldShowToast "存储" this builds "去设置-应用-" plus the app name plus
            // "-权限中开启存储权限,以正常使用程序相关功能".
            mshouldShowToast = "去设置-应用-"+getApplicationName()+"-权限中开启"+ shouldShowToast + "权限,以正常使用程序相关功能";
            mpermission = permission;
            ArrayList list = new ArrayList();
            list.add(mshouldShowToast);
            list.add(mpermission);
            mtdxPerMissionToast.put(mCount,list);
        } else {
            bPermission = true;
            if (listener != null) {
                listener.OnPermissionListener(true, -1, new String[]{}, new int[]{});
            }

        }
        return bPermission;
    }


    public boolean checkTdxPerMission(String permission, tdxPermissionListener listener, String shouldShowToast) {
		/*SDK 小于23时，默认有权限
		SDK>=23 以后：如果无权限，申请权限（或先弹出隐私提示），并在回调中处理结果。*/
        boolean bPermission = true;
        // Runtime permissions start at API 23, so older systems are reported as granted without
        // any check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (listener != null) {
                listener.OnPermissionListener(true, -1, new String[]{}, new int[]{});
            }
        } else {
            // Without an Activity nothing can be requested, so it returns false and the listener
            // is never called.
            if (mActivity == null)
                bPermission = false;
            else {
                // Storage skips the hasPermission check and the hint page here and goes straight
                // to checkSelfTdxPerMission, which makes its own check.
                if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
                    bPermission = checkSelfTdxPerMission(permission, listener, shouldShowToast);
                } else {
                    if (hasPermission(mContext, permission)) {
                        if (listener != null) {
                            listener.OnPermissionListener(true, -1, new String[]{}, new int[]{});
                        }
                        bPermission = true;
                    } else {
                        if (!tdxAppFuncs.getInstance().GetUsePrivacyPolicyFlag()) {
                            bPermission = checkSelfTdxPerMission(permission, listener, shouldShowToast);
                        } else {
                            // The hint page answers later through the listener, so false here
                            // means only that the result is pending.
                            showZdyPerMissionDialog(permission, listener, shouldShowToast);
                            bPermission = false;
                        }
                    }
                }
            }
        }
        return bPermission;
    }

    public void showMessageOKCancel() {
        // Reuses the hint and permission of the latest missing-permission request, which are empty
        // strings if none happened.
        showMessageOKCancel(mshouldShowToast, mpermission);
    }

    public tdxPermissionListener GetPermissionListener() {
        return mPermissionListener;
    }

    public void showMessageOKCancel(String message, String szPermission) {
        WindowManager theWM = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        Display theDisplay = theWM.getDefaultDisplay();
        int nHeight = theDisplay.getHeight();
        int nWidth = theDisplay.getWidth();
        // The dialog is 4/5 of the screen width and 1/4.5 of its height; on 1080 by 1920 that is
        // 1080/5*4 = 864 wide and (int)(1920/4.5) = 426 high, with the integer division done
        // before the multiply.
        int nDialogH = (int) (nHeight / 4.5);
        int nDialogW = nWidth / 5 * 4;

        Dialog mDialog = new Dialog(mActivity, tdxResourceUtil.getStyleId(mActivity, "dialog_notice"));
        mDialog.setContentView(InitView(mActivity, "权限申请", message, "去设置", "取消", nDialogH, szPermission, mDialog));
        mDialog.setCanceledOnTouchOutside(false);
        // Touches outside cannot close the dialog, but the back key still cancels it, and this
        // empty listener then does nothing.
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            public void onCancel(DialogInterface arg0) {
            }
        });
        Window dialogWindow = mDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = nDialogW;
        lp.height = nDialogH;
        lp.alpha = 1.0F;
        dialogWindow.setAttributes(lp);
        // The window background is transparent so only the white views of InitView show inside the
        // sized window.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.show();

    }

    public View InitView(Context context, String szTitle, String szContent, String szPositiveButton,
        String szNegativeButton, int nH, String szPermission, Dialog theCurDialog) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout mLayout = new LinearLayout(context);
        mLayout.setOrientation(LinearLayout.VERTICAL);
        mLayout.setLayoutParams(params);

        int nTxtColor = Color.BLACK;
        // -1 is 0xFFFFFFFF, opaque white, used as the background of every filled part.
        int nBackColor = -1;
        int mHeight = nH;
        // Rows take 1.6, nH minus 2.7 and 1.1 parts of nH/4, so for nH 426 the unit is 106 and the
        // rows are 169, 140 and 116, which adds up to 425 after truncation.
        int nCtrlHeight = nH / 4;

        int nLeftPadding = 32;

        //头部-标题------------------------
        LinearLayout.LayoutParams LP_top = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (1.6 * nCtrlHeight));
        RelativeLayout topLayout = new RelativeLayout(context);
        topLayout.setLayoutParams(LP_top);
        RelativeLayout.LayoutParams LP_title = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams LP_S = new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT);
        //中部-Text---------------------
        LinearLayout.LayoutParams LP_cont = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mHeight - (int) (2.7 * nCtrlHeight));
        LinearLayout.LayoutParams LP_line = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        //头部-标题-----------------
        TextView mTitle = new TextView(context);
        mTitle.setTextSize(tdxAppFuncs.getInstance().GetTextSize(48));
        mTitle.setText(szTitle);
        mTitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        mTitle.setTextColor(nTxtColor);
        mTitle.setBackgroundColor(nBackColor);
        mTitle.setPadding(nLeftPadding, 0, 0, 0);
        topLayout.addView(mTitle, LP_title);


        mLayout.addView(topLayout);

        //中部-Text-----------------------
        TextView mTxt = new TextView(context);
        mTxt.setPadding(nLeftPadding, 0, nLeftPadding, 0);
        mTxt.setTextSize(tdxAppFuncs.getInstance().GetTextSize(36));
        // Extra line spacing is five times the GetVRate scale, added on top of normal spacing
        // because the multiplier is 1.
        int mtxtH = (int) (5 * tdxAppFuncs.getInstance().GetVRate());
        mTxt.setLineSpacing(mtxtH, 1);
        mTxt.setText(szContent);
        mTxt.setTextColor(nTxtColor);
        // Scrolling lets long hint text stay readable inside the fixed middle row.
        mTxt.setMovementMethod(ScrollingMovementMethod.getInstance());
        mTxt.setBackgroundColor(nBackColor);
        mLayout.addView(mTxt, LP_cont);
        //底部-按钮-----------------------
        LinearLayout mBottomLayout = new LinearLayout(context);
        LinearLayout.LayoutParams LP_Bottom = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (1.1 * nCtrlHeight));
        mBottomLayout.setLayoutParams(LP_Bottom);
        LinearLayout.LayoutParams LP_BottomLeft = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
        LinearLayout mBottomLeftLayout = new LinearLayout(context);

        // This empty weighted view takes the left half of the bottom row, so both buttons share
        // the right half.
        mBottomLayout.addView(mBottomLeftLayout, LP_BottomLeft);
        mBottomLeftLayout.setBackgroundColor(nBackColor);

        LinearLayout.LayoutParams LP_BottomRight = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);

        LinearLayout mBtmLayout = new LinearLayout(context);
        mBtmLayout.setBackgroundColor(nBackColor);
        mBtmLayout.setOrientation(LinearLayout.HORIZONTAL);
        mBtmLayout.setLayoutParams(LP_BottomRight);
        LinearLayout.LayoutParams LP_BtmLeft = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
        LinearLayout.LayoutParams LP_BtmRight = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);


        TextView btmLeftTextView = new TextView(context);
        btmLeftTextView.setTextSize(tdxAppFuncs.getInstance().GetTextSize(40));
        btmLeftTextView.setText(szNegativeButton);
        btmLeftTextView.setGravity(Gravity.CENTER);
        btmLeftTextView.setTextColor(Color.rgb(157, 157, 157));
        // Either branch only closes the dialog; cancelling does not call any permission listener.
        btmLeftTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (szPermission != null) {
                    if (theCurDialog != null) {
                        theCurDialog.dismiss();
                    }
                } else {
                    if (theCurDialog != null) {
                        theCurDialog.dismiss();
                    }
                }
            }
        });
        TextView okBtn = new TextView(context);
        okBtn.setTextSize(tdxAppFuncs.getInstance().GetTextSize(40));
        okBtn.setText(szPositiveButton);
        okBtn.setGravity(Gravity.CENTER);
        okBtn.setTextColor(Color.rgb(26, 173, 25));
        // Opens this app's system details page through a package URI; the dialog stays open
        // underneath.
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mActivity != null) {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.parse("package:" + mActivity.getPackageName());
                    intent.setData(uri);
                    mActivity.startActivity(intent);
                }
            }
        });

        mBtmLayout.addView(btmLeftTextView, LP_BtmLeft);

        mBtmLayout.addView(okBtn, LP_BtmRight);

        mBottomLayout.addView(mBtmLayout);

        mLayout.addView(mBottomLayout);

        return mLayout;
    }

    /**
     * Reads the label shown for this app from the package manager, used inside the settings hint;
     * it needs mActivity to be non-null.
     */
    public String getApplicationName() {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = mActivity.getApplicationContext().getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(mActivity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            applicationInfo = null;
        }
        return (String) packageManager.getApplicationLabel(applicationInfo);
    }

    /**
     * A null listener returns false without any check or request.
     */
    public boolean CheckPhonePermission(tdxPermissionListener listener) {
        boolean bRet = false;
        if (listener != null) {
            String shouldShowToast = "电话";
            String szPermission = Manifest.permission.READ_PHONE_STATE;
            bRet = checkTdxPerMission(szPermission, listener, shouldShowToast);
        }
        return bRet;
    }

    public boolean CheckStoragePermission(tdxPermissionListener listener) {
        boolean bretFlag = false;
        if (listener != null) {
            String shouldShowToast = "存储";
            String szPermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
            // Storage counts as granted below API 23 or when tdxAppFuncs reports that external
            // storage permission is not needed.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || tdxAppFuncs.getInstance().IsNotNeedExternalStoragePermission()) {
                if (listener != null) {
                    listener.OnPermissionListener(true, -1, new String[]{}, new int[]{});
                }
                bretFlag = true;
            } else {
                // Without an Activity this returns false and the listener is never called.
                if (mActivity == null) {
                } else {
                    if (hasPermission(mContext, szPermission)) {
                        if (listener != null) {
                            listener.OnPermissionListener(true, -1, new String[]{}, new int[]{});
                        }
                        bretFlag = true;
                    } else {
                        if (!tdxAppFuncs.getInstance().GetUsePrivacyPolicyFlag()) {
                            bretFlag = checkSelfTdxPerMission(szPermission, listener, shouldShowToast);
                        } else {
                            // The result comes later through the listener, so bretFlag stays false
                            // here.
                            showZdyPerMissionDialog(szPermission, listener, shouldShowToast);
                        }
                    }
                }
            }
        }
        return bretFlag;
    }

    /**
     * checkCallingOrSelfPermission checks this process, or the calling process during an IPC call.
     */
    public static boolean hasPermission(Context context, String permission) {
        int perm = context.checkCallingOrSelfPermission(permission);
        return perm == PackageManager.PERMISSION_GRANTED;
    }

    private void showZdyPerMissionDialog(String permission, tdxPermissionListener listener, String shouldShowToast) {
        // Without a main activity no page is shown and the listener is never called, so the caller
        // gets no answer.
        if (tdxAppFuncs.getInstance().getMainActivity() != null) {
            mTheMsgBox = new tdxPermissionsHintDialog(tdxAppFuncs.getInstance().getMainActivity());
            mTheMsgBox.SetOpenUrl("ysmb/permission.html",permission);
            mTheMsgBox.SetHideBtnFlag(true);
            mTheMsgBox.ShowViewDialog(new tdxPermissionsHintDialog.tdxVersionUpdateMsgBoxListener() {
                @Override
                public void onClickBtn(int nBtnId) {
                    if (mTheMsgBox != null) {
                        // Button 1 moves on to the system request; any other id reports a denial
                        // with request code -1.
                        if (nBtnId == 1) {
                            checkSelfTdxPerMission(permission, listener, shouldShowToast);
                        } else {
                            if (listener != null) {
                                listener.OnPermissionListener(false, -1, new String[]{}, new int[]{});
                            }
                        }
                        // The hint page closes after either choice, whatever the system request
                        // later returns.
                        mTheMsgBox.CanceDialog();
                    }
                }
            });
        }
    }
}

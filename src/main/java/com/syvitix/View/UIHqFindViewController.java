/*
 * Sends market-data requests through the session manager and hands the replies to the owning find
 * view. ReqInfoTitle passes its text through unchanged, while ReqFile first packs its arguments
 * into a JSON object. Both register this controller as the callback, so OnHqRec receives each
 * reply. It forwards the reply to the view's SetViewInfo under the same function name, or shows a
 * toast when the error flag is set.
 */
package com.syvitix.View;

import android.content.Context;

import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxTx.tdxTxInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class UIHqFindViewController extends tdxTxInterface {
	// 客户端窗口
	private Context mContext = null;
	private tdxSessionMgrProtocol mtdxSessionMgrProtocol = null;
	// 接收结果的视图
	private UIHqFindView mOwner = null;

	public UIHqFindViewController(Context context, UIHqFindView _owner) {
		mContext = context;
		mOwner = _owner;
		if (mtdxSessionMgrProtocol == null)
			mtdxSessionMgrProtocol = tdxTx.mtdxTxEngine.GetSessionMgrProtocol();
	}

	public void ReqInfoTitle(String szReqCont) {
		mtdxSessionMgrProtocol.SendHqReq("InfoTitleReq", szReqCont, this);
	}

	/*
	 * 通用文件请求接口.
	 *
	 * 发送请求MPFILEREQ(filename(文件名), flag(发送标志), pos(文件位置), wantlen(需要长度), tdx_attach(附加发送的信息))
	 */
	public void ReqFile(String filename, long flag, long pos, long wantlen, String tdx_attach) {
		JSONObject theJson = new JSONObject();
		try {
			theJson.put("filename", filename);
			theJson.put("flag", flag);
			theJson.put("pos", pos);
			theJson.put("wantlen", wantlen);
			theJson.put("tdx_attach", tdx_attach);

		} catch (JSONException e) {
			e.printStackTrace();
			// If building the JSON fails, the user is told and nothing is sent.
			mOwner.ToastTs("发送请求失败.");
			return;
		}
		mtdxSessionMgrProtocol.SendHqReq("MPFILEREQ", theJson.toString(), this);
	}

	@Override
	public void OnHqRec(int nErrFlag, String szFuncName, String szJsonResult, String szSendMark, Object objRec) {
		// Any nonzero flag counts as an error; successful replies with other function names are
		// dropped without notice.
		if (nErrFlag == 0) {
			if (szFuncName.equalsIgnoreCase("MPFILEREQ")) {
				mOwner.SetViewInfo("MPFILEREQ", szJsonResult);
			} else if (szFuncName.equalsIgnoreCase("InfoTitleReq")) {
				mOwner.SetViewInfo("InfoTitleReq", szJsonResult);
			}
		} else {
			// 返回数据有错误
			mOwner.ToastTs("返回数据出错.");
		}
	}
}

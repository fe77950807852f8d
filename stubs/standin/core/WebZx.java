// Stand-in for the native news page view of libTdxAndroidCore (CUIWebZxMenuView, behind the news tab
// UIWebZxMenuView): the page's requests for news titles (mp_infotitle_req) and for an item's text
// (mp_file_req) go to the quote server as InfoTitleReq and MPFILEREQ, as the core sent them, and the
// answer goes back to the page through the view's JsTpAns.
package standin.core;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxTxInterface.ITdxHqRecCallBack;

import org.json.JSONException;
import org.json.JSONObject;

final class WebZx {
	/** UIWebZxMenuView.JAMSG_REQINFO: [id, function, data, callback] of the page. */
	static final int JAMSG_REQINFO = 1;

	private WebZx() {
	}

	static int request(final UIViewBase view, tdxParam param) {
		final String id = param.getParamByNo(0);
		final String func = param.getParamByNo(1);
		final String callback = param.getParamByNo(3);
		final boolean titles = "mp_infotitle_req".equals(func);
		JSONObject req;
		try {
			JSONObject data = new JSONObject(param.getParamByNo(2));
			req = titles ? data : new JSONObject().put("filename", data.optString("filename")).put("flag", 0)
					.put("pos", 0).put("wantlen", data.optInt("wantlen", 0));
		} catch (JSONException e) {
			view.JsTpAns(id, -1, func, "请求参数错误", callback);
			return 1;
		}
		tdxTx.mtdxTxEngine.GetSessionMgrProtocol().SendHqReq(titles ? "InfoTitleReq" : "MPFILEREQ", req.toString(),
				new ITdxHqRecCallBack() {
					@Override
					public void onHqRec(Object theRecObj, int nErrFlag, String szFuncName, String szJsonResult, String szSendMark) {
						try {
							JSONObject answer = new JSONObject(szJsonResult);
							answer.remove("tdx_attach");
							view.JsTpAns(id, 0, func, titles ? answer.toString() : answer.optString("buf"), callback);
						} catch (JSONException e) {
							view.JsTpAns(id, -1, func, "应答数据错误", callback);
						}
					}

					@Override
					public void exception(int nErrCode, String szErrMsg) {
						view.JsTpAns(id, nErrCode, func, szErrMsg, callback);
					}
				});
		return 1;
	}
}

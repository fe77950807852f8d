export default {"list": [
 {"FuncID": "tdxOpenUrl", "FuncName": "打开网页", "ParamDes": "OpenName 标题, OpenUrl 地址, OpenType native|browser, OpenParam {UrlType Relative|Absolute, WebViewType JyURL|Weex|Cordova}", "ParamDemo": "{\"OpenName\":\"首页\",\"OpenUrl\":\"jyhtml/sy/home.html\",\"OpenParam\":\"{\\\"UrlType\\\":\\\"Absolute\\\"}\"}"},
 {"FuncID": "tdxJumpPage", "FuncName": "跳转栏目", "ParamDes": "JumpPageID 栏目ID", "ParamDemo": "{\"JumpPageID\":\"HQ\"}"},
 {"FuncID": "tdxOpenNativeModule", "FuncName": "打开原生功能", "ParamDes": "OpenID 栏目ID, OpenParam 参数", "ParamDemo": "{\"OpenID\":\"WO.VERSIONINFO\"}"},
 {"FuncID": "tdxOpenDialog", "FuncName": "弹出对话框", "ParamDes": "[{title, content, buttons [{value, focus, fun 回调函数}]}]", "ParamDemo": "[{\"title\":\"提示\",\"content\":\"内容\",\"buttons\":\"[{\\\"value\\\":\\\"确定\\\",\\\"fun\\\":\\\"onOk\\\"}]\"}]"},
 {"FuncID": "tdxCloseView", "FuncName": "关闭页面", "ParamDes": "", "ParamDemo": "{}"},
 {"FuncID": "tdxGetCombHq", "FuncName": "组合行情", "ParamDes": "StkInfo [[市场,代码]], ColID [2 昨收,6 现价,12 涨跌,14 涨幅]", "ParamDemo": "{\"StkInfo\":[[1,\"600000\"]],\"ColID\":[2,6,14]}"},
 {"FuncID": "tdxRegNotification", "FuncName": "注册页面通知", "ParamDes": "NotificationName 通知名, OperCallBack 回调函数", "ParamDemo": "{\"NotificationName\":\"ZxgChanged\",\"OperCallBack\":\"onZxgChanged\"}"},
 {"FuncID": "tdxPostNotificationName", "FuncName": "发送页面通知", "ParamDes": "NotificationName 通知名, 其余为通知内容", "ParamDemo": "{\"NotificationName\":\"ZxgChanged\"}"},
 {"FuncID": "tdxStartRecording", "FuncName": "语音输入", "ParamDes": "StartWithNoView 1 不显示语音窗口, StopRecord 1 停止", "ParamDemo": "{\"StartWithNoView\":\"1\"}"},
 {"FuncID": "StartScan", "FuncName": "扫一扫", "ParamDes": "", "ParamDemo": "{}"},
 {"FuncID": "tdxLogSet", "FuncName": "设置运行日志", "ParamDes": "LogSetFlag 1 打开, 0 关闭", "ParamDemo": "{\"LogSetFlag\":\"1\"}"},
 {"FuncID": "tdxLogGet", "FuncName": "读取日志级别", "ParamDes": "", "ParamDemo": "{}"},
 {"FuncID": "tdxSystemInfo", "FuncName": "系统信息", "ParamDes": "", "ParamDemo": "{}"},
 {"FuncID": "tdxMemorySize", "FuncName": "存储空间", "ParamDes": "MemoryFlag 1 可用, 0 总量", "ParamDemo": "{\"MemoryFlag\":1}"}
]}

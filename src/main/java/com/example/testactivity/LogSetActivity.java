/*
 * Lets the user turn logging on or off and edit a log path, and these go to two different stores.
 * The checkbox reads and writes the LogLevel entry in the app's local config through tdxAppFuncs,
 * where level 4 means on. That change takes effect as soon as the box is toggled. The save button
 * instead edits the XML text held in TaapiMainActivity.mPath, setting On and Path on the Log
 * elements, and publishes the serialized result in TaapiMainActivity.mResult before closing.
 */
package com.example.testactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.tdxAppFuncs;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 日志设置activity。
 */
public class LogSetActivity extends Activity {

	private View LogActivityView;
	private String logPath; // 日志路径
	private boolean ischeck; // 是否打开日志
	private EditText adrSetView; // 编辑路径的地方
	private CheckBox ischeckView; // 编辑日志的选择框
	private Button saveSetButton; // 保存设置的按钮
	private App myApp;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		myApp = (App)getApplicationContext();
		LayoutInflater inflater = LayoutInflater.from(this);
		LogActivityView = inflater.inflate(
				tdxTestTaapiXMLResourceUtil.getLayoutId(this, "log_layout"), null);
		setContentView(LogActivityView);
		/**
		 * 获取控件
		 */
		adrSetView = (EditText) LogActivityView.findViewById(tdxTestTaapiXMLResourceUtil.getId(this, "log_edittext"));
		ischeckView = (CheckBox) LogActivityView.findViewById(tdxTestTaapiXMLResourceUtil.getId(this, "log_checkbox"));
		saveSetButton = (Button) LogActivityView.findViewById(tdxTestTaapiXMLResourceUtil.getId(this, "log_button"));
		Intent intent = getIntent();
		
		String szLogLevel = tdxAppFuncs.getInstance().GetRootView().GetLocalCfg("syscfg.json", "0", "Public", "LogLevel");
		// Only the exact string "4" counts as on, so a missing value (null) or any other level
		// leaves the box unchecked.
		if(szLogLevel != null && szLogLevel.equals("4")){
			ischeck=true;
		}else{
			ischeck=false;
		}
		logPath = intent.getStringExtra("adr");
		// The initial state is set before the listener is attached, so opening the screen does not
		// rewrite LogLevel; only later toggles reach the listener.
		ischeckView.setChecked(ischeck);
		ischeckView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				Toast.makeText(LogSetActivity.this,
						"ischeckView=" + ischeckView.isChecked() + " arg1="
								+ arg1, Toast.LENGTH_SHORT).show();
				
				// Stores 4 when checked and 0 when cleared, which matches the "4" test applied
				// when the screen opens.
				if(ischeckView.isChecked()){
					tdxAppFuncs.getInstance().GetRootView().SetLocalCfg("syscfg.json", "0", "Public", "LogLevel", 4);
				}else{
					tdxAppFuncs.getInstance().GetRootView().SetLocalCfg("syscfg.json", "0", "Public", "LogLevel", 0);
				}
			}
		});
		adrSetView.setText(logPath);
		/**
		 * 保存的事件的响应
		 */
		saveSetButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Only the XML edit happens here, since LogLevel was already saved by the checkbox
				// listener. On success the screen closes with a fade-out; on failure it stays
				// open.
				boolean amendSuc = amendXML(TaapiMainActivity.mPath);
				if (amendSuc) {
					Toast.makeText(LogSetActivity.this, "LOG设置保存成功！",
							Toast.LENGTH_SHORT).show();
					finish();
					overridePendingTransition(0, android.R.anim.fade_out);
				} else {
					Toast.makeText(LogSetActivity.this, "LOG设置保存异常，未成功！",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	
	/**
	 * 修改XML文件
	 * @param path XML内容字符串
	 * @return
	 */
	private Boolean amendXML(String path) {
		try {
			//实例化一个factory对象
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			//实例化一个builder对象
			DocumentBuilder db = dbf.newDocumentBuilder(); 
			// The "Unicode" charset encodes the text as UTF-16 with a byte-order mark, which the
			// XML parser uses to detect the encoding of the bytes.
			ByteArrayInputStream stream = new ByteArrayInputStream(path.getBytes("Unicode"));
			Document doc = db.parse(stream);
			//获取所有Log节点
			NodeList list = doc.getElementsByTagName("Log");
			// Every Log element gets the same values; for example, a checked box and the path
			// /sdcard/log give On="1" Path="/sdcard/log" on each one. With no Log elements the
			// loop is skipped, and the unchanged document is still serialized and reported as
			// success.
			for (int i = 0; i < list.getLength(); i++) {
				Element brandElement = (Element) list.item(i);
				brandElement.setAttribute("On", String.valueOf(ischeckView.isChecked()==true ? 1:0));
				brandElement.setAttribute("Path", adrSetView.getText().toString());
				}
			
			//下面的步骤为把修改后的xml转换为字符串，然后赋值给mResult
			TransformerFactory transformerFactory = TransformerFactory.newInstance() ;
			Transformer transformer; 
			transformer = transformerFactory.newTransformer() ;     
	        DOMSource doms = new DOMSource(doc) ;     
	        
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			transformer.transform(new DOMSource(doc),
					new StreamResult(baos));
			String strXml = baos.toString("UTF-8");
			Log.d("TAG", "==" + "str=add=" + strXml);
			// mResult is replaced only after serialization succeeds; any exception above returns
			// false and leaves the previous mResult in place.
			TaapiMainActivity.mResult = strXml;
	        return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		
	}
}

/*
 * Shows a list of Host entries parsed from an XML string received in the "path" intent extra, and
 * opens the detail and log-setting screens from it. onCreate stores that string in the static
 * mPath and clears the static mResult. parsingXML then feeds mResult if it is non-empty, otherwise
 * mPath, to getPersons, a pull parser that rebuilds HostS and the log settings. onResume reparses
 * and rebinds the list each time the activity comes to the front, so edits that ThreeActivity
 * writes into mResult appear. The back key returns mResult to the caller.
 */
package com.example.testactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.util.Xml;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/*taapi XML的解析，功能的启动主窗口 */
public class TaapiMainActivity extends Activity{

	/**
	 * Replaced by a new list at every START_DOCUMENT and filled in document order; the item click
	 * handler indexes it by row position.
	 */
	public ArrayList<Host> HostS= null;
	private ListView mListView;
	private Button button;
	private Button logButton;
	private View mainLayout;
	private MyAdapter adapter;

	private InputStream stream;

	/**
	 * Only ever set to true, when a Log element is parsed, so the log button stays visible after
	 * one has been seen.
	 */
	private boolean isLogView;
	private String logOn;
	private boolean islogcheck;
	private String logPath;
	
	/**
	 * Both are static so that other activities, such as ThreeActivity, can read the XML text and
	 * write an edited copy back.
	 */
	public static String mPath		= "";//xml内容
	public static String mResult	= "";//修改后的xml内容
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater inflater = LayoutInflater.from(this);
		mainLayout = inflater.inflate(tdxTestTaapiXMLResourceUtil.getLayoutId(this, "taapi_main"), null);
		setContentView(mainLayout);
		
		mPath		=  	 getIntent().getStringExtra("path");
		
		// Clearing this makes a fresh launch parse the newly passed XML rather than edits left in
		// the static field by an earlier run.
		mResult		=	 "";

		Log.d("TAG","==mPath=="+mPath);
		
		button =(Button) mainLayout.findViewById(tdxTestTaapiXMLResourceUtil.getId(this, "button"));
		logButton =(Button) mainLayout.findViewById(tdxTestTaapiXMLResourceUtil.getId(this, "log_button"));
		mListView =(ListView) mainLayout.findViewById(tdxTestTaapiXMLResourceUtil.getId(this, "listview"));
		
		// Listeners are attached only when XML text was passed; otherwise the activity shows a
		// toast and finishes.
		if ( mPath !=null && mPath.length()!=0) {//传过来数据不为空
			//解析传过来的xml内容
			parsingXML();
			//button
			button.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) { 
					Toast.makeText(com.example.testactivity.TaapiMainActivity.this, "已废弃按钮！！！", Toast.LENGTH_LONG).show();
				}
			});
			//ListView
			mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
						long arg3) {
					/*更新详细界面*/
					Intent intent = new Intent();
					
					// The row position arg2 is used directly as the index into HostS, and is also
					// sent as a string under "arg2".
					intent.putExtra("Clusterid",HostS.get(arg2).getClusterId());
					intent.putExtra("id", 		HostS.get(arg2).getId());
					intent.putExtra("name", 	HostS.get(arg2).getName());
					intent.putExtra("addr", 	HostS.get(arg2).getAddr());
					intent.putExtra("port", 	HostS.get(arg2).getPort());
					intent.putExtra("cn", 		HostS.get(arg2).getCn());
					intent.putExtra("Factor", 	HostS.get(arg2).getWeightFactor());
					intent.putExtra("arg2",   	String.valueOf(arg2));
					intent.setClass(TaapiMainActivity.this, SenondActivity.class);
					startActivity(intent);
					overridePendingTransition(android.R.anim.fade_in, 0);
				}
			});
			
			//logButton
			logButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					Intent intent = new Intent();
					intent.putExtra("ischeck", 	islogcheck);
					intent.putExtra("adr", 		logPath);
					intent.setClass(TaapiMainActivity.this, LogSetActivity.class);
					startActivity(intent);
					overridePendingTransition(android.R.anim.fade_in, 0);
				}
			});

		} else {//传过来的数据为空
			Toast.makeText(this, "解析xml的地址为空，无法解析，请检查地址是否正确！！！", Toast.LENGTH_LONG).show();
			finish();
		}
	}

	/**
	 * 获取Host类的ArrayList
	 */
	public   List<Host> getPersons(InputStream pullInputStream) throws Exception{

		Host host=null;

		XmlPullParser pullParser=Xml.newPullParser();
		// The charset name matches the one parsingXML uses to encode the string into bytes.
		pullParser.setInput(pullInputStream,"Unicode");

		int event=pullParser.getEventType();
		// Holds the ID of the most recent Cluster start tag; each Host takes it. For <Cluster
		// ID="3"><Host .../></Cluster> the host gets "3". A Host before any Cluster gets "", and a
		// Cluster without ID yields null, which the check below skips.
		String strClusterId="";
		while(event !=XmlPullParser.END_DOCUMENT){
			switch (event) {
			/* 文档开始事件，可以进行数据初始化处理*/
			case XmlPullParser.START_DOCUMENT:
			{
				this.HostS		=new ArrayList<Host>();
				break;
			}
			/* 开始元素事件*/
			case XmlPullParser.START_TAG:
			{
				Log.d("TAG","===parser.getName()==="+pullParser.getName());

				if ("Host".equals(pullParser.getName())) {
					host=new Host();

					host.setId(				pullParser.getAttributeValue(null, "ID"));
					host.setName(			pullParser.getAttributeValue(null, "Name"));
					host.setAddr(			pullParser.getAttributeValue(null, "Addr"));
					host.setPort(			pullParser.getAttributeValue(null, "Port"));
					if (pullParser.getAttributeValue(null, "CN")!=null) {
						host.setCn(			pullParser.getAttributeValue(null, "CN"));
					}
					if (strClusterId!=null) {
						host.setClusterId(	strClusterId);
					}
					host.setWeightFactor(	pullParser.getAttributeValue(null, "WeightFactor"));
				} else if("Log".equals(pullParser.getName())) {
					isLogView	=	true;
					logOn		=	pullParser.getAttributeValue(null, "On");
					logPath		=	pullParser.getAttributeValue(null, "Path");
					
					if (logOn!=null && logOn.equals("1")) {//true
						islogcheck	=	true;
					} else {
						islogcheck	=	false;
					}
					if (logPath==null) {
						logPath = "";
					}
				} else if("Cluster".equals(pullParser.getName())) {
					strClusterId=pullParser.getAttributeValue(null, "ID");
				}

				break;
			}
			/*元素结束事件*/
			case XmlPullParser.END_TAG:
			{
				// The host is added on its end tag; a self-closing <Host/> still reports both
				// START_TAG and END_TAG.
				if ("Host".equals(pullParser.getName())) {
					this.HostS.add(host);
					host=null;
				}
				break;
			}
			}
			/*获取下一个事件*/
			event=pullParser.next();
		}
		return this.HostS;
	} 

	/**
	 * 获得xml包里面的所有数据
	 */
	public void parsingXML() {
		try {
			/*获取导入数据*/
			if (!mResult.isEmpty())
			{
				// Once edits exist they replace mPath, so later readers of mPath, such as
				// ThreeActivity, build on the edited XML.
				mPath		=	mResult;
			}

			// Java's "Unicode" charset encodes UTF-16 with a byte-order mark, from which the
			// parser can detect the encoding.
			ByteArrayInputStream bais = new ByteArrayInputStream(mPath.getBytes("Unicode"));//写入数据流

			/*XML解析流程*/
			getPersons(bais); 

		} catch (Exception e) {
			// On any parse failure, creates the tdxTest folder at the external storage root if it
			// is missing, then tells the user and closes.
			e.printStackTrace();
			/*  sdcard的TDXtest路径   */
			File sdcardDirFiles = Environment.getExternalStorageDirectory(); // 获取sdcard的根目录的File对象 
			String ret = sdcardDirFiles.getPath()+ "/tdxTest";//测试工具路徑
			File fp = new File(ret);
			if (!fp.exists()) 
			{  
				fp.mkdir(); 
			}
			Toast.makeText(this, "文件出错，将taapi.xml复制到绝对路径的tdxTest文件夹下，再重启应用", Toast.LENGTH_SHORT).show();
			finish();
		} 
	}

	@Override  
	protected void onResume() { 
		super.onResume();
		
		/*刷新界面*/
		parsingXML();
		// A new adapter over the rebuilt HostS replaces the previous one.
		adapter = new MyAdapter(TaapiMainActivity.this,HostS);     //实例化
		mListView.setAdapter(adapter);
		
		isLogSetView();
		
	}

	private void isLogSetView() {
		if (isLogView) {
			logButton.setVisibility(View.VISIBLE);
		} else {
			logButton.setVisibility(View.GONE);
		}
	}
	
	/*返回键事件，返回修改后的xml内容*/
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch(keyCode) {
		// Sets mResult, which is empty if nothing was edited, as the result; control then falls
		// through to the default back handling, which closes the activity.
		case KeyEvent.KEYCODE_BACK:
		{
			Intent intent = new Intent();     
			intent.putExtra("result", mResult);
			Log.d("TAG","==mResult="+mResult);
			setResult(RESULT_OK, intent);   
		}
		}

		return super.onKeyDown(keyCode, event);
	}
}

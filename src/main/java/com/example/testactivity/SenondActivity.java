/*
 * Shows one Host entry of a cluster configuration and lets the user change its address and port,
 * delete it, or open a screen to add another host. The host's fields arrive as Intent extras. The
 * edit and delete actions both work on the XML text in TaapiMainActivity.mPath: each parses it
 * into a DOM, finds the Cluster whose ID equals ClusterID and the Host inside it whose ID equals
 * id, changes or removes that Host, and writes the serialized document to
 * TaapiMainActivity.mResult. Both helpers return false on any exception and leave mResult
 * unchanged.
 */
package com.example.testactivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SenondActivity extends Activity {

	private View senondActivityView;
	private String ClusterID; // 集群ID
	private String id; // 唯一ID
	private String name; // 昵称名字
	private String addr; // Host的ip地址
	private String Port; // Host的端口号
	private String cn; // Host的CN
	private String WeightFactor; // 权重因子
	int index; // 节点在列表中的位置
	private EditText addrview;
	private EditText protview;
	private TextView idview;
	private TextView nameview;
	private TextView cnview;
	private TextView WeightFactorview;
	private LinearLayout CNlayout;
	private Button deleteButton;
	private Button amendButton;
	private Button addButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater inflater = LayoutInflater.from(this);
		senondActivityView = inflater.inflate(
				tdxTestTaapiXMLResourceUtil.getLayoutId(this, "senond_layout"),
				null);
		setContentView(senondActivityView);
		/**
		 * 获取传过来的Extra
		 */
		Intent intent = getIntent();
		// ClusterID and id are the match keys for the XML lookups, while addr and Port keep the
		// original values so an unchanged submit can be detected.
		ClusterID = intent.getStringExtra("Clusterid");
		id = intent.getStringExtra("id");
		name = intent.getStringExtra("name");
		addr = intent.getStringExtra("addr");
		Port = intent.getStringExtra("port");
		cn = intent.getStringExtra("cn");
		// Integer.parseInt throws if the "arg2" extra is missing or not a number, so the caller
		// must always supply it.
		index = Integer.parseInt(intent.getStringExtra("arg2"));
		WeightFactor = intent.getStringExtra("Factor");
		/**
		 * 根据控件类型将它的属性设置和intent传过来的属性一致
		 */
		idview = (TextView) senondActivityView.findViewById(tdxTestTaapiXMLResourceUtil
				.getId(this, "id"));
		nameview = (TextView) senondActivityView.findViewById(tdxTestTaapiXMLResourceUtil
				.getId(this, "Name"));
		cnview = (TextView) senondActivityView.findViewById(tdxTestTaapiXMLResourceUtil
				.getId(this, "CN"));
		WeightFactorview = (TextView) senondActivityView.findViewById(tdxTestTaapiXMLResourceUtil
				.getId(this, "WeightFactor"));
		addrview = (EditText) senondActivityView.findViewById(tdxTestTaapiXMLResourceUtil
				.getId(this, "Addr"));
		protview = (EditText) senondActivityView.findViewById(tdxTestTaapiXMLResourceUtil
				.getId(this, "Port"));
		amendButton = (Button) senondActivityView.findViewById(tdxTestTaapiXMLResourceUtil
				.getId(this, "amend"));
		deleteButton = (Button) senondActivityView.findViewById(tdxTestTaapiXMLResourceUtil
				.getId(this, "delete"));
		addButton = (Button) senondActivityView.findViewById(tdxTestTaapiXMLResourceUtil
				.getId(this, "add"));
		CNlayout = (LinearLayout) senondActivityView.findViewById(tdxTestTaapiXMLResourceUtil
				.getId(this, "CNvisiblt"));
		idview.setText(id);
		nameview.setText(name);
		// The cn extra is optional; without it the whole CN row is hidden instead of showing an
		// empty label.
		if (cn != null) {
			cnview.setText(cn);
		} else {
			CNlayout.setVisibility(View.GONE);
		}
		WeightFactorview.setText(WeightFactor);
		addrview.setText(addr);
		protview.setText(Port);
		setOnclick();
	}

	private void setOnclick() {
		//修改按钮的点击事件
		amendButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Submitting is refused only when both fields still equal the values passed in,
				// and changing either one is enough. For example, the same address with port 7709
				// changed to 7710 goes through.
				if (addr.equals(addrview.getText().toString())
						&& Port.equals(protview.getText().toString())) {
					Toast.makeText(SenondActivity.this, "没有修改不能提交！请做出修改后提交修改",
							Toast.LENGTH_LONG).show();
				} else {
					// On success the screen closes; on failure it stays open with the user's edits
					// intact.
					boolean amendSuc = amendXML(TaapiMainActivity.mPath);
					if (amendSuc) {
						Toast.makeText(SenondActivity.this, "修改成功！",
								Toast.LENGTH_LONG).show();
						finish();
						overridePendingTransition(0, android.R.anim.fade_out);
					} else {
						Toast.makeText(SenondActivity.this, "修改异常，未成功！",
								Toast.LENGTH_LONG).show();
					}
				}

			}
		});
		deleteButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				/**
				 * 删除应该弹出对话框，进行提示
				 */
				AlertDialog.Builder builder = new AlertDialog.Builder(SenondActivity.this);
				// Deletion runs only after the user confirms, and setCancelable(false) means the
				// dialog can be closed only through its two buttons.
				builder.setMessage("确定删除此服务器?")
						.setCancelable(false)
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								/**
								 * 传递过去的mResult直接就是删除掉该元素的字符串
								 */
								boolean suc = deleteXML(TaapiMainActivity.mPath);
								if (suc) {
									Toast.makeText(SenondActivity.this, "删除成功！", Toast.LENGTH_LONG).show();
									dialog.dismiss();
									finish();
									overridePendingTransition(0, android.R.anim.fade_out);
								} else {
									Toast.makeText(SenondActivity.this,
											"删除异常，未成功删除！", Toast.LENGTH_LONG).show();

								}
							}
						}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						}).show();
				builder.create();
			}
		});
		//添加按钮的点击事件
		addButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Passes only the cluster ID, under the key "ID", so the next screen knows which
				// cluster to add to; this screen stays on the back stack.
				Intent intent = new Intent();
				intent.putExtra("ID", ClusterID);
				intent.setClass(SenondActivity.this, ThreeActivity.class);
				startActivity(intent);
			}
		});
	}

	/**
	 * 修改XML文件
	 * 
	 * @param path XML内容字符串
	 * @return
	 */
	private Boolean amendXML(String path) {
		try {
			// 实例化一个factory对象
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// 实例化一个builder对象
			DocumentBuilder db = dbf.newDocumentBuilder();
			ByteArrayInputStream is = new ByteArrayInputStream(
					path.getBytes("Unicode"));
			Document doc = db.parse(is);

			// 获取所有Cluster节点
			NodeList Clusterlist = doc.getElementsByTagName("Cluster");
			int nClusterListLen = Clusterlist.getLength();
			// Only the first Cluster with a matching ID is examined, because of the break after
			// its host loop, even if the host is not found in it.
			for (int i = 0; i < nClusterListLen; i++) {
				// 遍历整个Cluster进行比较
				Element ClusterElement = (Element) Clusterlist.item(i);
				String strClusterId = ClusterElement.getAttribute("ID");
				if (strClusterId.equals(ClusterID)) {
					// 获取所有Host的信息
					NodeList Hostlist = ClusterElement
							.getElementsByTagName("Host");
					int nHostListLen = Hostlist.getLength();
					for (int j = 0; j < nHostListLen; j++) {
						// 遍历整个Host进行比较
						Element HostElement = (Element) Hostlist.item(j);
						String strHostId = HostElement.getAttribute("ID");
						// getAttribute returns an empty string, not null, when the attribute is
						// absent, so an element without an ID simply fails the comparison.
						if (strHostId.equals(id)) {
							// 将里面的指定属性进行修改
							HostElement.setAttribute("Addr", addrview.getText()
									.toString());
							HostElement.setAttribute("Port", protview.getText()
									.toString());
							break;
						}
					}
					break;
				}
			}

			// 下面的步骤为把修改后的xml转换为字符串，然后赋值给mResult
			TransformerFactory transformerFactory = TransformerFactory
					.newInstance();
			// If no Cluster or Host matched, the document is serialized unchanged and the method
			// still returns true.
			Transformer transformer = transformerFactory.newTransformer();
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");// 设置编码
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			transformer.transform(new DOMSource(doc), new StreamResult(baos));
			// The transformer writes UTF-8 bytes, and this toString() decodes them with the
			// platform default charset.
			String strXml = baos.toString();
			Log.d("TAG", "==" + "str=amend=" + strXml);
			TaapiMainActivity.mResult = strXml;
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

	}

	/**
	 * 从指定Cluster中删除当前Host节点。
	 */
	private Boolean deleteXML(String path) {
		try {
			// 实例化一个factory对象
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// 实例化一个builder对象
			DocumentBuilder db = dbf.newDocumentBuilder();
			ByteArrayInputStream is = new ByteArrayInputStream(
					path.getBytes("Unicode"));
			Document doc = db.parse(is);

			// 获取所有Cluster节点
			NodeList Clusterlist = doc.getElementsByTagName("Cluster");
			int nClusterListLen = Clusterlist.getLength();
			for (int i = 0; i < nClusterListLen; i++) {
				Element ClusterElement = (Element) Clusterlist.item(i);
				String strClusterId = ClusterElement.getAttribute("ID");
				if (strClusterId.equals(ClusterID)) {
					NodeList Hostlist = ClusterElement
							.getElementsByTagName("Host");
					int nHostListLen = Hostlist.getLength();
					// getElementsByTagName searches all descendants, but removeChild requires a
					// direct child of the Cluster. A Host nested deeper would throw a
					// DOMException, which is caught below and reported as failure.
					for (int j = 0; j < nHostListLen; j++) {
						Element HostElement = (Element) Hostlist.item(j);
						String strHostId = HostElement.getAttribute("ID");
						if (strHostId.equals(id)) {
							ClusterElement.removeChild(HostElement);
							// 下面的步骤为把修改后的xml转换为字符串，然后赋值给mResult
							TransformerFactory transformerFactory = TransformerFactory
									.newInstance();
							Transformer transformer = transformerFactory
									.newTransformer();
							ByteArrayOutputStream baos = new ByteArrayOutputStream();
							transformer.transform(new DOMSource(doc),
									new StreamResult(baos));
							String strXml = baos.toString("UTF-8");
							Log.d("TAG", "==" + "str=delete=" + strXml);
							TaapiMainActivity.mResult = strXml;
							// Stopping right after the removal matters because the Host NodeList
							// is live and shrinks, so continuing with the saved length would skip
							// or overrun entries.
							break;
						}
					}
					break;
				}
			}
			// Unlike amendXML, serialization happens only when a Host was removed; with no match
			// the method returns true without touching mResult.
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

}

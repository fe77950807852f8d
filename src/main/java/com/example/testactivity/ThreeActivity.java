/*
 * A form screen that adds a Host element under the Cluster whose ID arrives in the "ID" intent
 * extra. On creation, ParentNodeName parses TaapiMainActivity.mPath with DOM to label the target
 * cluster. When the add button is clicked, the required fields are checked. addElement then parses
 * the same text, appends the new Host, serializes the document and stores it in
 * TaapiMainActivity.mResult, which the main screen picks up when it resumes. Each method reparses
 * the string on its own; they share only mID and mNode.
 */
package com.example.testactivity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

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

/*实现新节点的添加。xml的增加*/
public class ThreeActivity extends Activity {

	private EditText IDThreeView, NameThreeView, AddrThreeView, ProtThreeView, CNThreeView, WeightFactorThreeView;
	private Button add;
	private View threeActivityView;

	/**
	 * Label "(ID)Name" of the matched cluster; stays null if no Cluster has that ID or parsing
	 * fails.
	 */
	private String mNode;
	private String mID;
	private TextView threeClusterView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LayoutInflater inflater = LayoutInflater.from(ThreeActivity.this);
		threeActivityView = inflater.inflate(tdxTestTaapiXMLResourceUtil.getLayoutId(this, "three_layout"), null);
		setContentView(threeActivityView);

		mID		  =	getIntent().getStringExtra("ID");

		IDThreeView				=	(EditText) threeActivityView.findViewById(tdxTestTaapiXMLResourceUtil.getId(this, "threeid"));
		NameThreeView			=	(EditText) threeActivityView.findViewById(tdxTestTaapiXMLResourceUtil.getId(this, "threename"));
		AddrThreeView			=	(EditText) threeActivityView.findViewById(tdxTestTaapiXMLResourceUtil.getId(this, "threeidAddr"));
		ProtThreeView			=	(EditText) threeActivityView.findViewById(tdxTestTaapiXMLResourceUtil.getId(this, "threeidPort"));
		CNThreeView				=	(EditText) threeActivityView.findViewById(tdxTestTaapiXMLResourceUtil.getId(this, "threeidCN"));
		WeightFactorThreeView	=	(EditText) threeActivityView.findViewById(tdxTestTaapiXMLResourceUtil.getId(this, "threeWeightFactor"));

		add					=	(Button) threeActivityView.findViewById(tdxTestTaapiXMLResourceUtil.getId(this, "amendAdd"));

		threeClusterView		= 	(TextView) threeActivityView.findViewById(tdxTestTaapiXMLResourceUtil.getId(this, "threeCluster"));

		// mPath already holds earlier edits once the main screen has reparsed them, so successive
		// additions build on each other.
		ParentNodeName(TaapiMainActivity.mPath);

		threeClusterView.setText(mNode);


		add.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				// Fields are checked in order and only the first empty one is reported; CN is
				// optional.
				if (IDThreeView.getText().toString().length()==0) {
					Toast.makeText(ThreeActivity.this, "id不能为空！", Toast.LENGTH_LONG).show();
				}  else if (NameThreeView.getText().toString().length()==0) {
					Toast.makeText(ThreeActivity.this, "name不能为空！", Toast.LENGTH_LONG).show();
				}  else if (AddrThreeView.getText().toString().length()==0) {
					Toast.makeText(ThreeActivity.this, "addr不能为空！", Toast.LENGTH_LONG).show();
				}  else if (ProtThreeView.getText().toString().length()==0) {
					Toast.makeText(ThreeActivity.this, "prot不能为空！", Toast.LENGTH_LONG).show();
				}  else if (WeightFactorThreeView.getText().toString().length()==0) {
					Toast.makeText(ThreeActivity.this, "WeightFactor不能为空！", Toast.LENGTH_LONG).show();
				}else {
					/*根据id找到父节点，如果id存在则按当前数值增加节点属性*/
					boolean addElementSUC = addElement(TaapiMainActivity.mPath);
					if (addElementSUC) {
						// Returns to the main screen, whose onResume reparses mResult to show the
						// new host.
						finish();
						Toast.makeText(ThreeActivity.this, "添加成功！添加点位于：" + mNode, Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(ThreeActivity.this, "添加失败！", Toast.LENGTH_LONG).show();					
					}
				}


			}
		});

	}



	/*向父节点下添加新节点
	 * 
	 * 	//步骤  ：
	//1>、把xml文档读入内存（Dom树结构）
	//2>、操作Dom树，增加节点。
	//3>、把Dom最终结果保存到TaapiMainActivity.mResult
	 */
	private Boolean addElement(String path) {
		try {

			//读入
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();    
			dbf.setExpandEntityReferences(false);
			DocumentBuilder db = dbf.newDocumentBuilder();    

			//倒入xml String
			ByteArrayInputStream is = new ByteArrayInputStream(path.getBytes("Unicode"));
			Document doc = db.parse(is);

			Element Host = doc.createElement("Host");	//Host节点
			Host.setAttribute("ID", IDThreeView.getText().toString());
			Host.setAttribute("Name", NameThreeView.getText().toString());
			Host.setAttribute("Addr", AddrThreeView.getText().toString());
			Host.setAttribute("Port", ProtThreeView.getText().toString());
			// CN is written only when filled in; the main screen's parser leaves CN unset when the
			// attribute is absent.
			if (CNThreeView.getText().toString().length()!=0) {
				Host.setAttribute("CN", CNThreeView.getText().toString());
			}
			Host.setAttribute("WeightFactor", WeightFactorThreeView.getText().toString());

			NodeList list = doc.getElementsByTagName("Cluster");  //父节点

			// Only the first Cluster whose ID equals mID receives the Host; if none matches, the
			// document is serialized without it and true is still returned.
			for (int i = 0; i < list.getLength(); i++) {
				Element brandElement = (Element) list.item(i);
				String brandName = brandElement.getAttribute("ID");
				if (brandName.equals(mID)) {
					brandElement.appendChild(Host);
					break;
				} 
			}

			TransformerFactory transformerFactory = TransformerFactory.newInstance(); 
			Transformer transformer = transformerFactory.newTransformer(); 


			ByteArrayOutputStream  baos = new ByteArrayOutputStream(); 

			transformer.transform(new DOMSource(doc), new StreamResult(baos)); 


			// The default Transformer output encoding is UTF-8, so the bytes are decoded with it
			// before being stored as a Java string.
			String strXml = baos.toString("UTF-8");
			Log.d("TAG","==str=add="+strXml);
			// The main screen's next parsingXML copies this into mPath and shows it.
			TaapiMainActivity.mResult = strXml;
			return true;

		} catch (Exception e) {
			// Any parse or transform failure returns false and leaves mResult unchanged.
			e.printStackTrace();
			return false;
		}
	}

	/********
	 * 通过传过来的ID找到父节点
	 * @param path xml内容
	 */
	private void ParentNodeName(String path) {

		try {
			//读入
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();    
			dbf.setExpandEntityReferences(false);
			DocumentBuilder db = dbf.newDocumentBuilder();    

			//倒入xml String
			ByteArrayInputStream is = new ByteArrayInputStream(path.getBytes("Unicode"));
			Document doc = db.parse(is);

			NodeList list = doc.getElementsByTagName("Cluster");
			for (int i = 0; i < list.getLength(); i++) {
				Element brandElement = (Element) list.item(i);
				String brandName = brandElement.getAttribute("ID");
				// getAttribute returns "" when ID is absent, and the comparison is false when mID
				// is null, so no label is set in either case.
				if (brandName.equals(mID)) {
					mNode = "("+ mID +")" + brandElement.getAttribute("Name");
					break;
				} 

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}

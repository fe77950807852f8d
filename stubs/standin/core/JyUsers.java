// Stand-in for the native core's record of the trading accounts that logged in (libTdxAndroidCore, not in
// the project): on the login's success notification (16385) it keeps the account in user/user.xml under
// the user path, latest first, in the form that tdxJyInfo.tdxUserRecored reads:
// <Nodes recored="n"><Node dlzh khh qsid dlyybid dlfs (host type) dllx (login type) aqfs uselevel2/></Nodes>.
package standin.core;

import com.syvitix.AndroidCore.tdxParam;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

final class JyUsers {
	private JyUsers() {
	}

	/** UIViewBase notification of a trading login that took: session, login type, account, host mask, -, branch, broker, client. */
	static final int MSG_JYLOGINSUC = 16385;
	static final String FILE = "user/user.xml";

	static int saved(tdxParam p) {
		try {
			File f = Core.file(FILE);
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			Document doc = f.isFile() ? factory.newDocumentBuilder().parse(f) : factory.newDocumentBuilder().newDocument();
			Element root = doc.getDocumentElement();
			if (root == null) {
				root = doc.createElement("Nodes");
				doc.appendChild(root);
			}
			int mask = p.getIntParamByNo(3, 1);
			String hostType = "" + (Integer.bitCount(mask) == 1 ? Integer.numberOfTrailingZeros(mask) : mask);
			Element node = doc.createElement("Node");
			node.setAttribute("dlzh", p.getParamByNo(2));
			node.setAttribute("khh", p.getParamByNo(7));
			node.setAttribute("qsid", p.getParamByNo(6));
			node.setAttribute("dlyybid", p.getParamByNo(5));
			node.setAttribute("dlfs", hostType);
			node.setAttribute("dllx", p.getParamByNo(1));
			node.setAttribute("aqfs", "0");
			node.setAttribute("uselevel2", "0");
			NodeList all = root.getElementsByTagName("Node");
			for (int i = all.getLength() - 1; i >= 0; i--) {
				Element one = (Element) all.item(i);
				if (one.getAttribute("dlzh").equals(node.getAttribute("dlzh")) && one.getAttribute("dlfs").equals(hostType)
						&& one.getAttribute("qsid").equals(node.getAttribute("qsid")))
					root.removeChild(one);
			}
			root.insertBefore(node, root.getFirstChild());
			root.setAttribute("recored", "" + root.getElementsByTagName("Node").getLength());
			StringWriter out = new StringWriter();
			Transformer t = TransformerFactory.newInstance().newTransformer();
			t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			t.transform(new DOMSource(doc), new StreamResult(out));
			return Core.write(f, out.toString()) ? 1 : 0;
		} catch (Exception e) {
			return 0;
		}
	}
}

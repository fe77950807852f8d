// Stand-in for the native core's record of the trading accounts that logged in (libTdxAndroidCore, not in
// the project): on the login's success notification (16385) it keeps the account in user/user.xml under
// the user path, latest first, and drops it when the account management deletes it (0x1001, by its
// session name account_broker_branch_hosttype), in the form that tdxJyInfo.tdxUserRecored reads:
// <Nodes recored="n"><Node dlzh khh qsid dlyybid dlfs (host type) dllx (login type) aqfs uselevel2/></Nodes>.
// It also keeps each session's trade password in memory (SetEncrptPwd / GetEncrptPwd) while the program runs.
package standin.core;

import com.syvitix.AndroidCore.tdxParam;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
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
	/** UIJyzhglViewEx's notification: delete the account of the session (param 0). */
	static final int MSG_DELJYZH = 0x1001;
	static final String FILE = "user/user.xml";
	/** Trade passwords by session name. */
	static final Map<String, String> PASSWORDS = new HashMap<>();

	private static Document read() throws Exception {
		File f = Core.file(FILE);
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		Document doc = f.isFile() ? factory.newDocumentBuilder().parse(f) : factory.newDocumentBuilder().newDocument();
		if (doc.getDocumentElement() == null)
			doc.appendChild(doc.createElement("Nodes"));
		return doc;
	}

	/** Removes the accounts of dlzh, broker and host type; returns how many. */
	private static int remove(Element root, String dlzh, String qsid, String hostType) {
		NodeList all = root.getElementsByTagName("Node");
		int removed = 0;
		for (int i = all.getLength() - 1; i >= 0; i--) {
			Element one = (Element) all.item(i);
			if (one.getAttribute("dlzh").equals(dlzh) && one.getAttribute("dlfs").equals(hostType)
					&& one.getAttribute("qsid").equals(qsid)) {
				root.removeChild(one);
				removed++;
			}
		}
		return removed;
	}

	private static boolean write(Document doc) throws Exception {
		Element root = doc.getDocumentElement();
		root.setAttribute("recored", "" + root.getElementsByTagName("Node").getLength());
		StringWriter out = new StringWriter();
		Transformer t = TransformerFactory.newInstance().newTransformer();
		t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
		t.transform(new DOMSource(doc), new StreamResult(out));
		return Core.write(Core.file(FILE), out.toString());
	}

	static int deleted(String session) {
		String[] parts = session == null ? new String[0] : session.split("_");
		if (parts.length < 4)
			return 0;
		String dlzh = String.join("_", Arrays.copyOf(parts, parts.length - 3));
		try {
			Document doc = read();
			return remove(doc.getDocumentElement(), dlzh, parts[parts.length - 3], parts[parts.length - 1]) > 0 && write(doc) ? 1 : 0;
		} catch (Exception e) {
			return 0;
		}
	}

	static int saved(tdxParam p) {
		try {
			Document doc = read();
			Element root = doc.getDocumentElement();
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
			remove(root, node.getAttribute("dlzh"), node.getAttribute("qsid"), hostType);
			root.insertBefore(node, root.getFirstChild());
			return write(doc) ? 1 : 0;
		} catch (Exception e) {
			return 0;
		}
	}
}

/*
 * Parses an XML stream whose root is config into three values: a homepage path list, a feedback
 * path, and a map from environment name to host. Parsing runs once, inside the constructor. Any
 * exception is logged and shown in a toast instead of being thrown, so the object holds whatever
 * was parsed before the failure. The getters return the live fields that Config reads.
 */
package com.tencent.tws.phoneside.feedback.config;

import android.widget.Toast;

import com.tencent.tws.framework.global.GlobalObj;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import qrom.component.log.QRomLog;

class WebConfigProviderImpl implements IWebConfigProvider {

	private InputStream mInputStream;
	private Map<String, String> mWebHostEnvironmentMap;
	private List<String> mHomePageRelativePathList = new ArrayList<String>();
	private String mFeedbackRelativePath = "";

	/**
	 * The stream is not closed here. Config closes it after construction.
	 */
	public WebConfigProviderImpl(InputStream inputStream) {
		mInputStream = inputStream;
		mWebHostEnvironmentMap = new HashMap<String, String>();
		// Because every exception is caught, construction always succeeds, even on bad XML or a
		// null stream.
		try {
			parse();
		} catch (Exception e) {
			QRomLog.e(Variables.LOG_TAG, e);
			Toast.makeText(GlobalObj.g_appContext, "config parse failed, " + e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

	private void parse() throws IOException, ParserConfigurationException, SAXException {
		Document document = null;
		Element root = null;

		DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
		DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
		document = docBuilder.parse(mInputStream);
		root = document.getDocumentElement();
		// The root element must be named config.
		if (!root.getNodeName().equals("config")) {
			throw new SAXException("root node tag name should be config");
		}

		NodeList rootChildList = root.getChildNodes();
		if (rootChildList == null || rootChildList.getLength() <= 0) {
			throw new SAXException("config should not be empty");
		}

		// Only direct children of the root are examined. Children with other names, such as
		// whitespace text nodes, are skipped. A later feedback element overwrites an earlier one.
		// Several homepage elements append to one list.
		for (int i = 0; i < rootChildList.getLength(); i++) {
			Node node = rootChildList.item(i);

			if (node.getNodeName().equals("homepage")) {
				processHomePage(node);
			} else if (node.getNodeName().equals("feedback")) {
				mFeedbackRelativePath = node.getTextContent().trim();
			} else if (node.getNodeName().equals("environments")) {
				processEnvironments(node);
			}
		}

		// These checks run after the loop, so the order of the elements in the file does not
		// matter.
		if (mHomePageRelativePathList.isEmpty()) {
			throw new SAXException("homepage should be set and not empty!");
		}
		
		// The default value is stored before the throw, so getFeedbackRelativePath returns
		// feedback.html even though the constructor reports a failure.
		if (mFeedbackRelativePath == null || mFeedbackRelativePath.isEmpty()) {
			// use default value
			mFeedbackRelativePath = Config.DEFAULT_FEEDBACK_FILENAME;
			throw new SAXException("feedback should be set and not empty! use default!");
			
		}
	}

	private void processHomePage(Node node) {
		NodeList childList = node.getChildNodes();
		if (childList == null)
			return;

		for (int i = 0; i < childList.getLength(); i++) {
			Node child = childList.item(i);
			if (child.getNodeName().equals("item")) {
				// Homepage items, unlike the feedback path, are stored without trimming.
				mHomePageRelativePathList.add(child.getTextContent());
			}
		}
	}

	private void processEnvironments(Node node) {
		NodeList childList = node.getChildNodes();
		if (childList == null || childList.getLength() <= 0)
			return;

		for (int i = 0; i < childList.getLength(); i++) {
			Node child = childList.item(i);
			// Every child node is stored under its node name. For example, an element named gamma
			// maps to its trimmed text, a whitespace text node adds a "#text" entry with an empty
			// value, and a repeated name keeps the last value.
			mWebHostEnvironmentMap.put(child.getNodeName(), child.getTextContent().trim());
		}
	}

	@Override
	public List<String> getHomePageRelativePathList() {
		// Returns the internal list itself, so changes made by callers change this provider's
		// state.
		return mHomePageRelativePathList;
	}

	@Override
	public String getFeedbackRelativePath() {
		return mFeedbackRelativePath;
	}

	@Override
	public Map<String, String> getWebEnvironmentHosts() {
		return mWebHostEnvironmentMap;
	}
}

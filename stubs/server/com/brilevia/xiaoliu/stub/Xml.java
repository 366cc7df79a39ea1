// Stand-in for the shop's server (part of the test build): the XML envelope.
package com.brilevia.xiaoliu.stub;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Part of the stand-in of the shop's server: the XML envelope. {@link Req} is a parsed request
 * (util/XmlUtils createXml, createAddOrderInfoXML, createEvaluationsXML); {@link Answer} builds
 * the reply the frame/analysis parsers read: resultcode and resultdesc first, then the data.
 */
public final class Xml {

	private Xml() {
	}

	public static final class Req {
		/** head/modular, head/requestname, head/username, head/password */
		public final String modular, request, user, pass;
		/** body/page fromnum and tonum, "" without a page */
		public final String from, to;
		/** The leaves directly under body, body/info and body/list (the add-order and evaluation shapes). */
		public final Map<String, String> p = new LinkedHashMap<String, String>();
		/** body/list/info* (order lines, evaluations), each as its leaves. */
		public final List<Map<String, String>> items = new ArrayList<Map<String, String>>();
		/** The whole document, for anything else (e.g. fzjt/sign). */
		public final Element root;

		Req(String body) throws Exception {
			root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new ByteArrayInputStream(body.getBytes("UTF-8"))).getDocumentElement();
			Map<String, String> head = leaves(child(root, "head"));
			modular = text(head.get("modular"));
			request = text(head.get("requestname"));
			user = text(head.get("username"));
			pass = text(head.get("password"));
			Element b = child(root, "body");
			Map<String, String> page = leaves(child(b, "page"));
			from = text(page.get("fromnum"));
			to = text(page.get("tonum"));
			p.putAll(leaves(b));
			p.putAll(leaves(child(b, "info")));
			Element list = child(b, "list");
			p.putAll(leaves(list));
			for (Element info : children(list, "info")) {
				items.add(leaves(info));
			}
		}

		/** A parameter, "" when absent. */
		public String p(String key) {
			return text(p.get(key));
		}

		/** fromnum/tonum as numbers; def when absent or not a number. */
		public int from(int def) {
			return num(from, def);
		}

		public int to(int def) {
			return num(to, def);
		}
	}

	/** The answer of one operation: code "0" unless failed; data elements in the order written. */
	public static final class Answer {
		String code = "0", desc = "成功";
		private final StringBuilder data = new StringBuilder();

		public Answer fail(String code, String desc) {
			this.code = code;
			this.desc = desc;
			return this;
		}

		/** &lt;tag&gt;value&lt;/tag&gt; (null writes an empty element). */
		public Answer el(String tag, Object value) {
			data.append('<').append(tag).append('>').append(esc(value)).append("</").append(tag).append('>');
			return this;
		}

		/** A container's start tag. */
		public Answer open(String tag) {
			data.append('<').append(tag).append('>');
			return this;
		}

		public Answer close(String tag) {
			data.append("</").append(tag).append('>');
			return this;
		}

		/** Each entry as an element, in map order. */
		public Answer fields(Map<String, ?> m) {
			for (Map.Entry<String, ?> e : m.entrySet()) {
				el(e.getKey(), e.getValue());
			}
			return this;
		}

		/** &lt;tag&gt;fields&lt;/tag&gt; */
		public Answer item(String tag, Map<String, ?> m) {
			return open(tag).fields(m).close(tag);
		}

		public Answer items(String tag, Collection<? extends Map<String, ?>> ms) {
			for (Map<String, ?> m : ms) {
				item(tag, m);
			}
			return this;
		}

		public Answer info(Map<String, ?> m) {
			return item("info", m);
		}

		public String toXml() {
			return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><fzjt><body><resultcode>" + esc(code)
					+ "</resultcode><resultdesc>" + esc(desc) + "</resultdesc>" + data + "</body></fzjt>";
		}
	}

	/** First child element with the name, or null. */
	public static Element child(Element parent, String name) {
		List<Element> found = children(parent, name);
		return found.isEmpty() ? null : found.get(0);
	}

	/** Child elements with the name (all child elements for null). */
	public static List<Element> children(Element parent, String name) {
		List<Element> out = new ArrayList<Element>();
		if (parent != null) {
			for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
				if (n instanceof Element && (name == null || name.equals(n.getNodeName()))) {
					out.add((Element) n);
				}
			}
		}
		return out;
	}

	/** The child elements that hold no elements, name to text. */
	public static Map<String, String> leaves(Element parent) {
		Map<String, String> out = new LinkedHashMap<String, String>();
		for (Element e : children(parent, null)) {
			if (children(e, null).isEmpty()) {
				out.put(e.getNodeName(), e.getTextContent());
			}
		}
		return out;
	}

	static String text(String s) {
		return s == null ? "" : s;
	}

	static int num(String s, int def) {
		try {
			return Integer.parseInt(s.trim());
		} catch (Exception e) {
			return def;
		}
	}

	static String esc(Object value) {
		return value == null ? "" : String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}

// Stand-in for the ksoap2-android library (not served by any registry): only the members the app calls.
package org.ksoap2.serialization;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xmlpull.v1.XmlPullParserException;

/** Writes a SoapObject request as a SOAP 1.1 envelope and reads a reply back into bodyIn. */
public class SoapSerializationEnvelope extends SoapEnvelope {
	/** .NET services want the parameters in the method's namespace, unprefixed. */
	public boolean dotNet;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = soapObject;
	}

	public String write() {
		SoapObject request = (SoapObject) bodyOut;
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		sb.append("<soap:Envelope xmlns:soap=\"").append(ENV).append("\"><soap:Body>");
		// dotNet is ignored: parameters always take the method's namespace, as in ksoap2 only with
		// dotNet set.
		sb.append('<').append(request.name).append(" xmlns=\"").append(request.namespace).append("\">");
		for (PropertyInfo p : request.properties) {
			sb.append('<').append(p.name).append('>').append(escape(String.valueOf(p.value)))
					.append("</").append(p.name).append('>');
		}
		sb.append("</").append(request.name).append("></soap:Body></soap:Envelope>");
		return sb.toString();
	}

	/** Reads the first element of the reply's Body: a fault throws, otherwise its children become properties. */
	public void read(String xml) throws XmlPullParserException {
		Document doc;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			doc = factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
		} catch (Exception e) {
			throw new XmlPullParserException("Unreadable SOAP reply: " + e.getMessage());
		}
		NodeList bodies = doc.getElementsByTagNameNS(ENV, "Body");
		if (bodies.getLength() == 0) {
			throw new XmlPullParserException("No SOAP body in reply");
		}
		Element response = firstElement(bodies.item(0));
		if (response == null) {
			throw new XmlPullParserException("Empty SOAP body in reply");
		}
		if ("Fault".equals(response.getLocalName())) {
			throw new XmlPullParserException(response.getTextContent());
		}
		SoapObject result = new SoapObject(response.getNamespaceURI(), response.getLocalName());
		for (Node n = response.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				// Values are plain Strings, where ksoap2 gives SoapPrimitive.
				result.addProperty(n.getLocalName(), n.getTextContent());
			}
		}
		bodyIn = result;
	}

	private static Element firstElement(Node parent) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				return (Element) n;
			}
		}
		return null;
	}

	static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}

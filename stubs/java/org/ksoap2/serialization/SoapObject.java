// Stand-in for the ksoap2-android library (not served by any registry): only the members the app calls.
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

/** A SOAP element with named child properties, used both for requests and for parsed replies. */
public class SoapObject {
	final String namespace;
	final String name;
	final List<PropertyInfo> properties = new ArrayList<PropertyInfo>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public SoapObject addProperty(PropertyInfo info) {
		properties.add(info);
		return this;
	}

	public SoapObject addProperty(String name, Object value) {
		PropertyInfo info = new PropertyInfo();
		info.setName(name);
		info.setValue(value);
		return addProperty(info);
	}

	public Object getProperty(int index) {
		return properties.get(index).value;
	}
}

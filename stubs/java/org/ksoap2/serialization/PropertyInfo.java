// Stand-in for the ksoap2-android library (not served by any registry): only the members the app calls.
package org.ksoap2.serialization;

/** A named, typed value of a SOAP request. */
public class PropertyInfo {
	public String name;
	public Object value;
	public Object type;

	public void setName(String name) {
		this.name = name;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	public void setType(Object type) {
		this.type = type;
	}
}

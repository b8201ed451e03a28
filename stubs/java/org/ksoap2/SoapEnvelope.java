// Stand-in for the ksoap2-android library (not served by any registry): only the members the app calls.
package org.ksoap2;

/** A SOAP envelope: the request to write and the body that the reply brought. */
public class SoapEnvelope {
	public static final int VER11 = 110;
	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	public final int version;
	/** The parsed reply body: a SoapObject holding the method's result properties. */
	public Object bodyIn;
	/** The request body to send. */
	public Object bodyOut;

	public SoapEnvelope(int version) {
		this.version = version;
	}
}

/*
 * Asks the ForgotPassword SOAP operation to handle the given mobile number, blocking on the
 * calling thread with a 12000 ms timeout. The outcome reaches the screen only through the static
 * RegLoginPage.finalstrresponse. It holds the raw reply on success and "false" on any exception. A
 * failure shows a toast on the UI thread.
 */
package com.garvivik;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.quavania.samples.rssreader.data.RSSItem;

import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class WebServiceForgotPassword {

	private final String NAMESPACE = "http://tempuri.org/";
	private final String URL = Util.serverlink;
	private final String SOAP_ACTION = "http://tempuri.org/ForgotPassword";
	private final String METHOD_NAME = "ForgotPassword";
	Context con;

	public WebServiceForgotPassword(String mobilenum) {

		// The shared list is replaced even though this class does not read it.
		Util.itemlist1 = new ArrayList<RSSItem>();
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		// The Context is the calling screen's, from a static field that it sets in onCreate; its
		// toasts go through runOnUiThread.
		con = RegLoginPage.conn;
		PropertyInfo MobileN1 = new PropertyInfo();
		MobileN1.setName("MobileNo");
		MobileN1.setValue(mobilenum);
		MobileN1.setType(String.class);
		request.addProperty(MobileN1);
				
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11); //Define Envelope
		envelope.dotNet = true;

		//Set output SOAP object
		envelope.setOutputSoapObject(request);

		//Create HTTP call object
		HttpTransportSE se = new HttpTransportSE(URL, 12000);

		try {
			//Invoke web service
			se.call(SOAP_ACTION, envelope);
			//Get the response
			SoapObject response = (SoapObject) envelope.bodyIn;

			String strResult = response.getProperty(0).toString();
			// The raw reply is stored before it is checked, so callers read finalstrresponse once
			// the constructor returns.
			RegLoginPage.finalstrresponse = strResult;
			// The test is an exact match, so a reply such as " false" counts as ordinary text.
			if (strResult.equals("false")) {
				((Activity) con).runOnUiThread(new Runnable() {
					public void run() {
						Toast
								.makeText(
										con,
										"There is some system problem. Please try after some time",
										Toast.LENGTH_SHORT).show();
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
			// This sets the same "false" value the server can return, so a caller cannot tell a
			// network or parsing failure from a server refusal.
			RegLoginPage.finalstrresponse = "false";
			((Activity) con).runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(con, "There is some system problem. Please try after some time", Toast.LENGTH_SHORT).show();
				}
			});
		}

	}
}

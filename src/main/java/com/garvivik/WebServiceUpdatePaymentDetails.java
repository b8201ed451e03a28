/*
 * Sends the current user's payment transaction reference to the UpdatePaymentDetails SOAP
 * operation. On an OK reply it marks the user as paid in both the "SGoPlay" preferences and the
 * user's EL_USER_TBL row. The whole network call runs inside the constructor and blocks the
 * calling thread for up to 12 seconds. SplashScreen.con and ViewPagerStyle1Activity's adapter and
 * pager must already be set.
 */
package com.garvivik;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class WebServiceUpdatePaymentDetails {
	public static int UserId = 0;
	Context con;
	public SharedPreferences settings;
	String data;

	private final String NAMESPACE = "http://tempuri.org/";
	private final String URL = Util.serverlink;
	private final String SOAP_ACTION = "http://tempuri.org/UpdatePaymentDetails";
	private final String METHOD_NAME = "UpdatePaymentDetails";
	
	public WebServiceUpdatePaymentDetails(String TransactionId) { 
		Util.itemlist1 = new ArrayList<>();
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

		con = SplashScreen.con;
		settings = con.getSharedPreferences("SGoPlay", 0);

		PropertyInfo UserId1 = new PropertyInfo();
		UserId1.setName("UserId");
		// The user id comes from the USERID preference, and a missing key sends 0.
		UserId1.setValue(settings.getInt("USERID",0));
		UserId1.setType(Integer.class);
		request.addProperty(UserId1);

		PropertyInfo PaymentDetails1 = new PropertyInfo();
		PaymentDetails1.setName("PaymentDetails");
		PaymentDetails1.setValue(TransactionId);
		PaymentDetails1.setType(String.class);
		request.addProperty(PaymentDetails1);
		
		PropertyInfo PaymentSource1 = new PropertyInfo();
		PaymentSource1.setName("PaymentSource");
		PaymentSource1.setValue("ANDROID");
		PaymentSource1.setType(String.class);
		request.addProperty(PaymentSource1);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 12000);

		try {
				androidHttpTransport.call(SOAP_ACTION, envelope);
				// The reply is the first property of the response body as text. The branches test
				// it in order, so a reply holding both "anyType{}" and "OK" takes the first
				// branch.
				final String strResult = ((SoapObject)envelope.bodyIn).getProperty(0).toString();
				if (strResult.contains("anyType{}")) {
					Toast.makeText(con, "" + strResult, Toast.LENGTH_SHORT).show();
				} else if (strResult.contains("OK")) {
					SharedPreferences.Editor editor = settings.edit();
					editor.putString("PayStatus", "Y");
					editor.commit();
					// The adapter is reopened when its readable database is closed, because the
					// update below goes through it.
					if (!ViewPagerStyle1Activity.dbAdapter.getReadableDatabase().isOpen()) {
						ViewPagerStyle1Activity.dbAdapter.openDataBase();
					}
					// USERID is the single argument bound to ID=?, so only that user's row gets
					// PayStatus Y.
					String[] tableColumns = {String.valueOf(settings.getInt("USERID",0))};
					ContentValues ConfigValues = new ContentValues();
					ConfigValues.put("PayStatus", "Y");
					ViewPagerStyle1Activity.dbAdapter.updateRecordInDB("EL_USER_TBL", ConfigValues, "ID=?",tableColumns);
					try {
						// A failure while moving to page 3 is only logged, so the stored paid
						// status is kept.
						ViewPagerStyle1Activity._mViewPager.setCurrentItem(3);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if (strResult.equals("false")) {
					((Activity) con).runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(con, "There is some system problem. Please try after some time",Toast.LENGTH_SHORT).show();
						}
					});
				}
		} catch (Exception e) {
			// Errors are printed and swallowed, and the caller gets no failure signal.
			e.printStackTrace();
		}
	}
}

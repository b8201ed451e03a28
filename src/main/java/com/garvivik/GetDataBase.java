/*
 * Downloads a zipped database on a background thread, writes it to the app's private files and
 * extracts every entry into the directory that holds the app's databases. Entries whose resolved
 * path falls outside that directory are skipped. The zip is then deleted, and the SplashScreen
 * activity is started from the finally block whether the download and extraction succeeded or
 * failed. A horizontal progress dialog is updated from the worker thread, and the back key is held
 * so the user cannot leave mid-download.
 */
package com.garvivik;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class GetDataBase extends Activity 
{
	/**
	 * Tag used for this screen's log lines.
	 */
	public static final String Screen="Data";
	Context context=this;
	DBAdapter dbAdapter;
	ProgressDialog dialog;
	Thread background;
	File objF;
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		try 
		{
			super.onCreate(savedInstanceState);
			
			dbAdapter = DBAdapter.getDBAdapterInstance(this);
			// Opens the database through createDataBase and closes it again before the download
			// starts.
			dbAdapter.createDataBase();
			dbAdapter.close();
			dialog = new ProgressDialog(this);
			dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			dialog.show();
			
			// Runs three steps in order: the download, then the extraction, then the launch of
			// SplashScreen in finally, which runs even if an earlier step failed.
			background=new Thread(new Runnable() 
			{
				public void run() 
				{
					try 
					{
						try 
						{
							
							String filename;
							filename="FantasyCric.zip";

							HttpClient client=new DefaultHttpClient();
							HttpGet get=new HttpGet("http://downloads.example/files/FantasyCric.zip");

							HttpResponse response =client.execute(get);
							byte [] buffer =new byte[8192];

							int len =buffer.length;
							InputStream is =new BufferedInputStream(response.getEntity().getContent(), buffer.length);
							OutputStream os =openFileOutput(filename, Context.MODE_PRIVATE);
							int totalSize =0;

							dialog.setMax(len);
							byte[] b =new byte[1024];
							int n;
							// Copies 1024-byte chunks until read returns -1, adding each chunk's
							// length to totalSize for the progress bar.
							while((n = is.read(b, 0, 1024))>=0){
								os.write(b,0,n);

								totalSize+=n;
								dialog.setProgress(totalSize);
							}
							os.flush();
							os.close();
						}
						catch(ClientProtocolException e) 
						{
							e.printStackTrace();
						} 
						catch(IOException e) 
						{
							e.printStackTrace();
						}
					} 
					catch(Exception e1) 
					{
						Log.i(Screen,e1.toString());
					}
					
					try 
					{
						Log.i(Screen, "1");
						objF =new File(getFilesDir(), "FantasyCric.zip");
						long TotalSize = objF.length();
						FileInputStream fin = new FileInputStream(objF);
						ZipInputStream zin = new ZipInputStream(fin);

						ZipEntry ze = null;
						int ACount=0;
						Log.i(Screen, "2");
						// Entries are written into the parent directory of the database path, so
						// they land beside the app's other database files.
						_location= getDatabasePath("FantasyCric.sqlite").getParent();
						while ((ze = zin.getNextEntry()) != null)
						{
							Log.i(Screen, "3");
							Log.v("Decompress", "Unzipping " + ze.getName());
							Log.i(Screen, "4");
							new File(_location).mkdirs();
							// The maximum becomes each entry's compressed size, while ACount keeps
							// counting uncompressed bytes across all entries without being reset.
							TotalSize = ze.getCompressedSize();
							dialog.setMax((int)TotalSize);

							File target = new File(_location, ze.getName());
							// An entry such as "../x" resolves outside _location and is skipped
							// without being written.
							if (!isInsideLocation(target))
							{
								Log.w("Decompress", "Skipping " + ze.getName());
								zin.closeEntry();
								continue;
							}
							FileOutputStream fout = new FileOutputStream(target);
							byte[] b = new byte[1024];
							int n;
							while((n = zin.read(b, 0, 1024))>=0) 
							{
								fout.write(b, 0, n);
								ACount+=n;
								dialog.setProgress(ACount);
							}
							// The dialog is dismissed once the first entry has been copied.
							dialog.dismiss();
							
							zin.closeEntry();
							fout.close();
							try 
							{
								
								objF.delete();
							} 
							catch (Exception e) {	}
						}
						zin.close();
					}
					catch (Exception e) 
					{
						// Any extraction failure dismisses the dialog and is logged; the finally
						// block still opens SplashScreen.
						dialog.dismiss();
						Log.e("Decompress", "unzip", e);
					}
					finally
					{
						//Starting the Splashscreen Activity
						try 
						{
							Intent intent =new Intent(GetDataBase.this, SplashScreen.class);
							startActivity(intent);
							GetDataBase.this.finish();
						} 
						catch (Exception e2) {	}
					}
				}
			});
			background.start();
		} 
		catch(Exception e3) 
		{
			dialog.dismiss();
			Log.i(Screen,"Error:"+e3.toString());
		}
	}
	/**
	 * Assigned on the worker thread before the entry loop; isInsideLocation depends on it being
	 * set first.
	 */
	private String _location;

	private boolean isInsideLocation(File target) throws IOException
	{
		// Adding the separator stops a sibling folder whose name merely begins with the base name,
		// such as "databases2" next to "databases", from passing the prefix test.
		String base = new File(_location).getCanonicalPath();
		return target.getCanonicalPath().startsWith(base + File.separator);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		// The first press of back is consumed; only repeat events reach the default handling.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) 
		{
			return true;
			
		}

		return super.onKeyDown(keyCode, event);
	}
	
}

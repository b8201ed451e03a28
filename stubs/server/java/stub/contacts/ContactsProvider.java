// Stand-in for the device's contacts (a device's own data): a content provider on the contacts authority that
// answers phone-number queries with the people listed in stubs/contacts.txt ("name,number" a line).
package stub.contacts;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class ContactsProvider extends ContentProvider {

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// Unlike the Android contacts provider, this stub ignores the uri, projection, selection,
		// arguments and sort order, and returns every listed person with these three columns.
		MatrixCursor phones = new MatrixCursor(new String[] { Phone._ID, Phone.DISPLAY_NAME, Phone.NUMBER });
		try {
			int id = 0;
			for (String line : Files.readAllLines(Paths.get(System.getProperty("contacts", "stubs/contacts.txt")))) {
				String[] contact = line.split(",", 2);
				if (contact.length == 2)
					phones.addRow(new Object[] { ++id, contact[0].trim(), contact[1].trim() });
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return phones;
	}

	@Override
	public String getType(Uri uri) {
		return Phone.CONTENT_TYPE;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}
}

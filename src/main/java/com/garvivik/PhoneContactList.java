package com.garvivik;

import java.util.ArrayList;

/**
 * The phone contacts picked for an invitation.
 */
public class PhoneContactList {
	/**
	 * One static list for the whole process; it keeps its contacts until a caller clears it.
	 */
	public static ArrayList<String> selContact = new ArrayList<String>();
}

/*
 * Holds fixed bowling-table rows as parallel static arrays; index 0 is each column's header and
 * the last entry is empty.
 */
package com.garvivik;

public class ScorecardList {

	
	public static String[] B_ScorePlayer=new String []{"BOWLER" ,"Zaheer","Ashwin","Shrishant","Balaji",""};
	
	public static String[] B_Over=new String[]{"O","4","6","4","6",""};
	public static String[] B_Medain=new String[]{"M","3","1","2","2",""};
	public static String[] B_Run=new String[]{"R","30","40","30","40",""};
	public static String[] B_Wicket=new String[]{"W","2","1","2","1",""};
	}

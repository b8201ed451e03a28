/*
 * Fixed sample standings held in parallel arrays, where one index gives a friend's points, rank
 * and gap.
 */
package com.garvivik;

public class MatchStanding {
	public static String[] MFriends = { "ME", "ALEX", "BRUNO", "CARLA" };
	public static String[] MPoints = { "40", "60", "40", "60" };
	public static String[] MRank = { "30", "39", "30", "39" };
	public static String[] MGap = { "3", "4", "3", "4" };
}

/*
 * Holds one record of 119 string values and renders it as a single tilde-delimited line. Values
 * arrive either all at once through the long positional constructor, or one by one through the
 * setters on an object built by the no-argument constructor. The getters return each value exactly
 * as stored. toString reads every value through its getter in the same order as the field
 * declarations and the constructor parameters, so that shared order fixes where each value lands
 * in the output. No value is parsed, trimmed or checked anywhere, and every field is a String,
 * including the ones whose names suggest counts or averages.
 */
package com.quavania.samples.rssreader.data;

/**
 * Instances are mutable and have no locking. If one thread calls setters while another calls
 * toString, the string can mix old and new values, because the fields are read one after another
 * and not as a single snapshot.
 */
public class RSSItem {
	/**
	 * There are 25 named fields followed by Play1 through Play94, 119 fields in all, and each
	 * starts as null. Their declaration order matches the constructor's parameter order and the
	 * toString order. Inserting a field anywhere means changing all three places at the same
	 * position, or the output columns shift.
	 */
	private String daynight,gmt_offset,TeamId,group, live, MatchPlayed, Inns, NoPlayed, Runs, HighScore, AvgScore, SR,
			S100, S50, S4, S6, BBalls, BRuns, BWkts, BAvg, BEcon, BSR, BBI, CT, ST, Play1,
			Play2, Play3, Play4, Play5, Play6, Play7, Play8, Play9, Play10, Play11, Play12, Play13, Play14, Play15,
			Play16, Play17, Play18, Play19, Play20, Play21, Play22, Play23, Play24, Play25, Play26, Play27, Play28,
			Play29, Play30, Play31, Play32, Play33, Play34, Play35, Play36, Play37, Play38, Play39, Play40, Play41,
			Play42, Play43, Play44, Play45, Play46, Play47, Play48, Play49, Play50, Play51, Play52, Play53, Play54,
			Play55, Play56, Play57, Play58, Play59, Play60, Play61, Play62, Play63, Play64, Play65, Play66, Play67,
			Play68, Play69, Play70, Play71, Play72, Play73, Play74, Play75, Play76, Play77, Play78, Play79, Play80,
			Play81, Play82, Play83, Play84, Play85, Play86, Play87, Play88, Play89, Play90, Play91, Play92, Play93,
			Play94;

	/**
	 * Every field stays null until a setter runs. Calling toString on a fresh object gives the
	 * four characters null repeated 119 times, joined by 118 tildes.
	 */
	public RSSItem() {
		super();
	}

	/**
	 * Arguments are bound purely by position, and every parameter is a String. Swapping two
	 * neighbouring arguments at a call site therefore still compiles, and the values are silently
	 * stored in each other's fields. Callers must follow the parameter order exactly. Nothing is
	 * validated, so null or empty arguments are stored as given.
	 */
	public RSSItem(String daynight,String gmt_offset,String TeamId,String group, String live, String matchPlayed, String inns, String noPlayed,
			String runns, String highScore, String avgScore, String sR, String s100, String s50, String s4, String s6,
			String bBalls, String bRuns, String bWkts, String bAvg, String bEcon, String bSR, String bBI, String cT,
			String sT, String play1, String play2, String play3, String play4, String play5, String play6,
			String play7, String play8, String play9, String play10, String play11, String play12, String play13,
			String play14, String play15, String play16, String play17, String play18, String play19, String play20,
			String play21, String play22, String play23, String play24, String play25, String play26, String play27,
			String play28, String play29, String play30, String play31, String play32, String play33, String play34,
			String play35, String play36, String play37, String play38, String play39, String play40, String play41,
			String play42, String play43, String play44, String play45, String play46, String play47, String play48,
			String play49, String play50, String play51, String play52, String play53, String play54, String play55,
			String play56, String play57, String play58, String play59, String play60, String play61, String play62,
			String play63, String play64, String play65, String play66, String play67, String play68, String play69,
			String play70, String play71, String play72, String play73, String play74, String play75, String play76,
			String play77, String play78, String play79, String play80, String play81, String play82, String play83,
			String play84, String play85, String play86, String play87, String play88, String play89, String play90,
			String play91, String play92, String play93, String play94, String play95, String play96, String play97,
			String play98, String play99, String play100) {
		super();
		// The first five assignments need the this prefix because these parameters have the same
		// names as their fields and would otherwise shadow them. From MatchPlayed on, the
		// parameters differ from the fields in case, for example matchPlayed and MatchPlayed, so a
		// bare field name is enough.
		this.daynight = daynight;
		this.gmt_offset = gmt_offset;
		this.TeamId = TeamId;
		this.group = group;
		this.live = live;
		MatchPlayed = matchPlayed;
		Inns = inns;
		NoPlayed = noPlayed;
		// The parameter runns is stored in the field Runs. The matching accessors keep the runns
		// spelling as getRunns and setRunns, so any code looking for a getRuns method will not
		// find one.
		Runs = runns;
		HighScore = highScore;
		AvgScore = avgScore;
		SR = sR;
		S100 = s100;
		S50 = s50;
		S4 = s4;
		S6 = s6;
		BBalls = bBalls;
		BRuns = bRuns;
		BWkts = bWkts;
		BAvg = bAvg;
		BEcon = bEcon;
		BSR = bSR;
		BBI = bBI;
		CT = cT;
		ST = sT;
		// Each parameter playN is stored in the field PlayN with the same number. In toString,
		// Play1 follows the 25 named values, so it sits at zero-based index 25, and PlayN in
		// general sits at index 24 plus N.
		Play1 = play1;
		Play2 = play2;
		Play3 = play3;
		Play4 = play4;
		Play5 = play5;
		Play6 = play6;
		Play7 = play7;
		Play8 = play8;
		Play9 = play9;
		Play10 = play10;
		Play11 = play11;
		Play12 = play12;
		Play13 = play13;
		Play14 = play14;
		Play15 = play15;
		Play16 = play16;
		Play17 = play17;
		Play18 = play18;
		Play19 = play19;
		Play20 = play20;
		Play21 = play21;
		Play22 = play22;
		Play23 = play23;
		Play24 = play24;
		Play25 = play25;
		Play26 = play26;
		Play27 = play27;
		Play28 = play28;
		Play29 = play29;
		Play30 = play30;
		Play31 = play31;
		Play32 = play32;
		Play33 = play33;
		Play34 = play34;
		Play35 = play35;
		Play36 = play36;
		Play37 = play37;
		Play38 = play38;
		Play39 = play39;
		Play40 = play40;
		Play41 = play41;
		Play42 = play42;
		Play43 = play43;
		Play44 = play44;
		Play45 = play45;
		Play46 = play46;
		Play47 = play47;
		Play48 = play48;
		Play49 = play49;
		Play50 = play50;
		Play51 = play51;
		Play52 = play52;
		Play53 = play53;
		Play54 = play54;
		Play55 = play55;
		Play56 = play56;
		Play57 = play57;
		Play58 = play58;
		Play59 = play59;
		Play60 = play60;
		Play61 = play61;
		Play62 = play62;
		Play63 = play63;
		Play64 = play64;
		Play65 = play65;
		Play66 = play66;
		Play67 = play67;
		Play68 = play68;
		Play69 = play69;
		Play70 = play70;
		Play71 = play71;
		Play72 = play72;
		Play73 = play73;
		Play74 = play74;
		Play75 = play75;
		Play76 = play76;
		Play77 = play77;
		Play78 = play78;
		Play79 = play79;
		Play80 = play80;
		Play81 = play81;
		Play82 = play82;
		Play83 = play83;
		Play84 = play84;
		Play85 = play85;
		Play86 = play86;
		Play87 = play87;
		Play88 = play88;
		Play89 = play89;
		Play90 = play90;
		Play91 = play91;
		Play92 = play92;
		Play93 = play93;
		// Play94 is the highest-numbered field that receives an argument, and it becomes the last
		// value written by toString.
		Play94 = play94;
		
	}

	
	
	/**
	 * daynight is the first value in the toString output, at index 0, with no separator before it.
	 */
	public String getDaynight() {
		return daynight;
	}

	public void setDaynight(String daynight) {
		this.daynight = daynight;
	}

	/**
	 * The parameter teamId differs from the field TeamId only in case, so the setter assigns
	 * without this. A parameter spelled exactly TeamId would shadow the field, and the assignment
	 * would then change only the parameter.
	 */
	public String getTeamId() {
		return TeamId;
	}

	public void setTeamId(String teamId) {
		TeamId = teamId;
	}

	/**
	 * gmt_offset is returned as raw text. Nothing here converts it to a number or a time zone, so
	 * callers do their own parsing.
	 */
	public String getGmt_offset() {
		return gmt_offset;
	}

	public void setGmt_offset(String gmt_offset) {
		this.gmt_offset = gmt_offset;
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public String getLive() {
		return live;
	}

	/**
	 * The getters and setters for live, MatchPlayed and Inns are interleaved rather than paired.
	 * Each one still touches only its own field.
	 */
	public String getMatchPlayed() {
		return MatchPlayed;
	}

	public String getInns() {
		return Inns;
	}

	public void setInns(String inns) {
		Inns = inns;
	}

	public void setLive(String live) {
		this.live = live;
	}

	public void setMatchPlayed(String matchPlayed) {
		MatchPlayed = matchPlayed;
	}

	public String getNoPlayed() {
		return NoPlayed;
	}

	public void setNoPlayed(String noPlayed) {
		NoPlayed = noPlayed;
	}

	/**
	 * getRunns reads the field Runs. Its value is the ninth entry in the output, at index 8.
	 */
	public String getRunns() {
		return Runs;
	}

	/**
	 * setRunns writes the field Runs, so a caller using the constructor's runns argument and one
	 * using this setter affect the same value.
	 */
	public void setRunns(String runns) {
		Runs = runns;
	}

	public String getHighScore() {
		return HighScore;
	}

	public void setHighScore(String highScore) {
		HighScore = highScore;
	}

	public String getAvgScore() {
		return AvgScore;
	}

	public void setAvgScore(String avgScore) {
		AvgScore = avgScore;
	}

	/**
	 * SR is stored and returned unchanged. Its value is at index 11 in the output.
	 */
	public String getSR() {
		return SR;
	}

	public void setSR(String sR) {
		SR = sR;
	}

	public String getS100() {
		return S100;
	}

	public void setS100(String s100) {
		S100 = s100;
	}

	public String getS50() {
		return S50;
	}

	public void setS50(String s50) {
		S50 = s50;
	}

	public String getS4() {
		return S4;
	}

	public void setS4(String s4) {
		S4 = s4;
	}

	public String getS6() {
		return S6;
	}

	public void setS6(String s6) {
		S6 = s6;
	}

	public String getBBalls() {
		return BBalls;
	}

	public void setBBalls(String bBalls) {
		BBalls = bBalls;
	}

	public String getBRuns() {
		return BRuns;
	}

	public void setBRuns(String bRuns) {
		BRuns = bRuns;
	}

	public String getBWkts() {
		return BWkts;
	}

	public void setBWkts(String bWkts) {
		BWkts = bWkts;
	}

	public String getBAvg() {
		return BAvg;
	}

	public void setBAvg(String bAvg) {
		BAvg = bAvg;
	}

	public String getBEcon() {
		return BEcon;
	}

	public void setBEcon(String bEcon) {
		BEcon = bEcon;
	}

	public String getBSR() {
		return BSR;
	}

	public void setBSR(String bSR) {
		BSR = bSR;
	}

	/**
	 * BBI, CT and ST are the last three named fields, at output indexes 22, 23 and 24. After them
	 * come the numbered Play values.
	 */
	public String getBBI() {
		return BBI;
	}

	public void setBBI(String bBI) {
		BBI = bBI;
	}

	public String getCT() {
		return CT;
	}

	public void setCT(String cT) {
		CT = cT;
	}

	public String getST() {
		return ST;
	}

	public void setST(String sT) {
		ST = sT;
	}

	/**
	 * Each getPlayN and setPlayN pair reads or writes only the field PlayN. No method maps a
	 * number to a field, so code that needs to loop over these values must call the accessors one
	 * by one or split the toString output.
	 */
	public String getPlay1() {
		return Play1;
	}

	public void setPlay1(String play1) {
		Play1 = play1;
	}

	public String getPlay2() {
		return Play2;
	}

	public void setPlay2(String play2) {
		Play2 = play2;
	}

	public String getPlay3() {
		return Play3;
	}

	public void setPlay3(String play3) {
		Play3 = play3;
	}

	public String getPlay4() {
		return Play4;
	}

	public void setPlay4(String play4) {
		Play4 = play4;
	}

	public String getPlay5() {
		return Play5;
	}

	public void setPlay5(String play5) {
		Play5 = play5;
	}

	public String getPlay6() {
		return Play6;
	}

	public void setPlay6(String play6) {
		Play6 = play6;
	}

	public String getPlay7() {
		return Play7;
	}

	public void setPlay7(String play7) {
		Play7 = play7;
	}

	public String getPlay8() {
		return Play8;
	}

	public void setPlay8(String play8) {
		Play8 = play8;
	}

	public String getPlay9() {
		return Play9;
	}

	public void setPlay9(String play9) {
		Play9 = play9;
	}

	public String getPlay10() {
		return Play10;
	}

	public void setPlay10(String play10) {
		Play10 = play10;
	}

	public String getPlay11() {
		return Play11;
	}

	public void setPlay11(String play11) {
		Play11 = play11;
	}

	public String getPlay12() {
		return Play12;
	}

	public void setPlay12(String play12) {
		Play12 = play12;
	}

	public String getPlay13() {
		return Play13;
	}

	public void setPlay13(String play13) {
		Play13 = play13;
	}

	public String getPlay14() {
		return Play14;
	}

	public void setPlay14(String play14) {
		Play14 = play14;
	}

	public String getPlay15() {
		return Play15;
	}

	public void setPlay15(String play15) {
		Play15 = play15;
	}

	public String getPlay16() {
		return Play16;
	}

	public void setPlay16(String play16) {
		Play16 = play16;
	}

	public String getPlay17() {
		return Play17;
	}

	public void setPlay17(String play17) {
		Play17 = play17;
	}

	public String getPlay18() {
		return Play18;
	}

	public void setPlay18(String play18) {
		Play18 = play18;
	}

	public String getPlay19() {
		return Play19;
	}

	public void setPlay19(String play19) {
		Play19 = play19;
	}

	public String getPlay20() {
		return Play20;
	}

	public void setPlay20(String play20) {
		Play20 = play20;
	}

	public String getPlay21() {
		return Play21;
	}

	public void setPlay21(String play21) {
		Play21 = play21;
	}

	public String getPlay22() {
		return Play22;
	}

	public void setPlay22(String play22) {
		Play22 = play22;
	}

	public String getPlay23() {
		return Play23;
	}

	public void setPlay23(String play23) {
		Play23 = play23;
	}

	public String getPlay24() {
		return Play24;
	}

	public void setPlay24(String play24) {
		Play24 = play24;
	}

	public String getPlay25() {
		return Play25;
	}

	public void setPlay25(String play25) {
		Play25 = play25;
	}

	public String getPlay26() {
		return Play26;
	}

	public void setPlay26(String play26) {
		Play26 = play26;
	}

	public String getPlay27() {
		return Play27;
	}

	public void setPlay27(String play27) {
		Play27 = play27;
	}

	public String getPlay28() {
		return Play28;
	}

	public void setPlay28(String play28) {
		Play28 = play28;
	}

	public String getPlay29() {
		return Play29;
	}

	public void setPlay29(String play29) {
		Play29 = play29;
	}

	public String getPlay30() {
		return Play30;
	}

	public void setPlay30(String play30) {
		Play30 = play30;
	}

	public String getPlay31() {
		return Play31;
	}

	public void setPlay31(String play31) {
		Play31 = play31;
	}

	public String getPlay32() {
		return Play32;
	}

	public void setPlay32(String play32) {
		Play32 = play32;
	}

	public String getPlay33() {
		return Play33;
	}

	public void setPlay33(String play33) {
		Play33 = play33;
	}

	public String getPlay34() {
		return Play34;
	}

	public void setPlay34(String play34) {
		Play34 = play34;
	}

	public String getPlay35() {
		return Play35;
	}

	public void setPlay35(String play35) {
		Play35 = play35;
	}

	public String getPlay36() {
		return Play36;
	}

	public void setPlay36(String play36) {
		Play36 = play36;
	}

	public String getPlay37() {
		return Play37;
	}

	public void setPlay37(String play37) {
		Play37 = play37;
	}

	public String getPlay38() {
		return Play38;
	}

	public void setPlay38(String play38) {
		Play38 = play38;
	}

	public String getPlay39() {
		return Play39;
	}

	public void setPlay39(String play39) {
		Play39 = play39;
	}

	public String getPlay40() {
		return Play40;
	}

	public void setPlay40(String play40) {
		Play40 = play40;
	}

	public String getPlay41() {
		return Play41;
	}

	public void setPlay41(String play41) {
		Play41 = play41;
	}

	public String getPlay42() {
		return Play42;
	}

	public void setPlay42(String play42) {
		Play42 = play42;
	}

	public String getPlay43() {
		return Play43;
	}

	public void setPlay43(String play43) {
		Play43 = play43;
	}

	public String getPlay44() {
		return Play44;
	}

	public void setPlay44(String play44) {
		Play44 = play44;
	}

	public String getPlay45() {
		return Play45;
	}

	public void setPlay45(String play45) {
		Play45 = play45;
	}

	public String getPlay46() {
		return Play46;
	}

	public void setPlay46(String play46) {
		Play46 = play46;
	}

	public String getPlay47() {
		return Play47;
	}

	public void setPlay47(String play47) {
		Play47 = play47;
	}

	public String getPlay48() {
		return Play48;
	}

	public void setPlay48(String play48) {
		Play48 = play48;
	}

	public String getPlay49() {
		return Play49;
	}

	public void setPlay49(String play49) {
		Play49 = play49;
	}

	/**
	 * Play50 appears at output index 74, which is 24 plus 50.
	 */
	public String getPlay50() {
		return Play50;
	}

	public void setPlay50(String play50) {
		Play50 = play50;
	}

	public String getPlay51() {
		return Play51;
	}

	public void setPlay51(String play51) {
		Play51 = play51;
	}

	public String getPlay52() {
		return Play52;
	}

	public void setPlay52(String play52) {
		Play52 = play52;
	}

	public String getPlay53() {
		return Play53;
	}

	public void setPlay53(String play53) {
		Play53 = play53;
	}

	public String getPlay54() {
		return Play54;
	}

	public void setPlay54(String play54) {
		Play54 = play54;
	}

	public String getPlay55() {
		return Play55;
	}

	public void setPlay55(String play55) {
		Play55 = play55;
	}

	public String getPlay56() {
		return Play56;
	}

	public void setPlay56(String play56) {
		Play56 = play56;
	}

	public String getPlay57() {
		return Play57;
	}

	public void setPlay57(String play57) {
		Play57 = play57;
	}

	public String getPlay58() {
		return Play58;
	}

	public void setPlay58(String play58) {
		Play58 = play58;
	}

	public String getPlay59() {
		return Play59;
	}

	public void setPlay59(String play59) {
		Play59 = play59;
	}

	public String getPlay60() {
		return Play60;
	}

	public void setPlay60(String play60) {
		Play60 = play60;
	}

	public String getPlay61() {
		return Play61;
	}

	public void setPlay61(String play61) {
		Play61 = play61;
	}

	public String getPlay62() {
		return Play62;
	}

	public void setPlay62(String play62) {
		Play62 = play62;
	}

	public String getPlay63() {
		return Play63;
	}

	public void setPlay63(String play63) {
		Play63 = play63;
	}

	public String getPlay64() {
		return Play64;
	}

	public void setPlay64(String play64) {
		Play64 = play64;
	}

	public String getPlay65() {
		return Play65;
	}

	public void setPlay65(String play65) {
		Play65 = play65;
	}

	public String getPlay66() {
		return Play66;
	}

	public void setPlay66(String play66) {
		Play66 = play66;
	}

	public String getPlay67() {
		return Play67;
	}

	public void setPlay67(String play67) {
		Play67 = play67;
	}

	public String getPlay68() {
		return Play68;
	}

	public void setPlay68(String play68) {
		Play68 = play68;
	}

	public String getPlay69() {
		return Play69;
	}

	public void setPlay69(String play69) {
		Play69 = play69;
	}

	public String getPlay70() {
		return Play70;
	}

	public void setPlay70(String play70) {
		Play70 = play70;
	}

	public String getPlay71() {
		return Play71;
	}

	public void setPlay71(String play71) {
		Play71 = play71;
	}

	public String getPlay72() {
		return Play72;
	}

	public void setPlay72(String play72) {
		Play72 = play72;
	}

	public String getPlay73() {
		return Play73;
	}

	public void setPlay73(String play73) {
		Play73 = play73;
	}

	public String getPlay74() {
		return Play74;
	}

	public void setPlay74(String play74) {
		Play74 = play74;
	}

	public String getPlay75() {
		return Play75;
	}

	public void setPlay75(String play75) {
		Play75 = play75;
	}

	public String getPlay76() {
		return Play76;
	}

	public void setPlay76(String play76) {
		Play76 = play76;
	}

	public String getPlay77() {
		return Play77;
	}

	public void setPlay77(String play77) {
		Play77 = play77;
	}

	public String getPlay78() {
		return Play78;
	}

	public void setPlay78(String play78) {
		Play78 = play78;
	}

	public String getPlay79() {
		return Play79;
	}

	public void setPlay79(String play79) {
		Play79 = play79;
	}

	public String getPlay80() {
		return Play80;
	}

	public void setPlay80(String play80) {
		Play80 = play80;
	}

	public String getPlay81() {
		return Play81;
	}

	public void setPlay81(String play81) {
		Play81 = play81;
	}

	public String getPlay82() {
		return Play82;
	}

	public void setPlay82(String play82) {
		Play82 = play82;
	}

	public String getPlay83() {
		return Play83;
	}

	public void setPlay83(String play83) {
		Play83 = play83;
	}

	public String getPlay84() {
		return Play84;
	}

	public void setPlay84(String play84) {
		Play84 = play84;
	}

	public String getPlay85() {
		return Play85;
	}

	public void setPlay85(String play85) {
		Play85 = play85;
	}

	public String getPlay86() {
		return Play86;
	}

	public void setPlay86(String play86) {
		Play86 = play86;
	}

	public String getPlay87() {
		return Play87;
	}

	public void setPlay87(String play87) {
		Play87 = play87;
	}

	public String getPlay88() {
		return Play88;
	}

	public void setPlay88(String play88) {
		Play88 = play88;
	}

	public String getPlay89() {
		return Play89;
	}

	public void setPlay89(String play89) {
		Play89 = play89;
	}

	public String getPlay90() {
		return Play90;
	}

	public void setPlay90(String play90) {
		Play90 = play90;
	}

	public String getPlay91() {
		return Play91;
	}

	public void setPlay91(String play91) {
		Play91 = play91;
	}

	public String getPlay92() {
		return Play92;
	}

	public void setPlay92(String play92) {
		Play92 = play92;
	}

	public String getPlay93() {
		return Play93;
	}

	public void setPlay93(String play93) {
		Play93 = play93;
	}

	/**
	 * getPlay94 is the last accessor pair. Its value ends the output at index 118.
	 */
	public String getPlay94() {
		return Play94;
	}

	public void setPlay94(String play94) {
		Play94 = play94;
	}

	/**
	 * The method builds the record line by appending each value through its getter with a tilde
	 * between neighbours. Because it goes through the public getters, a subclass that overrides a
	 * getter changes what appears in that column. For example, with daynight set to D, gmt_offset
	 * set to 5.5, and everything else unset, the result begins D~5.5~null~null and continues with
	 * null values up to the 119th entry.
	 */
	@Override
	public String toString() {
		// StringBuffer synchronizes each append on itself. That does not make the read of the 119
		// fields atomic, so a concurrent setter can still land between two appends.
		StringBuffer sb = new StringBuffer();
		// StringBuffer.append writes a null String as the four characters null. An unset field
		// therefore shows up as that text in its column, not as an empty piece, and a reader
		// cannot tell it apart from a stored value of null.
		sb.append(getDaynight());
		// Values are appended as they are, with no escaping. A tilde inside any value looks the
		// same as a separator, so splitting the result on tilde would then give more than 119
		// pieces and shift every later column.
		sb.append("~");
		sb.append(getGmt_offset());
		sb.append("~");
		sb.append(getTeamId());
		sb.append("~");
		sb.append(getGroup());
		sb.append("~");
		sb.append(getLive());
		sb.append("~");
		sb.append(getMatchPlayed());
		sb.append("~");
		sb.append(getInns());
		sb.append("~");
		sb.append(getNoPlayed());
		sb.append("~");
		sb.append(getRunns());
		sb.append("~");
		sb.append(getHighScore());
		sb.append("~");
		sb.append(getAvgScore());
		sb.append("~");
		sb.append(getSR());
		sb.append("~");
		sb.append(getS100());
		sb.append("~");
		sb.append(getS50());
		sb.append("~");
		sb.append(getS4());
		sb.append("~");
		sb.append(getS6());
		sb.append("~");
		sb.append(getBBalls());
		sb.append("~");
		sb.append(getBRuns());
		sb.append("~");
		sb.append(getBWkts());
		sb.append("~");
		sb.append(getBAvg());
		sb.append("~");
		sb.append(getBEcon());
		sb.append("~");
		sb.append(getBSR());
		sb.append("~");
		sb.append(getBBI());
		sb.append("~");
		sb.append(getCT());
		sb.append("~");
		sb.append(getST());
		sb.append("~");
		// This is the first numbered value, at index 25. The named values before it fill indexes 0
		// through 24 in declaration order.
		sb.append(getPlay1());
		sb.append("~");
		sb.append(getPlay2());
		sb.append("~");
		sb.append(getPlay3());
		sb.append("~");
		sb.append(getPlay4());
		sb.append("~");
		sb.append(getPlay5());
		sb.append("~");
		sb.append(getPlay6());
		sb.append("~");
		sb.append(getPlay7());
		sb.append("~");
		sb.append(getPlay8());
		sb.append("~");
		sb.append(getPlay9());
		sb.append("~");
		sb.append(getPlay10());
		sb.append("~");
		sb.append(getPlay11());
		sb.append("~");
		sb.append(getPlay12());
		sb.append("~");
		sb.append(getPlay13());
		sb.append("~");
		sb.append(getPlay14());
		sb.append("~");
		sb.append(getPlay15());
		sb.append("~");
		sb.append(getPlay16());
		sb.append("~");
		sb.append(getPlay17());
		sb.append("~");
		sb.append(getPlay18());
		sb.append("~");
		sb.append(getPlay19());
		sb.append("~");
		sb.append(getPlay20());
		sb.append("~");
		sb.append(getPlay21());
		sb.append("~");
		sb.append(getPlay22());
		sb.append("~");
		sb.append(getPlay23());
		sb.append("~");
		sb.append(getPlay24());
		sb.append("~");
		sb.append(getPlay25());
		sb.append("~");
		sb.append(getPlay26());
		sb.append("~");
		sb.append(getPlay27());
		sb.append("~");
		sb.append(getPlay28());
		sb.append("~");
		sb.append(getPlay29());
		sb.append("~");
		sb.append(getPlay30());
		sb.append("~");
		sb.append(getPlay31());
		sb.append("~");
		sb.append(getPlay32());
		sb.append("~");
		sb.append(getPlay33());
		sb.append("~");
		sb.append(getPlay34());
		sb.append("~");
		sb.append(getPlay35());
		sb.append("~");
		sb.append(getPlay36());
		sb.append("~");
		sb.append(getPlay37());
		sb.append("~");
		sb.append(getPlay38());
		sb.append("~");
		sb.append(getPlay39());
		sb.append("~");
		sb.append(getPlay40());
		sb.append("~");
		sb.append(getPlay41());
		sb.append("~");
		sb.append(getPlay42());
		sb.append("~");
		sb.append(getPlay43());
		sb.append("~");
		sb.append(getPlay44());
		sb.append("~");
		sb.append(getPlay45());
		sb.append("~");
		sb.append(getPlay46());
		sb.append("~");
		sb.append(getPlay47());
		sb.append("~");
		sb.append(getPlay48());
		sb.append("~");
		sb.append(getPlay49());
		sb.append("~");
		sb.append(getPlay50());
		sb.append("~");
		sb.append(getPlay51());
		sb.append("~");
		sb.append(getPlay52());
		sb.append("~");
		sb.append(getPlay53());
		sb.append("~");
		sb.append(getPlay54());
		sb.append("~");
		sb.append(getPlay55());
		sb.append("~");
		sb.append(getPlay56());
		sb.append("~");
		sb.append(getPlay57());
		sb.append("~");
		sb.append(getPlay58());
		sb.append("~");
		sb.append(getPlay59());
		sb.append("~");
		sb.append(getPlay60());
		sb.append("~");
		sb.append(getPlay61());
		sb.append("~");
		sb.append(getPlay62());
		sb.append("~");
		sb.append(getPlay63());
		sb.append("~");
		sb.append(getPlay64());
		sb.append("~");
		sb.append(getPlay65());
		sb.append("~");
		sb.append(getPlay66());
		sb.append("~");
		sb.append(getPlay67());
		sb.append("~");
		sb.append(getPlay68());
		sb.append("~");
		sb.append(getPlay69());
		sb.append("~");
		sb.append(getPlay70());
		sb.append("~");
		sb.append(getPlay71());
		sb.append("~");
		sb.append(getPlay72());
		sb.append("~");
		sb.append(getPlay73());
		sb.append("~");
		sb.append(getPlay74());
		sb.append("~");
		sb.append(getPlay75());
		sb.append("~");
		sb.append(getPlay76());
		sb.append("~");
		sb.append(getPlay77());
		sb.append("~");
		sb.append(getPlay78());
		sb.append("~");
		sb.append(getPlay79());
		sb.append("~");
		sb.append(getPlay80());
		sb.append("~");
		sb.append(getPlay81());
		sb.append("~");
		sb.append(getPlay82());
		sb.append("~");
		sb.append(getPlay83());
		sb.append("~");
		sb.append(getPlay84());
		sb.append("~");
		sb.append(getPlay85());
		sb.append("~");
		sb.append(getPlay86());
		sb.append("~");
		sb.append(getPlay87());
		sb.append("~");
		sb.append(getPlay88());
		sb.append("~");
		sb.append(getPlay89());
		sb.append("~");
		sb.append(getPlay90());
		sb.append("~");
		sb.append(getPlay91());
		sb.append("~");
		sb.append(getPlay92());
		sb.append("~");
		sb.append(getPlay93());
		sb.append("~");
		// No tilde follows the last value, so the line has 118 separators for 119 values. If a
		// consumer splits the line with Java's String.split at its default limit, an empty Play94
		// is dropped as a trailing empty piece, and only 118 pieces come back.
		sb.append(getPlay94());
        // A new String is built on every call, because nothing is cached. Setter changes made
        // between two calls appear in the second result.
        return sb.toString();
    }
}

// Stand-in for the app's .NET SOAP web service (namespace http://tempuri.org/), a game's server that is not
// rebuilt: it runs on loopback with the JDK's HTTP server, keeps a small state seeded from stubs/server/seed.xml,
// and answers each method in the shape the app's parsers read. It also serves the database archive the app
// downloads (stubs/server/FantasyCric.zip); any other request (the app's connection probes, the push
// registration) gets a plain 200.
package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class WebService {
	static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	/** The state: one row per seeded or created element, its attributes by name. */
	public final List<Row> rows = new ArrayList<Row>();
	/** The database archive the app downloads, FantasyCric.zip beside the seed. */
	final File archive;
	/** Every method called, with its parameters, in order. */
	public final List<String> calls = new ArrayList<String>();
	private HttpServer server;

	public static class Row {
		public final String type;
		public final Map<String, String> attrs = new LinkedHashMap<String, String>();

		Row(String type) {
			this.type = type;
		}

		public String get(String name) {
			return attrs.get(name);
		}

		String xml(String... names) {
			StringBuilder sb = new StringBuilder("<").append(type);
			for (String n : names.length == 0 ? attrs.keySet().toArray(new String[0]) : names)
				sb.append(' ').append(n).append("=\"").append(escape(attrs.get(n) == null ? "" : attrs.get(n))).append('"');
			return sb.append("/>").toString();
		}
	}

	public WebService(File seed) throws Exception {
		archive = new File(seed.getParentFile(), "FantasyCric.zip");
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(seed);
		for (Node n = doc.getDocumentElement().getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				Row row = new Row(((Element) n).getTagName());
				NamedNodeMap attributes = n.getAttributes();
				for (int i = 0; i < attributes.getLength(); i++)
					row.attrs.put(attributes.item(i).getNodeName(), attributes.item(i).getNodeValue());
				rows.add(row);
			}
		}
	}

	/** Starts listening on loopback; port 0 takes a free one. Returns the SOAP address. */
	public String start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/Service.asmx";
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	List<Row> rows(String type) {
		List<Row> found = new ArrayList<Row>();
		for (Row r : rows)
			if (r.type.equals(type))
				found.add(r);
		return found;
	}

	private void handle(HttpExchange exchange) throws IOException {
		byte[] body = readAll(exchange.getRequestBody());
		String action = exchange.getRequestHeaders().getFirst("SOAPAction");
		String reply = "OK";
		String type = "text/plain";
		if (action == null) {
			synchronized (this) {
				calls.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
			}
		}
		if (action != null && exchange.getRequestMethod().equals("POST")) {
			try {
				Document doc = parse(body);
				Element method = firstElement(doc.getElementsByTagNameNS(ENV, "Body").item(0));
				Map<String, String> params = new LinkedHashMap<String, String>();
				for (Node n = method.getFirstChild(); n != null; n = n.getNextSibling())
					if (n instanceof Element)
						params.put(n.getLocalName(), n.getTextContent());
				// The method is taken from the body's first element, and the SOAPAction header is
				// only checked for presence, while an ASMX service routes by the SOAPAction value
				// by default.
				String name = method.getLocalName();
				String result;
				synchronized (this) {
					calls.add(name + params);
					result = answer(name, params);
				}
				reply = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + ENV + "\"><soap:Body>"
						+ "<" + name + "Response xmlns=\"http://tempuri.org/\"><" + name + "Result>" + escape(result)
						+ "</" + name + "Result></" + name + "Response></soap:Body></soap:Envelope>";
				type = "text/xml; charset=utf-8";
			} catch (Exception e) {
				// This fault carries only a faultstring, while an ASMX service's SOAP 1.1 fault
				// also carries a faultcode.
				reply = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + ENV + "\"><soap:Body>"
						+ "<soap:Fault><faultstring>" + escape(String.valueOf(e)) + "</faultstring></soap:Fault></soap:Body></soap:Envelope>";
				type = "text/xml; charset=utf-8";
				exchange.getResponseHeaders().set("Content-Type", type);
				send(exchange, 500, reply);
				return;
			}
		}
		if (exchange.getRequestURI().getPath().endsWith("/" + archive.getName())) {
			byte[] zip = java.nio.file.Files.readAllBytes(archive.toPath());
			exchange.getResponseHeaders().set("Content-Type", "application/zip");
			exchange.sendResponseHeaders(200, zip.length);
			exchange.getResponseBody().write(zip);
			exchange.close();
			return;
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		send(exchange, 200, reply);
	}

	/** One SOAP method: the string the .NET service returns as its result. */
	String answer(String method, Map<String, String> p) {
		switch (method) {
		case "FetchContentWRegFrom": {
			int have = Integer.parseInt(p.get("ContentId"));
			StringBuilder sb = new StringBuilder("<Root>");
			String version = "";
			for (Row c : rows("C")) {
				version = c.get("AndriodVer");
				if (Integer.parseInt(c.get("ContentId")) > have)
					sb.append(c.xml("ContentId", "Contents", "AndriodVer"));
			}
			return sb.length() == "<Root>".length() ? "NoNewData~" + have + "~" + version : sb.append("</Root>").toString();
		}
		case "ForgotPassword": {
			Row user = find("User", "Mobile", p.get("MobileNo"));
			return user == null ? "This mobile number is not registered."
					: "Your password has been sent to " + user.get("Mobile") + ".";
		}
		case "IsValidUserWDeviceToken":
			return login(p);
		case "GoFetchInvitDetails":
			return userData(find("User", "UserId", p.get("UserId")));
		case "CreateLeagueWARule": {
			Row league = add("L", "LeagueId", String.valueOf(nextId("L", "LeagueId")), "LeagueName", p.get("LeagueName"),
					"UserId", p.get("UserId"), "CreatedByUser", find("User", "UserId", p.get("UserId")).get("UserName"),
					"AddRule", p.get("AddRule"), "LeagueStatus", "A", "Members", p.get("UserId"));
			return "<Root>" + league.xml("LeagueId", "LeagueName", "UserId", "CreatedByUser", "AddRule", "LeagueStatus") + "</Root>";
		}
		case "DefineLeagueRulesWARule": {
			String[] ids = p.get("RuleIdList").split("\\*"), scores = p.get("RuleScores").split("\\*");
			rows.removeIf(r -> r.type.equals("LR") && r.get("LeagueId").equals(p.get("LeagueId")));
			for (int i = 0; i < ids.length; i++)
				if (!ids[i].isEmpty())
					add("LR", "UserId", p.get("UserId"), "LeagueId", p.get("LeagueId"), "RuleId", ids[i], "Score", scores[i]);
			find("L", "LeagueId", p.get("LeagueId")).attrs.put("AddRule", p.get("AddRule"));
			return "OK";
		}
		case "SendInvitaion": {
			// A Facebook invitation names the friend by Email (the friend's Facebook id); MobileNo carries the inviter's token.
			String key = "FACEBOOKM".equals(p.get("InvitMode")) ? "Email" : "MobileNo";
			for (Row li : rows("LI"))
				if (li.get("LeagueId").equals(p.get("LeagueId")) && p.get(key).equals(li.get(key)))
					return "<Root>" + li.xml("LeagueInvitId", "UserName", "MobileNo", "IsActive", "LeagueId")
							+ "<Url>Duplicate invitation found</Url></Root>";
			Row li = add("LI", "LeagueInvitId", String.valueOf(nextId("LI", "LeagueInvitId")), "UserName", p.get("UserName"),
					"MobileNo", p.get("MobileNo"), "Email", p.get("Email"), "IsActive", "0", "LeagueId", p.get("LeagueId"),
					"ApprovedStatus", "P", "InvitMode", p.get("InvitMode"));
			return "<Root>" + li.xml("LeagueInvitId", "UserName", "MobileNo", "IsActive", "LeagueId") + "<Url>Invitation sent</Url></Root>";
		}
		case "UpdateInvitationStatus": {
			Row li = find("LI", "LeagueInvitId", p.get("LeagueInvitId"));
			if (li == null)
				return "Invitation not found.";
			li.attrs.put("ApprovedStatus", p.get("AproveStatus"));
			if (p.get("AproveStatus").equals("A")) {
				li.attrs.put("IsActive", "1");
				Row league = find("L", "LeagueId", li.get("LeagueId"));
				if (!member(league, p.get("UserId")))
					league.attrs.put("Members", league.get("Members") + "," + p.get("UserId"));
			}
			return "OK";
		}
		case "FetchLeagueMembers": {
			Row league = find("L", "LeagueId", p.get("LeagueId"));
			StringBuilder sb = new StringBuilder("<Root>");
			for (String member : league == null ? new String[0] : league.get("Members").split(","))
				sb.append("<MB LeagueId=\"" + league.get("LeagueId") + "\" UserName=\""
						+ escape(find("User", "UserId", member).get("UserName")) + "\"/>");
			return sb.length() == 6 ? "NoData" : sb.append("</Root>").toString();
		}
		case "FetchLeagueDetails": {
			Row league = find("L", "LeagueId", p.get("LeagueId"));
			if (league == null)
				return "NoData";
			StringBuilder sb = new StringBuilder("<Root>");
			sb.append(league.xml("LeagueId", "LeagueName", "UserId", "CreatedByUser", "LeagueStatus"));
			for (Row li : rows("LI"))
				if (li.get("LeagueId").equals(league.get("LeagueId")))
					sb.append(li.xml("LeagueInvitId", "UserName", "IsActive"));
			for (Row lr : rows("LR"))
				if (lr.get("LeagueId").equals(league.get("LeagueId")))
					sb.append(lr.xml());
			return sb.append("</Root>").toString();
		}
		case "FetchLeagueMessages": {
			StringBuilder sb = new StringBuilder("<Root>");
			for (Row msg : rows("MSG"))
				if (msg.get("LeagueId").equals(p.get("LeagueId"))
						&& Integer.parseInt(msg.get("MessageLeagueId")) > Integer.parseInt(p.get("MessageLeagueId")))
					sb.append(msg.xml());
			return sb.length() == 6 ? "NoData" : sb.append("</Root>").toString();
		}
		case "SendMessage": {
			String id = String.valueOf(nextId("MSG", "MessageLeagueId"));
			add("MSG", "MessageLeagueId", id, "Message", p.get("Message"), "MessageBy", p.get("SendBy"), "LeagueId",
					p.get("LeagueId"), "UserId", p.get("UserId"), "MessageRecOn", java.time.LocalDateTime.now().withNano(0).toString());
			return "<Root>OK-" + id + "</Root>";
		}
		case "DeleteInvitation":
			return rows.removeIf(r -> r.type.equals("LI") && r.get("LeagueInvitId").equals(p.get("LeagueInvitId"))) ? "OK"
					: "Invitation not found.";
		case "GODeleteLeague":
			if (!rows.removeIf(r -> r.type.equals("L") && r.get("LeagueId").equals(p.get("LeagueId"))
					&& r.get("UserId").equals(p.get("UserId"))))
				return "Only the league's creator can delete it.";
			rows.removeIf(r -> p.get("LeagueId").equals(r.get("LeagueId"))); // its invitations, rules, teams, points, messages
			return "OK";
		case "FetchMatchStanding": {
			StringBuilder sb = new StringBuilder("<Root>");
			for (Row g : standing(p.get("LeagueId"), p.get("MatchId"))) {
				sb.append(g.xml("UserName", "Score", "Ranking", "Gap", "LeagueId", "UserId"));
				if (g.get("UserId").equals(p.get("UserId")))
					sb.append("<CurrRank Rank=\"" + g.get("Ranking") + "\"/>");
			}
			return sb.append(status(p.get("MatchId"))).append("</Root>").toString();
		}
		case "FetchLeagueStanding":
		case "FetchGlobalRanking": {
			String league = method.equals("FetchGlobalRanking") ? find("L", "LeagueName", "Global League").get("LeagueId")
					: p.get("LeagueId");
			StringBuilder sb = new StringBuilder("<Root>");
			for (Row g : standing(league, null))
				sb.append(g.xml("UserName", "Score", "Ranking", "Gap", "LeagueId", "UserId"));
			return sb.length() == 6 ? "NoData" : sb.append("</Root>").toString();
		}
		case "FetchScoreCard": {
			Row match = find("M", "MatchId", p.get("MatchId"));
			StringBuilder sb = new StringBuilder("<Root>");
			if (match != null)
				sb.append(copy("MS", match, "MatchStatus", match.get("matchstatus")).xml("MatchStatus", "MatchResult"));
			for (String part : new String[] { "B", "O", "F", "S" })
				for (Row r : rows(part))
					if (r.get("MatchId").equals(p.get("MatchId")))
						sb.append(r.xml());
			return sb.append("</Root>").toString();
		}
		case "DefineLeagueSubPlayers":
			return swap(p);
		case "DefineLeaguePlayers": {
			String[] ids = p.get("PlayerIdList").split("\\*"), types = p.get("PlayerTypeList").split("\\*"),
					order = p.get("PeriorityList").split("\\*");
			rows.removeIf(r -> r.type.equals("LP") && r.get("UserId").equals(p.get("UserId"))
					&& r.get("LeagueId").equals(p.get("LeagueId")) && r.get("MatchId").equals(p.get("MatchId")));
			for (int i = 0; i < ids.length; i++)
				if (!ids[i].isEmpty())
					add("LP", "LeagueId", p.get("LeagueId"), "PlayerId", ids[i], "PlayerType", types[i], "PStatus",
							types[i].equals("P") ? "1" : "0", "Periority", order[i], "MatchId", p.get("MatchId"), "UserId", p.get("UserId"));
			return "OK";
		}
		case "UpdatePaymentDetails": {
			Row user = find("User", "UserId", p.get("UserId"));
			if (user == null || p.get("PaymentDetails").isEmpty())
				return "false";
			user.attrs.put("PayStatus", "Y");
			user.attrs.put("Payment", p.get("PaymentSource") + ":" + p.get("PaymentDetails"));
			return "OK";
		}
		case "FetchLeaguePoints": {
			StringBuilder sb = new StringBuilder("<Root>");
			for (Row po : points(p.get("LeagueId"), p.get("MatchId")))
				if (po.get("UserId").equals(p.get("UserId")))
					sb.append(copy("PO", po, "UserName", find("P", "PlayerId", po.get("PlayerId")).get("PlayerName"))
							.xml("UserName", "Score", "RuleId", "PStatus", "PlayerId"));
			return sb.append(status(p.get("MatchId"))).append("</Root>").toString();
		}
		default:
			throw new IllegalArgumentException("Unknown method " + method);
		}
	}

	Row find(String type, String attr, String value) {
		for (Row r : rows(type))
			if (value != null && value.equals(r.get(attr)))
				return r;
		return null;
	}

	int nextId(String type, String attr) {
		int max = 0;
		for (Row r : rows(type))
			max = Math.max(max, Integer.parseInt(r.get(attr)));
		return max + 1;
	}

	/** A reply row: the attributes of from, with the pairs added. */
	static Row copy(String type, Row from, String... pairs) {
		Row row = new Row(type);
		row.attrs.putAll(from.attrs);
		for (int i = 0; i < pairs.length; i += 2)
			row.attrs.put(pairs[i], pairs[i + 1]);
		return row;
	}

	/** A new row of the state. */
	Row add(String type, String... pairs) {
		Row row = copy(type, new Row(type), pairs);
		rows.add(row);
		return row;
	}

	static boolean member(Row league, String userId) {
		return ("," + league.get("Members") + ",").contains("," + userId + ",");
	}

	/** A match's date, Day days from today, as the service writes it. */
	static String matchOn(Row match) {
		return java.time.LocalDate.now().plusDays(Integer.parseInt(match.get("Day"))) + "T00:00:00";
	}

	List<Row> points(String leagueId, String matchId) {
		List<Row> found = new ArrayList<Row>();
		for (Row po : rows("PO"))
			if (po.get("LeagueId").equals(leagueId) && (matchId == null || po.get("MatchId").equals(matchId)))
				found.add(po);
		return found;
	}

	/** The league's standing in one match, or over all matches when matchId is null: G rows, best first. */
	List<Row> standing(String leagueId, String matchId) {
		Map<String, Integer> scores = new LinkedHashMap<String, Integer>();
		for (Row po : points(leagueId, matchId))
			scores.merge(po.get("UserId"), Integer.parseInt(po.get("Score")), Integer::sum);
		List<Map.Entry<String, Integer>> order = new ArrayList<Map.Entry<String, Integer>>(scores.entrySet());
		order.sort((a, b) -> b.getValue() - a.getValue());
		List<Row> standing = new ArrayList<Row>();
		for (int i = 0; i < order.size(); i++) {
			Map.Entry<String, Integer> e = order.get(i);
			standing.add(copy("G", new Row("G"), "UserName", find("User", "UserId", e.getKey()).get("UserName"), "Score",
					String.valueOf(e.getValue()), "Ranking", String.valueOf(i + 1), "Gap",
					String.valueOf(order.get(0).getValue() - e.getValue()), "LeagueId", leagueId, "UserId", e.getKey()));
		}
		return standing;
	}

	/** Swaps a playing member of the user's team in a live match for a player outside it. */
	String swap(Map<String, String> p) {
		Row out = null, in = find("P", "PlayerId", p.get("SubPlayerId"));
		for (Row lp : rows("LP"))
			if (lp.get("UserId").equals(p.get("UserId")) && lp.get("LeagueId").equals(p.get("LeagueId"))
					&& lp.get("MatchId").equals(p.get("MatchId"))) {
				if (lp.get("PlayerId").equals(p.get("SubPlayerId")))
					return "Swap refused: " + in.get("PlayerName") + " is already in your team.";
				if (lp.get("PlayerId").equals(p.get("OrgPlayerId")) && lp.get("PStatus").equals("1"))
					out = lp;
			}
		if (out == null || in == null || !"Play in Progress".equals(find("M", "MatchId", p.get("MatchId")).get("matchstatus")))
			return "Swap refused: only a playing member of your team can be swapped during a live match.";
		out.attrs.put("PStatus", "0");
		add("LP", "LeagueId", p.get("LeagueId"), "PlayerId", p.get("SubPlayerId"), "PlayerType", "P", "PStatus", "1",
				"Periority", out.get("Periority"), "MatchId", p.get("MatchId"), "UserId", p.get("UserId"));
		for (Row po : points(p.get("LeagueId"), p.get("MatchId")))
			if (po.get("UserId").equals(p.get("UserId")) && po.get("PlayerId").equals(p.get("OrgPlayerId")))
				po.attrs.put("PStatus", "0");
		add("PO", "LeagueId", p.get("LeagueId"), "MatchId", p.get("MatchId"), "UserId", p.get("UserId"), "PlayerId",
				p.get("SubPlayerId"), "RuleId", "1", "Score", "0", "PStatus", "1");
		return "OK~" + find("P", "PlayerId", p.get("OrgPlayerId")).get("PlayerName") + " swapped with "
				+ in.get("PlayerName") + ".";
	}

	String status(String matchId) {
		Row match = find("M", "MatchId", matchId);
		return match == null ? "" : "<LMS MatchStatus=\"" + escape(match.get("matchstatus")) + "\"/>";
	}

	/** Checks the user by mobile number and password (an unknown number signs up), then sends the user's data. */
	String login(Map<String, String> p) {
		Row user = find("User", "Mobile", p.get("Mobile"));
		if (user == null) {
			user = add("User", "UserId", String.valueOf(nextId("User", "UserId")), "UserName", p.get("UserName"),
					"Mobile", p.get("Mobile"), "Password", p.get("Password"), "PayStatus", "N");
			Row global = find("L", "LeagueName", "Global League");
			global.attrs.put("Members", global.get("Members") + "," + user.get("UserId"));
		} else if (!user.get("Password").equals(p.get("Password"))) {
			return "Enter the correct password for this mobile number.";
		}
		if (!p.get("FacebookId").isEmpty())
			user.attrs.put("FacebookId", p.get("FacebookId"));
		return userData(user);
	}

	/** Everything the app keeps of a user (an invitation the user received names who sent it): the user, app settings, leagues, invitations, rules, teams, players, matches. */
	String userData(Row user) {
		String id = user.get("UserId");
		StringBuilder sb = new StringBuilder("<Root>");
		sb.append(copy("U", user).xml("UserId", "UserName", "PayStatus"));
		for (Row a : rows("A"))
			sb.append(a.xml());
		List<String> leagues = new ArrayList<String>();
		for (Row l : rows("L"))
			if (member(l, id)) {
				leagues.add(l.get("LeagueId"));
				sb.append(l.xml("LeagueId", "LeagueName", "UserId", "CreatedByUser", "AddRule", "LeagueStatus"));
			}
		for (Row li : rows("LI")) {
			Row league = find("L", "LeagueId", li.get("LeagueId"));
			if (id.equals(league.get("UserId")))
				sb.append(li.xml("LeagueInvitId", "UserName", "MobileNo", "IsActive", "LeagueId"));
			if (user.get("Mobile").equals(li.get("MobileNo")))
				sb.append(copy("RI", li, "LeagueName", league.get("LeagueName"), "UserName", league.get("CreatedByUser"))
						.xml("LeagueInvitId", "UserName", "MobileNo", "IsActive", "LeagueId", "ApprovedStatus", "LeagueName"));
		}
		for (Row r : rows("R"))
			sb.append(r.xml());
		for (Row lr : rows("LR"))
			if (leagues.contains(lr.get("LeagueId")))
				sb.append(lr.xml());
		for (Row lp : rows("LP"))
			if (id.equals(lp.get("UserId")))
				sb.append(lp.xml());
		for (Row player : rows("P"))
			sb.append(player.xml());
		for (Row m : rows("M")) {
			sb.append(copy("M", m, "MatchOn", matchOn(m)).xml("MatchId", "MatchDesc", "MatchOn", "MatchTime", "TeamA",
					"TeamB", "Venu", "Stage", "LiveCoverage", "TeamACode", "TeamBCode", "ColorTeamA", "ColorTeamB", "matchstatus"));
			Row played = copy("PM", m, "MatchOn", matchOn(m), "PFirstTeam", m.get("TeamACode"), "PSecondTeam", m.get("TeamBCode"));
			if ("Play in Progress".equals(m.get("matchstatus")))
				sb.append(copy("LM", played).xml("MatchId", "PFirstTeam", "PSecondTeam"));
			// An ended match is the user's past match only where the user has points in it in one of the user's leagues.
			StringBuilder scores = new StringBuilder();
			if (m.get("MatchResult") != null)
				for (String league : leagues)
					for (Row g : standing(league, m.get("MatchId")))
						if (id.equals(g.get("UserId")))
							scores.append(copy("PMS", g, "MatchId", m.get("MatchId")).xml("MatchId", "Ranking", "Score", "LeagueId"));
			if (scores.length() > 0)
				sb.append(played.xml("MatchId", "MatchOn", "Venu", "PFirstTeam", "PSecondTeam", "MatchResult", "MatchTime"))
						.append(scores);
		}
		return sb.append("</Root>").toString();
	}

	private static void send(HttpExchange exchange, int status, String reply) throws IOException {
		byte[] out = reply.getBytes("UTF-8");
		if (exchange.getRequestMethod().equals("HEAD")) {
			exchange.sendResponseHeaders(status, -1);
		} else {
			exchange.sendResponseHeaders(status, out.length);
			OutputStream os = exchange.getResponseBody();
			os.write(out);
			os.close();
		}
		exchange.close();
	}

	private static Document parse(byte[] body) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		return factory.newDocumentBuilder().parse(new java.io.ByteArrayInputStream(body));
	}

	private static Element firstElement(Node parent) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element)
				return (Element) n;
		return null;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;)
			out.write(buffer, 0, n);
		return out.toByteArray();
	}

	static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/** Runs the stand-in on its own: java stub.server.WebService [port] [seed.xml]. */
	public static void main(String[] args) throws Exception {
		WebService service = new WebService(new File(args.length > 1 ? args[1] : "stubs/server/seed.xml"));
		System.out.println(service.start(args.length > 0 ? Integer.parseInt(args[0]) : 8085));
	}
}

/*
 * Tests the league chat screen reached from the main pager. The test opens it through the chat
 * button and checks the two stored messages and which side each appears on. It then sends two
 * messages back to back and checks four places: the on-screen list, the local message table, the
 * rows the stub server received and the input box, which must be cleared afterwards.
 */
package com.garvivik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The league chat. */
public class ChatTest extends AppTest {

	/**
	 * Typing into the input and clicking send starts background work. The helper then waits for
	 * app threads and drains the main looper, so the list refresh posted back to the UI thread has
	 * run before any assertion reads the adapter.
	 */
	private void send(ChatScreen chat, String text) throws InterruptedException {
		((EditText) chat.findViewById(R.id.messagesendchat)).setText(text);
		chat.findViewById(R.id.sendbutton).performClick();
		waitForAppThreads();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void chatShowsTheLeaguesMessagesAndSendsTwoInARow() throws Exception {
		ViewPagerStyle1Activity main = mainPager(3).get();
		main.findViewById(R.id.chatbutton).performClick();
		ChatScreen chat = Robolectric.buildActivity(ChatScreen.class, next(ChatScreen.class)).setup().get();
		waitForAppThreads();
		shadowOf(Looper.getMainLooper()).idle();
		ListView messages = (ListView) chat.findViewById(R.id.listView1);
		assertEquals(2, messages.getAdapter().getCount());
		OneComment first = (OneComment) messages.getAdapter().getItem(0);
		assertEquals("bob: Good luck for the ODI!", first.comment);
		// The first stored message is flagged left and the second is not, so each message's side
		// depends on who sent it rather than on its position.
		assertTrue(first.left);
		assertFalse(((OneComment) messages.getAdapter().getItem(1)).left);

		send(chat, "Go India");
		send(chat, "Second one");
		assertEquals(4, messages.getAdapter().getCount());
		assertEquals("alice: Second one", ((OneComment) messages.getAdapter().getItem(3)).comment);
		// The two sent messages get IDs 3 and 4, after the two stored ones. Filtering ID>2 and
		// joining ID:Message pairs gives exactly "3:Go India,4:Second one", which also proves the
		// second send did not overwrite the first.
		assertEquals("3:Go India,4:Second one", one("SELECT group_concat(ID||':'||Message) FROM EL_MESSAGE_TBL where ID>2"));
		// On the server, the message counts as the league's only if its MessageLeagueId is "4".
		assertTrue(server.rows.stream().anyMatch(r -> "4".equals(r.get("MessageLeagueId")) && "Second one".equals(r.get("Message"))));
		assertEquals("", ((EditText) chat.findViewById(R.id.messagesendchat)).getText().toString());
	}
}

/*
 * Runs the Swing window end to end: each test writes a library file, starts the program afresh,
 * then works on components found by pixel position. It checks both what the fields show and what
 * was saved, so a change to the frame's layout means changing the coordinates in these helpers.
 */
package lorsanix.net.mylibrary3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.List;
import java.awt.event.MouseEvent;
import java.time.LocalDate;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Test;

/**
 * Drives the window as a user does: MyLibrary.xml is written, main starts the program, and the
 * components are found where the window places them. Books are written as in MyLibraryTest.
 */
public class MyLibrary3JFrameTest {
	private static final String FILE = "MyLibrary.xml";
	private MyLibrary3JFrame frame;

	private void start(String... books) throws Exception {
		MyUtilities.saveMyLibraryToXMLFile(FILE, MyLibraryTest.library("MyBooks", books));
		restart();
	}

	private void restart() throws Exception {
		// Disposes the earlier window so that only the new one is still visible for the search
		// below.
		if (frame != null)
			frame.dispose();
		MyLibrary3JFrame.main(new String[0]);
		// Waits until events already queued, such as those from main, have been handled, so the
		// window exists before frames are scanned.
		EventQueue.invokeAndWait(() -> {});
		// Takes the last visible frame; disposed frames from earlier runs are no longer visible,
		// so the new window is chosen.
		for (Frame f : Frame.getFrames())
			if (f.isVisible())
				frame = (MyLibrary3JFrame) f;
	}

	@After
	public void close() {
		frame.dispose();
	}

	@SuppressWarnings("unchecked")
	private <T extends Component> T at(int x, int y) {
		return (T) frame.getContentPane().getComponentAt(x, y);
	}

	private JTextField title() { return at(200, 15); }
	private JTextField author() { return at(200, 43); }
	private JTextField pub() { return at(200, 74); }
	private List list() { return at(200, 110); }

	private void press(JTextField field, String text, int x, int y) {
		field.setText(text);
		((JButton) at(x, y)).doClick();
	}

	/**
	 * Joins the three fields and the label at (360, 80) with '|', so it compares directly with the
	 * book strings given to start.
	 */
	private String shown() {
		return title().getText() + "|" + author().getText() + "|" + pub().getText() + "|"
				+ ((JLabel) at(360, 80)).getText();
	}

	private String saved() {
		return MyLibraryTest.describe(MyUtilities.getMyLibraryFromXMLFile(FILE));
	}

	@Test
	public void startListsTheFileTitlesSorted() throws Exception {
		start("b|||", "Zebra|||", "apple|||");
		assertEquals("My Library", frame.getTitle());
		// The sort is case-sensitive, so uppercase Z comes before the lowercase titles.
		assertArrayEquals(new String[] { "Zebra", "apple", "b" }, list().getItems());
	}

	@Test
	public void addAppendsTheBookAndSavesIt() throws Exception {
		start("b|||");
		author().setText("Ann");
		pub().setText("Pub");
		// The add button sits at (10, 110); the new book goes after the existing one and gets
		// today's date.
		press(title(), "a", 10, 110);
		assertArrayEquals(new String[] { "b", "a" }, list().getItems());
		assertEquals("b|||\na|Ann|Pub|" + LocalDate.now() + "\n", saved());
	}

	@Test
	public void addNeedsATitleAndSetsPublisherAndDateOnlyWithAnAuthor() throws Exception {
		start("b|||");
		author().setText("Ann");
		// An empty title adds nothing, so the list still holds only b.
		press(title(), "", 10, 110);
		assertEquals(1, list().getItemCount());
		author().setText("");
		pub().setText("Pub");
		press(title(), "a", 10, 110);
		// With no author, publisher and date stay empty even though pub was filled in.
		assertEquals("b|||\na|||\n", saved());
		// An author search that matches nothing leaves the title field empty.
		press(author(), "Zed", 360, 45);
		assertEquals("", title().getText());
	}

	@Test
	public void removeTakesTheTitledBookFromListAndFile() throws Exception {
		start("a|||", "b|||");
		press(title(), "c", 10, 140);
		assertEquals(2, list().getItemCount());
		assertEquals("a|||\nb|||\n", saved());
		press(title(), "a", 10, 140);
		assertArrayEquals(new String[] { "b" }, list().getItems());
		assertEquals("b|||\n", saved());
	}

	@Test
	public void titleSearchGoesOnWrapsAndRestartsWithNewText() throws Exception {
		start("Emma|Austen|P1|2020-01-01", "Dune|Herbert|P2|2021-02-02", "Dune Messiah|Herbert 2|P3|2022-03-03");
		// Repeated clicks with the same text go on past the last hit and wrap to the first; new
		// text starts again from the top, as the Emma search shows.
		press(title(), "Dune", 360, 15);
		assertEquals("Dune|Herbert|P2|2021-02-02", shown());
		press(title(), "Dune", 360, 15);
		assertEquals("Dune Messiah|Herbert 2|P3|2022-03-03", shown());
		press(title(), "Dune", 360, 15);
		assertEquals("Dune|Herbert|P2|2021-02-02", shown());
		press(title(), "Emma", 360, 15);
		assertEquals("Emma|Austen|P1|2020-01-01", shown());
	}

	@Test
	public void authorSearchGoesOnAndWraps() throws Exception {
		start("T1|Ann Smith|P1|2020-01-01", "T2|Bob|P2|2021-02-02", "T3|Cy Smith|P3|2022-03-03");
		press(author(), "Smith", 360, 45);
		assertEquals("T1|Ann Smith|P1|2020-01-01", shown());
		press(author(), "Smith", 360, 45);
		assertEquals("T3|Cy Smith|P3|2022-03-03", shown());
		press(author(), "Smith", 360, 45);
		assertEquals("T1|Ann Smith|P1|2020-01-01", shown());
	}

	@Test
	public void clickingATitleShowsItsBook() throws Exception {
		start("a|Ann|P1|2020-01-01", "b|Bob|P2|2021-02-02");
		list().select(1);
		// select alone fires no listener, so a one-click mouse event is sent as a user click would
		// be.
		list().dispatchEvent(new MouseEvent(list(), MouseEvent.MOUSE_CLICKED, 0, 0, 5, 20, 1, false));
		assertEquals("b|Bob|P2|2021-02-02", shown());
	}

	@Test
	public void availableCountsTheListedTitles() throws Exception {
		start("a|||", "b|||");
		((JButton) at(10, 170)).doClick();
		assertEquals("2", ((JLabel) at(30, 205)).getText());
	}

	@Test
	public void nextStartListsWhatAddAndRemoveSaved() throws Exception {
		start("b|||");
		press(title(), "a", 10, 110);
		press(title(), "b", 10, 140);
		// A restart reloads from the file, which shows that add and remove had already saved.
		restart();
		assertArrayEquals(new String[] { "a" }, list().getItems());
	}
}

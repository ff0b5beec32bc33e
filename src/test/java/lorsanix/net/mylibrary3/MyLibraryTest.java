/*
 * Checks MyLibrary lookups and the XML round trip; library and describe are shared with the window
 * test for writing and reading files.
 */
package lorsanix.net.mylibrary3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

/** A book is written "title|author|pub|date", as describe gives it back. */
public class MyLibraryTest {
	static MyLibrary library(String name, String... books) {
		MyLibrary ml = new MyLibrary(name);
		for (String book : books) {
			// The -1 limit keeps trailing empty fields, so "a|||" gives four parts, not one.
			String[] f = book.split("\\|", -1);
			Book b = new Book(f[0]);
			b.author = f[1];
			b.pub = f[2];
			b.date = f[3];
			ml.addBook(b);
		}
		return ml;
	}

	static String describe(MyLibrary ml) {
		String s = "";
		for (Book b : ml.getBooks())
			s += b.title + "|" + b.author + "|" + b.pub + "|" + b.date + "\n";
		return s;
	}

	@Test
	public void indexFromTitleIsTheLastExactMatch() {
		MyLibrary ml = library("MyBooks", "a|||", "ab|||", "a|||");
		// Of the two exact matches, the later one at index 2 wins; ab is not an exact match.
		assertEquals(2, ml.getIndexFromTitle("a"));
		assertEquals(-1, ml.getIndexFromTitle("b"));
	}

	@Test
	public void bookFromTitleKeepsThePreviousValuesWhenNothingMatches() {
		MyLibrary ml = library("MyBooks", "a|Ann||", "b|Bob||");
		ml.getBookfromTitle("b");
		assertFalse(ml.getBookfromTitle("c"));
		// The failed lookup leaves qAuthor as the previous successful one set it.
		assertEquals("Bob", ml.qAuthor);
	}

	@Test
	public void xmlFileGivesBackTheSameLibrary() {
		// Mixes XML special characters, quotes and accented letters to check that escaping and
		// encoding survive the round trip.
		MyLibrary ml = library("Zoë's & <books>", "Tom & Jerry <2>|Émile \"Zola\" 'É'|A&B|2026-12-17", "Ça|Zoë||");
		MyUtilities.saveMyLibraryToXMLFile("MyLibrary.xml", ml);
		MyLibrary back = MyUtilities.getMyLibraryFromXMLFile("MyLibrary.xml");
		assertEquals(ml.getName(), back.getName());
		assertEquals(describe(ml), describe(back));
	}
}

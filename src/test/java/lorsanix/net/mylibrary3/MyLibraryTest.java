package lorsanix.net.mylibrary3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class MyLibraryTest {
	private MyLibrary library(String... titleAndAuthor) {
		MyLibrary ml = new MyLibrary("MyBooks");
		for (int i = 0; i < titleAndAuthor.length; i += 2) {
			Book b = new Book(titleAndAuthor[i]);
			b.setAuthor(titleAndAuthor[i + 1]);
			ml.addBook(b);
		}
		return ml;
	}

	@Test
	public void indexFromTitleIsTheLastExactMatch() {
		MyLibrary ml = library("a", "", "ab", "", "a", "");
		assertEquals(2, ml.getIndexFromTitle("a"));
		assertEquals(-1, ml.getIndexFromTitle("b"));
	}

	@Test
	public void bookFromTitleKeepsThePreviousValuesWhenNothingMatches() {
		MyLibrary ml = library("a", "Ann", "b", "Bob");
		ml.getBookfromTitle("b");
		assertFalse(ml.getBookfromTitle("c"));
		assertEquals("Bob", ml.qAuthor);
	}

	@Test
	public void xmlFileGivesBackTheSameLibrary() {
		MyLibrary ml = library("Tom & Jerry <2>", "Émile \"Zola\" 'É'", "Ça", "Zoë");
		ml.getBooks().get(0).setPub("A&B");
		ml.getBooks().get(0).setDate();
		MyUtilities.saveMyLibraryToXMLFile("MyLibrary.xml", ml);
		MyLibrary back = MyUtilities.getMyLibraryFromXMLFile("MyLibrary.xml");
		assertEquals(ml.getName(), back.getName());
		assertEquals(describe(ml), describe(back));
	}

	/** One line a book: title|author|pub|date. */
	static String describe(MyLibrary ml) {
		String s = "";
		for (Book b : ml.getBooks())
			s += b.title + "|" + b.author + "|" + b.pub + "|" + b.date + "\n";
		return s;
	}
}

/*
 * Keeps a named list of Book objects and looks books up by exact title. A title lookup copies the
 * match's fields into the q* fields, and the caller reads them from there afterwards.
 */
package lorsanix.net.mylibrary3;

import java.util.ArrayList;
import java.util.Iterator;

public class MyLibrary {
	String name;
	ArrayList<Book> books;
	/**
	 * Written only when a lookup matches, so a failed lookup leaves the previous book's values in
	 * place.
	 */
	String qAuthor = null, qTitle = null, qPub = null, qDate = null;

	public MyLibrary(String name) {
		this.name = name;
		this.books = new ArrayList<Book>();
	}
	
	public int getIndexFromTitle(String title) {
		int index = -1;
		for (int i = 0; i < books.size(); i++) {
			String xtitle = books.get(i).getTitle();
			if (xtitle.equals(title))
				index = i;
		}
		return index;
	}

	public boolean getBookfromTitle(String title) {
		boolean found = false;
		Iterator<Book> book = books.iterator();
		while (book.hasNext()) {
			Book myBook = book.next();
			
			if (myBook.getTitle().equals(title)) {
				qTitle = myBook.getTitle();
				qAuthor = myBook.getAuthor();
				qPub = myBook.getPub();
				qDate = myBook.getDate();
				found = true;
			}
		}
		return found;
	}

	public String getName() {
		return name;
	}

	public ArrayList<Book> getBooks() {
		return books;
	}

	public void addBook(Book b) {
		books.add(b);
	}
	public void removeBook(Book b) {
		books.remove(b);
	}

	public int numberOfBooks() {
		return books.size();
	}
}

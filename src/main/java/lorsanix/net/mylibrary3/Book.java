/*
 * A book record whose title is fixed when it is made; author, pub and date start as empty strings,
 * and setDate takes the date only from today's clock.
 */
package lorsanix.net.mylibrary3;

import java.time.LocalDate;

public class Book {
	String title;
	String author = "", pub = "", date = "";

	public Book(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public String getAuthor() {
		return author;
	}

	public String getPub() {
		return pub;
	}

	public String getDate() {
		return date;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setPub(String pub) {
		this.pub = pub;
	}

	/**
	 * The date of listing is today's date, as yyyy-MM-dd.
	 */
	public void setDate() {
		this.date = LocalDate.now().toString();
	}
}

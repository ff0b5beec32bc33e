/*
 * Saves a MyLibrary to an XML file and reads it back, writing each Book through its getters and
 * rebuilding each one from the same four child elements. Both methods wrap any parse, transform or
 * file error in a RuntimeException that names the file.
 */
package lorsanix.net.mylibrary3;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Keeps a library in an XML file: a library element named after it, holding one book element per
 * book, in order, with its title, author, pub and date.
 */
public class MyUtilities {
	public static void saveMyLibraryToXMLFile(String fileName, MyLibrary ml) {
		try {
			// Text goes in through the DOM, so characters such as & and < in names and fields are
			// escaped on output and restored on parse.
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element library = doc.createElement("library");
			library.setAttribute("name", ml.getName());
			doc.appendChild(library);
			for (Book b : ml.getBooks()) {
				Element book = doc.createElement("book");
				addField(book, "title", b.getTitle());
				addField(book, "author", b.getAuthor());
				addField(book, "pub", b.getPub());
				addField(book, "date", b.getDate());
				library.appendChild(book);
			}
			Transformer t = TransformerFactory.newInstance().newTransformer();
			t.setOutputProperty(OutputKeys.INDENT, "yes");
			t.transform(new DOMSource(doc), new StreamResult(new File(fileName)));
		} catch (Exception e) {
			throw new RuntimeException("Cannot save " + fileName, e);
		}
	}

	public static MyLibrary getMyLibraryFromXMLFile(String fileName) {
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(fileName));
			Element library = doc.getDocumentElement();
			MyLibrary ml = new MyLibrary(library.getAttribute("name"));
			// getElementsByTagName returns matches in document order, so books come back in the
			// order they were saved.
			NodeList books = library.getElementsByTagName("book");
			for (int i = 0; i < books.getLength(); i++) {
				Element book = (Element) books.item(i);
				Book b = new Book(text(book, "title"));
				b.setAuthor(text(book, "author"));
				b.setPub(text(book, "pub"));
				// The field is set directly because setDate would replace the stored date with
				// today's.
				b.date = text(book, "date");
				ml.addBook(b);
			}
			return ml;
		} catch (Exception e) {
			throw new RuntimeException("Cannot read " + fileName, e);
		}
	}

	private static void addField(Element book, String field, String value) {
		Element e = book.getOwnerDocument().createElement(field);
		e.setTextContent(value);
		book.appendChild(e);
	}

	private static String text(Element book, String field) {
		// Reads the first matching child; if the element is absent, item(0) is null and the call
		// throws, which reaches the caller as the RuntimeException above.
		return book.getElementsByTagName(field).item(0).getTextContent();
	}
}

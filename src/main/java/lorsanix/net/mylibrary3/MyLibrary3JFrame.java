/*
 * A Swing window for browsing and editing the library stored in MyLibrary.xml. The constructor
 * loads the library into ml first, lays out the components, and fills an AWT List with the sorted
 * titles. Add and Remove change both ml and the on-screen list, then rewrite the whole file. Both
 * Search buttons share searchIndex and searchVar, so repeated clicks with the same text step
 * through later matches. Clicking a list row resets that position and shows the book through
 * getBookfromTitle.
 */
package lorsanix.net.mylibrary3;

import java.awt.EventQueue;
import java.awt.List;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.border.EmptyBorder;

public class MyLibrary3JFrame extends JFrame {

	private static final long serialVersionUID = 1L;
	private JPanel contentPane;
	private JTextField textTitle;
	private JTextField textAuthor;
	private JTextField textPub;
	private JLabel lblDate;
	private String fileName = "MyLibrary.xml";
	private List myList;
	/**
	 * Index in ml.books where the next search resumes. It is reset to 0 by a list click, by
	 * changed search text or by passing the last book.
	 */
	private int searchIndex;
	/**
	 * Text of the last successful search; any other text restarts the search at index 0.
	 */
	private String searchVar;
	private MyLibrary ml;

	public MyLibrary3JFrame() {
		// This must run before the list is filled below, which reads ml.books; contentPane is
		// still null here, so the new-database dialog has no parent component.
		loadXMLFile();
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(100, 100, 450, 300);
		setTitle("My Library");
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		// With a null layout, each component is placed only by its own setBounds call.
		contentPane.setLayout(null);
		
		lblDate = new JLabel("");
		lblDate.setToolTipText("Date of listing");
		lblDate.setBounds(353, 74, 89, 14);
		contentPane.add(lblDate);
		
		final JLabel lblBooks = new JLabel("");
		lblBooks.setBounds(27, 199, 87, 14);
		contentPane.add(lblBooks);

		
		myList = new List();
		myList.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				searchIndex = 0;
				String title = myList.getSelectedItem();
				getBookfromTitle(title);
			}
		});
		myList.setBounds(124, 105, 306, 144);
		contentPane.add(myList);
		
		int size = ml.books.size();
		for (int i = 0; i < size; i++) {
			String title = ml.getBooks().get(i).getTitle();
		myList.add(title);
		}

		// Re-add the titles in sorted order
		String[] items = myList.getItems();
		for (String item : items) {
		myList.remove(item);
		}
		
		// Sorting uses case-sensitive String order, so "Zoo" comes before "apple".
		Arrays.sort(items);
		
		for (String item : items) {
		myList.add(item);
		}
		

		this.textTitle = new JTextField();
		textTitle.setBounds(124, 10, 220, 25);
		contentPane.add(textTitle);
		textTitle.setColumns(10);
		textTitle.setFocusable(isFocusable());


		JButton btnAddBook = new JButton("Add");
		btnAddBook.setToolTipText("Add Book to List");
		btnAddBook.setBounds(3, 105, 115, 23);
		contentPane.add(btnAddBook);
		btnAddBook.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String newBook = textTitle.getText();
				String newAuthor = textAuthor.getText();
				String pub = textPub.getText();
				// Author, date and publisher are set only when an author is given, so a book
				// entered without an author gets none of them.
				Book b1 = new Book(newBook);
				if (!newAuthor.isEmpty()) {
					b1.setAuthor(newAuthor);
					b1.setDate();
					b1.setPub(pub);
				} 
				// An empty title stores nothing; otherwise the title is appended at the end of the
				// on-screen list, not at its sorted place.
				if (!newBook.isEmpty()) {
					ml.addBook(b1);
					myList.add(newBook);
					MyUtilities.saveMyLibraryToXMLFile(fileName, ml);
				} 
			}
		});
		
		JButton btnRemoveBook = new JButton("Remove");
		btnRemoveBook.setToolTipText("Remove Selected Book From List");
		btnRemoveBook.setBounds(3, 136, 115, 23);
		contentPane.add(btnRemoveBook);
		btnRemoveBook.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				// The book is matched exactly against the Title field, not the list selection;
				// with duplicate titles the last book with that title is removed.
				int index = ml.getIndexFromTitle(textTitle.getText()); 
				if (index > -1) {
					Book b1 = ml.books.get(index);
					ml.removeBook(b1);
					MyUtilities.saveMyLibraryToXMLFile(fileName, ml);

					// Only the first row showing that title is removed, so one row goes for each
					// removed book.
					for (int i = 0; i < myList.getItemCount(); i++) {
						String xTitle = textTitle.getText();
						String search = myList.getItem(i);
						if (search.equals(xTitle)) {
							myList.remove(i);
							break;
						}
					}
				}
			}
		});
		
		JLabel lblTitle = new JLabel("Title");
		lblTitle.setBounds(10, 15, 112, 14);
		contentPane.add(lblTitle);
		
		JLabel lblAuthor = new JLabel("Author");
		lblAuthor.setBounds(10, 43, 112, 14);
		contentPane.add(lblAuthor);
				
		JButton btnSearchAuthor = new JButton("Search");
		btnSearchAuthor.setToolTipText("Search by Author");
		btnSearchAuthor.setBounds(353, 39, 77, 23);
		contentPane.add(btnSearchAuthor);
		btnSearchAuthor.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String search = textAuthor.getText();
				// For example, with five books whose authors match at indexes 1 and 3, clicks show
				// 1, then 3; the third click misses at index 4, clears searchVar and restarts at
				// 0.
				if (!search.equals(searchVar))
					searchIndex = 0;

				for (int i = searchIndex; i < ml.books.size(); i++) {
					String author = ml.getBooks().get(i).author;
					// contains is a case-sensitive substring test, and an empty search text
					// matches every book.
					if (author.contains(search)) {
						String title = ml.getBooks().get(i).title;
						String pub = ml.getBooks().get(i).pub;
						String date = ml.getBooks().get(i).date;
						textTitle.setText(title);
						textAuthor.setText(author);
						textPub.setText(pub);
						lblDate.setText(date);
						searchVar = search;
						searchIndex = i+1; 
						System.out.println("SearchIndex = " + searchIndex + " Book_Size: " + ml.books.size());
						// The index wraps to 0 when the match was the last book, so the next click
						// starts over.
						if (searchIndex >= ml.books.size())
							searchIndex = 0;
						break;
					}
					else if (!author.contains(search)) {
						searchVar = null;
						textTitle.setText(null);
						textPub.setText(null);
						lblDate.setText(null);
					}
				}
			}
		});
		
		JButton btnSearch = new JButton("Search");
		btnSearch.setToolTipText("Search by Title");
		btnSearch.setBounds(353, 10, 77, 23);
		contentPane.add(btnSearch);
		btnSearch.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String search = textTitle.getText();
				if (!search.equals(searchVar))
					searchIndex = 0;

				for (int i = searchIndex; i < ml.books.size(); i++) {
					String title = ml.getBooks().get(i).title;
					if (title.contains(search)) {
						// Details come from an exact-title lookup, so with duplicate titles they
						// belong to the last book with that title, not necessarily book i.
						getBookfromTitle(title);
						searchVar = search;
						searchIndex = i+1; 
						System.out.println("SearchIndex = " + searchIndex + " Book_Size: " + ml.books.size());
						if (searchIndex >= ml.books.size())
							searchIndex = 0;
						break;
					} else if (!title.contains(search)) {
						textAuthor.setText(null);
						textPub.setText(null);
						lblDate.setText(null);
					}
				}
			}
		});
		
		JButton btnExit = new JButton("Exit");
		btnExit.setBounds(3, 225, 115, 23);
		contentPane.add(btnExit);
		btnExit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				System.exit(0);
			}
		});
		
		JLabel lblPublished = new JLabel("Published");
		lblPublished.setToolTipText("[Publisher] Date ");
		lblPublished.setBounds(10, 74, 128, 14);
		contentPane.add(lblPublished);
		
		textPub = new JTextField();
		textPub.setBounds(124, 69, 220, 25);
		contentPane.add(textPub);
		textPub.setColumns(10);

		textAuthor = new JTextField();
		textAuthor.setBounds(124, 38, 220, 25);
		contentPane.add(textAuthor);
		textAuthor.setColumns(10);
		
		JButton btnAvailable = new JButton("Available");
		btnAvailable.setToolTipText("Number of Listed Books");
		btnAvailable.setBounds(3, 167, 115, 23);
		contentPane.add(btnAvailable);
		btnAvailable.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// This counts rows in the on-screen list, not the entries in ml.books.
				int count = myList.getItemCount();
				lblBooks.setText(String.valueOf(count));
			}
		});

	} // END JFRAME


	/**
	 * If the title is not found, ml keeps the previous lookup's values, so an earlier book's
	 * author, publisher and date are shown beside this title.
	 */
	public void getBookfromTitle(String title) {
		ml.getBookfromTitle(title);
		textTitle.setText(title);
		textAuthor.setText(ml.qAuthor);
		textPub.setText(ml.qPub);
		lblDate.setText(ml.qDate);
	}
	

	/**
	 * Starts from an empty library named "MyBooks" and replaces it with the file's contents when
	 * fileName exists. The result is both stored in ml and returned.
	 */
	public MyLibrary loadXMLFile() {
		ml = new MyLibrary("MyBooks");
		File myFile = new File(fileName);
		if (myFile.exists()) {
			ml = MyUtilities.getMyLibraryFromXMLFile(fileName);
		} else {
			JOptionPane.showMessageDialog(contentPane,"New Database: " + myFile.getAbsolutePath());
		}
		
	return ml;
	}

	/**
	 * A failure is only printed, and the previous look and feel stays in effect.
	 */
	private static void setLookAndFeel() {
		try {
			UIManager.setLookAndFeel("javax.swing.plaf.nimbus.NimbusLookAndFeel");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (UnsupportedLookAndFeelException e) {
			e.printStackTrace();
		}
	}

	public static void main(String[] args) {
		setLookAndFeel();
		// The frame is built and shown on the event dispatch thread; an exception during
		// construction is printed and no window appears.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					MyLibrary3JFrame frame = new MyLibrary3JFrame();
					frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
}

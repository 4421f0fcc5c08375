package gui;

import belrelin.proxygen.webservice.WebService;
import belrelin.proxygen.webservice.WebServiceMethod;

import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Holds one list of methods per loaded service, titled with its URL.
 *
 */
public class ConcreteServicePanel extends JPanel {
	private static final long serialVersionUID = 1L;
	
	private final List<WebServiceMethodList> lists = new ArrayList<WebServiceMethodList>();
	
	public ConcreteServicePanel() {
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
	}
	
	public void addWebService(final WebService ws) {
		final WebServiceMethodList list = new WebServiceMethodList(ws, true);
		// one concrete method is selected at a time, across all the services
		list.addListSelectionListener(new ListSelectionListener() {

			@Override
			public void valueChanged(ListSelectionEvent e) {
				if (!list.isSelectionEmpty()) {
					for (WebServiceMethodList other : lists) {
						if (other != list)
							other.clearSelection();
					}
				}
			}
			
		});
		lists.add(list);
		JScrollPane pane = new JScrollPane(list);
		pane.setBorder(BorderFactory.createTitledBorder(ws.getURL()));
		add(pane);
		revalidate();
	}
	
	/** Returns the selected concrete method, or null when none is selected. */
	public WebServiceMethod getSelectedMethod() {
		for (WebServiceMethodList list : lists) {
			if (!list.isSelectionEmpty())
				return (WebServiceMethod) list.getSelectedValue();
		}
		return null;
	}
}

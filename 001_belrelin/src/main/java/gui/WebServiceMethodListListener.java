/*
 * Listens for selection changes on a method list and prints the operation name of the newly
 * selected entry to standard output.
 */
package gui;

import belrelin.proxygen.webservice.WebServiceMethod;

import javax.swing.JList;
import javax.swing.ListModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class WebServiceMethodListListener implements ListSelectionListener {

	private final JList proxyMethodList;
	private final ConcreteServicePanel concreteServicePanel;
	
	public WebServiceMethodListListener(JList proxyMethodList, ConcreteServicePanel concreteServicePanel) {
		this.proxyMethodList = proxyMethodList;
		this.concreteServicePanel = concreteServicePanel;
	}
	
	@Override
	public void valueChanged(ListSelectionEvent event) {
		ListModel model = proxyMethodList.getModel();
		// The selected index is -1 when the selection is cleared, for example after the selected
		// entry is removed, so nothing is printed then.
		if(proxyMethodList.getSelectedIndex() != -1) {
			// The cast assumes the list model holds only WebServiceMethod entries.
			WebServiceMethod m = (WebServiceMethod)model.getElementAt(proxyMethodList.getSelectedIndex());
			System.out.println(m.getOperationName());
		}
	}

}

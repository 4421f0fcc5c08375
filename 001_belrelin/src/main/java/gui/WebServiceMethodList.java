/*
 * A single-selection JList over any ListModel of methods, drawing each entry with
 * WebServiceMethodRenderer, which optionally shows the full signature.
 */
package gui;

import belrelin.proxygen.gui.cellRenderers.WebServiceMethodRenderer;

import javax.swing.JList;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;

public class WebServiceMethodList extends JList {
	private static final long serialVersionUID = 6416512827031202595L;

	public WebServiceMethodList(ListModel model, boolean showSignature) {
		super(model);
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		setCellRenderer(new WebServiceMethodRenderer(showSignature));
	}
}

package belrelin.proxygen.gui.cellRenderers;

import belrelin.proxygen.webservice.WebServiceMethod;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Shows a WebServiceMethod in a list: its signature, or its operation name alone.
 *
 */
public class WebServiceMethodRenderer extends DefaultListCellRenderer {
	
	private static final long serialVersionUID = 2034856112207543162L;
	
	/** true shows the signature, false the operation name. */
	private final boolean showSignature;
	
	public WebServiceMethodRenderer(final boolean showSignature) {
		this.showSignature = showSignature;
	}
	
	@Override
	public Component getListCellRendererComponent(final JList list, final Object value, final int index, final boolean isSelected, final boolean cellHasFocus) {
		// The cast assumes every list element is a WebServiceMethod. Any other value throws
		// ClassCastException, and a null value throws NullPointerException on the next line.
		WebServiceMethod m = (WebServiceMethod) value;
		return super.getListCellRendererComponent(list, showSignature ? m.toString() : m.getOperationName(), index, isSelected, cellHasFocus);
	}
}

package belrelin.proxygen.webservice;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;

/**
 * A WebService is a collection of WebServiceMethods.
 *
 */
public abstract class WebService extends AbstractListModel {
	
	private static final long serialVersionUID = 5692656211017107851L;

	/** The URL of the WSDL used to generate this WebService interface. */
	protected String url;
	
	/** The list of all the methods for this WebService. */
	protected final List<WebServiceMethod> methods = new ArrayList<WebServiceMethod>();
	
	/**
	 * Loads the WebService from the given URL. This method will find or expect
	 * to find a WSDL file at this URL describing the service and its methods.
	 * @param url the URL of the WSDL.
	 */
	public abstract void load(final URL url);
	
	/**
	 * Returns the method at the given index.
	 * @param i the index of the method.
	 * @return the method at the given index.
	 * @throws IllegalArgumentException if the index is out of range.
	 */
	public WebServiceMethod getMethod(final int i) {
		// A bad index gives IllegalArgumentException here, while getElementAt lets ArrayList throw
		// IndexOutOfBoundsException.
		if (i >= 0 && i<methods.size()) {
			return methods.get(i);
		} else {
			// The upper bound in the message is getSize(), one past the last valid index.
			throw new IllegalArgumentException("index specified is outside of range 0-"+getSize());
		}
	}
	
	/**
	 * Returns the WebServiceMethod in this WebService that has the given
	 * operation name.
	 * @param operationName the operation name to search for.
	 * @return the WebServiceMethod in this WebService that has the given
	 * 			operation name.
	 */
	public WebServiceMethod getMethod(final String operationName) {
		// Linear scan. If names repeat, the first match wins, and null is returned when nothing
		// matches.
		for (WebServiceMethod m : methods) {
			// A stored method with a null operation name throws NullPointerException here.
			if (m.getOperationName().equals(operationName)) {
				return m;
			}
		}
		return null;
	}
	
	/**
	 * Returns the number of methods in this WebService model.
	 * @return the number of methods in this WebService model.
	 */
	@Override
	public int getSize() {
		return methods.size();
	}
	
	/**
	 * Returns the URL of the WSDL file used to build the service.
	 * @return the URL of the WSDL file used to build the service.
	 */
	public String getURL() {
		return url;
	}
	
	/**
	 * Called by Swing list views, with no range check of its own.
	 */
	@Override
	public Object getElementAt(final int index) {
		return methods.get(index);
	}
}

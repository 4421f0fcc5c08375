package belrelin.proxygen.proxy;

import belrelin.proxygen.webservice.WebServiceMethod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractListModel;

/**
 * The model of the proxy: its abstract operations and, for each service, the
 * concrete method mapped to each abstract operation.
 *
 */
public class ProxyModel extends AbstractListModel {

	private static final long serialVersionUID = -3306180049574744826L;

	/** The abstract operations of the proxy. */
	private final List<WebServiceMethod> proxyMethods = new ArrayList<WebServiceMethod>();
	
	/** For each service URL, in the order first mapped: abstract operation name to concrete method. */
	private final Map<String, Map<String, WebServiceMethod>> services = new LinkedHashMap<String, Map<String, WebServiceMethod>>();
	
	/** Adds an abstract operation to the proxy. */
	public void addProxyMethod(final WebServiceMethod m) {
		proxyMethods.add(m);
		fireIntervalAdded(this, proxyMethods.size()-1, proxyMethods.size()-1);
	}
	
	/** Removes the i'th abstract operation and its mappings, and the services left with none. */
	public void removeProxyMethod(final int i) {
		WebServiceMethod m = proxyMethods.remove(i);
		for (Map<String, WebServiceMethod> mapped : services.values()) {
			mapped.remove(m.getOperationName());
		}
		services.values().removeIf(Map::isEmpty);
		fireIntervalRemoved(this, i, i);
	}
	
	/**
	 * Maps a concrete method to the abstract operation of the given name,
	 * replacing the method of the same service mapped to it before.
	 * @throws IllegalArgumentException if no abstract operation has the name,
	 * 			or the method is not compatible with it.
	 */
	public void mapRealMethod(final String name, final WebServiceMethod real) {
		for (WebServiceMethod m : proxyMethods) {
			if (m.getOperationName().equals(name)) {
				if (!m.compatible(real)) {
					throw new IllegalArgumentException(real+" is not compatible with "+m);
				}
				if (!services.containsKey(real.getUrl())) {
					services.put(real.getUrl(), new HashMap<String, WebServiceMethod>());
				}
				services.get(real.getUrl()).put(name, real);
				return;
			}
		}
		throw new IllegalArgumentException("no abstract operation named "+name);
	}
	
	@Override
	public int getSize() {
		return proxyMethods.size();
	}
	
	@Override
	public Object getElementAt(final int index) {
		return proxyMethods.get(index);
	}
	
	/**
	 * Returns the proxy as config.temp holds it after the proxy's name and
	 * package: the abstract signatures, then for each service a blank line,
	 * its URL and the mapped operation's name ("-" for none) per abstract operation.
	 */
	@Override
	public String toString() {
		List<String> lines = new ArrayList<String>();
		for (WebServiceMethod m : proxyMethods) {
			lines.add(m.toString());
		}
		for (Map.Entry<String, Map<String, WebServiceMethod>> service : services.entrySet()) {
			lines.add("");
			lines.add(service.getKey());
			for (WebServiceMethod m : proxyMethods) {
				WebServiceMethod real = service.getValue().get(m.getOperationName());
				lines.add(real == null ? "-" : real.getOperationName());
			}
		}
		return String.join("\n", lines);
	}
}

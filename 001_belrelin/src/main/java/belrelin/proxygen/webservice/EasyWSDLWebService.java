package belrelin.proxygen.webservice;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.ow2.easywsdl.schema.api.ComplexType;
import org.ow2.easywsdl.schema.api.Element;
import org.ow2.easywsdl.wsdl.WSDLFactory;
import org.ow2.easywsdl.wsdl.api.Description;
import org.ow2.easywsdl.wsdl.api.InterfaceType;
import org.ow2.easywsdl.wsdl.api.Operation;
import org.xml.sax.InputSource;

/**
 * A WebService read with EasyWSDL from a WSDL 1.1 or 2.0 document: one
 * WebServiceMethod per operation of the WSDL's interfaces.
 *
 */
public class EasyWSDLWebService extends WebService {
	
	private static final long serialVersionUID = -2446203935806286513L;
	
	static {
		// JAXB 2.1, which EasyWSDL uses, fails on Java 17 without this
		System.setProperty("com.sun.xml.bind.v2.bytecode.ClassTailor.noOptimize", "true");
	}
	
	@Override
	public void load(final URL url) {
		this.url = url.toString();
		try (InputStream in = url.openStream()) {
			read(in);
		} catch (IOException e) {
			System.err.println("Cannot read the WSDL: " + e);
		}
	}
	
	/**
	 * Reads the WSDL document from the given stream and adds a method for
	 * each of its operations. A document that can't be read is reported on
	 * stderr and leaves the service empty.
	 */
	protected void read(final InputStream in) {
		try {
			Description desc = WSDLFactory.newInstance().newWSDLReader().read(new InputSource(in));
			for (InterfaceType itf : desc.getInterfaces()) {
				for (Operation op : itf.getOperations()) {
					List<Element> params = children(op.getInput() == null ? null : op.getInput().getElement());
					List<Element> returns = children(op.getOutput() == null ? null : op.getOutput().getElement());
					Parameter[] p = new Parameter[params.size()];
					for (int i = 0; i < p.length; i++) {
						p[i] = new Parameter(typeName(params.get(i)), params.get(i).getQName().getLocalPart());
					}
					String returnType = returns.isEmpty() ? "void" : typeName(returns.get(0));
					methods.add(new WebServiceMethod(url, op.getQName().getLocalPart(), returnType, p));
				}
			}
		} catch (Exception e) {
			System.err.println("Cannot read the WSDL: " + e);
		}
	}
	
	/** Returns the child elements of the element's type, or none where it has no sequence. */
	private static List<Element> children(final Element element) {
		if (element != null && element.getType() instanceof ComplexType && ((ComplexType) element.getType()).hasSequence()) {
			return ((ComplexType) element.getType()).getSequence().getElements();
		}
		return new ArrayList<Element>();
	}
	
	private static String typeName(final Element element) {
		return element.getType().getQName().getLocalPart();
	}
}

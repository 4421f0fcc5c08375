package belrelin.proxygen.webservice;

import java.io.InputStream;

/**
 * A WebService read from a stream holding a WSDL 1.1 or 2.0 document.
 *
 */
public class WSDLWebService extends EasyWSDLWebService {
	
	private static final long serialVersionUID = 4164427858337930815L;

	public WSDLWebService(final InputStream is) {
		read(is);
	}
}

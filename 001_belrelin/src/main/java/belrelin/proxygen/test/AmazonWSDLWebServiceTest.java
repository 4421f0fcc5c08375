/*
 * Parses the EC2 WSDL with WSDLWebService, which is given an already-opened URL stream rather than
 * a URL, then prints every operation's signature.
 */
package belrelin.proxygen.test;

import belrelin.proxygen.webservice.WSDLWebService;
import belrelin.proxygen.webservice.WebService;

import java.io.InputStream;
import java.net.URL;

public class AmazonWSDLWebServiceTest {

	public static void main(String[] args) throws Exception {
		
		InputStream is = new URL("http://s3.amazonaws.com/ec2-downloads/ec2.wsdl").openStream();
		WebService ws = new WSDLWebService(is);
		for (int i =0; i<ws.getSize(); i++) {
			System.out.println(ws.getMethod(i).toString());
			// This pauses ten milliseconds per method, so a service with 100 operations takes
			// about a second to print.
			Thread.sleep(10);
		}
	}

}

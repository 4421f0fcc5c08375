/*
 * Loads the EC2 WSDL from a URL through EasyWSDLWebService and prints each operation's signature,
 * pausing one millisecond between lines.
 */
package belrelin.proxygen.test;

import belrelin.proxygen.webservice.EasyWSDLWebService;
import belrelin.proxygen.webservice.WebService;

import java.net.URL;

public class AmazonEASYWSDLWebServiceTest {

	public static void main(String[] args) throws Exception {
		
		WebService ws = new EasyWSDLWebService();
		ws.load(new URL("http://s3.amazonaws.com/ec2-downloads/ec2.wsdl"));
		// The bound is re-read from getSize on each pass, so an empty service prints nothing.
		for (int i =0; i<ws.getSize(); i++) {
			System.out.println(ws.getMethod(i).toString());
			Thread.sleep(1);
		}
	}

}

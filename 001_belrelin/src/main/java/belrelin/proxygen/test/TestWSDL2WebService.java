/*
 * Parses a local WSDL 2 file with WSDLWebService and prints its first operation.
 */
package belrelin.proxygen.test;

import belrelin.proxygen.webservice.WSDLWebService;
import belrelin.proxygen.webservice.WebService;

import java.io.FileInputStream;
import java.io.InputStream;

public class TestWSDL2WebService {

	public static void main(String[] args) throws Exception {
		
		InputStream is = new FileInputStream("/home/user/Desktop/Alarm-wsdl2.xml");
		WebService ws = new WSDLWebService(is);
		// On a service with no operations, index 0 is out of range and getMethod throws
		// IllegalArgumentException.
		System.out.println(ws.getMethod(0).toString());
	}

}

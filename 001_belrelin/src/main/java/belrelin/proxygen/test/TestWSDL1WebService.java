/*
 * Parses a local WSDL 1 file with WSDLWebService and prints the first operation.
 */
package belrelin.proxygen.test;

import belrelin.proxygen.webservice.WSDLWebService;
import belrelin.proxygen.webservice.WebService;

import java.io.FileInputStream;
import java.io.InputStream;

public class TestWSDL1WebService {

	public static void main(String[] args) throws Exception {
		
		InputStream is = new FileInputStream("/home/user/Desktop/Test1-wsdl.xml");
		WebService ws = new WSDLWebService(is);
		// getMethod(0) throws IllegalArgumentException if the file yields no operations.
		System.out.println(ws.getMethod(0).toString());
	}

}

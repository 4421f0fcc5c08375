/*
 * Reads WSDL 1.1 and 2.0 documents from test resources and a WSDL served over HTTP by WsdlServer,
 * checking method counts, rendered signatures, and that load stamps its URL on the service and on
 * its methods.
 */
package belrelin.proxygen.webservice;

import static org.junit.Assert.assertEquals;

import java.net.URL;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class WebServiceTest {

	@Test
	public void readsWsdl11FromStream() {
		WebService ws = new WSDLWebService(getClass().getResourceAsStream("/Calc.wsdl"));
		assertEquals(2, ws.getSize());
		assertEquals("int add(int args0, int args1)", ws.getMethod(0).toString());
		// an element with no sequence gives no parameters, an operation with no output returns void
		assertEquals("void ping()", ws.getMethod(1).toString());
	}

	@Test
	public void readsWsdl20FromStream() {
		WebService ws = new WSDLWebService(getClass().getResourceAsStream("/Alarm.wsdl2"));
		assertEquals(1, ws.getSize());
		assertEquals("boolean sendAlarm(string args0)", ws.getMethod("sendAlarm").toString());
	}

	@Test
	public void loadsFromUrl() throws Exception {
		HttpServer server = WsdlServer.start();
		try {
			String url = WsdlServer.url(server, "Calc");
			// load sets the url field before reading, so each method built by read carries the
			// same URL the service reports.
			WebService ws = new EasyWSDLWebService();
			ws.load(new URL(url));
			assertEquals(url, ws.getURL());
			assertEquals(2, ws.getSize());
			assertEquals(url, ws.getMethod("add").getUrl());
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void unreadableUrlLeavesServiceEmpty() throws Exception {
		WebService ws = new EasyWSDLWebService();
		// Opening this URL is expected to fail; load reports the IOException on stderr and leaves
		// no methods.
		ws.load(new URL("http://127.0.0.1:1/axis2/services/None?wsdl"));
		assertEquals(0, ws.getSize());
	}
}

/*
 * Runs a full build through GUI.buildProxy: two services served by WsdlServer are loaded, a model
 * with myAdd mapped in both and myPing mapped only in the first is written to config.temp, and the
 * generated stubs and proxy source are checked for content that depends on that mapping. A second
 * build with an empty model checks that it still gives a proxy class.
 */
package renleZa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import belrelin.proxygen.proxy.ProxyModel;
import belrelin.proxygen.webservice.EasyWSDLWebService;
import belrelin.proxygen.webservice.Parameter;
import belrelin.proxygen.webservice.WebService;
import belrelin.proxygen.webservice.WebServiceMethod;
import belrelin.proxygen.webservice.WsdlServer;
import gui.GUI;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

/** Runs a whole build in the working folder, with envConfig.txt and stubs/axis2 (needs ant). */
public class BuildProxyTest {

	@Test
	public void oneBuildWritesStubsAndProxy() throws Exception {
		File proxy = new File("proxy");
		if (proxy.exists()) {
			try (Stream<Path> files = Files.walk(proxy.toPath())) {
				// Files.walk lists a folder before its contents, so the reverse order deletes each
				// file before the folder holding it, giving each run a fresh proxy folder.
				files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
			}
		}
		HttpServer server = WsdlServer.start();
		try {
			WebService calc1 = new EasyWSDLWebService(), calc2 = new EasyWSDLWebService();
			calc1.load(new URL(WsdlServer.url(server, "Calc1")));
			calc2.load(new URL(WsdlServer.url(server, "Calc2")));
			ProxyModel model = new ProxyModel();
			model.addProxyMethod(new WebServiceMethod(null, "myAdd", "int", new Parameter[] {new Parameter("int", "a0"), new Parameter("int", "a1")}));
			model.addProxyMethod(new WebServiceMethod(null, "myPing", "void", new Parameter[0]));
			model.mapRealMethod("myAdd", calc1.getMethod("add"));
			model.mapRealMethod("myPing", calc1.getMethod("ping"));
			// config.temp then reads: the two signatures, a blank line, url1 with add and ping, a
			// blank line, url2 with add and "-" for myPing.
			model.mapRealMethod("myAdd", calc2.getMethod("add"));

			GUI.buildProxy(model, "CalcProxy", "proxy");
		} finally {
			server.stop(0);
		}

		// Calc1 and Calc2 are the service names WsdlServer writes into the two served copies of
		// the WSDL.
		assertTrue(new File("proxy/build/classes/net/proxy/Calc1Stub.class").exists());
		assertTrue(new File("proxy/build/classes/net/proxy/Calc2Stub.class").exists());
		String code = new String(Files.readAllBytes(new File("proxy/CalcProxy.java").toPath()));
		// The generated source is expected both in proxy and under proxy/src/net/proxy, with the
		// same text.
		assertEquals(code, new String(Files.readAllBytes(new File("proxy/src/net/proxy/CalcProxy.java").toPath())));
		assertTrue(code.contains("import net.proxy.*;"));
		assertTrue(code.contains("private Calc1Stub stub1;"));
		assertTrue(code.contains("private Calc2Stub stub2;"));
		// myAdd: both services offer it, the last one is the default case
		assertTrue(code.contains("case 0: \n             //create the request\n             Calc1Stub.Add request1"));
		assertTrue(code.contains("default:\n             //create the request\n             Calc2Stub.Add request2"));
		// myPing: only Calc1 offers it ("-" for Calc2)
		assertTrue(code.contains("Calc1Stub.PingResponse response1 = stub1.ping();"));
		assertFalse(code.contains("stub2.ping"));
		assertTrue(code.contains("methodNames = new String[] { \"myAdd\" };"));
		assertTrue(code.contains("model.nextInvocation(\"myPing\");"));

		// no operations: config.temp ends with a blank line, and no service is read from it
		GUI.buildProxy(new ProxyModel(), "EmptyProxy", "proxy");
		assertTrue(new String(Files.readAllBytes(new File("proxy/EmptyProxy.java").toPath())).contains("public class EmptyProxy extends IPSupport{"));
	}
}

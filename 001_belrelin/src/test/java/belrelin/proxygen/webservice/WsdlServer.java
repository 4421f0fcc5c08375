package belrelin.proxygen.webservice;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import com.sun.net.httpserver.HttpServer;

/** Serves Calc.wsdl on 127.0.0.1 at every path, its service named after the path's last segment. */
public class WsdlServer {

	public static HttpServer start() throws IOException {
		final String wsdl = new String(WsdlServer.class.getResourceAsStream("/Calc.wsdl").readAllBytes(), StandardCharsets.UTF_8);
		// Port 0 lets the system pick a free port and url() reads it back, so parallel servers
		// never clash on a fixed port.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			// Every "Calc" in the file is renamed. For example, path /axis2/services/Calc1 gives a
			// service named Calc1, and so stubs named Calc1Stub.
			byte[] body = wsdl.replace("Calc", path.substring(path.lastIndexOf('/') + 1)).getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return server;
	}

	/** The ...?wsdl URL of the service of that name on the server. */
	public static String url(HttpServer server, String name) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/axis2/services/" + name + "?wsdl";
	}
}

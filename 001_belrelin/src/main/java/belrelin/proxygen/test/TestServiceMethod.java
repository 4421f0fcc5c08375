/*
 * Prints the signature and the parameter count of one hand-built WebServiceMethod.
 */
package belrelin.proxygen.test;

import belrelin.proxygen.webservice.Parameter;
import belrelin.proxygen.webservice.WebServiceMethod;

public class TestServiceMethod {

	public static void main(final String[] args) {
		Parameter[] p = {new Parameter("boolean", "b"), new Parameter("string", "s")};
		WebServiceMethod m = new WebServiceMethod("example.com", "foobar", "int", p);
		// toString yields the return type, a space, the name and the parameters joined by ", " in
		// parentheses, e.g. "int foobar(" then both params then ")".
		System.out.println("to String: " + m.toString());
		
		System.out.println("arg count: " + m.getParameterCount());
	}

}

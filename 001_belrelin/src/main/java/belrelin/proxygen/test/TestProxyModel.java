/*
 * Builds a ProxyModel with two abstract int operations and maps concrete operations from three
 * test endpoints to them, then prints the model.
 */
package belrelin.proxygen.test;

import belrelin.proxygen.proxy.ProxyModel;
import belrelin.proxygen.webservice.Parameter;
import belrelin.proxygen.webservice.WebServiceMethod;

public class TestProxyModel {

	public static void main(String[] args) {
		
		ProxyModel model = new ProxyModel();
		
		Parameter[] p = {new Parameter("int", "a0"), new Parameter("int", "a1")};
		
		// Abstract operations are created with a null URL, and both share the same parameter array
		// p.
		model.addProxyMethod(new WebServiceMethod(null, "myAdd", "int", p));
		model.addProxyMethod(new WebServiceMethod(null, "mySub", "int", p));
		
		// Three concrete operations map to myAdd, and their names need not match; the third is
		// named addition.
		model.mapRealMethod("myAdd", new WebServiceMethod("http://proxygen-test.example/axis2/services/Test1?wsdl", "add", "int", p));
		model.mapRealMethod("myAdd", new WebServiceMethod("http://proxygen-test.example/axis2/services/Test2?wsdl", "add", "int", p));
		model.mapRealMethod("myAdd", new WebServiceMethod("http://proxygen-test.example/axis2/services/Test3?wsdl", "addition", "int", p));
		
		model.mapRealMethod("mySub", new WebServiceMethod("http://proxygen-test.example/axis2/services/Test3?wsdl", "sub", "int", p));
		
		System.out.println(model.toString());
	}

}

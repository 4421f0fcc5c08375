/*
 * Checks ProxyModel's config text two ways: through the output printed by TestProxyModel's main,
 * and through a model built in place, where bad mappings must throw and a later mapping from the
 * same service must replace an earlier one.
 */
package belrelin.proxygen.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import belrelin.proxygen.test.TestProxyModel;
import belrelin.proxygen.webservice.Parameter;
import belrelin.proxygen.webservice.WebServiceMethod;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class ProxyModelTest {

	@Test
	public void testProxyModelPrintsTheConfig() {
		// The finally block puts System.out back even when main throws.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			TestProxyModel.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		String base = "http://proxygen-test.example/axis2/services/";
		// Platform line separators are turned into "\n" first; in the expected text Test1 and
		// Test2 map only myAdd, so each shows add and then "-" for mySub.
		assertEquals("int myAdd(int a0, int a1)\nint mySub(int a0, int a1)\n"
				+ "\n" + base + "Test1?wsdl\nadd\n-\n"
				+ "\n" + base + "Test2?wsdl\nadd\n-\n"
				+ "\n" + base + "Test3?wsdl\naddition\nsub\n", printed.toString().replace(System.lineSeparator(), "\n"));
	}

	@Test
	public void refusesUnknownNamesAndIncompatibleMethods() {
		ProxyModel model = new ProxyModel();
		Parameter[] ints = {new Parameter("int", "a0")};
		model.addProxyMethod(new WebServiceMethod(null, "myAbs", "int", ints));
		String url = "http://proxygen-test.example/axis2/services/Test1?wsdl";
		try {
			model.mapRealMethod("noSuch", new WebServiceMethod(url, "abs", "int", ints));
			fail("mapped to an unknown abstract operation");
		} catch (IllegalArgumentException expected) {
		}
		try {
			model.mapRealMethod("myAbs", new WebServiceMethod(url, "abs", "int", new Parameter[] {new Parameter("double", "a0")}));
			fail("mapped an incompatible method");
		} catch (IllegalArgumentException expected) {
		}
		model.mapRealMethod("myAbs", new WebServiceMethod(url, "abs", "int", ints));
		model.mapRealMethod("myAbs", new WebServiceMethod(url, "absolute", "int", ints));
		// Both refused calls threw before any service was added, so only one URL block follows,
		// holding the later mapping.
		assertEquals("int myAbs(int a0)\n\n" + url + "\nabsolute", model.toString());
	}
}

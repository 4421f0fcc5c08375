/*
 * Runs Translator on a UML activity diagram from the test resources and compares the PRISM model
 * and PCTL files it writes with the expected text, then checks how Translator.pctl wraps a
 * requirement that holds under a condition.
 */
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TranslatorTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void translatesActivityDiagramToPrism() throws Exception {
		File model = folder.newFile("Order.pm"), pctl = folder.newFile("Order.pctl");
		// The arguments are the diagram path, then the model file and the PCTL file to write, both
		// created empty in a temporary folder.
		Translator.main(new String[] {new File(getClass().getResource("/Order.uml").toURI()).getPath(), model.getPath(), pctl.getPath()});

		// In the expected model each node is a value of a, from 0 to 7; Pay and Ship succeed with
		// their %-placeholder probability and otherwise go to PayFail or ShipFail, which lead to
		// Fail at a=5.
		assertEquals("dtmc\n"
				+ "//pctl formulae\n"
				+ "//P>=0.9[F(\"ActivityFinalNode1\")]\n"
				+ "//parameterised probability values\n"
				+ "const double Pay_p = %Pay;\n"
				+ "const double Ship_p = %Ship;\n"
				+ "//labels\n"
				+ "label \"InitialNode1\" = a=0;\n"
				+ "label \"Pay\" = a=1;\n"
				+ "label \"DecisionNode1\" = a=2;\n"
				+ "label \"Ship\" = a=3;\n"
				+ "label \"ActivityFinalNode1\" = a=4;\n"
				+ "label \"ShipFail\" = a=7;\n"
				+ "label \"Fail\" = a=5;\n"
				+ "label \"PayFail\" = a=6;\n"
				+ "rewards\n"
				+ "(a=1) : %Pay_COST;\n"
				+ "(a=3) : %Ship_COST;\n"
				+ "endrewards\n"
				+ "\n"
				+ "module WorkFlow\n"
				+ "a : [0..7] init 0;\n"
				+ "[InitialNode1] (a=0) -> 1.0:(a'=1);\n"
				+ "[Pay] (a=1) -> Pay_p:(a'=2)+(1-Pay_p):(a'=6);\n"
				+ "[DecisionNode1] (a=2) -> 0.3:(a'=3)+0.7:(a'=4);\n"
				+ "[Ship] (a=3) -> Ship_p:(a'=4)+(1-Ship_p):(a'=7);\n"
				+ "[ActivityFinalNode1] (a=4) -> 1.0:(a'=4);\n"
				+ "[ShipFail] (a=7) -> 1.0:(a'=5);\n"
				+ "[Fail] (a=5) -> 1.0:(a'=5);\n"
				+ "[PayFail] (a=6) -> 1.0:(a'=5);\n"
				+ "endmodule\n\n", new String(Files.readAllBytes(model.toPath())));
		assertEquals("P>=0.9[F(\"ActivityFinalNode1\")]\n\n", new String(Files.readAllBytes(pctl.toPath())));
	}

	@Test
	public void requirementOnANodeUnderAConditionIsFiltered() {
		assertEquals("filter(forall,P>=0.8[!(\"Pay\")U(\"ActivityFinalNode1\")],\"Ship\")",
				Translator.pctl("P>=0.8;\"Ship\";\"ActivityFinalNode1\"", "\"Pay\""));
	}
}

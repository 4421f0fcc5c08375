/*
 * Drives the real ProxyGen window against a local WsdlServer: two services are loaded through the
 * Load WSDL dialog, then the + and - buttons add, map and remove an abstract operation, and the
 * ProxyModel's toString is checked after each step. Components are found by walking the component
 * tree, and Swing actions run on the event thread through invokeAndWait, so the asserts after them
 * see the finished change.
 */
package gui;

import static org.junit.Assert.assertEquals;

import belrelin.proxygen.proxy.ProxyModel;
import belrelin.proxygen.webservice.WebService;
import belrelin.proxygen.webservice.WsdlServer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class GUITest {

	@Test
	public void loadWsdlThenAddAndRemoveOperations() throws Exception {
		HttpServer server = WsdlServer.start();
		GUI gui = new GUI();
		try {
			gui.setVisible(true);
			String url1 = WsdlServer.url(server, "Calc1"), url2 = WsdlServer.url(server, "Calc2");
			load(gui, url1);
			load(gui, url2);

			List<WebServiceMethodList> lists = find(gui, WebServiceMethodList.class);
			// The first list found is in the abstract-operation panel, added to the window before
			// the services' panel, and its model is the ProxyModel; the next two follow the load
			// order.
			assertEquals(3, lists.size());
			ProxyModel model = (ProxyModel) lists.get(0).getModel();
			WebServiceMethodList service1 = lists.get(1), service2 = lists.get(2);
			assertEquals(url1, ((WebService) service1.getModel()).getURL());
			assertEquals("int add(int args0, int args1)", service1.getModel().getElementAt(0).toString());

			// "+" with no abstract operation selected adds one like the concrete method
			SwingUtilities.invokeAndWait(() -> {
				service1.setSelectedIndex(0);
				button(gui, "+").doClick();
			});
			// The new abstract operation keeps the concrete name and types, but its parameters
			// read a0 and a1, and it is already mapped to url1's add.
			assertEquals("int add(int a0, int a1)\n\n" + url1 + "\nadd", model.toString());

			// "+" with an abstract operation selected maps the concrete method onto it
			SwingUtilities.invokeAndWait(() -> {
				lists.get(0).setSelectedIndex(0);
				service2.setSelectedIndex(0);
				button(gui, "+").doClick();
			});
			// url2's block comes after url1's because services keep the order in which they were
			// first mapped.
			assertEquals("int add(int a0, int a1)\n\n" + url1 + "\nadd\n\n" + url2 + "\nadd", model.toString());

			SwingUtilities.invokeAndWait(() -> button(gui, "-").doClick());
			assertEquals(0, model.getSize());
			// Removing the last operation also drops both services, now left with no mappings, so
			// the text is empty.
			assertEquals("", model.toString());
		} finally {
			gui.dispose();
			server.stop(0);
		}
	}

	/** Loads the URL through the window's "Load WSDL" dialog. */
	private static void load(GUI gui, String url) throws Exception {
		SwingUtilities.invokeLater(() -> button(gui, "Load WSDL").doClick());
		LoadNewWsdlDialog dialog = null;
		while (dialog == null) {
			Thread.sleep(50);
			for (Window w : Window.getWindows())
				if (w instanceof LoadNewWsdlDialog && w.isShowing())
					dialog = (LoadNewWsdlDialog) w;
		}
		final LoadNewWsdlDialog shown = dialog;
		SwingUtilities.invokeAndWait(() -> {
			find(shown, JTextField.class).get(0).setText(url);
			button(shown, "Load").doClick();
		});
	}

	private static JButton button(Container root, String text) {
		for (JButton b : find(root, JButton.class))
			if (b.getText().equals(text))
				return b;
		throw new AssertionError("no button " + text);
	}

	private static <T extends Component> List<T> find(Container root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component c : root.getComponents()) {
			if (type.isInstance(c))
				found.add(type.cast(c));
			if (c instanceof Container)
				found.addAll(find((Container) c, type));
		}
		return found;
	}
}

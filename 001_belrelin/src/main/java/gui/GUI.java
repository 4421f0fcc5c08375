package gui;

import belrelin.proxygen.proxy.ProxyModel;
import belrelin.proxygen.webservice.WebService;
import renleZa.BuildProxy;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * The ProxyGen window: the proxy's abstract operations, the loaded services'
 * concrete methods and the buttons that load a WSDL and build the proxy.
 *
 */
public class GUI extends JFrame {
	private static final long serialVersionUID = 1L;
	
	private final ProxyModel proxyModel = new ProxyModel();
	
	private final ConcreteServicePanel concreteServicePanel = new ConcreteServicePanel();
	
	private GUI self = this;
	
	public GUI() {
		super("ProxyGen");
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		
		add(new AbstractOperationPanel(proxyModel, concreteServicePanel), BorderLayout.WEST);
		JScrollPane services = new JScrollPane(concreteServicePanel);
		services.setPreferredSize(new Dimension(500, 400));
		add(services, BorderLayout.CENTER);
		
		JPanel buttons = new JPanel();
		JButton loadButton = new JButton("Load WSDL");
		loadButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				new LoadNewWsdlDialog(self, self).setVisible(true);
			}
			
		});
		buttons.add(loadButton);
		
		JButton buildButton = new JButton("Build Proxy");
		buildButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				String name = JOptionPane.showInputDialog(self, "Proxy name:");
				String packageName = name == null ? null : JOptionPane.showInputDialog(self, "Package:");
				if (packageName != null) {
					try {
						buildProxy(proxyModel, name, packageName);
					} catch (IOException ex) {
						ex.printStackTrace();
					}
				}
			}
			
		});
		buttons.add(buildButton);
		add(buttons, BorderLayout.SOUTH);
		
		pack();
	}
	
	/** Adds the service's methods to the window and shows them. */
	public void addNewWebService(final WebService ws) {
		concreteServicePanel.addWebService(ws);
		validate();
	}
	
	/**
	 * Writes config.temp (the proxy's name, its package, then the model) in
	 * the working folder and builds the proxy and the stubs from it.
	 */
	public static void buildProxy(final ProxyModel model, final String name, final String packageName) throws IOException {
		FileWriter config = new FileWriter("config.temp");
		config.write(name+"\n"+packageName+"\n"+model+"\n");
		config.close();
		new BuildProxy().exeBuildProxy();
	}
	
	public static void main(String[] args) {
		SwingUtilities.invokeLater(new Runnable() {

			@Override
			public void run() {
				new GUI().setVisible(true);
			}
			
		});
	}
}

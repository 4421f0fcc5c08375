package gui;

import belrelin.proxygen.proxy.ProxyModel;
import belrelin.proxygen.webservice.WebService;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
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
		add(buttons, BorderLayout.SOUTH);
		
		pack();
	}
	
	/** Adds the service's methods to the window and shows them. */
	public void addNewWebService(final WebService ws) {
		concreteServicePanel.addWebService(ws);
		validate();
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

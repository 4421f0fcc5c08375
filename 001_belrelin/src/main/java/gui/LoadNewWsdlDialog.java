/*
 * Asks for a WSDL URL in a modal dialog. On "Load" it builds an EasyWSDLWebService from that URL,
 * hands it to the GUI, and hides the dialog.
 */
package gui;

import belrelin.proxygen.webservice.EasyWSDLWebService;
import belrelin.proxygen.webservice.WebService;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class LoadNewWsdlDialog extends JDialog {
	private static final long serialVersionUID = 1L;
	
	private final JTextField urlTextBox;
	
	/**
	 * Gives the anonymous listener a reference to this dialog.
	 */
	private LoadNewWsdlDialog self = this;
	
	public LoadNewWsdlDialog(JFrame parent, final GUI gui) {
		// Application modality blocks input to the application's other windows while the dialog is
		// shown.
		super(parent, Dialog.ModalityType.APPLICATION_MODAL);
		// Make the window have a preferred size of 500x150
		this.setPreferredSize(new Dimension(500,150));
		// Two rows and two columns with 5 pixel horizontal and vertical gaps
		this.setLayout(new GridLayout(2,2,5,5));
		
		this.add(new JLabel("Wsdl URL:"));
		
		urlTextBox = new JTextField();
		this.add(urlTextBox);
		
		JButton loadButton = new JButton("Load");
		
		loadButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				
				WebService ws = new EasyWSDLWebService();
				try {
					ws.load(new URL(urlTextBox.getText()));
					gui.addNewWebService(ws);
				} catch (MalformedURLException e1) {
					e1.printStackTrace();
				}
				
				// The dialog is hidden whether or not loading succeeded.
				self.setVisible(false);
			}
			
		});
		
		this.add(loadButton);
		
		this.pack();
	}
}

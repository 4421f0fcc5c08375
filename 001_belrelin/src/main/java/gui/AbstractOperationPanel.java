package gui;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class AbstractOperationPanel extends JPanel {
	
	private final JTextArea abstractOperations;
	
	public AbstractOperationPanel() {
		super(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		abstractOperations = new JTextArea(10, 30);
		new JScrollPane(abstractOperations);
		abstractOperations.setEditable(false);
		
		// Make header
		JComponent component = new JLabel("Abstract Operations ");

		c.gridx = 0;
		c.gridy = 0;
		c.anchor = GridBagConstraints.LINE_END;
		add(component, c);
		
		component = new JButton("+");
		component.setPreferredSize(new Dimension(20,20));
		c.gridx = 1;
		c.gridy = 0;
		c.anchor = GridBagConstraints.LINE_END;
		add(component, c);
		
		component = new JButton("-");
		component.setPreferredSize(new Dimension(20,20));
		c.gridx = 2;
		c.gridy = 0;
		c.anchor = GridBagConstraints.LINE_END;
		add(component, c);
	}

}

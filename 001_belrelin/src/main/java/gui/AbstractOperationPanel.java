/*
 * Shows the proxy model's abstract operations in a list, with "+" and "-" buttons in a header row.
 * "+" takes the method selected in the concrete service panel. With no abstract operation
 * selected, it creates a matching abstract operation and maps the concrete method to it. Otherwise
 * it maps the concrete method to the selected abstract operation. "-" removes the selected
 * abstract operation by its list index. The list is built on the model itself, so list indices and
 * model indices agree.
 */
package gui;

import belrelin.proxygen.proxy.ProxyModel;
import belrelin.proxygen.webservice.Parameter;
import belrelin.proxygen.webservice.WebServiceMethod;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class AbstractOperationPanel extends JPanel {
	
	private final WebServiceMethodList abstractOperations;
	
	public AbstractOperationPanel(final ProxyModel model, final ConcreteServicePanel services) {
		super(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		// true asks the renderer to show full signatures.
		abstractOperations = new WebServiceMethodList(model, true);
		abstractOperations.addListSelectionListener(new WebServiceMethodListListener(abstractOperations, services));
		
		// Make header
		JComponent component = new JLabel("Abstract Operations ");

		c.gridx = 0;
		c.gridy = 0;
		c.anchor = GridBagConstraints.LINE_END;
		add(component, c);
		
		component = new JButton("+");
		component.setPreferredSize(new Dimension(20,20));
		((JButton) component).setMargin(new Insets(0,0,0,0));
		((JButton) component).addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// Nothing happens unless a concrete method is selected.
				WebServiceMethod real = services.getSelectedMethod();
				if (real == null)
					return;
				if (abstractOperations.isSelectionEmpty()) {
					// a new abstract operation like the concrete one, its parameters named a0, a1, ...
					Parameter[] p = new Parameter[real.getParameterCount()];
					// Parameter types are copied but the names are replaced, so add(int x, int y)
					// becomes the abstract add(int a0, int a1) with a null URL.
					for (int i = 0; i < p.length; i++)
						p[i] = new Parameter(real.getParameter(i).getType(), "a"+i);
					model.addProxyMethod(new WebServiceMethod(null, real.getOperationName(), real.getReturnType(), p));
					// The abstract operation was just given the concrete operation's name, so this
					// lookup finds it.
					model.mapRealMethod(real.getOperationName(), real);
				} else {
					try {
						// Errors reported by the model as IllegalArgumentException are shown to
						// the user in a dialog instead of propagating.
						model.mapRealMethod(((WebServiceMethod) abstractOperations.getSelectedValue()).getOperationName(), real);
					} catch (IllegalArgumentException ex) {
						JOptionPane.showMessageDialog(AbstractOperationPanel.this, ex.getMessage());
					}
				}
			}
			
		});
		c.gridx = 1;
		c.gridy = 0;
		c.anchor = GridBagConstraints.LINE_END;
		add(component, c);
		
		component = new JButton("-");
		component.setPreferredSize(new Dimension(20,20));
		((JButton) component).setMargin(new Insets(0,0,0,0));
		((JButton) component).addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// With no selection nothing is removed.
				if (!abstractOperations.isSelectionEmpty())
					model.removeProxyMethod(abstractOperations.getSelectedIndex());
			}
			
		});
		c.gridx = 2;
		c.gridy = 0;
		c.anchor = GridBagConstraints.LINE_END;
		add(component, c);
		
		JScrollPane list = new JScrollPane(abstractOperations);
		list.setPreferredSize(new Dimension(350, 400));
		c.gridx = 0;
		c.gridy = 1;
		// The list spans all three header columns.
		c.gridwidth = 3;
		add(list, c);
	}

}

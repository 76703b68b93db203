package fr.pelsavio.swing;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/**
 * A day cell of the date pickers' grid. A click fires an ActionEvent whose id is the cell's index.
 * Date 0 is a blank cell.
 */
public class JDateLabel extends JLabel {

	private static final long serialVersionUID = 1L;

	private final int index;
	private int date;
	private ActionListener actionListener;

	public JDateLabel(final int index) {
		super("", JLabel.CENTER);
		this.index = index;
		super.setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY));
		super.setBackground(new Color(184, 207, 229));
		super.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (JDateLabel.this.actionListener != null) {
					JDateLabel.this.actionListener.actionPerformed(new ActionEvent(JDateLabel.this, JDateLabel.this.index, Integer.toString(JDateLabel.this.date)));
				}
			}
		});
	}

	public void setActionListener(final ActionListener actionListener) {
		this.actionListener = actionListener;
	}

	/**
	 * Shows the day, or nothing for 0, and clears the selected look.
	 */
	public void setDate(final int date) {
		this.date = date;
		super.setText(date > 0 ? Integer.toString(date) : "");
		this.unselect();
	}

	public int getDate() {
		return this.date;
	}

	public void select() {
		super.setOpaque(true);
		super.repaint();
	}

	public void unselect() {
		super.setOpaque(false);
		super.repaint();
	}
}

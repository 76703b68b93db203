package fr.pelsavio.mj.gui.utils;

import fr.pelsavio.mj.gui.language.UIText;
import fr.pelsavio.mj.gui.language.UITextTranslator;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Message dialog box.
 * 
 * @see JDialog
 */
public class UIMessageDialog extends JDialog {

	/** Identifies a particular version of serialized form for the class. */
	private static final long serialVersionUID = 8307814362112286093L;
	
	
	/** Message types. */
	public static final int MESSAGE_TYPE_INFOMATION = 1;
	/**
	 * Each value must match a constant exactly; the constructor rejects anything else, including
	 * combinations of values.
	 */
	public static final int MESSAGE_TYPE_WARNING = 2;
	public static final int MESSAGE_TYPE_ERROR = 4;
	public static final int MESSAGE_TYPE_QUESTION = 8;
	/** Options types. */
	public static final int OPTIONS_TYPE_OK = 0;
	public static final int OPTIONS_TYPE_OK_CANCEL = 1;
	public static final int OPTIONS_TYPE_YES_NO = 2;
	public static final int OPTIONS_TYPE_YES_NO_CANCEL = 4;
	/** Button options return values. */
	public static final int OPTION_OK = 0;
	public static final int OPTION_YES = 1;
	public static final int OPTION_NO = 2;
	public static final int OPTION_CANCEL = 4;
	/**
	 * showOptionDialog returns this when no button was pressed.
	 */
	public static final int OPTION_CLOSED = 8;
	
	private static final UIText OPTION_TEXT_OK = UIText.GUI_DIALOG_BUTTON_OK;
	private static final UIText OPTION_TEXT_YES = UIText.GUI_DIALOG_BUTTON_YES;
	private static final UIText OPTION_TEXT_NO = UIText.GUI_DIALOG_BUTTON_NO;
	private static final UIText OPTION_TEXT_CANCEL = UIText.GUI_DIALOG_BUTTON_CANCEL;
	
	private static final String ICON_URL_ERROR = "fr/pelsavio/mj/icon/message_type_error.png";
	private static final String ICON_URL_INFORMATION = "fr/pelsavio/mj/icon/message_type_information.png";
	private static final String ICON_URL_QUESTION = "fr/pelsavio/mj/icon/message_type_question.png";
	private static final String ICON_URL_WARNING= "fr/pelsavio/mj/icon/message_type_warning.png";
	
	/* Avoids icon creation each time a message is shown. */
	private static final Map<Integer,Image> iconBuffer = new HashMap<Integer,Image>();
	
	/** The frame where this window is affixed. */
	private final JFrame parent;
	
	/** The user selected option. */
	private int selectedOption;
	
	
	/**
	 * Load the needed icon for the {@link UIMessageDialog} GUI. Called by the contructor.
	 * 
	 * @param messageType  the message type to load the icon for
	 * @return the icon
	 */
	private static synchronized Image loadIcon(int messageType) {
		// A null icon is cached too, so a missing resource is looked up only once. The method is
		// synchronized because all dialogs share the static map.
		if (iconBuffer.containsKey(messageType))
			return(iconBuffer.get(messageType));
		else {
			URL iconFile = null;
			switch (messageType) {
			case MESSAGE_TYPE_INFOMATION: {
				iconFile = ClassLoader.getSystemResource(ICON_URL_INFORMATION);
				break;
			}
			case MESSAGE_TYPE_WARNING: {
				iconFile = ClassLoader.getSystemResource(ICON_URL_WARNING);
				break;
			}
			case MESSAGE_TYPE_ERROR: {
				iconFile = ClassLoader.getSystemResource(ICON_URL_ERROR);
				break;
			}
			case MESSAGE_TYPE_QUESTION: {
				iconFile = ClassLoader.getSystemResource(ICON_URL_QUESTION);
				break;
			}
			}
			Image iconImage = null;
			if (iconFile != null) {
				try {
					iconImage = ImageIO.read(iconFile);
				} catch (IOException ioEx) {
					iconImage = new BufferedImage(1,1,BufferedImage.TYPE_INT_ARGB);
				}
			}
			iconBuffer.put(messageType,iconImage);
			return(iconImage);
		}
	}
	
	
	/**
	 * Defines a new message dialog box.
	 * 
	 * @param parent  the parent frame
	 * @param message  the message text to display
	 * @param title  the window title
	 * @param messageType  the message type from [MESSAGE_TYPE_INFOMATION, MESSAGE_TYPE_WARNING, MESSAGE_TYPE_ERROR, MESSAGE_TYPE_QUESTION]
	 * @param optionsType  the window option buttons from [OPTIONS_TYPE_OK, OPTIONS_TYPE_OK_CANCEL, OPTIONS_TYPE_YES_NO, OPTIONS_TYPE_YES_NO_CANCEL]
	 * @param translator  the UI text translator
	 */
	public UIMessageDialog(JFrame parent, String message, String title, int messageType, int optionsType, UITextTranslator translator) {
		// The dialog is modal, so setVisible(true) in showOptionDialog blocks until a button hides
		// it or the window is closed.
		super(parent,title,true);
		
		/* Keeps reference to parent. */
		this.parent = parent;
		
		/* Checks parameter correctness. */
		if (messageType != MESSAGE_TYPE_ERROR && messageType != MESSAGE_TYPE_INFOMATION && messageType != MESSAGE_TYPE_QUESTION && messageType != MESSAGE_TYPE_WARNING)
			throw new IllegalArgumentException("Wrong message type");
		// The constructor throws IllegalArgumentException before any component is built.
		if (optionsType != OPTIONS_TYPE_OK && optionsType != OPTIONS_TYPE_OK_CANCEL && optionsType != OPTIONS_TYPE_YES_NO && optionsType != OPTIONS_TYPE_YES_NO_CANCEL)
			throw new IllegalArgumentException("Wrong options type");
		
		final Container pane = getContentPane();
		pane.setLayout(new BorderLayout());
		
		/* Fills icon. */
		Image iconImage = loadIcon(messageType);
		// Without an icon nothing is put at WEST, so the message takes the full width.
		if (iconImage != null) {
			JLabel labelIcon = new JLabel(new ImageIcon(iconImage),SwingConstants.CENTER);
			labelIcon.setBorder(BorderFactory.createEmptyBorder(16,16,16,16));
			pane.add(labelIcon,BorderLayout.WEST);
		}
		
		/* Fills message. */
		JLabel labelMessage = new JLabel(message,SwingConstants.CENTER);
		labelMessage.setBorder(BorderFactory.createEmptyBorder(8,0,4,16));
		pane.add(labelMessage,BorderLayout.CENTER);
		
		/* Adds options buttons. */
		final Dimension buttonSize = new Dimension(80,24);
		JPanel panelButton = new JPanel();
		panelButton.setBorder(BorderFactory.createEmptyBorder(4,16,8,16));
		pane.add(panelButton,BorderLayout.SOUTH);
		panelButton.setLayout(new GridBagLayout());
		// Empty panels with weightx 1.0 at both ends take the spare width and center the buttons
		// between them. The buttons use weightx 0.0 and keep their 80x24 preferred size.
		GridBagConstraints constraints = new GridBagConstraints(0,0,1,1,0.0,0.0,GridBagConstraints.CENTER,GridBagConstraints.NONE,new Insets(4,8,8,8),0,0);
		constraints.gridx = 0;
		constraints.weightx = 1.0;
		panelButton.add(new JPanel(),constraints);
		switch (optionsType) {
		case OPTIONS_TYPE_OK: {
			/* OK button. */
			JButton buttonOK = new JButton(translator.translate(OPTION_TEXT_OK));
			buttonOK.setPreferredSize(buttonSize);
			constraints.gridx++;
			constraints.weightx = 0.0;
			panelButton.add(buttonOK,constraints);
			// The option must be stored before hiding, because hiding returns control to
			// showOptionDialog, which then reads selectedOption.
			buttonOK.addActionListener((ActionEvent e) -> {
				selectedOption = OPTION_OK;
				setVisible(false);
			});
			break;
		}
		case OPTIONS_TYPE_OK_CANCEL: {
			/* OK and Cancel buttons. */
			JButton buttonOK = new JButton(translator.translate(OPTION_TEXT_OK));
			buttonOK.setPreferredSize(buttonSize);
			constraints.gridx++;
			constraints.weightx = 0.0;
			panelButton.add(buttonOK,constraints);
			JButton buttonCancel = new JButton(translator.translate(OPTION_TEXT_CANCEL));
			buttonCancel.setPreferredSize(buttonSize);
			constraints.gridx++;
			constraints.weightx = 0.0;
			panelButton.add(buttonCancel,constraints);
			buttonOK.addActionListener((ActionEvent e) -> {
				selectedOption = OPTION_OK;
				setVisible(false);
			});
			buttonCancel.addActionListener((ActionEvent e) -> {
				selectedOption = OPTION_CANCEL;
				setVisible(false);
			});
			break;
		}
		case OPTIONS_TYPE_YES_NO: {
			/* Yes and No buttons. */
			JButton buttonYes = new JButton(translator.translate(OPTION_TEXT_YES));
			buttonYes.setPreferredSize(buttonSize);
			constraints.gridx++;
			constraints.weightx = 0.0;
			panelButton.add(buttonYes,constraints);
			JButton buttonNo = new JButton(translator.translate(OPTION_TEXT_NO));
			buttonNo.setPreferredSize(buttonSize);
			constraints.gridx++;
			constraints.weightx = 0.0;
			panelButton.add(buttonNo,constraints);
			buttonYes.addActionListener((ActionEvent e) -> {
				selectedOption = OPTION_YES;
				setVisible(false);
			});
			buttonNo.addActionListener((ActionEvent e) -> {
				selectedOption = OPTION_NO;
				setVisible(false);
			});
			break;
		}
		case OPTIONS_TYPE_YES_NO_CANCEL: {
			/* Yes, No and Cancel buttons. */
			JButton buttonYes = new JButton(translator.translate(OPTION_TEXT_YES));
			buttonYes.setPreferredSize(buttonSize);
			constraints.gridx++;
			constraints.weightx = 0.0;
			panelButton.add(buttonYes,constraints);
			JButton buttonNo = new JButton(translator.translate(OPTION_TEXT_NO));
			buttonNo.setPreferredSize(buttonSize);
			constraints.gridx++;
			constraints.weightx = 0.0;
			panelButton.add(buttonNo,constraints);
			JButton buttonCancel = new JButton(translator.translate(OPTION_TEXT_CANCEL));
			buttonCancel.setPreferredSize(buttonSize);
			constraints.gridx++;
			constraints.weightx = 0.0;
			panelButton.add(buttonCancel,constraints);
			buttonYes.addActionListener((ActionEvent e) -> {
				selectedOption = OPTION_YES;
				setVisible(false);
			});
			buttonNo.addActionListener((ActionEvent e) -> {
				selectedOption = OPTION_NO;
				setVisible(false);
			});
			buttonCancel.addActionListener((ActionEvent e) -> {
				selectedOption = OPTION_CANCEL;
				setVisible(false);
			});
			break;
		}
		}
		// This is the trailing filler that pairs with the leading one.
		constraints.gridx++;
		constraints.weightx = 1.0;
		panelButton.add(new JPanel(),constraints);
		
		/* Sizes the window, disposes it on close and prevents resizing. */
		pack();
		// Closing the window without a button ends the modal wait and leaves selectedOption at
		// OPTION_CLOSED.
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setResizable(false);
	}
	
	/**
	 * Shows the option dialog.
	 * 
	 * @return the selected option i.e. one from [OPTION_OK, OPTION_YES, OPTION_NO, OPTION_CANCEL and OPTION_CLOSED]
	 */
	public int showOptionDialog() {
		/* Initializes option result. */
		this.selectedOption = OPTION_CLOSED;
		/* Gets relative position. */
		final Dimension size = getSize();
		int screenX, screenY;
		// Centers over the parent unless it is null, not showing or iconified, and otherwise centers
		// on the screen. For example, a parent at (100,50) sized 800x600 and a 300x120 dialog gives
		// (350,290).
		if (parent != null && parent.isShowing() && (parent.getExtendedState() & JFrame.ICONIFIED) == 0) {
			Point locationRef = parent.getLocationOnScreen();
			Dimension sizeRef = parent.getSize();
			screenX = locationRef.x+(sizeRef.width-size.width)/2;
			screenY = locationRef.y+(sizeRef.height-size.height)/2;
			setLocation(screenX,screenY);
		} else {
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			screenX = (screenSize.width-size.width)/2;
			screenY = (screenSize.height-size.height)/2;
			setLocation(screenX,screenY);
		}
		/* Shows the dialog until an option is chosen or it is closed. */
		setVisible(true);
		/* Releases the dialog and returns the result. */
		dispose();
		return(selectedOption);
	}
	
}

/*
 * Shows a modal About box for the application: a logo, a read-only text block and a Close button,
 * arranged with GroupLayout. The constructor builds and packs the components first, then centres
 * the dialog over the frame that opened it. Closing it by button or window control disposes it.
 */
package com.jaldazo.desktop.nineledpatterns;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

public class About extends JDialog {

    /** Creates new form About */
    public About(JFrame parent) {
        // Passing true makes the dialog modal, so a caller's setVisible(true) does not return
        // until the dialog is closed.
        super(parent, true);
        // Must run before getSize below: pack() at the end of initComponents gives the dialog its
        // real size, and without it the size would be 0 by 0 and the centring would be off.
        initComponents();
        
        // Calculate the screen size and the location coordinates
        java.awt.Rectangle parentBounds = parent.getBounds();
        java.awt.Dimension size = this.getSize();
 
        // Center frame according to the parent bounds
        // Clamped to 0 so a dialog larger than its parent never starts past the left or top screen
        // edge. Example: parent x=100, width 600, dialog width 320 gives x = 100 + 280/2 = 240.
        int x = Math.max(0, parentBounds.x + (parentBounds.width - size.width) / 2);
        int y = Math.max(0, parentBounds.y + (parentBounds.height - size.height) / 2);
 
        // Set location for this frame
        this.setLocation(new java.awt.Point(x, y));
        
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        contentPanel = new JPanel();
        infoText = new JTextArea();
        closeButton = new JButton();
        logoLabel = new JLabel();

        // Disposes the dialog when it is closed from the title bar, which matches what the Close
        // button does.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("About NineLEDPatterns");
        setResizable(false);

        contentPanel.setMaximumSize(new Dimension(200, 200));
        contentPanel.setLayout(new GridBagLayout());

        infoText.setEditable(false);
        // Uses the panel background and removes the border so the read-only text area blends in
        // with the dialog.
        infoText.setBackground(UIManager.getDefaults().getColor("Panel.background"));
        infoText.setColumns(25);
        infoText.setLineWrap(true);
        infoText.setRows(8);
        infoText.setText("NineLedPatterns LED Pattern Helper info@ledpatterns.example www.ledpatterns.example ");
        infoText.setWrapStyleWord(true);
        infoText.setBorder(null);
        // Keeps the text area out of focus traversal, so keyboard focus reaches the Close button.
        infoText.setFocusable(false);
        contentPanel.add(infoText, new GridBagConstraints());

        closeButton.setMnemonic('C');
        closeButton.setText("Close");
        closeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                closeButtonActionPerformed(evt);
            }
        });

        // The leading slash resolves the image from the classpath root, not relative to this
        // class's package.
        logoLabel.setIcon(new ImageIcon(getClass().getResource("/com/jaldazo/desktop/nineledpatterns/small_chargen.png"))); // NOI18N

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Each of the three components sits in its own horizontal row with a fixed left gap (10,
        // 123 and 22 pixels), and the text panel is fixed at 296 pixels wide.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(10, 10, 10)
                        .addComponent(contentPanel, GroupLayout.PREFERRED_SIZE, 296, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(123, 123, 123)
                        .addComponent(closeButton))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(22, 22, 22)
                        .addComponent(logoLabel)))
                .addContainerGap())
        );
        // Stacks the logo, the text panel (fixed at 124 pixels high) and the button top to bottom.
        // The trailing gap may grow to absorb extra height.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(logoLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(contentPanel, GroupLayout.PREFERRED_SIZE, 124, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(closeButton)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pack();
    }// </editor-fold>
    
    /**
     * Hides the dialog and then releases its native resources. Each About menu action builds a new
     * dialog, so none is reused.
     */
    private void closeButtonActionPerformed(ActionEvent evt) {
        this.setVisible(false);
        this.dispose();
    }

    // Variables declaration
    private JButton closeButton;
    private JTextArea infoText;
    private JLabel logoLabel;
    private JPanel contentPanel;

}

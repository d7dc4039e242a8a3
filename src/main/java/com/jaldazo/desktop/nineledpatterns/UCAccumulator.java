/*
 * A small panel that shows one byte as two lowercase hex digits, in green on black. setContents
 * and setRegister write the same field: only setContents updates the display, and only setRegister
 * fires PROP_REGISTER.
 */
package com.jaldazo.desktop.nineledpatterns;

import javax.swing.BoxLayout;

public class UCAccumulator extends javax.swing.JPanel {

	public static final String PROP_REGISTER = "PROP_REGISTER";

    private byte contents;
	
	private javax.swing.JTextField display;

	public UCAccumulator() {
		initComponents();
	}
	
	public void setContents(byte inval){
		
		contents=inval;
		// The 0xFF mask keeps negative bytes to two digits, and padding keeps one-digit values two
		// wide. For example, -1 shows "ff" and 10 shows "0a".
		String hex = String.format("%2s", Integer.toHexString(contents&0xFF)).replace(' ', '0');
		display.setText(hex);
		
	}

	public byte getContents(){
		return contents;
	}

	
	@SuppressWarnings("unchecked")
    private void initComponents() {

        display = new javax.swing.JTextField();

        setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));

        display.setEditable(false);
        display.setBackground(new java.awt.Color(0, 0, 0));
        display.setFont(new java.awt.Font("Dialog", 0, 18));
        display.setForeground(new java.awt.Color(51, 255, 0));
        display.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        display.setText("00");
        add(display);
    }// </editor-fold> 

    
	
   public byte getRegister() {
        return contents;
    }
    
    public void setRegister(byte newRegister) {
        byte oldRegister = contents;
        contents = newRegister;
        firePropertyChange(PROP_REGISTER, oldRegister, newRegister);
    }
	
}

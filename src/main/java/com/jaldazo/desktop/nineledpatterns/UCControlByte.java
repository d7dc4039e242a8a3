/*
 * An editor for one byte: eight bit widgets stacked from bit7 at the top to bit0 at the bottom,
 * with a hex display underneath. getValue builds the byte from the bits, setValue spreads a byte
 * across them, and each bit's "grid" change makes the panel refresh its display and fire
 * "byteChanged". The selected flag only changes the display's background colour.
 */
package com.jaldazo.desktop.nineledpatterns;

import java.awt.Color;
import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 *
 * UCControlByte.
 *
 */
public class UCControlByte extends javax.swing.JPanel 
{
	public static final String PROP_THEBYTE = "PROP_THEBYTE";
	

	// Bean Properties
	
	// Cached colors.
	private Color unselectedColor=Color.LIGHT_GRAY;
	private Color selectedColor=Color.RED;

	private boolean selected;
	
	
	/**
	 * Red marks the selected editor and light gray marks the rest, shown through the display's
	 * background.
	 */
	public void setSelected(boolean isSelectedInArg) {
	
		selected=isSelectedInArg;
		
		if(selected==true){
			accumulator.setBackground(selectedColor);
		} else {
			accumulator.setBackground(unselectedColor);
		}
	}

	
	// Also backs the TheByte property.
	private byte value;	
	private ArrayList<UCIOBit> bits;
	
	/**
	 * Reads the bits in list order, which is bit7 first because FindSlots collects them in the
	 * order they were added. Each step shifts left before OR-ing in the next bit, so the first bit
	 * ends up most significant. For example, bits 0,0,0,0,0,1,0,1 give 0x05. The result is also
	 * cached in value, which getTheByte returns.
	 */
	public byte getValue()
	{
		Byte[] isOn=new Byte[8];
		byte count=(byte)bits.size();
		for(byte i=0;i<count;i++){
			isOn[i]=(byte)bits.get(i).getValue();
		}

		value=0;
		for(byte i=0;i<=7;i++){
			value=(byte)(value<<1);
			value|=isOn[i];
		}
		
		return value;
	}
	
	/**
	 * Walks list indexes 7 down to 0, giving each the current lowest bit and then shifting right.
	 * Index 7 (bit0) therefore gets the least significant bit: 0x05 sets indexes 7 and 5. Sign
	 * extension from >> never reaches a tested bit within the eight steps.
	 */
	public void setValue(byte inByte)
	{		
        value=inByte;
		
		byte tval=value;
		for(byte i=7;i>=0;--i){
			UCIOBit b=bits.get(i);
			byte result=(byte)(tval&0x01);
			b.setValue(result);
			tval=(byte)(tval>>1);
		}
		
		accumulator.setContents(value);
	}

	/** Creates new form UCControlByte */
	public UCControlByte() 
	{
		// initComponents must fill bitPanel, and the list must exist, before FindSlots walks the
		// components.
		initComponents();
		bits=new ArrayList<UCIOBit>();
		FindSlots();

	}
	
	public void FindSlots()
	{				
		Component[] components = bitPanel.getComponents();
		for(final Component component: components) {
			if(component instanceof UCIOBit) {
				final UCIOBit slot = (UCIOBit)component;		
		
				bits.add(slot);
				slot.addPropertyChangeListener("grid",new PropertyChangeListener(){
					public void propertyChange(PropertyChangeEvent evt){
						// getValue must run first to refresh the cached value that getTheByte
						// returns. The distinct old and new values (false and true) make sure the
						// change event is always delivered.
						getValue();
						accumulator.setContents(getTheByte());
						firePropertyChange("byteChanged", false, true);
					}
				});
			}
		}		
		
	}	
    
    public byte getTheByte() {
        return value;
    }
    
    /**
     * Changes only the cached field and notifies PROP_THEBYTE listeners; the bits and the display
     * keep their current state.
     */
    public void setTheByte(byte newTheByte) {
		byte oldTheByte = value;

        value=newTheByte;
		
        firePropertyChange(PROP_THEBYTE, oldTheByte, newTheByte);
    }
	
    public boolean isSelected() {
        return selected;
    }
	
	
	private void initComponents() {

        jDialog1 = new javax.swing.JDialog();
		accumulator = new UCAccumulator();
        bitPanel = new javax.swing.JPanel();
        bit7 = new UCIOBit();
        bit6 = new UCIOBit();
        bit5 = new UCIOBit();
        bit4 = new UCIOBit();
        bit3 = new UCIOBit();
        bit2 = new UCIOBit();
        bit1 = new UCIOBit();
        bit0 = new UCIOBit();


        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

		
        accumulator.setAlignmentX(0.0F);
        accumulator.setAlignmentY(0.0F);
        // The 40-pixel display sits at y 320, directly below the 320-pixel-high bit panel that is
        // placed at y 0.
        add(accumulator, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 320, 50, 40));

        bitPanel.setLayout(new javax.swing.BoxLayout(bitPanel, javax.swing.BoxLayout.PAGE_AXIS));

        bitPanel.add(bit7);

        bitPanel.add(bit6);

        bitPanel.add(bit5);

        bitPanel.add(bit4);

        bitPanel.add(bit3);

        bitPanel.add(bit2);

        bitPanel.add(bit1);

        bitPanel.add(bit0);

        add(bitPanel, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 50, 320));
    }// </editor-fold> 
    
    private JDialog jDialog1;
    private UCAccumulator accumulator;
    private JPanel bitPanel;
	
	private UCIOBit bit7;
    private UCIOBit bit6;
    private UCIOBit bit5;
    private UCIOBit bit4;
    private UCIOBit bit3;
    private UCIOBit bit2;
    private UCIOBit bit1;
    private UCIOBit bit0;
}

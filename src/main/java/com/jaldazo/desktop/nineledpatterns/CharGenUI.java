/*
 * The main window of the LED pattern editor. It holds sixteen byte editors in one row, plus a
 * separate result editor that mirrors whichever editor is selected. FindSlots gathers the sixteen
 * editors in on-screen order and listens for their changes. The toolbar handlers set, clear or
 * invert every editor, move the selection left or right, or write all sixteen values as a C-style
 * hex array into the output text area. Every handler that changes values or the selection copies
 * the selected editor's value into the result editor afterwards.
 */
package com.jaldazo.desktop.nineledpatterns;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.ImageIcon;

public class CharGenUI extends javax.swing.JFrame {
    
    private java.beans.PropertyChangeSupport propertyChangeSupport = new java.beans.PropertyChangeSupport(this);
	
    private javax.swing.JPanel bytesPanel;
    private javax.swing.JButton clearButton;
    private javax.swing.JButton exportButton;
    private javax.swing.Box.Filler filler1;
    private javax.swing.JMenuItem jMenuItem1;
    private javax.swing.JMenu jMenu1;
    private javax.swing.JMenuBar jMenuBar1;
    private javax.swing.JButton invertButton;
    private javax.swing.JButton nextButton;
    private javax.swing.JScrollPane outputScroll;
    private javax.swing.JTextArea outputText;
    private javax.swing.JButton prevButton;
    private javax.swing.JButton setAllButton;
    private javax.swing.JPanel toolbarPanel;
	private UCControlByte uCControlByte0;
    private UCControlByte uCControlByte1;
    private UCControlByte uCControlByte2;
    private UCControlByte uCControlByte3;
    private UCControlByte uCControlByte4;
    private UCControlByte uCControlByte5;
    private UCControlByte uCControlByte6;
    private UCControlByte uCControlByte7;
    private UCControlByte uCControlByte8;
    private UCControlByte uCControlByte9;
    private UCControlByte uCControlByte10;
    private UCControlByte uCControlByte11;
    private UCControlByte uCControlByte12;
    private UCControlByte uCControlByte13;
    private UCControlByte uCControlByte14;
    private UCControlByte uCControlByte15;
    private javax.swing.JPanel resultPanel;
    private UCControlByte resultByte;
    /**
     * Holds the editors in the order they were added to bytesPanel; this order sets both the
     * export order and the prev/next navigation.
     */
    private ArrayList<UCControlByte> slots;
    /**
     * Index into slots of the highlighted editor. The prev/next handlers keep it within 0 to
     * slots.size()-1, and it starts at 0 to match the constructor selecting slot 0.
     */
    private int selectedSlotIndex=0;

    public CharGenUI() 
	{
        initComponents();
		
		
        // The relative resource name resolves against this class's package.
        setIconImage(new ImageIcon(this.getClass().getResource("small_chargen.png")).getImage());
		
		// The list must exist before FindSlots adds to it, and FindSlots must run after
		// initComponents has filled bytesPanel.
		slots=new ArrayList<UCControlByte>();
		FindSlots();
		// Guards against a panel with no editors; with the sixteen built in initComponents, slot 0
		// is always highlighted at start.
		if(slots.size()>0){
			slots.get(0).setSelected(true);
		}
				
    }
	
	/**
	 * Scans only the direct children of bytesPanel. resultByte sits inside resultPanel, so it is
	 * not collected and gets no listener, and the filler is skipped by the type test. Calling this
	 * a second time would add every editor again and register a second listener on each.
	 */
	public void FindSlots()
	{		
		
		Component[] components = bytesPanel.getComponents();
		for(final Component component: components) {
			if(component instanceof UCControlByte) {
				final UCControlByte slot = (UCControlByte)component;
				slots.add(slot);
				// An editor fires "byteChanged" when one of its bits changes. Only a change to the
				// selected editor is copied to the result editor.
				slot.addPropertyChangeListener("byteChanged",new PropertyChangeListener(){
					public void propertyChange(PropertyChangeEvent evt){
						if(slot.isSelected()){
							resultByte.setValue(slot.getValue());
						}
					}
				});
			}
		}		
		
	}

    @SuppressWarnings("unchecked")
    private void initComponents() 
	{

        toolbarPanel = new javax.swing.JPanel();
        setAllButton = new javax.swing.JButton();

        clearButton = new javax.swing.JButton();
        invertButton = new javax.swing.JButton();
        
        exportButton = new javax.swing.JButton();
        prevButton = new javax.swing.JButton();
        nextButton = new javax.swing.JButton();
		
		
        bytesPanel = new javax.swing.JPanel();
		uCControlByte0 = new UCControlByte();
		uCControlByte1 = new UCControlByte();
		uCControlByte2 = new UCControlByte();
		uCControlByte3 = new UCControlByte();
		uCControlByte4 = new UCControlByte();
		uCControlByte5 = new UCControlByte();
		uCControlByte6 = new UCControlByte();
		uCControlByte7 = new UCControlByte();
		uCControlByte8 = new UCControlByte();
		uCControlByte9 = new UCControlByte();
		uCControlByte10 = new UCControlByte();
		uCControlByte11 = new UCControlByte();
		uCControlByte12 = new UCControlByte();
		uCControlByte13 = new UCControlByte();
		uCControlByte14 = new UCControlByte();
		uCControlByte15 = new UCControlByte();


        // Gives a spacer 50 pixels wide at minimum and preferred size and up to 200 at maximum,
        // between the last editor and the result panel.
        filler1 = new Box.Filler(new Dimension(50, 0), new Dimension(50, 0), new Dimension(200, Short.MAX_VALUE));
		
        resultPanel = new javax.swing.JPanel();
		resultByte = new UCControlByte();

        outputScroll = new javax.swing.JScrollPane();
        outputText = new javax.swing.JTextArea();
        jMenuBar1 = new javax.swing.JMenuBar();
        jMenu1 = new javax.swing.JMenu();
        jMenuItem1 = new javax.swing.JMenuItem();

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("NineLEDPatterns - Pat Samples LED Pattern Generator");
        setResizable(false);

        // AbsoluteLayout places each button at a fixed x,y. A width and height of -1 in the
        // constraints means the button keeps its preferred size.
        toolbarPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        setAllButton.setText("Set All 1");
		setAllButton.addActionListener(this::setAllButtonHandler);
        toolbarPanel.add(setAllButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 10, -1, -1));

        clearButton.setText("Clear All to 0");
		clearButton.addActionListener(this::clearButtonHandler);
        toolbarPanel.add(clearButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(170, 10, -1, -1));

        invertButton.setText("!");
		invertButton.addActionListener(this::invertButtonHandler);
        toolbarPanel.add(invertButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 10, -1, -1));

		// The multi byte output.
        exportButton.setText("Export");
		exportButton.addActionListener(this::exportButtonHandler);        
        toolbarPanel.add(exportButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(520, 10, -1, -1));

        prevButton.setText("<");
		prevButton.addActionListener(this::prevButtonHandler);
        toolbarPanel.add(prevButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(390, 10, -1, -1));

        nextButton.setText(">");
		nextButton.addActionListener(this::nextButtonHandler);		
        toolbarPanel.add(nextButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(460, 10, -1, -1));

        // Each default GridBagConstraints has gridx and gridy set to RELATIVE, so every component
        // added below goes to the right of the previous one. The sixteen editors, the filler and
        // the result panel therefore form a single row.
        bytesPanel.setLayout(new GridBagLayout());
		
		uCControlByte0.setMaximumSize(new java.awt.Dimension(370, 220));
        bytesPanel.add(uCControlByte0, new GridBagConstraints());
		
		bytesPanel.add(uCControlByte1, new GridBagConstraints());
		bytesPanel.add(uCControlByte2, new GridBagConstraints());
		bytesPanel.add(uCControlByte3, new GridBagConstraints());
		bytesPanel.add(uCControlByte4, new GridBagConstraints());
		bytesPanel.add(uCControlByte5, new GridBagConstraints());
		bytesPanel.add(uCControlByte6, new GridBagConstraints());
		bytesPanel.add(uCControlByte7, new GridBagConstraints());
		bytesPanel.add(uCControlByte8, new GridBagConstraints());
		bytesPanel.add(uCControlByte9, new GridBagConstraints());
		bytesPanel.add(uCControlByte10, new GridBagConstraints());
		bytesPanel.add(uCControlByte11, new GridBagConstraints());
		bytesPanel.add(uCControlByte12, new GridBagConstraints());
		bytesPanel.add(uCControlByte13, new GridBagConstraints());
		bytesPanel.add(uCControlByte14, new GridBagConstraints());
		bytesPanel.add(uCControlByte15, new GridBagConstraints());

        bytesPanel.add(filler1, new GridBagConstraints());
        
        resultPanel.setBackground(new java.awt.Color(102, 0, 102));

        javax.swing.GroupLayout outByteLayout = new javax.swing.GroupLayout(resultPanel);
        resultPanel.setLayout(outByteLayout);
        outByteLayout.setHorizontalGroup(
            outByteLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(outByteLayout.createSequentialGroup()
                .addGap(25, 25, 25)
                .addComponent(resultByte, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        outByteLayout.setVerticalGroup(
            outByteLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, outByteLayout.createSequentialGroup()
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(resultByte, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // Added last, after the filler, so the result editor appears at the right end of the row.
        bytesPanel.add(resultPanel, new GridBagConstraints());
        
        outputText.setEditable(false);
        outputText.setColumns(20);
        outputText.setRows(5);
        outputScroll.setViewportView(outputText);

        jMenu1.setText("Help");
        jMenuItem1.setText("About");
		jMenuItem1.addActionListener(this::aboutHandler);
        jMenu1.add(jMenuItem1);

        jMenuBar1.add(jMenu1);

        setJMenuBar(jMenuBar1);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(bytesPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(68, 68, 68))
            .addGroup(layout.createSequentialGroup()
                .addComponent(toolbarPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 600, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(outputScroll)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(bytesPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 416, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(toolbarPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 49, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(outputScroll, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(25, Short.MAX_VALUE))
        );

        pack();
    }// </editor-fold>                        

	/**
	 * Zeroes every editor, then refreshes the result editor from the selected slot explicitly
	 * instead of relying on change events. The handler assumes at least one slot exists.
	 */
	private void clearButtonHandler(java.awt.event.ActionEvent evt)  {
		int slotCount=slots.size();
		for(int i=0;i<slotCount;i++){
			UCControlByte slotByte=slots.get(i);
			slotByte.setValue((byte)0x00);
		}		
		UCControlByte selectedSlot=slots.get(selectedSlotIndex);
		resultByte.setValue(selectedSlot.getValue());	
	}  
	

	private void invertButtonHandler(java.awt.event.ActionEvent evt)  {
		int slotCount=slots.size();
		for(int i=0;i<slotCount;i++){
			UCControlByte slotByte=slots.get(i);
			// ~ promotes the byte to int, and the cast keeps the low 8 bits: 0x0F becomes
			// 0xFFFFFFF0, then (byte) 0xF0.
			slotByte.setValue((byte)~slotByte.getValue()); 
		}		
		UCControlByte selectedSlot=slots.get(selectedSlotIndex);
		resultByte.setValue(selectedSlot.getValue());	
	}  

	
	/**
	 * Same pattern as the clear handler, but writes 0xFF (bit pattern 11111111) to every editor.
	 */
	private void setAllButtonHandler(java.awt.event.ActionEvent evt)  {
		int slotCount=slots.size();
		for(int i=0;i<slotCount;i++){
			UCControlByte slotByte=slots.get(i);
			slotByte.setValue((byte)0xFF);
		}		
		UCControlByte selectedSlot=slots.get(selectedSlotIndex);
		resultByte.setValue(selectedSlot.getValue());	
	}  

	/**
	 * Builds one line such as "char  pattern[] = { 0x00,0xff,...};" with entries in slot order.
	 */
	private void exportButtonHandler(java.awt.event.ActionEvent evt) 
	{		
		StringBuilder sb=new StringBuilder();
		int slotCount=slots.size();
		sb.append("char  pattern[] = { ");
		for(int i=0;i<slotCount;i++){
			UCControlByte slotByte=slots.get(i);
			int mybyte=slotByte.getValue();
			// Masking with 0xFF stops a negative byte from printing as eight hex digits. %2s pads
			// a single digit on the left with a space, which is then turned into '0'. For example,
			// 5 becomes "5", then "0x 5", then "0x05", and -1 becomes "ff", then "0xff".
			String hex = String.format("0x%2s", Integer.toHexString(mybyte&0xFF)).replace(' ', '0');
			sb.append(hex);
			
			// Adds a comma between entries but none after the last.
			if(i<slotCount-1){
				sb.append(",");
			}
		}		
		sb.append("};");
		
		outputText.setText(sb.toString());
	}
	
	/**
	 * Unhighlights the current editor, steps the index left while clamping at 0, refreshes the
	 * result editor, and highlights the new slot. At index 0 the same slot is simply highlighted
	 * again.
	 */
	private void prevButtonHandler(java.awt.event.ActionEvent evt)  
	{		
		
		int slotCount=slots.size();
		UCControlByte slotByte=slots.get(selectedSlotIndex);
		slotByte.setSelected(false);

		selectedSlotIndex--;
		if(selectedSlotIndex<0) selectedSlotIndex=0;
		
		slotByte=slots.get(selectedSlotIndex);
		resultByte.setValue(slotByte.getValue());	
		slotByte.setSelected(true);
		
		
	}

	/**
	 * Steps the selection right and clamps it to the last slot. With sixteen slots lastIndex is
	 * 15, so 14 goes to 15, and 15 stays at 15.
	 */
	private void nextButtonHandler(java.awt.event.ActionEvent evt) 
	{				
		int lastIndex=slots.size()-1;
		// Brings a negative index back to 0 before it is used for slots.get.
		if(selectedSlotIndex<0) 
			selectedSlotIndex=0;
		
		UCControlByte slotByte=slots.get(selectedSlotIndex);
		slotByte.setSelected(false);
			
		if(selectedSlotIndex<lastIndex) selectedSlotIndex++;
		if(selectedSlotIndex>=lastIndex) selectedSlotIndex=lastIndex;
		
		slotByte=slots.get(selectedSlotIndex);
		resultByte.setValue(slotByte.getValue());	
		slotByte.setSelected(true);
	}

	private void aboutHandler(java.awt.event.ActionEvent evt) 
	{
		// A new dialog is built for each request. Because it is modal, this call blocks until the
		// dialog is closed.
		new About(this).setVisible(true);
	}
	
    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {

        // Switches to the Nimbus look and feel only if it is installed; otherwise the default
        // stays. Any failure is logged and startup carries on.
        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(CharGenUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(CharGenUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(CharGenUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(CharGenUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        
        // Builds and shows the frame on the Swing event dispatch thread.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                new CharGenUI().setVisible(true);
            }
        });
    }
		
}

/*
 * A Swing panel holding one button that shows and stores a single bit, 0 or 1, drawn white when
 * off and red when on. Clicks flip the bit unless input is being ignored, then fire a "grid"
 * property change. setValue sets the shown bit from code without firing that event.
 */
package com.jaldazo.desktop.nineledpatterns;

import java.awt.Color;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

public class UCIOBit extends JPanel
{

    private JButton button;

    /**
     * Clicks keep this at 0 or 1, but setValue stores any int and shows "0" for everything except
     * 1.
     */
    private int value = 0;

    private Boolean ignoreInput = false;

    private Color offColor = Color.WHITE;
    private Color onColor = Color.RED;

    public UCIOBit()
    {



        this.button = new javax.swing.JButton();

        this.button.setBackground(Color.white);

        this.button.setText("0");

        // Toggles the bit on click unless input is ignored, then notifies listeners via "grid".
        this.button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
				JButton btn = (JButton)evt.getSource();
				String btnText = btn.getText();
				if (ignoreInput == false) {
					// The toggle reads the button's text rather than value; both are always
					// updated together, so they agree.
					if (btnText.contentEquals("0")) {
						btn.setText("1");
						btn.setBackground(onColor);
						value = 1;
					} else {
						btn.setText("0");
						btn.setBackground(offColor);
						value = 0;
					}
					// Old false and new true always differ, so listeners get the event on every
					// accepted click.
					firePropertyChange("grid", false, true);
				}
            }
        });


        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // PREFERRED_SIZE as both minimum and maximum pins the button at 45 wide and 40 high.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(button,javax.swing.GroupLayout.PREFERRED_SIZE, 45, javax.swing.GroupLayout.PREFERRED_SIZE)
                );

        layout.setVerticalGroup(
                        layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(this.button,javax.swing.GroupLayout.PREFERRED_SIZE, 40, javax.swing.GroupLayout.PREFERRED_SIZE)
                );

    }
	
	public void setIgnoreInput(Boolean newValue) {
		ignoreInput = newValue;
	}

    public int getValue() {
        return this.value;
    }



    public void setValue(int value) {
        this.value = value;
        if (this.value == 1) {
            this.button.setText("1");
            this.button.setBackground(onColor);
        } else {
            this.button.setText("0");
            this.button.setBackground(offColor);
        }

    }

}

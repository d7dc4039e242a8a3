/*
 * Exercises the main window on the Swing event thread. Before each test a fresh CharGenUI is
 * built, and after each test every frame is disposed. Each test clicks real buttons through onEdt,
 * then compares button texts and the hex readouts with expected strings. The helpers find columns,
 * bit buttons and readout fields by type and position in a depth-first walk of the component tree,
 * so the tests depend on the order in which the window adds its children.
 */
package com.jaldazo.desktop.nineledpatterns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Drives the main window through its buttons, as a user clicks them. Columns 0 to 15 are the byte
 * columns and column 16 is the result column, in the order they stand in the frame.
 */
public class CharGenUITest {

    /**
     * Rebuilt before every test and read by the column, button and readouts helpers.
     */
    private CharGenUI frame;

    @Before
    public void openFrame() throws Throwable {
        // Because invokeAndWait blocks, the field is assigned before the test body runs.
        onEdt(() -> frame = new CharGenUI());
    }

    @After
    public void disposeFrames() throws Throwable {
        // Disposes the frame that main opens as well as this one, so a later scan of
        // Frame.getFrames() for visible windows does not find frames left from earlier tests.
        onEdt(() -> {
            for (Frame f : Frame.getFrames()) {
                f.dispose();
            }
        });
    }

    @Test
    public void mainOpensTheWindowWithColumnZeroSelected() throws Throwable {
        CharGenUI.main(new String[0]);
        // The event queue is first-in first-out, so anything main queued on the event thread
        // before returning runs before this check.
        onEdt(() -> {
            CharGenUI started = null;
            for (Frame f : Frame.getFrames()) {
                // If more than one visible CharGenUI matches, the last one found wins.
                if (f instanceof CharGenUI && f.isVisible()) {
                    started = (CharGenUI) f;
                }
            }
            assertNotNull(started);
            assertEquals("NineLEDPatterns - Pat Samples LED Pattern Generator", started.getTitle());
            assertNotNull(started.getIconImage());
            List<UCControlByte> columns = all(started, UCControlByte.class);
            // There are 16 byte columns plus the result column, in tree order.
            assertEquals(17, columns.size());
            assertTrue(columns.get(0).isSelected());
        });
    }

    @Test
    public void clickedBitsShowInTheReadoutAndOnlyTheSelectedColumnReachesTheResult() throws Throwable {
        onEdt(() -> {
            // Setting bits 7 and 0 gives 10000001, which is 0x81. Column 0 is selected from the
            // start, so the result column mirrors it.
            bit(column(0), 7).doClick();
            bit(column(0), 0).doClick();
            assertEquals("10000001", bits(column(0)));
            assertEquals("81", readout(column(0)));
            assertEquals("10000001", bits(column(16)));
            assertEquals("81", readout(column(16)));

            // Bit 6 alone gives 0x40, but column 1 is not selected, so the result stays 81.
            bit(column(1), 6).doClick();
            assertEquals("40", readout(column(1)));
            assertEquals("81", readout(column(16)));

            // A second click toggles bit 0 off, taking 0x81 to 0x80, and the result follows.
            bit(column(0), 0).doClick();
            assertEquals("80", readout(column(0)));
            assertEquals("80", readout(column(16)));

            // A standalone bit with ignoreInput set must ignore the click and keep value 0 and
            // text "0".
            UCIOBit ignoring = new UCIOBit();
            ignoring.setIgnoreInput(true);
            all(ignoring, JButton.class).get(0).doClick();
            assertEquals(0, ignoring.getValue());
            assertEquals("0", all(ignoring, JButton.class).get(0).getText());
        });
    }

    @Test
    public void arrowsMoveTheSelectionAndStopAtBothEnds() throws Throwable {
        onEdt(() -> {
            bit(column(1), 0).doClick();
            // Column 1 holds 0x01, so selecting it makes the result show 01.
            button(">").doClick();
            assertEquals(1, selectedColumn());
            assertEquals("01", readout(column(16)));

            // Sixteen moves would pass column 16. The selection stops at 15, the last byte column,
            // and never lands on the result column.
            for (int i = 0; i < 16; i++) {
                button(">").doClick();
            }
            assertEquals(15, selectedColumn());
            assertEquals("00", readout(column(16)));

            for (int i = 0; i < 16; i++) {
                button("<").doClick();
            }
            assertEquals(0, selectedColumn());
        });
    }

    @Test
    public void invertSetAndClearChangeEveryColumnAndTheResult() throws Throwable {
        onEdt(() -> {
            bit(column(0), 7).doClick();
            bit(column(0), 0).doClick();
            // Inverting turns column 0 from 0x81 to 0x7e and columns 1 to 15 from 0x00 to 0xff.
            // The result mirrors selected column 0, so it reads 7e, making 17 entries in all.
            button("!").doClick();
            assertEquals("7e,ff," + repeat(14, "ff") + ",7e", readouts());

            button("Clear All to 0").doClick();
            assertEquals(repeat(17, "00"), readouts());

            button("Set All 1").doClick();
            assertEquals(repeat(17, "ff"), readouts());
        });
    }

    @Test
    public void exportWritesEveryColumnAsACArray() throws Throwable {
        onEdt(() -> {
            bit(column(0), 7).doClick();
            bit(column(0), 0).doClick();
            bit(column(1), 6).doClick();
            button("Export").doClick();
            // Only the 16 byte columns are exported, not the result column. The values are
            // comma-joined with no comma before the closing brace.
            assertEquals("char  pattern[] = { 0x81,0x40," + repeat(14, "0x00") + "};",
                    all(frame, JTextArea.class).get(0).getText());
        });
    }

    @Test
    public void helpAboutOpensTheModalDialogAndCloseDisposesIt() throws Throwable {
        JMenuItem about = frame.getJMenuBar().getMenu(0).getItem(0);
        assertEquals("About", about.getText());
        // Modal: the click blocks its event until the dialog closes, so it is not waited for.
        SwingUtilities.invokeLater(about::doClick);
        About dialog = null;
        // Polls up to 100 times at 50 ms, about five seconds, until a visible About window
        // appears.
        for (int i = 0; dialog == null && i < 100; i++) {
            Thread.sleep(50);
            for (Window w : Window.getWindows()) {
                if (w instanceof About && w.isVisible()) {
                    dialog = (About) w;
                }
            }
        }
        assertNotNull(dialog);
        // The lambda needs an effectively final copy.
        final About shown = dialog;
        onEdt(() -> {
            assertTrue(shown.isModal());
            assertEquals("About NineLEDPatterns", shown.getTitle());
            assertNotNull(all(shown, JLabel.class).get(0).getIcon());
            // After Close the dialog is no longer displayable, which shows it was disposed rather
            // than only hidden.
            button(shown, "Close").doClick();
            assertFalse(shown.isDisplayable());
        });
    }

    @Test
    public void boundPropertiesReachListenersAddedToTheComponent() throws Throwable {
        onEdt(() -> {
            List<PropertyChangeEvent> heard = new ArrayList<>();
            UCAccumulator accumulator = all(column(0), UCAccumulator.class).get(0);
            column(0).addPropertyChangeListener(UCControlByte.PROP_THEBYTE, heard::add);
            accumulator.addPropertyChangeListener(UCAccumulator.PROP_REGISTER, heard::add);
            // Each setter is called twice with the same value, yet exactly two events are
            // expected, so setting an unchanged value must fire nothing.
            column(0).setTheByte((byte) 5);
            column(0).setTheByte((byte) 5);
            accumulator.setRegister((byte) -1);
            accumulator.setRegister((byte) -1);

            assertEquals(2, heard.size());
            assertEquals(Arrays.asList(UCControlByte.PROP_THEBYTE, (byte) 0, (byte) 5),
                    Arrays.asList(heard.get(0).getPropertyName(), heard.get(0).getOldValue(), heard.get(0).getNewValue()));
            assertEquals(Arrays.asList(UCAccumulator.PROP_REGISTER, (byte) 0, (byte) -1),
                    Arrays.asList(heard.get(1).getPropertyName(), heard.get(1).getOldValue(), heard.get(1).getNewValue()));
            // The readout stays 00 after setTheByte(5), so the text field does not follow this
            // setter.
            assertEquals("00", readout(column(0)));
        });
    }

    /**
     * Must be called off the event thread, since invokeAndWait refuses to run there.
     */
    private static void onEdt(Runnable task) throws Throwable {
        try {
            SwingUtilities.invokeAndWait(task);
        } catch (InvocationTargetException e) {
            // invokeAndWait wraps whatever the task throws, so unwrapping lets JUnit report the
            // real assertion failure.
            throw e.getCause();
        }
    }

    /**
     * A pre-order walk: a matching container is listed before its own descendants, and the parent
     * passed in is not itself checked.
     */
    private static <T extends Component> List<T> all(Container parent, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component child : parent.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Container) {
                found.addAll(all((Container) child, type));
            }
        }
        return found;
    }

    private static JButton button(Container parent, String text) {
        for (JButton b : all(parent, JButton.class)) {
            // Text must match exactly, and the first match in tree order is used.
            if (b.getText().equals(text)) {
                return b;
            }
        }
        // Fails the test and names the missing label.
        throw new AssertionError("no button " + text);
    }

    private JButton button(String text) {
        return button(frame, text);
    }

    private UCControlByte column(int index) {
        // Index 0 to 15 picks a byte column and 16 the result column. The tree is scanned again on
        // each call.
        return all(frame, UCControlByte.class).get(index);
    }

    /** The button of bit 7 stands first in its column. */
    private static JButton bit(UCControlByte column, int bit) {
        // Bit 0 maps to index 7 and bit 6 to index 1.
        return all(column, JButton.class).get(7 - bit);
    }

    private static String bits(UCControlByte column) {
        StringBuilder sb = new StringBuilder();
        for (JButton b : all(column, JButton.class)) {
            // Joins the text of every button in the column, bit 7 first. For example, 0x81 reads
            // "10000001".
            sb.append(b.getText());
        }
        return sb.toString();
    }

    private static String readout(UCControlByte column) {
        // The first text field in the column serves as its hex readout.
        return all(column, JTextField.class).get(0).getText();
    }

    private String readouts() {
        List<String> texts = new ArrayList<>();
        for (UCControlByte c : all(frame, UCControlByte.class)) {
            texts.add(readout(c));
        }
        // All 17 readouts in tree order, in the same comma format that repeat builds.
        return String.join(",", texts);
    }

    private int selectedColumn() {
        List<Integer> selected = new ArrayList<>();
        for (int i = 0; i < 17; i++) {
            if (column(i).isSelected()) {
                selected.add(i);
            }
        }
        // Fails unless exactly one column is selected.
        assertEquals(1, selected.size());
        return selected.get(0);
    }

    private static String repeat(int times, String text) {
        // For example, repeat(3, "00") gives "00,00,00" with no outer commas, so callers add the
        // separators around it.
        return String.join(",", Collections.nCopies(times, text));
    }
}
